/*
 * Picks the order template for a key. It copies the key's org code, goods type and order mode into
 * a config query and takes the first config the service returns. The bean helper then supplies the
 * bean that config names, typed as OrderTemplate.
 */
package order.service.factory.impl;

import java.util.List;

import order.model.po.OrderTemplateAdapterConfig;
import order.service.factory.OrderTemplateFactory;
import order.service.factory.helper.OrderTemplateSpringBeanHelper;
import order.service.order.templates.OrderTemplate;
import order.service.service.OrderTemplateAdapterConfigService;
import order.vo.OrderTemplateConfigKey;
import order.vo.query.OrderTemplateAdapterConfigQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 按OrderTemplateAdapterConfig配置（组织编码、商品类型、订单模式）选择订单模板
 */
@Component
public class DefaultOrderTemplateFactory implements OrderTemplateFactory {
    @Autowired
    OrderTemplateAdapterConfigService orderTemplateAdapterConfigService;
    @Autowired
    OrderTemplateSpringBeanHelper orderTemplateSpringBeanHelper;

    /**
     * The first matching config names the template bean; null when no config matches.
     */
    @Override
    public OrderTemplate getOrderTemplate(OrderTemplateConfigKey orderTemplateConfigKey) {
        OrderTemplateAdapterConfigQuery query = new OrderTemplateAdapterConfigQuery();
        query.setOrgCode(orderTemplateConfigKey.getOrgCode());
        query.setGoodsType(orderTemplateConfigKey.getGoodsType());
        query.setOrderMode(orderTemplateConfigKey.getOrderMode());
        List<OrderTemplateAdapterConfig> configs = orderTemplateAdapterConfigService.query(query);
        // Null and empty results are treated the same way, so callers must handle a null template.
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        // When several configs match, the service's result order alone decides which bean is used.
        OrderTemplateAdapterConfig config = configs.get(0);
        return orderTemplateSpringBeanHelper.getOrRegisterBean(config.getBeanName(), config.getClassName(), OrderTemplate.class);
    }
}
