package order.vo.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Stock of an order: whether any goods line is out of stock, each line's stock and the same for
 * each sub order.
 */
@Data
public class OrderStock implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private Boolean hasNoStock;
    private List<OrderItemStock> itemStocks;
    private List<OrderStock> subOrderStocks;
}
