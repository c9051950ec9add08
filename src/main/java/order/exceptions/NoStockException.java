package order.exceptions;

/**
 * Some goods of the order are out of stock.
 */
public class NoStockException extends Exception {
    private static final long serialVersionUID = 1L;

    public NoStockException() {
        super();
    }

    public NoStockException(String message) {
        super(message);
    }
}
