package order.exceptions;

/**
 * The order cannot be audited in its current state.
 */
public class UnAuditableOrderException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnAuditableOrderException() {
        super();
    }

    public UnAuditableOrderException(String message) {
        super(message);
    }
}
