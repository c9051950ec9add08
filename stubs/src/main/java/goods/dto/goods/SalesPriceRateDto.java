// Stand-in for a type of the goods service's API (remote platform service).
package goods.dto.goods;

import java.io.Serializable;

import lombok.Data;

@Data
public class SalesPriceRateDto implements Serializable {
}
