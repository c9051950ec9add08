/*
 * Read-only lookups of main orders: single and batch lookups by key, by id or by number, a detail
 * view built by OrderMainService, and a filtered, paged listing. The batch key lookup calls the
 * single one for each key, removes duplicates by order id and keeps the order in which orders were
 * first found. The page query builds a JPA Specification from whichever filters are set and maps
 * each order to a flat OrdersQueryVo, returned with the page totals.
 */
package order.service.service.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.criteria.Predicate;

import order.dto.OrderQueryDto;
import order.model.po.OrderMain;
import order.model.repository.OrderRepos;
import order.service.service.OrderMainService;
import order.vo.OrderKey;
import order.vo.OrderVo;
import order.vo.query.OrdersQueryVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.Lang;
import utils.sql.PageVo;

/**
 * 订单主表查询服务
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class OrderMainQueryService {
    @Autowired
    OrderRepos orderRepos;
    @Autowired
    OrderMainService orderMainService;

    /**
     * By the key's id when it has one, else by its order number; null when nothing matches.
     */
    public OrderMain findByKey(OrderKey orderKey) {
        // A null key finds nothing instead of throwing.
        if (orderKey == null) {
            return null;
        }
        if (!Lang.isEmpty(orderKey.getOrderId())) {
            // The id takes precedence, so a key carrying both an id and a number is looked up by
            // id alone.
            return orderRepos.findById(orderKey.getOrderId());
        }
        // A key with neither id nor number returns null without a query.
        return Lang.isEmpty(orderKey.getOrderNo()) ? null : orderRepos.findByOrderNo(orderKey.getOrderNo());
    }

    /**
     * Every order one of the keys names (by id, or by number for a key without id), each once.
     */
    public List<OrderMain> findByKey(List<OrderKey> orderKeys) {
        // The LinkedHashMap keeps orders in the order of the keys that first found them, and
        // keying by id drops repeats: keys [id of A, number of A, id of B] give [A, B].
        Map<String, OrderMain> found = new LinkedHashMap<>();
        if (orderKeys != null) {
            for (OrderKey key : orderKeys) {
                OrderMain orderMain = findByKey(key);
                if (orderMain != null) {
                    // putIfAbsent keeps the first entry when two keys resolve to the same order.
                    found.putIfAbsent(orderMain.getId(), orderMain);
                }
            }
        }
        // The values are copied into a new list that is separate from the map.
        return new ArrayList<>(found.values());
    }

    public String findOrderNoById(String orderId) {
        return orderRepos.findOrderNoById(orderId);
    }

    public List<OrderMain> findByOrderNos(List<String> orderNos) {
        // A null or empty list returns a new empty list without querying, so no IN clause is built
        // from nothing.
        return Lang.isEmpty(orderNos) ? new ArrayList<>() : orderRepos.findByOrderNoIn(orderNos);
    }

    /**
     * The order's details (items, payment, address), or a failed response when no order has that number.
     */
    public BaseResponse<OrderVo> queryProviderOrdersDetails(String orderNo) {
        // A blank number is treated like an unknown one and gets the same failure.
        OrderMain orderMain = Lang.isEmpty(orderNo) ? null : orderRepos.findByOrderNo(orderNo);
        if (orderMain == null) {
            return BaseResponse.fail("ORDER_NOT_FOUND", "订单不存在: " + orderNo);
        }
        return BaseResponse.success(orderMainService.toOrderVo(orderMain));
    }

    /**
     * A page of the orders matching the set filters (store, status, creation time range), newest first.
     */
    public BaseResponse<PageVo<OrdersQueryVo>> queryProviderOrdersPage(OrderQueryDto query) {
        // Page numbers are zero-based for PageRequest, so 0 is the first page; a null query, a
        // negative page or a page size below 1 is rejected before any query is built.
        if (query == null || query.getPageNum() < 0 || query.getPageSize() < 1) {
            return BaseResponse.fail("ILLEGAL_PAGE", "页码不能为负数，每页条数至少为1");
        }
        // Each filter is added only when set; with none set, cb.and over an empty array matches
        // every order.
        Specification<OrderMain> spec = (root, cq, cb) -> {
            List<Predicate> predicates = new ArrayList<>();
            if (!Lang.isEmpty(query.getStoreId())) {
                predicates.add(cb.equal(root.get("storeId"), query.getStoreId()));
            }
            if (!Lang.isEmpty(query.getStatus())) {
                predicates.add(cb.equal(root.get("status"), query.getStatus()));
            }
            if (query.getCreateTimeStart() != null) {
                // Both bounds are inclusive: start <= dateCreated <= end.
                predicates.add(cb.greaterThanOrEqualTo(root.get("dateCreated"), query.getCreateTimeStart()));
            }
            if (query.getCreateTimeEnd() != null) {
                predicates.add(cb.lessThanOrEqualTo(root.get("dateCreated"), query.getCreateTimeEnd()));
            }
            return cb.and(predicates.toArray(new Predicate[0]));
        };
        // The order number as second sort key fixes the order among orders created at the same
        // moment, so rows do not shift between pages.
        Sort sort = new Sort(Sort.Direction.DESC, "dateCreated", "orderNo");
        // With pageNum 2 and pageSize 20, the query returns rows 40 to 59 of the sorted result.
        Page<OrderMain> page = orderRepos.findAll(spec, new PageRequest(query.getPageNum(), query.getPageSize(), sort));
        PageVo<OrdersQueryVo> pageVo = new PageVo<>();
        // Only these six fields are copied; every other field of the VO stays unset.
        pageVo.setContent(page.getContent().stream().map(o -> {
            OrdersQueryVo vo = new OrdersQueryVo();
            vo.setOrderNo(o.getOrderNo());
            vo.setStatus(o.getStatus());
            vo.setStoreId(o.getStoreId());
            vo.setMemberId(o.getMemberId());
            vo.setSumPrice(o.getSumPrice());
            vo.setDateCreated(o.getDateCreated());
            return vo;
        }).collect(Collectors.toList()));
        // The totals come from the page's count, so 45 matching orders at size 20 give totalPages
        // 3.
        pageVo.setTotalElements(page.getTotalElements());
        pageVo.setTotalPages(page.getTotalPages());
        pageVo.setNumber(page.getNumber());
        pageVo.setSize(page.getSize());
        return BaseResponse.success(pageVo);
    }
}
