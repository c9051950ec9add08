/*
 * Builds a JPA Specification over template adapter configs that filters on orgCode, goodsType and
 * orderMode of a query object. It uses the ignoreNull flag and the ignoreNullExcluded list from
 * QuerySpecification to decide how an unset field filters. toPredicate collects at most one
 * predicate per field through addPredicate and ANDs them together.
 */
package order.service.specification;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import order.model.po.OrderTemplateAdapterConfig;
import order.vo.query.OrderTemplateAdapterConfigQuery;

/**
 * Equal for each set field of the query. An unset field is left out while ignoreNull is true
 * (unless listed in ignoreNullExcluded), and must be null in the row when ignoreNull is false.
 */
public class OrderTemplateConfigQuerySpecification extends QuerySpecification<OrderTemplateAdapterConfig, OrderTemplateAdapterConfigQuery> {

    public OrderTemplateConfigQuerySpecification(OrderTemplateAdapterConfigQuery queryInstance) {
        super(queryInstance);
    }

    public OrderTemplateConfigQuerySpecification(OrderTemplateAdapterConfigQuery queryInstance, Boolean ignoreNull) {
        super(queryInstance, ignoreNull);
    }

    @Override
    public Predicate toPredicate(Root<OrderTemplateAdapterConfig> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        List<Predicate> predicates = new ArrayList<>();
        // A null query object adds no predicates, so every config matches.
        if (queryInstance != null) {
            addPredicate(predicates, root, cb, "orgCode", queryInstance.getOrgCode());
            addPredicate(predicates, root, cb, "goodsType", queryInstance.getGoodsType());
            addPredicate(predicates, root, cb, "orderMode", queryInstance.getOrderMode());
        }
        // With no predicates collected, cb.and over an empty array matches every row.
        return cb.and(predicates.toArray(new Predicate[0]));
    }

    private void addPredicate(List<Predicate> predicates, Root<OrderTemplateAdapterConfig> root, CriteriaBuilder cb, String attribute, Object value) {
        if (value != null) {
            predicates.add(cb.equal(root.get(attribute), value));
        } else if (!Boolean.TRUE.equals(ignoreNull) || isExcluded(attribute)) {
            predicates.add(cb.isNull(root.get(attribute)));
        }
    }

    private boolean isExcluded(String attribute) {
        // Entries are matched by getName() against the attribute name; null entries are skipped,
        // and a null list excludes nothing.
        return ignoreNullExcluded != null && ignoreNullExcluded.stream().anyMatch(a -> a != null && attribute.equals(a.getName()));
    }
}
