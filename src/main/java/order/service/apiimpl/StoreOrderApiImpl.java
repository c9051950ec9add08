package order.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import order.api.StoreOrderApi;
import order.service.service.StoreOrderService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 门店订单表 服务实现类
 * </p>
 *
 */
@MotanService
public class StoreOrderApiImpl implements StoreOrderApi {

    /**
     * Package-private field injection, unlike the private fields in the other API classes.
     */
    @Autowired
    StoreOrderService storeOrderService;

    /**
     * 取消订单
     * @param thirdOrderNo 第三方订单编号
     * @param storeId      门店编号
     * @param orderId      订单id
     */
    @Override
    public void cancleOrder(String thirdOrderNo, String storeId, String orderId) {
        // Cancel and confirm pass the third-party order number, the store id, then the order id,
        // in the same order the service expects.
        storeOrderService.cancleOrder(thirdOrderNo, storeId, orderId);
    }

    /**
     * 确认订单
     * @param thirdOrderNo 第三方订单编号
     * @param storeId      门店编号
     * @param orderId      订单id
     */
    @Override
    public void confimOrder(String thirdOrderNo, String storeId, String orderId) {
        storeOrderService.confimOrder(thirdOrderNo, storeId, orderId);
    }

    /**
     * 接受订单
     * @param orderNo 订单编号
     * @param storeId 门店编号
     */
    @Override
    public void takeOrder(String orderNo, String storeId) {
        storeOrderService.takeOrder(orderNo, storeId);
    }

    /**
     * Takes only the order number. Unlike the other store methods, no store id is sent to the
     * service.
     */
    @Override
    public void addSubOrder(String orderNo) {
        storeOrderService.addSubOrder(orderNo);
    }
}
