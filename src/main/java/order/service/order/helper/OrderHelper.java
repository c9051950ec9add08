/*
 * Publishes order events through Spring's event publisher and hands out order numbers from a
 * sequence. Before publishing a status change, it loads the order by key and resolves its
 * organisation code through the organisation service, so listeners receive the code with the
 * order. Order numbers come from the sequence utility under the fixed "order" key.
 */
package order.service.order.helper;

import order.model.po.OrderMain;
import order.service.events.OrderEvent;
import order.service.events.OrderStatusChangeEvent;
import order.service.service.query.OrderMainQueryService;
import order.service.stubs.OrganizationApiStub;
import order.service.utils.SequenceUtil;
import order.vo.OrderKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 订单事件发布与订单编号生成
 */
@Component
public class OrderHelper {
    /**
     * 订单编号序列的键
     */
    private static final String ORDER_NO_KEY = "order";

    @Autowired
    ApplicationEventPublisher applicationEventPublisher;
    @Autowired
    OrderMainQueryService orderMainQueryService;
    @Autowired
    OrganizationApiStub organizationApi;
    @Autowired
    SequenceUtil sequenceUtil;

    public void publishOrderEvent(OrderEvent orderEvent) {
        // Listeners run on the caller's thread unless Spring is set up with an asynchronous
        // multicaster. In that default case, a listener's exception reaches the caller.
        applicationEventPublisher.publishEvent(orderEvent);
    }

    /**
     * Loads the order and publishes its status-change event; nothing happens when no order matches.
     */
    public void publishOrderStatusChangeEvent(OrderKey orderKey, String operator) {
        OrderMain orderMain = orderMainQueryService.findByKey(orderKey);
        if (orderMain != null) {
            // The code is fetched from the organisation id on every call, which costs one remote
            // lookup per event.
            String orgCode = organizationApi.findOrganizationCodeById(orderMain.getOrganizationId());
            publishOrderEvent(new OrderStatusChangeEvent(orderMain, orgCode, operator));
        }
    }

    /**
     * 生成订单编号：yyyyMMddHH加六位序列号
     */
    public String generateOrderNo() {
        try {
            return sequenceUtil.getOrderNo(ORDER_NO_KEY);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before wrapping, so code further up still sees that
            // the thread was interrupted. The unchecked exception means callers need not declare
            // InterruptedException.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("生成订单编号被中断", e);
        }
    }
}
