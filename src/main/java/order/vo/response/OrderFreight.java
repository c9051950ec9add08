package order.vo.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Freight of an order and of each of its sub orders.
 */
@Data
public class OrderFreight implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private BigDecimal baseFreight;
    private List<OrderFreight> subOrderFreights;
}
