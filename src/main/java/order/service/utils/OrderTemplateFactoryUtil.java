/*
 * Holds the Spring-injected OrderTemplateFactory and hands it out through a getter, so callers
 * fetch the factory from this one component.
 */
package order.service.utils;

import order.service.factory.OrderTemplateFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单模板工厂的获取入口
 */
@Component
public class OrderTemplateFactoryUtil {
    @Autowired
    OrderTemplateFactory orderTemplateFactory;

    public OrderTemplateFactory getOrderTemplateFactory() {
        return orderTemplateFactory;
    }
}
