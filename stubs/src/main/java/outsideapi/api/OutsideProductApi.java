// Stand-in for the supplier gateway service's API (remote platform service).
package outsideapi.api;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import outsideapi.vo.BatchAreaRequestVo;
import outsideapi.vo.FashionPriceRequestVo;
import outsideapi.vo.FashionPriceVo;
import outsideapi.vo.FashionPricesRequestVo;
import outsideapi.vo.FashionStatusRequetVo;
import outsideapi.vo.FashionStockStateVo;
import outsideapi.vo.HandlerRespVo;
import outsideapi.vo.OrderShippingPackageVo;
import outsideapi.vo.ShippingFeeRequetVo;

import store.api.dto.modeldto.core.StoreDto;

public interface OutsideProductApi {
    HandlerRespVo<List<FashionStockStateVo>> getFashionStockState(StoreDto store, FashionStatusRequetVo requetVo);
    HandlerRespVo<Boolean> isOutsideStore(StoreDto store);
    HandlerRespVo<Boolean> isOutsideStore(String storeId);
    HandlerRespVo<BigDecimal> getSalesPriceRateRangeVal(FashionPricesRequestVo requestVo);
    HandlerRespVo<List<BigDecimal>> getBatchSalesPriceRateRangeVal(List<FashionPricesRequestVo> requestVoList);
    HandlerRespVo<Map<String, Object>> queryShippingFee(String storeId, ShippingFeeRequetVo requet);
    HandlerRespVo<List<FashionPriceVo>> queryFashionPrice(String storeId, FashionPriceRequestVo request);
    HandlerRespVo<List<OrderShippingPackageVo>> getShipingTrace(String orderNo);
    HandlerRespVo<String> orderStatus(String orderNo);
    HandlerRespVo<Map<Integer, String>> transAreaCodeMap(String storeId, Map<Integer, String> areaCodeMap);
    HandlerRespVo<List<OrderShippingPackageVo>> getManyOrderShipingTrace(List<String> orderNos);
    HandlerRespVo<List<BatchAreaRequestVo>> batchTransAreaCodeMap(String storeKey, List<BatchAreaRequestVo> requestVos);
}
