// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class FashionPriceVo implements Serializable {
    private String fashionId;
    private BigDecimal salePrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
}
