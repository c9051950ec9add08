package order.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Outcome of cancelling orders: one detail per order and the counts.
 */
@Data
public class CancelOrderResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CancelOrderDetailResp> details;
    private long successCounts;
    private long failureCounts;
}
