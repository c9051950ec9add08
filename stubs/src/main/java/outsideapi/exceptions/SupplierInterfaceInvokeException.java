// Stand-in for an exception of the supplier gateway service's API (remote platform service).
package outsideapi.exceptions;

/**
 * A call to the supplier's interface failed.
 */
public class SupplierInterfaceInvokeException extends Exception {
    private String errorCode;

    public SupplierInterfaceInvokeException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
