// Stand-in for an exception of the supplier gateway service's API (remote platform service).
package outsideapi.exceptions;

/**
 * The supplier refused to cancel an order.
 */
public class OrderCancelException extends Exception {
    public OrderCancelException(String message) {
        super(message);
    }
}
