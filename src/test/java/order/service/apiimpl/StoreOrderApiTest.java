/*
 * Checks the store-side status changes of orders. Each test writes an order directly through the
 * repository in WAIT_DELIVER state for a given store, calls StoreOrderApi, then reads the stored
 * status back.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;

import order.api.StoreOrderApi;
import order.model.po.OrderMain;
import order.model.repository.OrderRepos;
import order.service.support.MotanTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import utils.GlobalContants.ORDER_STATUS;

public class StoreOrderApiTest extends MotanTestSupport {

    @Autowired
    private OrderRepos orderRepos;

    /**
     * The supplier number is "T-" plus the order number, and storeId decides which store's calls
     * may change the order.
     */
    private OrderMain order(String orderNo, String storeId) {
        OrderMain order = new OrderMain();
        order.setOrderNo(orderNo);
        order.setTrdOrderNo("T-" + orderNo);
        order.setStatus(ORDER_STATUS.WAIT_DELIVER.getValue());
        order.setMemberId("sm-" + orderNo);
        order.setOrganizationId("o2");
        order.setStoreId(storeId);
        return orderRepos.save(order);
    }

    private void assertStatus(ORDER_STATUS status, OrderMain order) {
        assertEquals(status.getValue(), orderRepos.findOne(order.getId()).getStatus());
    }

    @Test
    public void cancelsByIdOrBySupplierOrderNo() {
        OrderMain byId = order("S701", "s1");
        OrderMain byTrdNo = order("S702", "s1");
        // Cancels by order id while the supplier number is null.
        api(StoreOrderApi.class).cancleOrder(null, "s1", byId.getId());
        // Cancels by supplier number while the id is null; both routes end in CANCELED.
        api(StoreOrderApi.class).cancleOrder(byTrdNo.getTrdOrderNo(), "s1", null);
        assertStatus(ORDER_STATUS.CANCELED, byId);
        assertStatus(ORDER_STATUS.CANCELED, byTrdNo);
    }

    @Test
    public void confirmMarksAcceptedByStore() {
        OrderMain order = order("S703", "s1");
        api(StoreOrderApi.class).confimOrder(order.getTrdOrderNo(), "s1", order.getId());
        assertStatus(ORDER_STATUS.STORE_ACCEPTED, order);
    }

    @Test
    public void takeMarksPicked() {
        OrderMain order = order("S704", "s1");
        // takeOrder is keyed by the order number, not by the supplier number.
        api(StoreOrderApi.class).takeOrder("S704", "s1");
        assertStatus(ORDER_STATUS.STORE_PICKED, order);
    }

    @Test
    public void addSubOrderMarksDeliveryPrinted() {
        OrderMain order = order("S705", "s1");
        // addSubOrder takes only an order number, with no store id.
        api(StoreOrderApi.class).addSubOrder("S705");
        assertStatus(ORDER_STATUS.DELIVERY_PRINTED, order);
    }

    @Test
    public void anotherStoresOrderIsLeftAsItIs() {
        OrderMain order = order("S706", "s2");
        StoreOrderApi api = api(StoreOrderApi.class);
        // Store s1 acts on store s2's order by both cancel routes, by confirm and by take. Each
        // call leaves it in WAIT_DELIVER.
        api.cancleOrder(order.getTrdOrderNo(), "s1", order.getId());
        api.cancleOrder(order.getTrdOrderNo(), "s1", null);
        api.confimOrder(order.getTrdOrderNo(), "s1", order.getId());
        api.takeOrder("S706", "s1");
        assertStatus(ORDER_STATUS.WAIT_DELIVER, order);
    }
}
