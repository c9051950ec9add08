/*
 * Status-change event with no fields of its own; the constructor passes source, org code and
 * operator to OrderEvent.
 */
package order.service.events;

/**
 * 监听事件： 订单状态变化事件
 */
public class OrderStatusChangeEvent extends OrderEvent {

    public OrderStatusChangeEvent(Object source,String orgCode,String operator) {
        super(source,orgCode,operator);
    }
}
