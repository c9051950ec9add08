package order.service.service;

// 供应商管家订单模块
public interface StoreOrderService {
    /**
     * 取消商家订单
     *
     * @param thirdOrderNo 第三方订单编号
     * @param storeId      门店编号
     * @param orderId      订单id
     */
    void cancleOrder(String thirdOrderNo, String storeId, String orderId);

    /**
     * 商家接单
     *
     * @param thirdOrderNo 第三方订单编号
     * @param storeId      门店编号
     * @param orderId      订单id
     */
    void confimOrder(String thirdOrderNo, String storeId, String orderId);

    /**
     * 【确认拣货】
     *
     * @param orderNo 订单编号
     * @param storeId 门店编号
     */
    void takeOrder(String orderNo, String storeId);

    /**
     * 【已打印配送单】
     * @param orderNo 订单编号
     */
    void addSubOrder(String orderNo);

}
