// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo.orderrequest;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class OrderRequst implements Serializable {
    private String orderNo;
    private String trdOrderNo;
    private String storeId;
    private String memberId;
    private String addressId;
    private String areaCode;
    private List<OrderRequstItem> items;
    private BigDecimal sumPrice;
    private BigDecimal freight;
}
