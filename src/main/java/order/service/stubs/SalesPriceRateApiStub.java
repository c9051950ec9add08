/*
 * Forwards sales price rate lookups and single or batch sales price calculation to a remote
 * SalesPriceRateApi over Motan RPC, returning each result unchanged and running outside any caller
 * transaction.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import goods.api.SalesPriceRateApi;
import goods.dto.goods.SalesPriceRateDto;
import goods.vo.SalesPriceCalVo;
import goods.vo.SalesPriceRateQueryVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class SalesPriceRateApiStub {

    @MotanReferer
    SalesPriceRateApi salesPriceRateApi;

    public List<SalesPriceRateDto> getSalesPriceRate(SalesPriceRateQueryVo salesPriceRateQueryVo) {
        return  salesPriceRateApi.getSalesPriceRate(salesPriceRateQueryVo);
    }

    public BigDecimal calSalesPrice(SalesPriceCalVo salesPriceCalVo) {
        return salesPriceRateApi.calSalesPrice(salesPriceCalVo);
    }

    /**
     * Each batch result is an untyped Map, so callers read its entries by key and cast them; the
     * keys are set by the remote service.
     */
    public List<Map> calBatchSalesPrice(List<SalesPriceCalVo> salesPriceCalVoList) {
        return salesPriceRateApi.calBatchSalesPrice(salesPriceCalVoList);
    }

}
