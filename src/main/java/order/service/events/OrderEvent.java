/*
 * Spring application event that carries the org code and operator along with the source. Both are
 * fixed at construction, and Contants.ORDER_OPERATOR_SYSTEM names the system as the operator.
 */
package order.service.events;

import org.springframework.context.ApplicationEvent;

/**
 * 订单事件基类：事件源（通常是OrderMain）、组织编码与操作人
 */
public class OrderEvent extends ApplicationEvent {
    private final String orgCode;
    private final String operator;

    public OrderEvent(Object source, String orgCode, String operator) {
        super(source);
        this.orgCode = orgCode;
        this.operator = operator;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOperator() {
        return operator;
    }
}
