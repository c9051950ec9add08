package order.exceptions;

/**
 * The supplier refuses the area code.
 */
public class IllegalAreaCodeException extends Exception {
    private static final long serialVersionUID = 1L;

    public IllegalAreaCodeException(String message) {
        super(message);
    }
}
