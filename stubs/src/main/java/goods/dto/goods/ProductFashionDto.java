// Stand-in for a type of the goods service's API (remote platform service).
package goods.dto.goods;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductFashionDto implements Serializable {
    private String id;
    private String productId;
    private String productCode;
    private String productName;
    private String storeId;
    private String storeCode;
    private BigDecimal salePrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
}
