package order.service.service;

// 供应商管家订单模块
public interface StoreOrderService {
    /**
     * 取消商家订单
     *
     * @param parentOrderNo
     * @param subOrderNo
     * @param reason        订单取消原因
     */
    void cancleOrder(String parentOrderNo, String subOrderNo, String reason);

    /**
     * 商家接单
     *
     * @param parentOrderNo
     * @param subOrderNo
     * @param remark
     */
    void confimOrder(String parentOrderNo, String subOrderNo, String remark);

    /**
     * 【确认拣货】
     *
     * @param subOrderNos
     * @param takerId     业务员
     */
    void takeOrder(String subOrderNos, String takerId);

    /**
     * 【已打印配送单】
     * @param subOrderNos
     */
    void addSubOrder(String subOrderNos);

}
