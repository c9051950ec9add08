package order.service.order.templates;

import order.service.service.JicaiOrderChecker;
import order.vo.TempOrderVo;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

// 商城订单jicai机构的实体商品模板
public class MallJicaiEntityOrderTemplate extends MallDefaultOrderTemplate {
    /** checkOrderPriceLimit的结果：超过在线支付限额 */
    private static final String PRICE_LIMIT_EXCEEDED = "1";

    @Autowired
    JicaiOrderChecker jicaiOrderChecker;

    /**
     * Fails when the online-paid order sum exceeds the limit set for the member's level-2 company.
     */
    @Override
    public BaseResponse<Boolean> orderPreCheck(TempOrderVo tempOrderVo) {
        if (PRICE_LIMIT_EXCEEDED.equals(jicaiOrderChecker.checkOrderPriceLimit(tempOrderVo))) {
            return new BaseResponse<>(false, "在线支付的订单总金额超过企业限额", false);
        }
        return super.orderPreCheck(tempOrderVo);
    }
}
