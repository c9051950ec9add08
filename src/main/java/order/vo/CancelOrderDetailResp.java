/*
 * A serializable result for one order's cancellation, naming the order by number and id, with a
 * success flag and a message.
 */
package order.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * Outcome of cancelling one order.
 */
@Data
public class CancelOrderDetailResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String orderId;
    /**
     * The flag is a boxed Boolean, so it stays null until an outcome is set.
     */
    private Boolean successed;
    private String message;
}
