/*
 * Batch mall-cart order template that overrides only the temp-order and order creation steps of
 * the adapter; the entity and Jicai batch templates extend it.
 */
package order.service.order.templates;

import java.util.List;

import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;

// 批量购物车订单的模板实现
public class BatchMallDefaultOrderTemplate extends BatchOrderTemplateAdapter {

    @Override
    public List<TempOrderVo> createTempOrder(List<TempOrderCreateRequest> batchRequest) {
        return null;
    }

    @Override
    public List<OrderVo> createOrder(List<TempOrderVo> tempOrderVos) {
        return null;
    }
}
