package order.vo;

import java.io.Serializable;

import lombok.Data;

import utils.GlobalContants;

/**
 * The status an order (by id, or by number when the id is empty) is to take.
 */
@Data
public class OrderStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;
    private String orderNo;
    private GlobalContants.ORDER_STATUS status;
}
