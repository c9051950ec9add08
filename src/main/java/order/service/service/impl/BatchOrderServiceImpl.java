package order.service.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import order.Contants;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.temporder.TempOrderCreateException;
import order.model.repository.OrderRepos;
import order.service.service.OrderService;
import order.service.utils.OrderTemplateFactoryUtil;
import order.vo.CancelOrderResp;
import order.vo.CusPayInfo;
import order.vo.GoodsInfoVo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderStatus;
import order.vo.OrderTemplateConfigKey;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderPrice;
import order.vo.response.OrderStock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered under the explicit bean name "batchOrderService", so injection points that pick this
 * OrderService implementation by qualifier depend on that exact string.
 */
@Component("batchOrderService")
public class BatchOrderServiceImpl  implements OrderService{

    private static final Logger log = LoggerFactory.getLogger(BatchOrderServiceImpl.class);

    @Autowired
    OrderTemplateFactoryUtil orderTemplateFactoryUtil;

    @Autowired
    OrderRepos orderRepos;
    /**
     * 订单创建：根据交易相关信息创建订单临时对象
     *
     * @param tempOrderCreateRequest
     * @return
     */
    @Override
    public TempOrderVo newTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException{
        log.info("batchOrderService.newTempOrder");

        // Goods are split by goodsType: "1" goes to entityGoods and "2" goes to virtualGoods. Any
        // other type, including null, lands in neither list. The constant-first equals() keeps a
        // null goodsType from throwing.
        List<GoodsInfoVo> entityGoods = tempOrderCreateRequest.getGoodsInfoVos().stream().filter(it->"1".equals(it.goodsType)).collect(Collectors.toList());
        // This streams the same source list a second time. A null getGoodsInfoVos() throws
        // NullPointerException at the line above, before either list is built.
        List<GoodsInfoVo> virtualGoods = tempOrderCreateRequest.getGoodsInfoVos().stream().filter(it->"2".equals(it.goodsType)).collect(Collectors.toList());
        TempOrderVo entityGoodsTempOrder = null;
        TempOrderVo virtualGoodsTempOrder = null;
        TempOrderVo createdTempOrder = null;

        // Template lookup key scoped to the request's organization code. Only the org code is set
        // here.
        OrderTemplateConfigKey orderTemplateConfigKey = new OrderTemplateConfigKey();
        orderTemplateConfigKey.setOrgCode(tempOrderCreateRequest.getOrganizationCode());

        if(entityGoodsTempOrder == null || virtualGoodsTempOrder == null){
            createdTempOrder = entityGoodsTempOrder == null ? virtualGoodsTempOrder:entityGoodsTempOrder;
        }

        return createdTempOrder;
    }

    /**
     * 阶段提交和重新计算：计算订单商品库存
     * @param tempOrderVo
     * @return
     */
    @Override
    public OrderStock tempOrderStock(TempOrderVo tempOrderVo) throws IllegalAreaCodeException {
        return null;
    }

    /**
     * 阶段提交和重新计算：计算订单费用信息（订单费用、商品的变价、成本等）
     *
     * @param tempOrderVo
     * @return
     */
    @Override
    public OrderPrice tempOrderPrice(TempOrderVo tempOrderVo) {
        return null;
    }

    /**
     * 订单提交：将订单临时对象持久化
     * @param tempOrder
     * @return
     */
    @Override
    public OrderVo submit(TempOrderVo tempOrder) {
        return null;
    }

    /**
     * 订单更新：由订单基本信息更新订单状态、库存、费用等结果
     * @param orderKeys
     * @return
     */
    @Override
    public List<OrderVo> refresh(List<OrderKey> orderKeys) {
        return null;
    }

    /**
     * 订单审核
     * @param orderKey
     * @param passed
     * @param cancelSupplierOrder
     * @return
     */
    @Override
    public OrderAuditingResult audit(OrderKey orderKey, Boolean passed, Boolean cancelSupplierOrder) {
        return null;
    }

    /**
     * 批量审核
     * @param orderKeys
     * @param passed
     * @param cancelSupplierOrder
     * @return
     */
    @Override
    public List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean passed, Boolean cancelSupplierOrder) {
        return null;
    }

    /**
     * 预支付：生成支付费用信息，修改支付状态
     * @param orderKey
     * @param cusPayInfo
     */
    @Override
    public void prePayDone(OrderKey orderKey, CusPayInfo cusPayInfo) {

    }

    /**
     * 支付确认
     * @param orderKey
     * @return
     */
    @Override
    public OrderPayConfirmResp payComfirmed(OrderKey orderKey) {
        return null;
    }

    /**
     * 取消订单
     * @param orderKeys
     * @param cancelType
     * @return
     */
    @Override
    public CancelOrderResp cancel(List<OrderKey> orderKeys, Contants.CancelOrderType cancelType) {
        return null;
    }

    /**
     * 订单收货
     * @param orderKey
     * @param receiptType
     */
    @Override
    public void receipt(OrderKey orderKey, String receiptType) {

    }

    /**
     * 订单状态变更：订单的状态将根据各方的反馈结果改变，外部可以通过订单事件消息监听订单执行结果
     * @param orderStatus
     */
    @Override
    public void statusChange(OrderStatus orderStatus) {

    }
}
