// Stand-in for an exception of the supplier gateway service's API (remote platform service).
package outsideapi.exceptions;

/**
 * The supplier refused to confirm an order; {@link #getErrorCode()} says why.
 */
public class SupplierOrderComfirmFalidException extends Exception {
    public enum ErrorCode {
        ORDER_CANCELED, ACCOUNT_BALANCE_ERROR, ALREADY_COMFIRMED_ORDER, OTHER
    }

    private ErrorCode errorCode;

    public SupplierOrderComfirmFalidException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
