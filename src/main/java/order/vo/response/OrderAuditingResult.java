package order.vo.response;

import java.io.Serializable;

import lombok.Data;

import order.vo.OrderKey;

/**
 * Outcome of auditing one order.
 */
@Data
public class OrderAuditingResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private OrderKey orderKey;
    private Boolean success;
    private String message;
    /** Value of a {@code Contants.ORDER_AUDITING_ERROR}. */
    private String errorCode;
}
