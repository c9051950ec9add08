/*
 * Approval-passed event with no fields of its own; the constructor passes source, org code and
 * operator to OrderEvent.
 */
package order.service.events;

/**
 * 监听事件：订单审批通过事件
 */
public class OrderPassedEvent extends OrderEvent {
    public OrderPassedEvent(Object source,String orgCode,String operator) {
        super(source,orgCode,operator);
    }
}
