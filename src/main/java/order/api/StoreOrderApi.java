/*
 * Store-side order actions: cancel, confirm or take an order, and add a sub order.
 */
package order.api;

/**
 * 门店订单
 */
public interface StoreOrderApi {
    void cancleOrder(String thirdOrderNo, String storeId, String orderId);

    void confimOrder(String thirdOrderNo, String storeId, String orderId);

    void takeOrder(String orderNo, String storeId);

    void addSubOrder(String orderNo);
}
