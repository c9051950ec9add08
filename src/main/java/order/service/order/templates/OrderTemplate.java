package order.service.order.templates;

import java.util.List;

import order.Contants;
import order.exceptions.IllegalAreaCodeException;
import order.exceptions.NoStockException;
import order.exceptions.OrderCreateException;
import order.exceptions.temporder.TempOrderCreateException;
import order.vo.CancelOrderResp;
import order.vo.CreateOrderRequest;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderFreight;
import order.vo.response.OrderStock;

import outsideapi.exceptions.SupplierInterfaceInvokeException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException;

import sinomall.global.common.response.BaseResponse;

/**
 * Single-order counterpart of BatchOrderTemplate: each step takes one TempOrderVo, TempSubOrderVo
 * or OrderVo instead of a list. Several steps report failure through checked exceptions, such as
 * TempOrderCreateException, IllegalAreaCodeException, OrderCreateException, NoStockException and
 * the supplier exceptions on paySubmit, not only through BaseResponse. audit, cancelOrder and
 * refresh act on OrderKey lists rather than on order objects, and stock is checked per sub order
 * against an area code and a city code.
 */
public interface OrderTemplate {
    /**
     * 创建临时订单
     * @param tempOrderCreateRequest
     * @return
     */
    TempOrderVo createTempOrder(TempOrderCreateRequest tempOrderCreateRequest) throws TempOrderCreateException;

    /**
     * 验证临时订单商品库存
     * @param tempSubOrderVo
     * @return
     */
    BaseResponse<OrderStock> validateStock(TempSubOrderVo tempSubOrderVo, String areaCode, String cityCode)
        throws IllegalAreaCodeException;

    /**
     * 获取订单运费
     * @param tempOrderVo
     */
    BaseResponse<OrderFreight> getFreight(TempOrderVo tempOrderVo);

    /**
     * 订单生成前的校验
     * @param tempOrderVo
     * @return
     */
    BaseResponse<Boolean> orderPreCheck(TempOrderVo tempOrderVo);

    /**
     * 营销业务处理完毕
     * @param tempOrderVo
     * @return
     */
    BaseResponse<Boolean> marketingDone(TempOrderVo tempOrderVo);

    /**
     * 创建正式订单
     * @param createOrderRequest
     * @return
     */
    OrderVo createOrder(CreateOrderRequest createOrderRequest) throws OrderCreateException,NoStockException;

    /**
     * 订阅订单
     * @param orderVo
     * @return
     */
    BaseResponse<Boolean> subscribeOrder(OrderVo orderVo);

    /**
     * 审核订单
     * @param orderKeys 订单
     * @param pass 是否审核成功
     * @return 审核结果list
     */
    List<OrderAuditingResult> audit(List<OrderKey> orderKeys, Boolean pass);

    /**
     * 订单支付前处理完毕
     * @param orderVo
     * @return
     */
    BaseResponse<Boolean> orderPayPreSubmitDone(OrderVo orderVo);

    /**
     * 到托管处进行支付操作
     * @param orderVo
     */
    OrderPayConfirmResp paySubmit(OrderVo orderVo)
        throws SupplierInterfaceInvokeException, SupplierOrderComfirmFalidException;

    /**
     * 取消订单
     * @param orderKeys 要取消的订单号码
     * @param cancelOrderType 订单取消类型
     * @return 取消结果
     */
    BaseResponse<CancelOrderResp> cancelOrder(List<OrderKey> orderKeys, Contants.CancelOrderType cancelOrderType);

    /**
     * 订单签收
     * @param orderKey
     * @param receiptNo 签收单号
     */
    void orderReceipt(OrderKey orderKey, String receiptNo);

    /**
     * 刷新订单信息
     * @param orderKeys
     */
    BaseResponse<List<OrderVo>> refresh(List<OrderKey> orderKeys);
}
