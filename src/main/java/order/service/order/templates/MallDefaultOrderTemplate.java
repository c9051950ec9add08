/*
 * Carries a mall order through its life cycle. createTempOrder prices catalogue items into a temp
 * order split into per-store sub orders. createOrder persists one sub order as an order waiting
 * for audit, with its items and an unpaid payment. audit passes or refuses the order;
 * subscribeOrder has the supplier take it; orderPayPreSubmitDone and paySubmit move the payment
 * forward; cancelOrder, orderReceipt and refresh close the order or resynchronise it. The status
 * string on OrderMain is the shared state, and most steps check the status an earlier step set
 * before they act. Supplier calls use requests rebuilt from the persisted order and its stored
 * items.
 */
package order.service.order.templates;

import goods.dto.goods.ProductFashionDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import order.Contants;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.NoStockException;
import order.exceptions.OrderCreateException;
import order.exceptions.temporder.TempOrderCreateException;
import order.model.po.OrderItem;
import order.model.po.OrderMain;
import order.model.repository.OrderItemRepos;
import order.service.events.OrderPassedEvent;
import order.service.events.OrderRedjectEvent;
import order.service.operator.OrderFreightOperator;
import order.service.operator.OrderStockOperator;
import order.service.order.helper.OrderHelper;
import order.service.order.helper.TempOrderHelper;
import order.service.service.OrderMainService;
import order.service.service.PaymentService;
import order.service.service.query.OrderMainQueryService;
import order.service.stubs.ProductFashionApiStub;
import order.service.stubs.SupplierOrderApiStub;
import order.vo.AbstractTempOrderVo;
import order.vo.CancelOrderDetailResp;
import order.vo.CancelOrderResp;
import order.vo.CreateOrderRequest;
import order.vo.GoodsInfoVo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderSumItemPrices;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderItemVo;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderFreight;
import order.vo.response.OrderStock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import outsideapi.exceptions.OrderCancelException;
import outsideapi.exceptions.SupplierInterfaceInvokeException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException;
import outsideapi.exceptions.SupplierTakeOrderFalidException;
import outsideapi.vo.order.TrdOrder;
import outsideapi.vo.order.TrdOrderKey;
import outsideapi.vo.orderrequest.OrderRequst;
import outsideapi.vo.orderrequest.OrderRequstItem;

import payment.model.po.Payment;
import payment.model.po.PaymentConfig;

import sinomall.global.common.response.BaseResponse;

import utils.GlobalContants.ORDER_STATUS;
import utils.GlobalContants.PAYMENT_STATUS;
import utils.Lang;
import utils.lang.Copys;

/**
 * 商城订单的默认模板：一家店铺一张子订单，供应商接单、确认与取消经SupplierOrderApi。
 * Registered by OrderTemplateSpringBeanHelper (autowired by name), so its dependencies are
 * annotated fields. It runs inside the order service's read-only transaction: every write flushes
 * itself.
 */
public class MallDefaultOrderTemplate implements OrderTemplate {
    private static final Logger log = LoggerFactory.getLogger(MallDefaultOrderTemplate.class);

    /** Statuses an order can be received in: paid and not yet received. */
    private static final List<String> RECEIVABLE_STATUSES = Arrays.asList(ORDER_STATUS.WAIT_DELIVER.getValue(),
            ORDER_STATUS.STORE_ACCEPTED.getValue(), ORDER_STATUS.STORE_PICKED.getValue(), ORDER_STATUS.DELIVERY_PRINTED.getValue());

    @Autowired
    ProductFashionApiStub productFashionApi;
    @Autowired
    TempOrderHelper tempOrderHelper;
    @Autowired
    OrderStockOperator orderStockOperator;
    @Autowired
    OrderFreightOperator orderFreightOperator;
    @Autowired
    OrderHelper orderHelper;
    @Autowired
    OrderMainService orderMainService;
    @Autowired
    OrderMainQueryService orderMainQueryService;
    @Autowired
    OrderItemRepos orderItemRepos;
    @Autowired
    PaymentService paymentService;
    @Autowired
    SupplierOrderApiStub supplierOrderApi;

    /**
     * Items priced from the product catalogue, one sub order per store; every order level gets its
     * own temp order number and sums.
     */
    @Override
    public TempOrderVo createTempOrder(TempOrderCreateRequest request) throws TempOrderCreateException {
        // A null or empty goods list is rejected before any catalogue lookup.
        if (Lang.isEmpty(request.getGoodsInfoVos())) {
            throw new TempOrderCreateException(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED);
        }
        List<TempOrderItemVo> items = new ArrayList<>();
        for (GoodsInfoVo goods : request.getGoodsInfoVos()) {
            // An empty fashion id skips the lookup and is treated like a missing product. A single
            // bad line aborts the whole temp order, so no partial result is returned.
            ProductFashionDto fashion = Lang.isEmpty(goods.getProductFashionId()) ? null : productFashionApi.findById(goods.getProductFashionId());
            // The null test comes first, so the count is never unboxed when it is null.
            if (fashion == null || goods.getCount() == null || goods.getCount() < 1) {
                throw new TempOrderCreateException("商品不存在或数量不正确: " + goods.getProductFashionId(), Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED);
            }
            TempOrderItemVo item = new TempOrderItemVo();
            item.setProductFashionId(fashion.getId());
            item.setProductCode(fashion.getProductCode());
            item.setProductName(fashion.getProductName());
            item.setStoreId(fashion.getStoreId());
            item.setStoreCode(fashion.getStoreCode());
            item.setGoodsType(goods.getGoodsType());
            item.setCount(goods.getCount());
            item.setSalePrice(fashion.getSalePrice());
            // Both prices start at the catalogue price. If the sale price is changed later, the
            // original still records what the catalogue asked.
            item.setOrginSalePrice(fashion.getSalePrice());
            item.setCostPrice(fashion.getCostPrice());
            item.setMarketPrice(fashion.getMarketPrice());
            item.recalateSumPrices();
            items.add(item);
        }

        TempOrderVo tempOrder = new TempOrderVo();
        // The setters below run after the copy, so their values replace whatever the copy put into
        // those fields.
        Copys.create().from(request).to(tempOrder);
        tempOrder.setTmpOrderNo(tempOrderHelper.genTempOrderNo());
        // items.get(0) always exists here, because the goods list is non-empty and every goods
        // line either became an item or threw.
        tempOrder.setGoodsType(Lang.isEmpty(request.getGoodsType()) ? items.get(0).getGoodsType() : request.getGoodsType());
        tempOrder.setOrderMode(Contants.DEFAULT_ORDER_MODE);
        tempOrder.setOrgCode(request.getOrganizationCode());

        // A LinkedHashMap keeps stores in the order of their first item. For example, items of
        // stores A, B, A give sub order A with two items, then sub order B with one.
        Map<String, List<TempOrderItemVo>> storeItems = new LinkedHashMap<>();
        items.forEach(i -> storeItems.computeIfAbsent(i.getStoreId(), k -> new ArrayList<>()).add(i));
        List<TempSubOrderVo> subOrders = new ArrayList<>();
        for (List<TempOrderItemVo> storeItemList : storeItems.values()) {
            TempSubOrderVo subOrder = new TempSubOrderVo();
            // The parent is copied before its items and sub orders are set further down, so no
            // item or sub order list is on it yet. Each sub order then receives only its own
            // store's items.
            Copys.create().from(tempOrder).to(subOrder);
            // Every sub order gets a fresh temp number; pOrderNo links it back to the parent's
            // number.
            subOrder.setTmpOrderNo(tempOrderHelper.genTempOrderNo());
            subOrder.setPOrderNo(tempOrder.getTmpOrderNo());
            subOrder.setStoreId(storeItemList.get(0).getStoreId());
            subOrder.setStoreCode(storeItemList.get(0).getStoreCode());
            subOrder.setOrderItems(storeItemList);
            // The sums cover only this store's items. The parent is summed afterwards over all
            // items, across every store.
            setSums(subOrder);
            subOrders.add(subOrder);
        }
        tempOrder.setOrderItems(items);
        tempOrder.setSubOrders(subOrders);
        setSums(tempOrder);
        return tempOrder;
    }

    /**
     * The item sums; the amount to pay is left to the caller, which knows the freight.
     */
    private static void setSums(AbstractTempOrderVo order) {
        OrderSumItemPrices sums = TempOrderHelper.calculateSumItemPrices(order.getOrderItems());
        order.setSumPrice(sums.getSumPrice());
        order.setSumOrginalPrice(sums.getSumOrginalPrice());
        order.setSumCostPrice(sums.getSumCostPrice());
        order.setSumMarketPrice(sums.getSumMarketPrice());
    }

    @Override
    public BaseResponse<OrderStock> validateStock(TempSubOrderVo tempSubOrderVo, String areaCode, String cityCode)
            throws IllegalAreaCodeException {
        // Always reports success. Stock problems surface through the operator's result or through
        // the IllegalAreaCodeException it throws.
        return BaseResponse.success(orderStockOperator.get(tempSubOrderVo, areaCode, cityCode));
    }

    /**
     * Fails when a store's freight could not be had: the operator then keeps the order's total at -1.
     */
    @Override
    public BaseResponse<OrderFreight> getFreight(TempOrderVo tempOrderVo) {
        OrderFreight freight = orderFreightOperator.get(tempOrderVo);
        // Zero freight passes. Only a missing result or a negative base freight turns into the
        // freight-query failure.
        if (freight == null || freight.getBaseFreight().signum() < 0) {
            return BaseResponse.fail(Contants.TEMPORDER_CREATE_ERROR.FALID_ON_QUERYING_FERIGHT.getValue(),
                    Contants.TEMPORDER_CREATE_ERROR.FALID_ON_QUERYING_FERIGHT.getMessage());
        }
        return BaseResponse.success(freight);
    }

    @Override
    public BaseResponse<Boolean> orderPreCheck(TempOrderVo tempOrderVo) {
        // This template adds no checks. Subclasses override this, as the jicai template does with
        // its price-limit check before delegating here.
        return BaseResponse.success(true);
    }

    @Override
    public BaseResponse<Boolean> marketingDone(TempOrderVo tempOrderVo) {
        return BaseResponse.success(true);
    }

    /**
     * The request's sub order becomes an order waiting for audit, with its items and an unpaid
     * payment of the request's payment code.
     */
    @Override
    public OrderVo createOrder(CreateOrderRequest request) throws OrderCreateException, NoStockException {
        TempSubOrderVo subOrder = request.getSubOrder();
        // The payment code is checked before anything is written, so a missing code leaves nothing
        // persisted.
        if (Lang.isEmpty(request.getPaymentCode())) {
            throw new OrderCreateException("未指定支付方式", Contants.ORDER_CREATE_ERROR.FAILD_ON_ORDER_PRECHECK);
        }
        OrderMain order = new OrderMain();
        // Can throw IllegalStateException if the thread is interrupted while the number is being
        // generated.
        order.setOrderNo(orderHelper.generateOrderNo());
        order.setTempOrderNo(subOrder.getTmpOrderNo());
        order.setStatus(ORDER_STATUS.WAIT_AUDIT.getValue());
        order.setMemberId(request.getMemberId());
        order.setAddressId(request.getMemberAddrId());
        order.setAreaCode(request.getAreaCode());
        order.setOrganizationId(request.getOrganizationId());
        order.setRealOrganizationId(request.getRealOrganizationId());
        order.setOrganizationCode(request.getOrganizationCode());
        order.setStoreId(subOrder.getStoreId());
        order.setStoreCode(subOrder.getStoreCode());
        // The sub order's goods type and order mode win; the request's type and the default mode
        // only fill blanks.
        order.setGoodsType(Lang.isEmpty(subOrder.getGoodsType()) ? request.getGoodsType() : subOrder.getGoodsType());
        order.setOrderMode(Lang.isEmpty(subOrder.getOrderMode()) ? Contants.DEFAULT_ORDER_MODE : subOrder.getOrderMode());
        order.setPayMethodCode(request.getPaymentCode());
        order.setBillsRequestId(request.getBillsRequestId());
        // A missing or negative shipping fee counts as zero, so a failed freight query (-1) never
        // lowers the total. For example, a sum of 100 with fee -1 gives freight 0 and a total of
        // 100; with fee 8 the total is 108.
        BigDecimal freight = subOrder.getSumShippingFee() == null || subOrder.getSumShippingFee().signum() < 0 ? BigDecimal.ZERO : subOrder.getSumShippingFee();
        order.setFreight(freight);
        // The sub order's sum must be non-null, because the total below adds the freight to it.
        order.setSumNofreightPrice(subOrder.getSumPrice());
        order.setSumPrice(subOrder.getSumPrice().add(freight));
        // The first save gives the order the id that the items and the payment refer to.
        order = orderMainService.saveOrder(order, true);

        List<OrderItem> orderItems = new ArrayList<>();
        for (TempOrderItemVo i : subOrder.getOrderItems()) {
            OrderItem item = new OrderItem();
            item.setOrderId(order.getId());
            item.setOrderNo(order.getOrderNo());
            item.setProductFashionId(i.getProductFashionId());
            item.setProductCode(i.getProductCode());
            item.setProductName(i.getProductName());
            item.setStoreId(i.getStoreId());
            item.setCount(i.getCount());
            item.setSalePrice(i.getSalePrice());
            item.setCostPrice(i.getCostPrice());
            item.setMarketPrice(i.getMarketPrice());
            item.setSumSalePrice(i.getSumSalePrice());
            orderItems.add(item);
        }
        orderItemRepos.save(orderItems);
        orderItemRepos.flush();

        // The config carries only the payment code as its id and code, so the payment is linked to
        // the config by that key without the config being loaded.
        PaymentConfig config = new PaymentConfig();
        config.setId(request.getPaymentCode());
        config.setCode(request.getPaymentCode());
        Payment payment = new Payment();
        payment.setConfig(config);
        payment.setStatus(PAYMENT_STATUS.UNPAID.getValue());
        payment.setOrderId(order.getId());
        // The payment amount is the total including freight.
        payment.setAmount(order.getSumPrice());
        payment = paymentService.saveOrUpdate(payment, true);
        // The payment id exists only after the payment is saved, so the order needs this second
        // save.
        order.setPaymentId(payment.getId());
        order = orderMainService.saveOrder(order, true);
        return orderMainService.toOrderVo(order, payment, orderMainService.findAddress(order));
    }

    /**
     * The supplier takes an order that is waiting for audit (its audit just passed): the order keeps
     * the supplier's number and waits for payment. Any other order (a refused one) is left alone.
     */
    @Override
    public BaseResponse<Boolean> subscribeOrder(OrderVo orderVo) {
        // The order is looked up again by id and number, so its status comes from storage, not
        // from the caller's view.
        OrderMain order = orderMainQueryService.findByKey(new OrderKey(orderVo.getOrderId(), orderVo.getOrderNo()));
        if (order == null) {
            return BaseResponse.fail(Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getValue(), Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getMessage());
        }
        if (!ORDER_STATUS.WAIT_AUDIT.getValue().equals(order.getStatus())) {
            // Reached by a refused order, or by one already past audit; the supplier is not called
            // for either.
            return new BaseResponse<>(true, "订单无需供应商接单", false);
        }
        try {
            // If the supplier call throws, the order stays waiting for audit and is not saved, so
            // a later call can try again.
            TrdOrder trdOrder = supplierOrderApi.takeOrder(toOrderRequest(order));
            order.setTrdOrderNo(trdOrder.getTrdOrderNo());
            order.setStatus(ORDER_STATUS.WAIT_PAY.getValue());
            orderMainService.saveOrder(order, true);
            return BaseResponse.success(true);
        } catch (SupplierInterfaceInvokeException | SupplierTakeOrderFalidException e) {
            log.warn("供应商接单失败, orderNo: {}", order.getOrderNo(), e);
            // The failure carries the supplier's own message.
            return BaseResponse.fail(Contants.ORDER_AUDITING_ERROR.SUPPLIER_TACK_ORDER_ERROR.getValue(), e.getMessage());
        }
    }

    /**
     * Orders waiting for audit pass or are refused; any other order gets a failed result.
     */
    @Override
    public List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean pass) {
        List<OrderAuditingResult> results = new ArrayList<>();
        for (OrderKey key : orderKeys) {
            OrderMain order = orderMainQueryService.findByKey(key);
            OrderAuditingResult result = new OrderAuditingResult();
            // A found order answers with its stored id and number; an unknown key is echoed back
            // as given.
            result.setOrderKey(order == null ? key : new OrderKey(order.getId(), order.getOrderNo()));
            if (order == null) {
                fail(result, Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND);
            } else if (!ORDER_STATUS.WAIT_AUDIT.getValue().equals(order.getStatus())) {
                fail(result, Contants.ORDER_AUDITING_ERROR.ORDER_STATUS_UNAUDITABLE);
            } else if (pass) {
                result.setSuccess(true);
                orderHelper.publishOrderEvent(new OrderPassedEvent(order, order.getOrganizationCode(), Contants.ORDER_OPERATOR_SYSTEM));
            } else {
                // The refused status is saved before the event is published.
                order.setStatus(ORDER_STATUS.AUDIT_REFUSED.getValue());
                orderMainService.saveOrder(order, true);
                result.setSuccess(true);
                orderHelper.publishOrderEvent(new OrderRedjectEvent(order, order.getOrganizationCode(), Contants.ORDER_OPERATOR_SYSTEM));
            }
            // There is one result per key, in input order. If the same key appears twice with pass
            // false, the first succeeds and the second fails as unauditable, because by then the
            // order is refused.
            results.add(result);
        }
        return results;
    }

    private static void fail(OrderAuditingResult result, Contants.ORDER_AUDITING_ERROR error) {
        result.setSuccess(false);
        result.setErrorCode(error.getValue());
        result.setMessage(error.getMessage());
    }

    /**
     * An order waiting for payment has its payment submitted.
     */
    @Override
    public BaseResponse<Boolean> orderPayPreSubmitDone(OrderVo orderVo) {
        OrderMain order = orderMainQueryService.findByKey(new OrderKey(orderVo.getOrderId(), orderVo.getOrderNo()));
        // Any other status returns without touching the payment or the order.
        if (order == null || !ORDER_STATUS.WAIT_PAY.getValue().equals(order.getStatus())) {
            return new BaseResponse<>(false, "订单不存在或不是待支付状态", false);
        }
        // The payment becomes submitted before the order's status changes to match.
        paymentService.updatePaymentStatus(order.getPaymentId(), PAYMENT_STATUS.SUBMITTED.getValue());
        order.setStatus(ORDER_STATUS.PAY_SUBMITTED.getValue());
        orderMainService.saveOrder(order, true);
        return BaseResponse.success(true);
    }

    /**
     * The supplier confirms the order; then the payment is paid and the order waits for delivery.
     * The supplier's refusals pass up as its exceptions.
     */
    @Override
    public OrderPayConfirmResp paySubmit(OrderVo orderVo) throws SupplierInterfaceInvokeException, SupplierOrderComfirmFalidException {
        OrderPayConfirmResp resp = new OrderPayConfirmResp();
        OrderMain order = orderMainQueryService.findByKey(new OrderKey(orderVo.getOrderId(), orderVo.getOrderNo()));
        if (order == null) {
            resp.setSuccess(false);
            resp.setMessage(Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getMessage());
            return resp;
        }
        // The supplier confirms first. If it throws, neither the payment nor the order has been
        // changed.
        supplierOrderApi.confirmOrder(toOrderRequest(order));
        paymentService.updatePaymentStatus(order.getPaymentId(), PAYMENT_STATUS.PAID.getValue());
        order.setStatus(ORDER_STATUS.WAIT_DELIVER.getValue());
        orderMainService.saveOrder(order, true);
        resp.setSuccess(true);
        return resp;
    }

    /**
     * Each order is cancelled at the supplier (when the supplier holds it) and then here; a refused
     * order keeps its refused status. Cancelled and received orders cannot be cancelled.
     */
    @Override
    public BaseResponse<CancelOrderResp> cancelOrder(List<OrderKey> orderKeys, Contants.CancelOrderType cancelOrderType) {
        List<CancelOrderDetailResp> details = new ArrayList<>();
        for (OrderKey key : orderKeys) {
            OrderMain order = orderMainQueryService.findByKey(key);
            CancelOrderDetailResp detail = new CancelOrderDetailResp();
            // A found order reports its stored id and number; otherwise the key's values are used.
            detail.setOrderId(order == null ? key.getOrderId() : order.getId());
            detail.setOrderNo(order == null ? key.getOrderNo() : order.getOrderNo());
            // Every entry starts as failed; only the branch that finishes the cancellation sets it
            // true.
            detail.setSuccessed(false);
            if (order == null) {
                detail.setMessage(Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getMessage());
            } else if (Arrays.asList(ORDER_STATUS.CANCELED.getValue(), ORDER_STATUS.EVALUATE.getValue(), ORDER_STATUS.FINISH.getValue()).contains(order.getStatus())) {
                detail.setMessage("订单已取消或已收货，不能取消");
            } else {
                try {
                    // An order without a supplier number, such as one still waiting for audit or
                    // refused, skips the supplier call.
                    if (!Lang.isEmpty(order.getTrdOrderNo())) {
                        supplierOrderApi.cancelOrder(toTrdOrderKey(order));
                    }
                    // A refused order is not saved, yet it still counts as a successful
                    // cancellation.
                    if (!ORDER_STATUS.AUDIT_REFUSED.getValue().equals(order.getStatus())) {
                        order.setStatus(ORDER_STATUS.CANCELED.getValue());
                        orderMainService.saveOrder(order, true);
                    }
                    detail.setSuccessed(true);
                } catch (SupplierInterfaceInvokeException | OrderCancelException e) {
                    log.warn("供应商取消订单失败, orderNo: {}", order.getOrderNo(), e);
                    detail.setMessage(e.getMessage());
                }
            }
            details.add(detail);
        }
        CancelOrderResp resp = new CancelOrderResp();
        resp.setDetails(details);
        // For example, three keys with two cancelled give a success count of 2 and a failure count
        // of 1. The response itself is always a success.
        resp.setSuccessCounts(details.stream().filter(CancelOrderDetailResp::getSuccessed).count());
        resp.setFailureCounts(details.size() - resp.getSuccessCounts());
        return BaseResponse.success(resp);
    }

    /**
     * A paid order that is not yet received moves to EVALUATE; any other order is left alone.
     */
    @Override
    public void orderReceipt(OrderKey orderKey, String receiptNo) {
        OrderMain order = orderMainQueryService.findByKey(orderKey);
        // For example, an order with its payment only submitted is not in the list and stays
        // unchanged.
        if (order != null && RECEIVABLE_STATUSES.contains(order.getStatus())) {
            order.setStatus(ORDER_STATUS.EVALUATE.getValue());
            orderMainService.saveOrder(order, true);
        }
    }

    /**
     * Each order the supplier holds takes the status the supplier reports (taken: waiting for
     * payment, confirmed: waiting for delivery, cancelled), unless its own status already agrees.
     */
    @Override
    public BaseResponse<List<OrderVo>> refresh(List<OrderKey> orderKeys) {
        List<OrderVo> orderVos = new ArrayList<>();
        for (OrderKey key : orderKeys) {
            OrderMain order = orderMainQueryService.findByKey(key);
            // Unknown keys are left out, so the returned list can be shorter than the key list.
            if (order == null) {
                continue;
            }
            // An order without a supplier number is returned as stored.
            if (!Lang.isEmpty(order.getTrdOrderNo())) {
                try {
                    String status = statusOf(supplierOrderApi.getDetail(toTrdOrderKey(order)), order.getStatus());
                    // A write happens only when the supplier's status maps to a different local
                    // status.
                    if (!status.equals(order.getStatus())) {
                        order.setStatus(status);
                        orderMainService.saveOrder(order, true);
                    }
                } catch (SupplierInterfaceInvokeException e) {
                    // A failed query keeps the stored status, and the order is still returned.
                    log.warn("供应商订单查询失败, orderNo: {}", order.getOrderNo(), e);
                }
            }
            orderVos.add(orderMainService.toOrderVo(order));
        }
        return BaseResponse.success(orderVos);
    }

    /**
     * The local status matching the supplier's, or the current one when the two already agree.
     */
    private static String statusOf(TrdOrder trdOrder, String current) {
        // Translates the local status into the supplier phase it implies. Waiting for payment and
        // payment submitted imply taken; cancelled implies cancelled; waiting for audit and
        // refused imply no phase, so any supplier status differs; anything else, such as waiting
        // for delivery or evaluation, implies confirmed.
        String supplierPhase;
        if (ORDER_STATUS.WAIT_PAY.getValue().equals(current) || ORDER_STATUS.PAY_SUBMITTED.getValue().equals(current)) {
            supplierPhase = TrdOrder.STATUS_TAKEN;
        } else if (ORDER_STATUS.CANCELED.getValue().equals(current)) {
            supplierPhase = TrdOrder.STATUS_CANCELED;
        } else if (ORDER_STATUS.WAIT_AUDIT.getValue().equals(current) || ORDER_STATUS.AUDIT_REFUSED.getValue().equals(current)) {
            supplierPhase = null;
        } else {
            supplierPhase = TrdOrder.STATUS_CONFIRMED;
        }
        // When the supplier already agrees, the current status is kept. For example, a submitted
        // payment against a taken supplier order stays submitted rather than dropping back to
        // waiting for payment. A waiting-for-payment order whose supplier reports confirmed
        // becomes waiting for delivery.
        if (trdOrder == null || trdOrder.getStatus() == null || trdOrder.getStatus().equals(supplierPhase)) {
            return current;
        }
        switch (trdOrder.getStatus()) {
            case TrdOrder.STATUS_TAKEN:
                return ORDER_STATUS.WAIT_PAY.getValue();
            case TrdOrder.STATUS_CONFIRMED:
                return ORDER_STATUS.WAIT_DELIVER.getValue();
            case TrdOrder.STATUS_CANCELED:
                return ORDER_STATUS.CANCELED.getValue();
            // A supplier status outside the three known ones keeps the current status.
            default:
                return current;
        }
    }

    /**
     * The items are read again by order id, so the supplier sees the persisted lines and prices,
     * not the caller's view.
     */
    private OrderRequst toOrderRequest(OrderMain order) {
        OrderRequst request = new OrderRequst();
        request.setOrderNo(order.getOrderNo());
        request.setTrdOrderNo(order.getTrdOrderNo());
        request.setStoreId(order.getStoreId());
        request.setMemberId(order.getMemberId());
        request.setAddressId(order.getAddressId());
        request.setAreaCode(order.getAreaCode());
        request.setSumPrice(order.getSumPrice());
        request.setFreight(order.getFreight());
        // An empty list is set first, so an order without stored items sends an empty list.
        request.setItems(new ArrayList<>());
        for (OrderItem item : orderItemRepos.findByOrderId(order.getId())) {
            OrderRequstItem requstItem = new OrderRequstItem();
            requstItem.setFashionId(item.getProductFashionId());
            requstItem.setProductCode(item.getProductCode());
            requstItem.setCount(item.getCount());
            requstItem.setSalePrice(item.getSalePrice());
            request.getItems().add(requstItem);
        }
        return request;
    }

    /**
     * The supplier identifies an order by its order number, supplier number and store; both cancel
     * and detail queries use this key.
     */
    private static TrdOrderKey toTrdOrderKey(OrderMain order) {
        TrdOrderKey key = new TrdOrderKey();
        key.setOrderNo(order.getOrderNo());
        key.setTrdOrderNo(order.getTrdOrderNo());
        key.setStoreId(order.getStoreId());
        return key;
    }

}
