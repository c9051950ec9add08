package order.service.service;

import java.util.List;

import order.Contants;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.OrderCreateException;
import order.exceptions.temporder.TempOrderCreateException;
import order.vo.CancelOrderResp;
import order.vo.CusPayInfo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderStatus;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderPrice;
import order.vo.response.OrderStock;

/**
 * Order flow on the service side: a temp order is created, checked for stock, priced, then
 * submitted to become an OrderVo. Later calls address orders by OrderKey, which pairs the supplier
 * number with the order number. The stock and price steps may throw IllegalAreaCodeException.
 * audit has single and batch forms, and in both the notify flag decides whether the supplier is
 * told.
 */
public interface OrderService {

    // ********************************************* 订单  : 临时订单创建、 临时订单库存检查、临时订单价格计算、订单创建 、订单审核 、订单取消 、订单 签收 **************************

    /**
     * 新建临时订单
     *
     * @param tempOrderCreateRequest
     * @return
     */
    TempOrderVo newTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException;

    /**
     * 临时订单库存检查
     **/
    OrderStock tempOrderStock(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

    /**
     * 临时订单价格计算
     *
     * @param tempOrderVo 运费    等各类价格计算
     * @return
     */
    OrderPrice tempOrderPrice(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

    /**
     * 提交订单 ：把临时订单转化为订单
     *
     * @param tempOrderVo
     * @return 订单
     */
    OrderVo submit(TempOrderVo tempOrderVo) throws OrderCreateException;


    /**
     * 供订单系统主动刷新订单信息
     *
     * @param orderKeys 订单供应商编号与订单单号唯一定义一个订单
     * @return 订单Vo
     */
    List<OrderVo> refresh(List<OrderKey> orderKeys);

    /**
     * 单个审核订单
     *
     * @param orderKey
     * @param pass     是否成功
     * @param notify   是否通知供应商
     * @return OrderAuditingResult
     */
    OrderAuditingResult audit(OrderKey orderKey, Boolean pass, Boolean notify);

    /**
     * 批量审核订单
     * @param orderKeys     订单Key
     * @param pass      是否审核成功
     * @param notify    是否通知供应商
     * @return
     */
    List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean pass, Boolean notify);

    /**
     * 支付前处理完毕
     *
     * @param orderKey
     * @param payInfo
     */
    void prePayDone(OrderKey orderKey, CusPayInfo payInfo);

    /**
     * 支付确认调用
     *
     * @param orderKey
     * @return
     */
    OrderPayConfirmResp payComfirmed(OrderKey orderKey);

    /**
     * 订单取消处理
     *
     * @param type
     */
    CancelOrderResp cancel(List<OrderKey> orderKeys, Contants.CancelOrderType type);

    /**
     * 订单确认收货
     *
     * @param orderKey
     */
    void receipt(OrderKey orderKey, String receiptNo);

    /**
     * 订单状态刷新
     *
     * @param orderStatus
     */
    void statusChange(OrderStatus orderStatus);
}
