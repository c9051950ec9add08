/*
 * Contract of the order flow, keyed by temp order and then by OrderKey. A temp order is built from
 * a request and checked for stock and price, then submitted as an order. The order can then be
 * refreshed, audited, confirmed as paid, cancelled, received or given a new status. The early
 * steps fail with checked exceptions whose error codes come from Contants.
 */
package order.api;

import java.util.List;

import order.Contants;
import order.dto.OrderQueryDto;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.OrderCreateException;
import order.exceptions.UnAuditableOrderException;
import order.exceptions.temporder.TempOrderCreateException;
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

import sinomall.global.common.response.BaseResponse;

import utils.sql.PageVo;

/**
 * Order flow: temp order, stock, price, submit, audit, payment, cancel, receipt and status, plus
 * the provider order queries.
 */
public interface OrderApi {

    /** Details of the order with this number. */
    BaseResponse queryProviderOrdersDetails(String orderNo);

    /** A page of the orders matching the query. */
    BaseResponse<PageVo<OrdersQueryVo>> queryProviderOrdersPage(OrderQueryDto orderQueryDto);

    /**
     * Failures carry a Contants.TEMPORDER_CREATE_ERROR code, such as INCLUED_NO_STOCK when some
     * goods have no stock.
     */
    TempOrderVo newTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException;

    /**
     * Both this and tempOrderPrice declare IllegalAreaCodeException, which stands for the supplier
     * refusing the area code.
     */
    OrderStock tempOrderStock(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

    OrderPrice tempOrderPrice(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

    /**
     * On failure the exception's ORDER_CREATE_ERROR code says why, and its data may hold the
     * refreshed temp order, for example with ORDER_PRICE_REFRESHED.
     */
    OrderVo submit(TempOrderVo tempOrder) throws OrderCreateException;

    List<OrderVo> refresh(List<OrderKey> orderKeys);

    /**
     * The single form throws UnAuditableOrderException, but the list form declares no checked
     * exception, so that exception cannot escape from it.
     */
    OrderAuditingResult audit(OrderKey orderKey, Boolean passed, Boolean cancelSupplierOrder) throws UnAuditableOrderException;

    List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean passed, Boolean cancelSupplierOrder);

    OrderPayConfirmResp payComfirmed(OrderKey orderKey);

    /**
     * cancelType records whether the user, an error or the system cancels the order.
     */
    CancelOrderResp cancel(OrderKey orderKey, Contants.CancelOrderType cancelType);

    CancelOrderResp cancel(List<OrderKey> orderKey, Contants.CancelOrderType cancelType);

    void receipt(OrderKey orderKey, String receiptType);

    void statusChange(OrderStatus orderStatus);

    void prePayDone(OrderKey orderKey, CusPayInfo cusPayInfo);
}
