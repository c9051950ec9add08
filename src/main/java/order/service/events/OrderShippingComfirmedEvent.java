/*
 * Shipping-confirmed event with no fields of its own; it is matched by exact class in its
 * listener, and the constructor passes source, org code and operator up.
 */
package order.service.events;

/**
 * 监听事件：确认收货审核通过事件
 */
public class OrderShippingComfirmedEvent extends OrderEvent {
    public OrderShippingComfirmedEvent(Object source,String orgCode,String operator) {
        super(source, orgCode,operator);
    }
}
