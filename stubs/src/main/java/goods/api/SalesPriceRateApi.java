// Stand-in for the goods service's API (remote platform service).
package goods.api;

import goods.dto.goods.SalesPriceRateDto;
import goods.vo.SalesPriceCalVo;
import goods.vo.SalesPriceRateQueryVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface SalesPriceRateApi {
    List<SalesPriceRateDto> getSalesPriceRate(SalesPriceRateQueryVo salesPriceRateQueryVo);
    BigDecimal calSalesPrice(SalesPriceCalVo salesPriceCalVo);
    List<Map> calBatchSalesPrice(List<SalesPriceCalVo> salesPriceCalVoList);
}
