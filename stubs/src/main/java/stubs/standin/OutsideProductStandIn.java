// Stand-in for the supplier gateway service's product API (OutsideProductApi), served methods only.
package stubs.standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import outsideapi.vo.FashionNumsVo;
import outsideapi.vo.FashionPriceParamVo;
import outsideapi.vo.FashionPriceRequestVo;
import outsideapi.vo.FashionPriceVo;
import outsideapi.vo.FashionStatusRequetVo;
import outsideapi.vo.FashionStockStateVo;
import outsideapi.vo.HandlerRespVo;
import outsideapi.vo.ShippingFeeRequetVo;

import store.api.dto.modeldto.core.StoreDto;

import utils.Lang;

/**
 * Catalogue prices, stock and freight of the data file's stores.
 */
public class OutsideProductStandIn {
    private final StandInData data;

    public OutsideProductStandIn(StandInData data) {
        this.data = data;
    }

    public HandlerRespVo<List<FashionPriceVo>> queryFashionPrice(String storeId, FashionPriceRequestVo request) {
        if (data.find("stores", "id", storeId) == null) {
            return fail("unknown store " + storeId);
        }
        List<FashionPriceVo> prices = new ArrayList<>();
        for (FashionPriceParamVo p : request.getFashionPriceParamVos()) {
            JSONObject f = data.fashion(storeId, p.getFactionId());
            if (f != null) {
                FashionPriceVo vo = new FashionPriceVo();
                vo.setFashionId(p.getFactionId());
                vo.setSalePrice(f.getBigDecimal("salePrice"));
                vo.setCostPrice(f.getBigDecimal("costPrice"));
                vo.setMarketPrice(f.getBigDecimal("marketPrice"));
                prices.add(vo);
            }
        }
        return ok(prices);
    }

    public HandlerRespVo<List<FashionStockStateVo>> getFashionStockState(StoreDto store, FashionStatusRequetVo requetVo) {
        JSONObject s = store == null ? null : data.find("stores", "id", store.getId());
        if (s == null) {
            return fail("unknown store " + (store == null ? null : store.getId()));
        }
        if (!data.serves(s, requetVo.getAreaCode())) {
            return fail("store " + s.getString("id") + " does not deliver to area " + requetVo.getAreaCode());
        }
        List<FashionStockStateVo> states = new ArrayList<>();
        for (FashionNumsVo n : requetVo.getFashionNums()) {
            JSONObject f = data.fashion(s.getString("id"), n.getFashionId());
            boolean hasStock = f != null && n.getNum() <= f.getLongValue("stock");
            FashionStockStateVo vo = new FashionStockStateVo();
            vo.setFashionId(n.getFashionId());
            vo.setNum(n.getNum());
            vo.setHasStock(hasStock);
            vo.setStockState(hasStock ? "IN_STOCK" : "OUT_OF_STOCK");
            states.add(vo);
        }
        return ok(states);
    }

    /** Freight by the store's rule: its base fee, nothing from a goods value (catalogue prices) of freeFrom on. */
    public HandlerRespVo<Map<String, Object>> queryShippingFee(String storeId, ShippingFeeRequetVo requet) {
        JSONObject s = data.find("stores", "id", storeId);
        if (s == null) {
            return fail("unknown store " + storeId);
        }
        String area = Stream.of(requet.getTownCode(), requet.getCountyCode(), requet.getCityCode(), requet.getProvinceCode())
                .filter(code -> !Lang.isEmpty(code)).findFirst().orElse(null);
        if (!data.serves(s, area)) {
            return fail("store " + storeId + " does not deliver to area " + area);
        }
        BigDecimal goodsValue = BigDecimal.ZERO;
        for (FashionNumsVo n : requet.getFashionNums()) {
            JSONObject f = data.fashion(storeId, n.getFashionId());
            if (f != null) {
                goodsValue = goodsValue.add(f.getBigDecimal("salePrice").multiply(BigDecimal.valueOf(n.getNum())));
            }
        }
        JSONObject rule = s.getJSONObject("freight");
        BigDecimal freight = goodsValue.compareTo(rule.getBigDecimal("freeFrom")) >= 0
                ? new BigDecimal("0.00") : rule.getBigDecimal("base");
        Map<String, Object> result = new HashMap<>();
        result.put("freight", freight);
        return ok(result);
    }

    private static <T> HandlerRespVo<T> ok(T data) {
        return new HandlerRespVo<>(HandlerRespVo.RESPONSE_STATUS_SUCCESS, null, data);
    }

    private static <T> HandlerRespVo<T> fail(String message) {
        return new HandlerRespVo<>(HandlerRespVo.RESPONSE_STATUS_FAIL, message, null);
    }
}
