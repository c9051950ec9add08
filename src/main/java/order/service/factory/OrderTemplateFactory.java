/*
 * Contract for resolving the OrderTemplate that matches a template config key; implementations
 * choose how the lookup is done.
 */
package order.service.factory;

import order.service.order.templates.OrderTemplate;
import order.vo.OrderTemplateConfigKey;

/**
 * 订单处理模板工厂
 */
public interface OrderTemplateFactory {

    OrderTemplate getOrderTemplate(OrderTemplateConfigKey orderTemplateConfigKey);
}
