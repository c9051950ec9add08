/*
 * Carries the Contants.TEMPORDER_CREATE_ERROR code, which is fixed at construction; by default the
 * message is the code's own message.
 */
package order.exceptions.temporder;

import order.Contants;

/**
 * A temp order could not be created; the error code says why.
 */
public class TempOrderCreateException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Contants.TEMPORDER_CREATE_ERROR errorCode;

    public TempOrderCreateException(Contants.TEMPORDER_CREATE_ERROR errorCode) {
        super(errorCode.getMessage());
        this.errorCode = errorCode;
    }

    /**
     * Replaces the code's default message with the caller's, and keeps the code for callers that
     * branch on it.
     */
    public TempOrderCreateException(String message, Contants.TEMPORDER_CREATE_ERROR errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public Contants.TEMPORDER_CREATE_ERROR getErrorCode() {
        return errorCode;
    }
}
