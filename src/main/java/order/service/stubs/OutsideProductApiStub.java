/*
 * Delegates outside-supplier store and order queries to a remote OutsideProductApi over Motan RPC:
 * stock state, whether a store is outside, price-rate values, shipping fees, prices, shipping
 * traces, order status and area-code translation. Each reply arrives wrapped in HandlerRespVo and
 * is returned as is, so callers must inspect the wrapper themselves; nothing is unwrapped, retried
 * or cached here. Calls run with any caller transaction suspended.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import outsideapi.api.OutsideProductApi;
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

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class OutsideProductApiStub {

    private static final Logger log = LoggerFactory.getLogger(OutsideProductApiStub.class);

    @MotanReferer
    OutsideProductApi outsideProductApi;

    public HandlerRespVo<List<FashionStockStateVo>> getFashionStockState(StoreDto store, FashionStatusRequetVo requetVo) {
        return outsideProductApi.getFashionStockState(store, requetVo);
    }

    /**
     * Two overloads answer the same question from a StoreDto or from a bare store id string; each
     * goes to its own remote overload.
     */
    public HandlerRespVo<Boolean> isOutsideStore(StoreDto store) {
        return outsideProductApi.isOutsideStore(store);
    }

    public HandlerRespVo<Boolean> isOutsideStore(String storeId) {
        return outsideProductApi.isOutsideStore(storeId);
    }

    public HandlerRespVo<BigDecimal> getSalesPriceRateRangeVal(FashionPricesRequestVo requestVo) {
        return outsideProductApi.getSalesPriceRateRangeVal(requestVo);
    }

    /**
     * Batch form of the single-request call above; the whole list goes out in one remote call and
     * the list of values comes back exactly as the remote side built it.
     */
    public HandlerRespVo<List<BigDecimal>> getBatchSalesPriceRateRangeVal(List<FashionPricesRequestVo> requestVoList) {
        return outsideProductApi.getBatchSalesPriceRateRangeVal(requestVoList);
    }

    public HandlerRespVo<Map<String, Object>> queryShippingFee(String storeId, ShippingFeeRequetVo requet) {
        return outsideProductApi.queryShippingFee(storeId, requet);
    }

    public HandlerRespVo<List<FashionPriceVo>> queryFashionPrice(String storeId, FashionPriceRequestVo request) {
        return outsideProductApi.queryFashionPrice(storeId, request);
    }

    public HandlerRespVo<List<OrderShippingPackageVo>> getShipingTrace(String orderNo) {
        return outsideProductApi.getShipingTrace(orderNo);
    }

    public HandlerRespVo<String> orderStatus(String orderNo) {
        return outsideProductApi.orderStatus(orderNo);
    }

    /**
     * The translated map comes back inside the HandlerRespVo; this method itself does not alter
     * areaCodeMap before or after the call.
     */
    public HandlerRespVo<Map<Integer, String>> transAreaCodeMap(String storeId, Map<Integer, String> areaCodeMap) {
        return outsideProductApi.transAreaCodeMap(storeId, areaCodeMap);
    }

    public HandlerRespVo<List<OrderShippingPackageVo>> getManyOrderShipingTrace(List<String> orderNos) {
        return outsideProductApi.getManyOrderShipingTrace(orderNos);
    }

    /**
     * Takes a storeKey rather than a storeId, and the reply wraps a list of the same
     * BatchAreaRequestVo type that was sent.
     */
    public HandlerRespVo<List<BatchAreaRequestVo>> batchTransAreaCodeMap(String storeKey, List<BatchAreaRequestVo> requestVos) {
        return outsideProductApi.batchTransAreaCodeMap(storeKey, requestVos);
    }

}
