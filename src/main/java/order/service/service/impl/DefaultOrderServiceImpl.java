/*
 * Builds, prices and submits orders and then drives them through audit, payment, cancellation,
 * receipt and status changes. Temp orders are split by goods type, and each group is
 * stock-checked, priced, given freight and marketing, then combined. Submission re-prices the temp
 * order and creates one order per sub-order, merging several into a parent view. Batch operations
 * group stored orders by mode, goods type and real organization id and hand each group to an
 * OrderTemplate from the factory. Most writing paths publish order events through OrderHelper
 * after the template has acted.
 */
package order.service.service.impl;

import com.google.common.base.Joiner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import member.api.dto.shop.MemberAddressDto;

import order.Contants;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.NoStockException;
import order.exceptions.OrderCreateException;
import order.exceptions.temporder.TempOrderCreateException;
import order.model.po.OrderMain;
import order.model.repository.OrderRepos;
import order.service.events.OrderCreateEvent;
import order.service.events.OrderShippingComfirmedEvent;
import order.service.events.OrderStatusChangeEvent;
import order.service.factory.OrderTemplateFactory;
import order.service.operator.OrderFreightOperator;
import order.service.operator.OrderPriceOperator;
import order.service.operator.OrderStockOperator;
import order.service.operator.OrgSalesPriceOperator;
import order.service.order.helper.OrderHelper;
import order.service.order.helper.TempOrderHelper;
import order.service.order.templates.OrderTemplate;
import order.service.service.OrderMainService;
import order.service.service.OrderService;
import order.service.service.PaymentService;
import order.service.service.query.OrderMainQueryService;
import order.service.stubs.MemberAddressApiStub;
import order.service.stubs.OrganizationApiStub;
import order.service.stubs.ProductFashionApiStub;
import order.service.utils.OrderTemplateFactoryUtil;
import order.vo.CancelOrderDetailResp;
import order.vo.CancelOrderResp;
import order.vo.CreateOrderRequest;
import order.vo.CusPayInfo;
import order.vo.GoodsInfoVo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderStatus;
import order.vo.OrderTemplateConfigKey;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderFreight;
import order.vo.response.OrderPrice;
import order.vo.response.OrderStock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import outsideapi.exceptions.SupplierInterfaceInvokeException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException;

import payment.model.po.Payment;

import sinomall.global.common.response.BaseResponse;

import utils.GlobalContants;
import utils.Lang;
import utils.data.BeanMapper;
import utils.data.Beans;

/**
 * Unless a method declares its own settings, it runs in a read-only transaction that also rolls
 * back on checked exceptions, because rollbackFor is Exception. The methods that write declare
 * readOnly = false.
 */
@Component("orderService")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class DefaultOrderServiceImpl implements OrderService {
    private final static Logger log = LoggerFactory.getLogger(DefaultOrderServiceImpl.class);

    /**
     * Every method asks this util for the template factory on each call, and picks templates from
     * it by an OrderTemplateConfigKey of goods type, order mode and organization code.
     */
    @Autowired
    OrderTemplateFactoryUtil orderTemplateFactoryUtil;
    @Autowired
    TempOrderHelper tempOrderHelper;
    @Autowired
    OrgSalesPriceOperator orgSalesPriceOperator;
    @Autowired
    ProductFashionApiStub productFashionApi;
    @Autowired
    OrderStockOperator orderStockOperator;
    @Autowired
    OrderPriceOperator orderPriceOperator;
    @Autowired
    OrderFreightOperator orderFreightOperator;
    @Autowired
    OrderRepos orderRepos;
    @Autowired
    OrderHelper orderHelper;
    @Autowired
    OrganizationApiStub organizationApi;
    @Autowired
    OrderMainQueryService orderMainQueryService;
    @Autowired
    PaymentService paymentService;
    @Autowired
    MemberAddressApiStub memberAddressApi;
    @Autowired
    OrderMainService orderMainService;
    /**
     * Builds one temp order per goods type and combines them when there are several; any stock,
     * area or freight failure aborts the whole call with a TempOrderCreateException.
     */
    @Override
    public TempOrderVo newTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException {
        log.info("orderService.newTempOrder");
        TempOrderVo createdTempOrder = null;
        // A null goods list goes to the else branch and fails with GOODS_NOT_PROVIDED, the same
        // error as a list holding only null entries.
        if(tempOrderCreateRequest.getGoodsInfoVos()!=null){
            // Null entries are dropped before grouping, so a list of [null, g1] is treated as
            // [g1].
            tempOrderCreateRequest.setGoodsInfoVos(tempOrderCreateRequest.getGoodsInfoVos().stream().filter(Objects::nonNull).collect(Collectors.toList()));
            if(tempOrderCreateRequest.getGoodsInfoVos().isEmpty()){
                throw  new TempOrderCreateException(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED);
            }
            //按商品类型分组
            Map<String,List<GoodsInfoVo>> groupingGoods=tempOrderCreateRequest.getGoodsInfoVos().stream().collect(Collectors.groupingBy(GoodsInfoVo::getGoodsType));
            // One key is reused for every group. Only the goods type changes per iteration, and
            // the order mode stays the default.
            OrderTemplateConfigKey orderTemplateConfigKey=new OrderTemplateConfigKey();
            // The organization code comes from the request for every group, unlike submit, which
            // can take it per sub-order.
            orderTemplateConfigKey.setOrgCode(tempOrderCreateRequest.getOrganizationCode());
            orderTemplateConfigKey.setOrderMode(Contants.DEFAULT_ORDER_MODE);
            OrderTemplateFactory factory=orderTemplateFactoryUtil.getOrderTemplateFactory();
            List<TempOrderVo> tempOrderVos=new ArrayList<>();
            // groupingBy gives no defined group order, so with several goods types the order in
            // which temp orders are built and combined is not fixed.
            for(Map.Entry<String,List<GoodsInfoVo>> e: groupingGoods.entrySet()){
                orderTemplateConfigKey.setGoodsType(e.getKey());
                OrderTemplate orderTemplate=factory.getOrderTemplate(orderTemplateConfigKey);
                // Each group works on the request returned by Beans.clone, with only its own goods
                // and goods type set, before the template builds the temp order.
                TempOrderCreateRequest requestNew=Beans.clone(tempOrderCreateRequest);
                requestNew.setGoodsInfoVos(e.getValue());
                requestNew.setGoodsType(e.getKey());
                TempOrderVo tempOrderVo= orderTemplate.createTempOrder(requestNew);
                //校验库存
                BaseResponse<OrderStock> stockRes =null;
                try{
                    boolean stockFlag=true;
                    // Every sub-order is checked before deciding. A failed response throws at once
                    // as AREA_CODE_ILLEGAL, while a no-stock result only clears the flag. For
                    // three sub-orders where the second has no stock, the loop still checks the
                    // third, then throws INCLUED_NO_STOCK.
                    for (TempSubOrderVo subOrder:tempOrderVo.getSubOrders()) {
                        stockRes = orderTemplate.validateStock(subOrder, tempOrderVo.getAreaCode(), tempOrderVo.getRealOrganizationId());
                        if(stockRes.isSuccess()){
                            stockFlag=stockFlag&&(!stockRes.getResult().getHasNoStock());
                        }else{
                            throw new TempOrderCreateException(stockRes.getResultMessage()+"，错误代码" + stockRes.getResultCode(), Contants.TEMPORDER_CREATE_ERROR.AREA_CODE_ILLEGAL);
                        }
                    }
                    if(!stockFlag){
                        throw new TempOrderCreateException(Contants.TEMPORDER_CREATE_ERROR.INCLUED_NO_STOCK);
                    }
                }catch (IllegalAreaCodeException e1){
                    throw new TempOrderCreateException(e1.getMessage(), Contants.TEMPORDER_CREATE_ERROR.AREA_CODE_ILLEGAL);
                }
                //更新机构销售价格
                orgSalesPriceOperator.updateTempOrder(tempOrderVo);
                //查询运费
                BaseResponse<OrderFreight> orderFreightResp = orderTemplate.getFreight(tempOrderVo);
                // A failed freight query aborts with FALID_ON_QUERYING_FERIGHT; on success the
                // base freight becomes the temp order's shipping fee.
                if(orderFreightResp.isSuccess()){
                    tempOrderVo.setSumShippingFee(orderFreightResp.getResult().getBaseFreight());

                    //设置子订单运费
                    if(!Lang.isEmpty(orderFreightResp.getResult().getSubOrderFreights())){
                        // Each sub-order freight is matched to the first sub-order with the same
                        // temp order number; freights with no match are ignored and unmatched
                        // sub-orders keep their shipping fee.
                        orderFreightResp.getResult().getSubOrderFreights().forEach(it->{
                            tempOrderVo.getSubOrders().stream().filter(so->so.getTmpOrderNo().equals(it.getOrderNo())).findFirst().ifPresent(tempSubOrderVo -> tempSubOrderVo.setSumShippingFee(it.getBaseFreight()));

                        });
                    }


                    //营销计算
                    orderTemplate.marketingDone(tempOrderVo);
                    // Need-pay is taken after marketingDone, so it uses the price after marketing;
                    // a sum price of 100.00 with 8.00 freight gives 108.00.
                    tempOrderVo.setNeedPayPrice(tempOrderVo.getSumPrice().add(tempOrderVo.getSumShippingFee()));
                    tempOrderVos.add(tempOrderVo);
                }else{
                    throw new TempOrderCreateException(orderFreightResp.getResultMessage(), Contants.TEMPORDER_CREATE_ERROR.FALID_ON_QUERYING_FERIGHT);
                }
            }
            // The list is never null here, and once the loop finishes it holds one temp order per
            // goods type.
            if(tempOrderVos!=null&&!tempOrderVos.isEmpty()){
                if(tempOrderVos.size()>1){
                    createdTempOrder=tempOrderHelper.combime(tempOrderVos);
                    // combime copies the first group's freight; the combined order pays every group's
                    createdTempOrder.setSumShippingFee(tempOrderVos.stream().map(TempOrderVo::getSumShippingFee).reduce(BigDecimal.ZERO, BigDecimal::add));
                    // Need-pay is recomputed from the combined sum price and the summed freight;
                    // groups with freight 8.00 and 5.00 and a combined sum price of 200.00 give
                    // 13.00 and 213.00.
                    createdTempOrder.setNeedPayPrice(createdTempOrder.getSumPrice().add(createdTempOrder.getSumShippingFee()));
                }else{
                    // With a single goods type the group's temp order is returned as it stands,
                    // with no combining.
                    createdTempOrder=tempOrderVos.get(0);
                }
            }

        }else{
            throw new TempOrderCreateException(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED);
        }
        return createdTempOrder;
    }

    /**
     * Stock for an existing temp order is read straight from the stock operator, with no grouping
     * by goods type.
     */
    @Override
    public OrderStock tempOrderStock(TempOrderVo tempOrderVo) throws IllegalAreaCodeException{
        return orderStockOperator.get(tempOrderVo);
    }

    @Override
    public OrderPrice tempOrderPrice(TempOrderVo tempOrderVo)throws IllegalAreaCodeException{
        // Freight is updated on the temp order first, so the price operator reads the temp order
        // after that update.
        orderFreightOperator.update(tempOrderVo);
        return orderPriceOperator.get(tempOrderVo);
    }

    /**
     * Creates one order per flattened sub-order, each from the template chosen by that sub-order's
     * goods type, order mode and organization code. Since rollbackFor is Exception, an
     * OrderCreateException raised for a later sub-order marks the whole transaction for rollback.
     */
    @Override
    @Transactional(readOnly = false)
    public OrderVo submit(TempOrderVo tempOrder) throws OrderCreateException{
        List<TempSubOrderVo> tempSubOrders=TempOrderHelper.flatSubOrders(tempOrder);
        OrderTemplateConfigKey configKey ;
        OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();
        OrderTemplate template;
        List<OrderVo> createdOrders = new ArrayList<>();

        for(TempSubOrderVo s : tempSubOrders){
            configKey=new OrderTemplateConfigKey();
            configKey.setGoodsType(s.getGoodsType());
            configKey.setOrderMode(s.getOrderMode());
            // A sub-order with an empty organization code uses the temp order's code for template
            // selection.
            configKey.setOrgCode(Lang.isEmpty(s.getOrgCode())?tempOrder.getOrganizationCode():s.getOrgCode());
            template = factory.getOrderTemplate(configKey);
            BaseResponse<Boolean> preCheckRs = template.orderPreCheck(tempOrder);
            // The pre-check runs on the whole temp order, and both a failed response and a false
            // result stop submission with FAILD_ON_ORDER_PRECHECK.
            if(!preCheckRs.isSuccess() || !preCheckRs.getResult())
                throw new OrderCreateException(preCheckRs.getResultMessage(), Contants.ORDER_CREATE_ERROR.FAILD_ON_ORDER_PRECHECK);
            //单独查询需付价格
            try {
                // The need-pay price the caller last saw is kept before the price is queried
                // again, so the refreshed figure can be compared against it below.
                BigDecimal orginNeedPayPrice=tempOrder.getNeedPayPrice();
                OrderPrice orderPrice = orderPriceOperator.get(tempOrder);
                TempOrderHelper.updateTempOrderPrices(tempOrder,orderPrice);
                //营销计算
                BaseResponse<Boolean> marketingRs = template.marketingDone(tempOrder);
                if(!marketingRs.isSuccess()){
                    throw new OrderCreateException(marketingRs.getResultMessage(), Contants.ORDER_CREATE_ERROR.FAILD_ON_MARKETING_PROCESSING);
                }
                if(!marketingRs.getResult()){
                    throw new OrderCreateException( Contants.ORDER_CREATE_ERROR.FAILD_ON_MARKETING_PROCESSING);
                }
                BaseResponse<OrderFreight> orderFreightRs = template.getFreight(tempOrder);
                if(!orderFreightRs.isSuccess()){
                    throw new OrderCreateException(orderFreightRs.getResultMessage(), Contants.ORDER_CREATE_ERROR.FAILD_ON_ORDER_FREIGHT);
                }
                tempOrder.setSumShippingFee(orderFreightRs.getResult().getBaseFreight());

                // Any difference in need-pay, in either direction, aborts with
                // ORDER_PRICE_REFRESHED and carries the refreshed temp order as data. 108.00
                // against 110.00 differs by 2.00 and throws, while 108.0 against 108.00 compares
                // equal and passes.
                if(orginNeedPayPrice.subtract(tempOrder.getNeedPayPrice()).abs().compareTo(BigDecimal.ZERO)>0){
                    OrderCreateException e=new OrderCreateException(Contants.ORDER_CREATE_ERROR.ORDER_PRICE_REFRESHED);
                    e.setData(tempOrder);
                    throw e;
                }
                // The request is mapped from the whole temp order, then narrowed to this sub-order
                // and given the temp order's payment method code.
                CreateOrderRequest createOrderRequest = BeanMapper.map(tempOrder, BeanMapper.getType(TempOrderVo.class), BeanMapper.getType(CreateOrderRequest.class));
                createOrderRequest.setSubOrder(s);
                createOrderRequest.setPaymentCode(tempOrder.getPayMethodCode());
                OrderVo orderVo = null;
                try {
                    orderVo = template.createOrder(createOrderRequest);
                    createdOrders.add(orderVo);
                    // The creation event is published only when the new order can be loaded back
                    // by its id and number; otherwise the order is still returned, with no event.
                    OrderMain order = orderMainQueryService.findByKey(new OrderKey(orderVo.getOrderId(), orderVo.getOrderNo()));
                    if (order != null) {
                        orderHelper.publishOrderEvent(new OrderCreateEvent(order, orderVo.getOrganizationCode(), Contants.ORDER_OPERATOR_SYSTEM));
                    }

                } catch (NoStockException e) {
                    throw new OrderCreateException(Contants.ORDER_CREATE_ERROR.INCLUED_NO_STOCK);
                }
            }catch (IllegalAreaCodeException e) {
                throw new OrderCreateException(Contants.ORDER_CREATE_ERROR.AREA_CODE_ILLEGAL, e);
            }



        }
        // When nothing was created, orderVoList is empty and the get(0) in the else branch throws
        // IndexOutOfBoundsException.
        List<OrderVo> orderVoList = createdOrders.stream().filter(it -> it != null).collect(Collectors.toList());
        OrderVo pOrder = null;
        // Several orders get a parent view copied from the first one, with all items, the orders
        // as sub-orders, no id and a newly generated number. With freights 8.00 and 5.00 and
        // no-freight prices 100.00 and 50.00, the parent has freight 13.00, no-freight price
        // 150.00 and sum price 163.00.
        if(orderVoList.size()>1) {
            pOrder = BeanMapper.map(orderVoList.get(0), OrderVo.class);
            pOrder.setOrderItems(orderVoList.stream().flatMap(o -> o.getOrderItems().stream()).collect(Collectors.toList()));
            pOrder.setSubOrders(orderVoList);
            pOrder.setOrderId(null);
            pOrder.setOrderNo(orderHelper.generateOrderNo());
            pOrder.setFreight(orderVoList.stream().map(OrderVo::getFreight).reduce(BigDecimal.ZERO, BigDecimal::add));
            pOrder.setSumNofreightPrice(orderVoList.stream().map(OrderVo::getSumNofreightPrice).reduce(BigDecimal.ZERO, BigDecimal::add));
            pOrder.setSumPrice(pOrder.getSumNofreightPrice().add(pOrder.getFreight()));
        }else {
            // A single order is returned itself and also listed as its own only sub-order, so
            // callers can always read getSubOrders.
            pOrder =orderVoList.get(0);
            pOrder.setSubOrders(orderVoList);
        }
        // The temp order number is copied onto the result in both cases, so the caller can link it
        // back to the temp order.
        pOrder.setTempOrderNo(tempOrder.getTmpOrderNo());
        return pOrder;
    }

    /**
     * Has the templates reload the given orders, then publishes a status-change event for each
     * loaded order. Returns null when the list is null or empty or when no key has an order number
     * or id; the assert only acts when assertions are enabled.
     */
    @Override
    @Transactional(readOnly = false)
    public List<OrderVo> refresh(List<OrderKey> orderKeys) {
        assert (orderKeys!=null && orderKeys.size()>0):"参数orderKeys不能为空";

        if(orderKeys!=null && orderKeys.size()>0){
            long keyCount = orderKeys.stream().filter(i -> !Lang.isEmpty(i.getOrderNo()) || !Lang.isEmpty(i.getOrderId())).count();
            if(keyCount <= 0){
                return null;
            }

            //填补orderno
            orderKeys.stream().filter(i->Lang.isEmpty(i.getOrderNo())).forEach(i -> {
                i.setOrderNo(orderRepos.findOrderNoById(i.getOrderId()));
            });
            OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();

            List<OrderVo> r = new ArrayList<>();
            List<OrderMain> orderMains = orderMainQueryService.findByKey(orderKeys);
            if(orderMains != null){
                // Orders are grouped by mode, goods type and real organization id, so mode A,
                // goods type B and organization 7 give "A_B_7". Guava's Joiner has no useForNull
                // here, so a null in any of the three throws NullPointerException.
                Map<String, List<OrderMain>> groupedOrderMains = orderMains.stream().collect(Collectors.groupingBy(o -> {
                    return Joiner.on("_").join(o.getOrderMode(), o.getGoodsType(), o.getRealOrganizationId());
                }));
                groupedOrderMains.entrySet().forEach(stringListEntry -> {
                    List<OrderMain> groupOrderMains = stringListEntry.getValue();
                    List<OrderKey> orderKeyList = groupOrderMains.stream().map(i->new OrderKey(i.getId(),i.getOrderNo())).collect(Collectors.toList());
                    if(groupOrderMains.size() > 0){
                        OrderMain so = groupOrderMains.get(0);
                        OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
                        // The template is chosen with the default mode even though the grouping also
                        // splits on the stored order mode.
                        configKey.setOrderMode(Contants.DEFAULT_ORDER_MODE);
                        configKey.setGoodsType(so.getGoodsType());
                        // The organization code for template selection is looked up from the first
                        // order's real organization id, which every order in the group shares.
                        configKey.setOrgCode(organizationApi.findOrganizationCodeById(so.getRealOrganizationId()));
                        OrderTemplate template = factory.getOrderTemplate(configKey);
                        // Each group's refresh results are appended, so the returned list follows
                        // group order, not key order.
                        r.addAll(template.refresh(orderKeyList).getResult());
                    }

                });

            }
            // Events are published for every loaded order, whatever its template's refresh
            // returned.
            for (OrderMain it : orderMains) {
                orderHelper.publishOrderStatusChangeEvent(new OrderKey(it.getId(), it.getOrderNo()),null);
            }
            return r;
        }else{
            return null;
        }
    }

    /**
     * Wraps the key in a one-element list for the batch method and returns its first result, or
     * null when it returns null or nothing.
     */
    @Override
    @Transactional(readOnly = false)
    public OrderAuditingResult audit(OrderKey orderKey,Boolean passed, Boolean cancelSupplierOrder) {
        List<OrderAuditingResult> r = this.audit(new ArrayList<OrderKey>(){{add(orderKey);}}, passed, cancelSupplierOrder);
        return (r==null || r.size()<=0)?null:r.get(0);
    }
    @Override
    @Transactional(readOnly = false)
    public List<OrderAuditingResult> audit(List<OrderKey> orderKeys,Boolean passed, Boolean cancelSupplierOrder) {
        assert (orderKeys!=null && orderKeys.size()>0):"参数orderKeys不能为空";
        assert (passed != null):"参数passed不能为空";
        if(passed == null){
            return null;
        }
        if(orderKeys!=null && orderKeys.size()>0){
            long keyCount = orderKeys.stream().filter(i -> !Lang.isEmpty(i.getOrderNo()) || !Lang.isEmpty(i.getOrderId())).count();
            if(keyCount <= 0){
                return null;
            }
            // As in refresh, missing order numbers are written back into the caller's keys, here
            // looked up through the query service.
            orderKeys.stream().filter(i->Lang.isEmpty(i.getOrderNo())).forEach(i -> {
                i.setOrderNo(orderMainQueryService.findOrderNoById(i.getOrderId()));
            });
            OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();

            List<OrderAuditingResult> r = new ArrayList<>();
            List<OrderMain> orderMains = orderMainQueryService.findByKey(orderKeys);
            if(orderMains != null){
                Map<String, List<OrderMain>> groupedOrderMains = orderMains.stream().collect(Collectors.groupingBy(o -> {
                    return Joiner.on("_").join(o.getOrderMode(), o.getGoodsType(), o.getRealOrganizationId());
                }));
                groupedOrderMains.entrySet().forEach(stringListEntry -> {
                    List<OrderMain> groupOrderMains = stringListEntry.getValue();

                    if(groupOrderMains.size() > 0){
                        OrderMain so = groupOrderMains.get(0);
                        OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
                        configKey.setOrderMode(Contants.DEFAULT_ORDER_MODE);
                        configKey.setGoodsType(so.getGoodsType());
                        configKey.setOrgCode(organizationApi.findOrganizationCodeById(so.getRealOrganizationId()));
                        OrderTemplate template = factory.getOrderTemplate(configKey);
                        List<OrderKey> auditKeys = groupOrderMains.stream().map(orderMain-> new OrderKey(orderMain.getId(),orderMain.getOrderNo())).collect(Collectors.toList());
                        // The template audits the whole group, and only the keys it reports as
                        // successful are looked up, subscribed and, when rejected, cancelled
                        // below.
                        List<OrderAuditingResult> responseList = template.audit(auditKeys,passed);

                        List<OrderKey> sucList = responseList.stream().filter(OrderAuditingResult::getSuccess).map(OrderAuditingResult::getOrderKey).collect(Collectors.toList());
                        if(sucList!=null&&sucList.size()>0){
                            sucList.forEach(sucKey -> {
                                // The stored order is matched by id or by order number, because a
                                // result key may hold either one.
                                Optional<OrderMain> optOrderMain = orderMains.stream().filter(om -> om.getId().equals(sucKey.getOrderId()) || om.getOrderNo().equals(sucKey.getOrderNo())).findFirst();
                                if(optOrderMain.isPresent()){
                                    Payment payment = paymentService.findByid(optOrderMain.get().getPaymentId());
                                    MemberAddressDto memberAddressDto = memberAddressApi.findById(optOrderMain.get().getAddressId());
                                    BaseResponse<Boolean> subscribeRs = template.subscribeOrder(orderMainService.toOrderVo(optOrderMain.get(), payment, memberAddressDto));
                                    // A failed subscription is recorded on the matching result,
                                    // found with OrderKey.equals, with SUPPLIER_TACK_ORDER_ERROR,
                                    // and that single order is then cancelled.
                                    if(!subscribeRs.isSuccess()){//如果托管失败

                                        responseList.stream().filter(item->item.getOrderKey().equals(sucKey)).findFirst().ifPresent(item->{
                                            item.setSuccess(false);
                                            item.setMessage(subscribeRs.getResultMessage());
                                            item.setErrorCode(Contants.ORDER_AUDITING_ERROR.SUPPLIER_TACK_ORDER_ERROR.getValue());

                                        });
                                        List<OrderKey> cancelKeys = new ArrayList<OrderKey>();
                                        cancelKeys.add(sucKey);
                                        template.cancelOrder(cancelKeys, Contants.CancelOrderType.ERROR);
                                    }
                                }else{
                                    // A successful key with no loaded order is marked failed with
                                    // ORDERMAIN_NOT_FOUND instead of being subscribed.
                                    responseList.stream().filter(item->item.getOrderKey().equals(sucKey)).findFirst().ifPresent(item->{
                                        item.setSuccess(false);
                                        item.setMessage(Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getMessage());
                                        item.setErrorCode(Contants.ORDER_AUDITING_ERROR.ORDERMAIN_NOT_FOUND.getValue());
                                    });
                                }
                            });

                        }
                        // Every result of the group is returned, including those switched to
                        // failed above.
                        r.addAll(responseList);
                        // On rejection with cancellation requested, the orders cancelled are those
                        // the template reported as successful before the subscribe step.
                        // cancelSupplierOrder is unboxed here and must be non-null whenever passed
                        // is false.
                        if(!passed && cancelSupplierOrder){//审核不通过时取消订单
                            template.cancelOrder(sucList, Contants.CancelOrderType.ERROR);
                        }
                    }

                });

            }
            return r;
        }else{
            return null;
        }
    }

    /**
     * Passes the order, with its payment and member address, to the template's pre-submit payment
     * step. The template is chosen with the stored order mode, falling back to the default when
     * the mode is empty, not always with the default mode.
     */
    @Override
    @Transactional(readOnly = false)
    public void prePayDone(OrderKey orderKey, CusPayInfo cusPayInfo) {
        OrderMain orderMain = orderMainQueryService.findByKey(orderKey);
        OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();
        OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
        // An empty stored order mode falls back to the default.
        configKey.setOrderMode(Lang.isEmpty(orderMain.getOrderMode())? Contants.DEFAULT_ORDER_MODE:orderMain.getOrderMode());
        configKey.setGoodsType(orderMain.getGoodsType());
        configKey.setOrgCode(organizationApi.findOrganizationCodeById(orderMain.getRealOrganizationId()));
        Payment payment = paymentService.findByid(orderMain.getPaymentId());
        MemberAddressDto memberAddressDto = memberAddressApi.findById(orderMain.getAddressId());
        OrderTemplate template = factory.getOrderTemplate(configKey);
        template.orderPayPreSubmitDone(orderMainService.toOrderVo(orderMain, payment, memberAddressDto));
    }

    /**
     * Confirms payment through the template, and exceptions raised inside the try come back as a
     * failed response instead of propagating. Because they never leave the method, the rollbackFor
     * setting does not apply to them, while failures in the lookups before the try still
     * propagate.
     */
    @Override
    @Transactional(readOnly = false)
    public OrderPayConfirmResp payComfirmed(OrderKey orderKey) {
        OrderMain orderMain = orderMainQueryService.findByKey(orderKey);
        OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();
        OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
        configKey.setOrderMode(Lang.isEmpty(orderMain.getOrderMode())? Contants.DEFAULT_ORDER_MODE:orderMain.getOrderMode());
        configKey.setGoodsType(orderMain.getGoodsType());
        configKey.setOrgCode(organizationApi.findOrganizationCodeById(orderMain.getRealOrganizationId()));
        Payment payment = paymentService.findByid(orderMain.getPaymentId());
        MemberAddressDto memberAddressDto = memberAddressApi.findById(orderMain.getAddressId());
        // kept as the error response when paySubmit throws
        OrderPayConfirmResp r = new OrderPayConfirmResp();
        try{
            OrderTemplate template = factory.getOrderTemplate(configKey);
            r = template.paySubmit(orderMainService.toOrderVo(orderMain, payment, memberAddressDto));
        } catch (SupplierInterfaceInvokeException e) {
            r.setSuccess(false);
            // The switch has only a default branch, so every SupplierInterfaceInvokeException maps
            // to SUPPLIER_INTERFACE_ERROR, with no message set.
            switch (e.getErrorCode()){
                default:
                    r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.SUPPLIER_INTERFACE_ERROR);
                    e.printStackTrace();
                    break;
            }
        } catch (SupplierOrderComfirmFalidException e) {
            r.setSuccess(false);
            // Known supplier confirmation codes map to their own error codes without a message;
            // only unknown codes get SUPPLIER_COMFIRMED_ERROR together with the exception message.
            switch (e.getErrorCode()){
                case ORDER_CANCELED:
                    r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.ORDER_CANCELED);
                    break;
                case ACCOUNT_BALANCE_ERROR:
                    r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.ACCOUNT_BALANCE_ERROR);
                    break;
                case ALREADY_COMFIRMED_ORDER:
                    r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.ALREADY_COMFIRMED_ORDER);
                    break;
                default:
                    r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.SUPPLIER_COMFIRMED_ERROR);
                    r.setMessage(e.getMessage());
                    break;
            }
            e.printStackTrace();
        }catch (Exception e){
            r.setSuccess(false);
            r.setErrorCode(Contants.ORDER_PAY_CONFIRM_ERROR.SUPPLIER_COMFIRMED_ERROR);
            r.setMessage(e.getMessage());
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Cancels orders group by group through their templates and sums the counts across groups.
     * Groups reporting 2 successes and 1 failure, and 1 success, give 3 and 1. A null lookup
     * result gives an empty response with zero counts.
     */
    @Override
    @Transactional(readOnly = false)
    public CancelOrderResp cancel(List<OrderKey> orderKeys, Contants.CancelOrderType cancelType) {
        // AtomicLong holders let the forEach lambda add to counters that the lambda cannot
        // reassign as local variables.
        AtomicLong faildCount = new AtomicLong();
        AtomicLong sucCount = new AtomicLong();
        List<CancelOrderDetailResp> cancelOrderDetailResps  = new ArrayList<>();
        OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();
        List<OrderMain> orderMains = orderMainQueryService.findByKey(orderKeys);
        if(orderMains != null) {
            Map<String, List<OrderMain>> groupedOrderMains = orderMains.stream().collect(Collectors.groupingBy(o -> {
                return Joiner.on("_").join(o.getOrderMode(), o.getGoodsType(), o.getRealOrganizationId());
            }));
            groupedOrderMains.entrySet().forEach(stringListEntry -> {
                List<OrderMain> groupOrderMains = stringListEntry.getValue();

                if(groupOrderMains.size() > 0){
                    OrderMain so = groupOrderMains.get(0);
                    OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
                    configKey.setOrderMode(Contants.DEFAULT_ORDER_MODE);
                    configKey.setGoodsType(so.getGoodsType());
                    configKey.setOrgCode(organizationApi.findOrganizationCodeById(so.getRealOrganizationId()));
                    OrderTemplate template = factory.getOrderTemplate(configKey);
                    // Cancel keys carry only the order id, so templates must resolve orders by id.
                    List<OrderKey> cancelKeys = groupOrderMains.stream().map(orderMain-> {
                        OrderKey key = new OrderKey();
                        key.setOrderId(orderMain.getId());
                        return key;
                    }).collect(Collectors.toList());
                    BaseResponse<CancelOrderResp> response = template.cancelOrder(cancelKeys, cancelType);
                    // Each template response is expected to hold a result with details and counts,
                    // since it is read without a check.
                    cancelOrderDetailResps.addAll(response.getResult().getDetails());
                    faildCount.addAndGet(response.getResult().getFailureCounts());
                    sucCount.addAndGet(response.getResult().getSuccessCounts());
                }

            });
        }
        CancelOrderResp cancelOrderResp= new CancelOrderResp();
        cancelOrderResp.setDetails(cancelOrderDetailResps);
        cancelOrderResp.setSuccessCounts(sucCount.get());
        cancelOrderResp.setFailureCounts(faildCount.get());
        // Events are published only for detail entries marked successful, with orders reloaded by
        // number after all groups are cancelled.
        List<String> canceledOrderNos = cancelOrderDetailResps.stream().filter(i->i.getSuccessed()).map(CancelOrderDetailResp::getOrderNo).collect(Collectors.toList());
        List<OrderMain> canceledOrderMain = orderMainQueryService.findByOrderNos(canceledOrderNos);
        for (String orderNo:canceledOrderNos) {
            canceledOrderMain.stream().filter(i->orderNo.equals(i.getOrderNo())).findFirst().ifPresent(orderMain -> {
                // A USER cancellation is attributed to the order's member and any other type to
                // the system operator; the organization code comes from the order's organization
                // id, not the real one.
                orderHelper.publishOrderEvent(new OrderStatusChangeEvent(orderMain, organizationApi.findOrganizationCodeById(orderMain.getOrganizationId()), cancelType.equals(Contants.CancelOrderType.USER)?orderMain.getMemberId():Contants.ORDER_OPERATOR_SYSTEM));
            });
        }
        return cancelOrderResp;
    }

    /**
     * Records receipt through the template and publishes a shipping-confirmed event only when the
     * status actually changed to EVALUATE or FINISH.
     */
    @Override
    @Transactional(readOnly = false)
    public void receipt(OrderKey orderKey,String receiptType) {
        OrderMain orderMain = orderMainQueryService.findByKey(orderKey);
        // The old status is captured before the template acts, so the reload below can tell
        // whether receipt changed it.
        String oldStatus=orderMain.getStatus();
        OrderTemplateFactory factory = orderTemplateFactoryUtil.getOrderTemplateFactory();
        OrderTemplateConfigKey configKey = new OrderTemplateConfigKey();
        configKey.setOrderMode(Lang.isEmpty(orderMain.getOrderMode())? Contants.DEFAULT_ORDER_MODE:orderMain.getOrderMode());
        configKey.setGoodsType(orderMain.getGoodsType());
        configKey.setOrgCode(organizationApi.findOrganizationCodeById(orderMain.getRealOrganizationId()));
        OrderTemplate template = factory.getOrderTemplate(configKey);
        // With no template found for the key, receipt is skipped and the reload finds the status
        // unchanged, so no event follows.
        if(template!=null){
            template.orderReceipt(orderKey,receiptType);
        }
        // The order is reloaded so the check uses the status written by the template; for example,
        // a change to FINISH publishes an event, while an order already at FINISH does not.
        orderMain = orderMainQueryService.findByKey(orderKey);
        if(!oldStatus.equals(orderMain.getStatus()) &&(orderMain.getStatus().equals(GlobalContants.ORDER_STATUS.EVALUATE.getValue()) || orderMain.getStatus().equals(GlobalContants.ORDER_STATUS.FINISH.getValue()))){
            String orgCode=organizationApi.findOrganizationCodeById(orderMain.getOrganizationId());
            orderHelper.publishOrderEvent(new OrderShippingComfirmedEvent(orderMain,orgCode,Contants.ORDER_OPERATOR_SYSTEM));
        }
    }

    @Override
    @Transactional(readOnly = false)
    public void statusChange(OrderStatus orderStatus) {
        OrderMain orderMain = orderMainQueryService.findByKey(new OrderKey(orderStatus.getOrderId(), orderStatus.getOrderNo()));
        if(orderMain!=null){
            String oldStatus=orderMain.getStatus();
            // The id takes priority, and a key with neither id nor number updates nothing,
            // although the event below can still be published.
            if(!Lang.isEmpty(orderStatus.getOrderId()))
                orderRepos.updateStatusById(orderStatus.getStatus().getValue(), orderStatus.getOrderId());
            else if(!Lang.isEmpty((orderStatus.getOrderNo())) )
                orderRepos.updateStatusByOrderNo(orderStatus.getStatus().getValue(), orderStatus.getOrderNo());
            // The event is raised only on an actual change, so repeating the same status publishes
            // nothing.
            if(!oldStatus.equals(orderStatus.getStatus().getValue())){
                String orgCode=organizationApi.findOrganizationCodeById(orderMain.getOrganizationId());
                orderHelper.publishOrderEvent(new OrderStatusChangeEvent(orderMain,orgCode,Contants.ORDER_OPERATOR_SYSTEM));
            }
        }

    }
}
