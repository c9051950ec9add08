package order.service.order.templates;

import java.math.BigDecimal;
import java.util.List;

import order.vo.CancelOrderResp;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;

import sinomall.global.common.response.BaseResponse;

/**
 * 将一批临时订单生成正式订单的流程定义为接口方法
 */
public interface BatchOrderTemplate {

    // 验证传递到订单中心的 订单临时数据的合法性
    List<TempOrderVo> createTempOrder(List<TempOrderCreateRequest> batchRequest);


    // 验证提交订单的库存是否充足(验证选择收货地址为属性维度)
    public BaseResponse<Boolean> validateStock(List<TempOrderVo> tempOrderVos);

    // 获取运费
    public BaseResponse<BigDecimal> getFreight(List<TempOrderVo> tempOrderVos);

    // 订单生成前的校验
    public BaseResponse<Boolean> orderPreCheck(List<TempOrderVo> tempOrderVos);

    // 创建正式订单，把临时订单填充到正式订单中 并保存
    List<OrderVo> createOrder(List<TempOrderVo> tempOrderVos);

    // 订阅订单
    public BaseResponse subscribeOrder(List<OrderVo> orderVos);

    // 营销业务处理完成的触发事件
    public BaseResponse<Boolean> marketingDone(List<TempOrderVo> tempOrderVos);

    // 支付前处理完成的触发事件
    public BaseResponse<Boolean> orderPayPreSubmitDone(List<OrderVo> orderVos);

    //到托管处进行支付操作
    public BaseResponse<OrderPayConfirmResp> paySubmit(List<OrderVo> orderVos);

    // 取消订单
    public BaseResponse<CancelOrderResp> cancelOrder(List<OrderVo> orderVoList);
}
