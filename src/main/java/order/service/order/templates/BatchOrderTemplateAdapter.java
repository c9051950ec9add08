/*
 * Gives every step of the batch order template interface a body that returns null. A subclass such
 * as the mall default template then overrides only the steps it uses. The interface orders those
 * steps from temp order creation through stock, freight, pre-check, order creation, subscription,
 * marketing, pre-pay, payment and cancel.
 */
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
 * Any step a subclass does not override yields null, so a caller of such a step must handle a null
 * response or list.
 */
public abstract class BatchOrderTemplateAdapter implements BatchOrderTemplate {

    @Override
    public BaseResponse<Boolean> validateStock(List<TempOrderVo> tempOrderVos) {
        return null;
    }

    @Override
    public BaseResponse<BigDecimal> getFreight(List<TempOrderVo> tempOrderVos) {
        return null;
    }

    @Override
    public BaseResponse<Boolean> orderPreCheck(List<TempOrderVo> tempOrderVos) {
        return null;
    }

    @Override
    public BaseResponse subscribeOrder(List<OrderVo> orderVos) {
        return null;
    }

    @Override
    public BaseResponse<Boolean> marketingDone(List<TempOrderVo> tempOrderVos) {
        return null;
    }

    @Override
    public BaseResponse<Boolean> orderPayPreSubmitDone(List<OrderVo> orderVos) {
        return null;
    }

    @Override
    public BaseResponse<OrderPayConfirmResp> paySubmit(List<OrderVo> orderVos) {
        return null;
    }

    @Override
    public BaseResponse<CancelOrderResp> cancelOrder(List<OrderVo> orderVoList) {
        return null;
    }

    @Override
    public List<TempOrderVo> createTempOrder(List<TempOrderCreateRequest> batchRequest) {
        return null;
    }

    @Override
    public List<OrderVo> createOrder(List<TempOrderVo> tempOrderVos) {
        return null;
    }
}
