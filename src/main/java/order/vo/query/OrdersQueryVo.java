package order.vo.query;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * An order's listing fields in a provider's order page.
 */
@Data
public class OrdersQueryVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String status;
    private String storeId;
    private String memberId;
    private BigDecimal sumPrice;
    private Date dateCreated;
}
