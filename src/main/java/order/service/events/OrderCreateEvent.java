/*
 * Event subclass marking an order's creation; it adds nothing to OrderEvent.
 */
package order.service.events;

/**
 * 监听事件：订单创建事件
 */
public class OrderCreateEvent extends OrderEvent {
    public OrderCreateEvent(Object source, String orgCode, String operator) {
        super(source, orgCode, operator);
    }
}
