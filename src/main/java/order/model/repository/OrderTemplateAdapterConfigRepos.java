/*
 * Stores order template configs; the specification executor lets callers match configs with
 * criteria built at run time.
 */
package order.model.repository;

import order.model.po.OrderTemplateAdapterConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface OrderTemplateAdapterConfigRepos
        extends JpaRepository<OrderTemplateAdapterConfig, Long>, JpaSpecificationExecutor<OrderTemplateAdapterConfig> {
}
