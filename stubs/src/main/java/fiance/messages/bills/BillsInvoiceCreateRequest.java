// Stand-in for a type of the finance service's messages (remote platform service).
package fiance.messages.bills;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class BillsInvoiceCreateRequest implements Serializable {
    private String requestId;
    private Date canInvoiceTime;
}
