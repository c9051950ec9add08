/*
 * Carries the Contants.ORDER_CREATE_ERROR code that says why an order was not created. The code is
 * fixed at construction, while the data can be attached later by whoever throws it.
 */
package order.exceptions;

import order.Contants;

/**
 * An order could not be created; the error code says why and data may carry the refreshed temp
 * order.
 */
public class OrderCreateException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Contants.ORDER_CREATE_ERROR errorCode;

    /**
     * No constructor sets this, so it stays null until setData is called.
     */
    private Object data;

    public OrderCreateException(Contants.ORDER_CREATE_ERROR errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode;
    }

    /**
     * Lets the thrower give its own message while keeping the error code.
     */
    public OrderCreateException(String message, Contants.ORDER_CREATE_ERROR errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public OrderCreateException(Contants.ORDER_CREATE_ERROR errorCode, Throwable cause) {
        super(errorCode.getMessage(), cause);
        this.errorCode = errorCode;
    }

    public Contants.ORDER_CREATE_ERROR getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
