/*
 * Serves the order lifecycle over Motan: temporary order creation, stock and price checks,
 * submission, auditing, payment confirmation, cancellation, receipt and status changes, and
 * third-party order queries. The two provider query methods use OrderMainQueryService and log
 * their input and output as JSON, and every other method forwards to OrderService. The class-level
 * NOT_SUPPORTED propagation makes these methods run outside any Spring transaction and suspends
 * one that is already active, so transaction handling is left to the services they call.
 */
package order.service.apiimpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.List;

import order.Contants;
import order.api.OrderApi;
import order.dto.OrderQueryDto;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.OrderCreateException;
import order.exceptions.UnAuditableOrderException;
import order.exceptions.temporder.TempOrderCreateException;
import order.service.service.OrderService;
import order.service.service.query.OrderMainQueryService;
import order.vo.CancelOrderResp;
import order.vo.CusPayInfo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderStatus;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.query.OrdersQueryVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderPrice;
import order.vo.response.OrderStock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.sql.PageVo;

/**
 * basicService names the Motan basic server config bean that this export uses.
 */
@MotanService(basicService = "motanServerBasicConfig")
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class OrderApiImpl implements OrderApi {

    @Autowired
    private OrderService orderService;

    @Autowired
    private OrderMainQueryService orderMainQueryService;

    private static final Logger logger = LoggerFactory.getLogger(OrderApiImpl.class);

    @Override
    public BaseResponse queryProviderOrdersDetails(String orderNo) {
        // WriteMapNullValue keeps null fields in the logged JSON, so the log shows which fields
        // were empty, and a null orderNo is logged as null.
        logger.info("第三方订单对接接口，查询订单详细信息接口输入参数：{}", JSON.toJSONString(orderNo, SerializerFeature.WriteMapNullValue));
        BaseResponse baseResponse = orderMainQueryService.queryProviderOrdersDetails(orderNo);
        // The JSON string is built before logger.info checks the log level, so the whole response
        // is serialized on every call.
        logger.info("第三方订单对接接口，查询订单详细信息接口输出参数：{}", JSON.toJSONString(baseResponse, SerializerFeature.WriteMapNullValue));
        return baseResponse;
    }

    @Override
    public BaseResponse<PageVo<OrdersQueryVo>> queryProviderOrdersPage(OrderQueryDto orderQueryDto) {
        logger.info("第三方订单对接接口，查询订单列表接口输入参数：{}", JSON.toJSONString(orderQueryDto, SerializerFeature.WriteMapNullValue));
        BaseResponse baseResponse = orderMainQueryService.queryProviderOrdersPage(orderQueryDto);
        logger.info("第三方订单对接接口，查询订单列表接口输出参数：{}", JSON.toJSONString(baseResponse, SerializerFeature.WriteMapNullValue));
        return baseResponse;
    }

    /**
     * The TempOrderVo returned here is the type that tempOrderStock, tempOrderPrice and submit
     * take as input.
     */
    @Override
    public TempOrderVo newTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException {
        return orderService.newTempOrder(tempOrderCreateRequest);
    }

    /**
     * An area code the service rejects surfaces as IllegalAreaCodeException, which is declared
     * here for the caller.
     */
    @Override
    public OrderStock tempOrderStock(TempOrderVo tempOrderVo) throws IllegalAreaCodeException {
        return orderService.tempOrderStock(tempOrderVo);
    }

    @Override
    public OrderPrice tempOrderPrice (TempOrderVo tempOrderVo) throws IllegalAreaCodeException {
        return orderService.tempOrderPrice(tempOrderVo);
    }

    @Override
    public OrderVo submit(TempOrderVo tempOrder) throws OrderCreateException {
        // Turns the temporary order into a real OrderVo, and a failure surfaces as
        // OrderCreateException.
        return orderService.submit(tempOrder);
    }

    @Override
    public List<OrderVo> refresh(List<OrderKey> orderKeys) {
        return orderService.refresh(orderKeys);
    }

    /**
     * Only this single-key overload declares UnAuditableOrderException, while the list overload
     * declares none and returns a list of OrderAuditingResult.
     */
    @Override
    public OrderAuditingResult audit(OrderKey orderKey, Boolean passed, Boolean cancelSupplierOrder) throws UnAuditableOrderException {
        return orderService.audit(orderKey, passed, cancelSupplierOrder);
    }

    @Override
    public List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean passed, Boolean cancelSupplierOrder) {
        return orderService.audit(orderKeys, passed, cancelSupplierOrder);
    }

    @Override
    public OrderPayConfirmResp payComfirmed(OrderKey orderKey) {
        return orderService.payComfirmed(orderKey);
    }

    @Override
    public CancelOrderResp cancel(OrderKey orderKey, Contants.CancelOrderType cancelType) {
        // The single key is wrapped in a one-element list so that this overload reuses the list
        // version. For example, one OrderKey becomes a list of size 1, and both paths reach
        // orderService.cancel in the same way.
        List<OrderKey> orderKeys=new ArrayList<>();
        orderKeys.add(orderKey);
        return cancel(orderKeys, cancelType);
    }

    @Override
    public CancelOrderResp cancel(List<OrderKey> orderKeys, Contants.CancelOrderType cancelType) {
        return orderService.cancel(orderKeys, cancelType);
    }

    @Override
    public void receipt(OrderKey orderKey, String receiptType) {
        orderService.receipt(orderKey, receiptType);
    }

    @Override
    public void statusChange(OrderStatus orderStatus) {
        orderService.statusChange(orderStatus);
    }

    /**
     * The order key and the customer payment info are both handed to the service, which records
     * the completed pre-payment.
     */
    @Override
    public void prePayDone(OrderKey orderKey,CusPayInfo cusPayInfo) {
        orderService.prePayDone(orderKey,cusPayInfo);
    }
}
