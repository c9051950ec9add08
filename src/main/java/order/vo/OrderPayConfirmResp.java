/*
 * Serializable Lombok bean answering a payment confirmation; a refused second confirmation has
 * success false and ALREADY_COMFIRMED_ORDER.
 */
package order.vo;

import java.io.Serializable;

import lombok.Data;

import order.Contants;

/**
 * Outcome of confirming an order's payment.
 */
@Data
public class OrderPayConfirmResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private Boolean success;
    private Contants.ORDER_PAY_CONFIRM_ERROR errorCode;
    private String message;
}
