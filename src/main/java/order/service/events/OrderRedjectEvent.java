/*
 * Rejection event with no fields of its own; the constructor passes source, org code and operator
 * to OrderEvent.
 */
package order.service.events;

/**
 * 监听事件：订单驳回事件
 */
public class OrderRedjectEvent extends OrderEvent {
    public OrderRedjectEvent(Object source,String orgCode,String operator) {
        super(source,orgCode,operator);
    }
}
