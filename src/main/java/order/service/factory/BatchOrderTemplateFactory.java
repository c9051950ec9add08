/*
 * Contract for resolving the BatchOrderTemplate that matches a template config key;
 * implementations choose how the lookup is done.
 */
package order.service.factory;

import order.service.order.templates.BatchOrderTemplate;
import order.vo.OrderTemplateConfigKey;

public interface BatchOrderTemplateFactory {

    BatchOrderTemplate getOrderTemplate(OrderTemplateConfigKey orderTemplateConfigKey);
}
