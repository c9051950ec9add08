/*
 * Read-only queries over order template adapter configs. Both forms build a specification from the
 * same query object and pass it to the repository.
 */
package order.service.service;

import java.util.List;

import order.model.po.OrderTemplateAdapterConfig;
import order.model.repository.OrderTemplateAdapterConfigRepos;
import order.service.specification.OrderTemplateConfigQuerySpecification;
import order.vo.query.OrderTemplateAdapterConfigQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单模板适配配置查询服务
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class OrderTemplateAdapterConfigService {
    @Autowired
    OrderTemplateAdapterConfigRepos repos;

    /**
     * Paged form; the specification is built with its one-argument constructor and the pageable
     * limits the result.
     */
    public Page<OrderTemplateAdapterConfig> query(OrderTemplateAdapterConfigQuery query, Pageable pageable) {
        return repos.findAll(new OrderTemplateConfigQuerySpecification(query), pageable);
    }

    /**
     * Unpaged form returning every match; it passes false as the specification's second argument,
     * unlike the paged form.
     */
    public List<OrderTemplateAdapterConfig> query(OrderTemplateAdapterConfigQuery query) {
        return repos.findAll(new OrderTemplateConfigQuerySpecification(query, false));
    }
}
