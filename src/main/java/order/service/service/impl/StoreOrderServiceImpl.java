/*
 * Applies store-side status changes to main orders: cancel, accept, pick up and delivery printing.
 * Each public method finds the order by id, supplier order number or order number, and for the
 * store-bound actions ofStore drops an order that belongs to another store. changeStatus then
 * skips a null order or one already in the target status; otherwise it saves the new status,
 * fetches the organisation code remotely and publishes the event. A null at any step turns the
 * call into a no-op.
 */
package order.service.service.impl;

import java.util.Objects;

import order.Contants;
import order.model.po.OrderMain;
import order.model.repository.OrderRepos;
import order.service.events.OrderStatusChangeEvent;
import order.service.order.helper.OrderHelper;
import order.service.service.StoreOrderService;
import order.service.stubs.OrganizationApiStub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import utils.GlobalContants.ORDER_STATUS;
import utils.Lang;

/**
 * A store changes the status of its own orders; an order of another store is left as it is.
 * Each change publishes OrderStatusChangeEvent, as DefaultOrderServiceImpl.statusChange does.
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class StoreOrderServiceImpl implements StoreOrderService {

    private static final Logger log = LoggerFactory.getLogger(StoreOrderServiceImpl.class);

    @Autowired
    OrderRepos orderRepos;
    @Autowired
    OrderHelper orderHelper;
    @Autowired
    OrganizationApiStub organizationApi;

    @Override
    @Transactional(readOnly = false)
    public void cancleOrder(String thirdOrderNo, String storeId, String orderId) {
        // Lookup, store check and status change run as one call chain, so an unknown order or a
        // foreign store leaves everything unchanged.
        changeStatus(ofStore(findOrder(thirdOrderNo, orderId), storeId), ORDER_STATUS.CANCELED);
    }

    @Override
    @Transactional(readOnly = false)
    public void confimOrder(String thirdOrderNo, String storeId, String orderId) {
        changeStatus(ofStore(findOrder(thirdOrderNo, orderId), storeId), ORDER_STATUS.STORE_ACCEPTED);
    }

    @Override
    @Transactional(readOnly = false)
    public void takeOrder(String orderNo, String storeId) {
        // Picking up looks the order up by its order number only, not by id.
        changeStatus(ofStore(findOrder(orderNo), storeId), ORDER_STATUS.STORE_PICKED);
    }

    @Override
    @Transactional(readOnly = false)
    public void addSubOrder(String orderNo) {
        // There is no store check here, so any order with this number is moved to
        // DELIVERY_PRINTED.
        changeStatus(findOrder(orderNo), ORDER_STATUS.DELIVERY_PRINTED);
    }

    /**
     * By the order id, or by the supplier's order number when no id is given.
     */
    private OrderMain findOrder(String thirdOrderNo, String orderId) {
        if (!Lang.isEmpty(orderId)) {
            // An id takes precedence: when both are given, thirdOrderNo is ignored.
            return orderRepos.findOne(orderId);
        }
        return Lang.isEmpty(thirdOrderNo) ? null : orderRepos.findByTrdOrderNo(thirdOrderNo);
    }

    private OrderMain findOrder(String orderNo) {
        return Lang.isEmpty(orderNo) ? null : orderRepos.findByOrderNo(orderNo);
    }

    /**
     * The order when it belongs to the store, else null.
     */
    private OrderMain ofStore(OrderMain orderMain, String storeId) {
        // Objects.equals tolerates nulls, so an order with storeId S1 requested by store S2 is
        // logged and dropped, while an order with no store id passes only when storeId is also
        // null.
        if (orderMain != null && !Objects.equals(orderMain.getStoreId(), storeId)) {
            log.warn("订单{}不属于门店{}, 不做修改", orderMain.getOrderNo(), storeId);
            return null;
        }
        return orderMain;
    }

    private void changeStatus(OrderMain orderMain, ORDER_STATUS status) {
        // Asking for the status the order already has saves nothing and publishes no event, so
        // repeating a call changes nothing.
        if (orderMain == null || status.getValue().equals(orderMain.getStatus())) {
            return;
        }
        orderMain.setStatus(status.getValue());
        // The new status is flushed before the remote lookup and the event, so it has reached the
        // database by the time listeners run.
        orderRepos.saveAndFlush(orderMain);
        String orgCode = organizationApi.findOrganizationCodeById(orderMain.getOrganizationId());
        orderHelper.publishOrderEvent(new OrderStatusChangeEvent(orderMain, orgCode, Contants.ORDER_OPERATOR_SYSTEM));
    }
}
