// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo.order;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class TrdOrder implements Serializable {
    public static final String STATUS_TAKEN = "TAKEN";
    public static final String STATUS_CONFIRMED = "CONFIRMED";
    public static final String STATUS_CANCELED = "CANCELED";

    private String orderNo;
    private String trdOrderNo;
    private String storeId;
    private String status;
    private BigDecimal sumPrice;
    private BigDecimal freight;
}
