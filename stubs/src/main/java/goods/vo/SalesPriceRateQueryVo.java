// Stand-in for a type of the goods service's API (remote platform service).
package goods.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SalesPriceRateQueryVo implements Serializable {
}
