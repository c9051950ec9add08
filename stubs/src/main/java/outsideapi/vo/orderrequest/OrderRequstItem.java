// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo.orderrequest;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderRequstItem implements Serializable {
    private String fashionId;
    private String productCode;
    private Integer count;
    private BigDecimal salePrice;
}
