// Stand-in for a type of the goods service's API (remote platform service).
package goods.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SalesPriceCalVo implements Serializable {
    private String fashionId;
    private String storeId;
    private String storeCode;
    private String organizationId;
    private BigDecimal salePrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
    /** the price the organisation's rate applies to */
    private BigDecimal basePrice;
    private Integer count;
    private String organizationCode;
}
