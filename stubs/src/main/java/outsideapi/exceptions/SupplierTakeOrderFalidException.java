// Stand-in for an exception of the supplier gateway service's API (remote platform service).
package outsideapi.exceptions;

/**
 * The supplier refused to take an order.
 */
public class SupplierTakeOrderFalidException extends Exception {
    public SupplierTakeOrderFalidException(String message) {
        super(message);
    }
}
