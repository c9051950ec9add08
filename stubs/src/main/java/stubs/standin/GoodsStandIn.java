// Stand-in for the goods service's APIs (SalesPriceRateApi, ProductFashionApi), served methods only.
package stubs.standin;

import com.alibaba.fastjson.JSONObject;

import goods.dto.goods.ProductFashionDto;
import goods.vo.SalesPriceCalVo;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Products of the data file and the organisations' sales price rates.
 */
public class GoodsStandIn {
    private final StandInData data;

    public GoodsStandIn(StandInData data) {
        this.data = data;
    }

    /**
     * Per item of a known fashion and organisation (by id, else by code): its catalogue sale price times the
     * organisation's rate, to 2 decimals.
     */
    public List<Map> calBatchSalesPrice(List<SalesPriceCalVo> salesPriceCalVoList) {
        List<Map> prices = new ArrayList<>();
        for (SalesPriceCalVo vo : salesPriceCalVoList) {
            JSONObject fashion = data.find("fashions", "id", vo.getFashionId());
            JSONObject org = data.find("organizations", "id", vo.getOrganizationId());
            if (org == null) {
                org = data.find("organizations", "code", vo.getOrganizationCode());
            }
            if (fashion != null && org != null) {
                Map<String, Object> price = new HashMap<>();
                price.put("fashionId", vo.getFashionId());
                price.put("salePrice", fashion.getBigDecimal("salePrice").multiply(org.getBigDecimal("rate"))
                        .setScale(2, RoundingMode.HALF_UP));
                prices.add(price);
            }
        }
        return prices;
    }

    public ProductFashionDto findById(String fashionId) {
        return data.find("fashions", "id", fashionId, ProductFashionDto.class);
    }
}
