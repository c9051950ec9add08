/*
 * Checks the parent-order write and query APIs over Motan. Each test saves its own parent orders
 * under distinct numbers (P601, P602, and so on), then reads them back by number or id. Several
 * tests compare the results with what save returned.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import order.api.MallParentOrderApi;
import order.api.query.MallParentOrderQueryApi;
import order.dto.MallParentOrderDto;
import order.dto.SimpleParentOrderDto;
import order.service.support.MotanTestSupport;

import org.junit.Test;

import sinomall.global.common.response.BaseResponse;

public class ParentOrderApiTest extends MotanTestSupport {

    /**
     * Saves a parent order with status "1", member "pm-" plus its number, and the two sub-orders
     * "<no>-1" and "<no>-2". It returns the API's copy, which carries the generated id.
     */
    private MallParentOrderDto save(String orderNo) {
        MallParentOrderDto dto = new MallParentOrderDto();
        dto.setOrderNo(orderNo);
        dto.setStatus("1");
        dto.setMemberId("pm-" + orderNo);
        dto.setSubOrderNos(Arrays.asList(orderNo + "-1", orderNo + "-2"));
        return api(MallParentOrderApi.class).saveMallParentOrder(dto);
    }

    /**
     * Wrapped in a set, so the comparison ignores the order in which the service lists sub-order
     * numbers.
     */
    private static Set<String> subs(String orderNo) {
        return new HashSet<>(Arrays.asList(orderNo + "-1", orderNo + "-2"));
    }

    @Test
    public void savesAndReadsByParentNumber() {
        MallParentOrderDto saved = save("P601");
        assertNotNull(saved.getId());
        MallParentOrderApi api = api(MallParentOrderApi.class);
        assertEquals("P601", api.getMallSubOrderNos("P601").getParentOrderNo());
        assertEquals(subs("P601"), new HashSet<>(api.getMallSubOrderNos("P601").getSubOrderNos()));
        BaseResponse<SimpleParentOrderDto> simple = api.getSimpleParentOrderDto("P601");
        assertTrue(simple.isSuccess());
        assertEquals(saved.getId(), simple.getResult().getId());
        assertEquals("pm-P601", simple.getResult().getMemberId());
    }

    @Test
    public void changesStatusByParentId() {
        MallParentOrderDto saved = save("P602");
        // P602b is saved only to show that changeStatus leaves other parent orders at status "1".
        save("P602b");
        // changeStatus returns the number of rows it changed, here exactly the one with this id.
        assertEquals(1, api(MallParentOrderApi.class).changeStatus("9", saved.getId()));
        MallParentOrderQueryApi query = api(MallParentOrderQueryApi.class);
        assertEquals("9", query.findParentOrderById(saved.getId()).getStatus());
        assertEquals("1", query.findByOrderNo("P602b").getStatus());
    }

    @Test
    public void queryApiReadsParentOrders() {
        MallParentOrderDto saved = save("P603");
        MallParentOrderQueryApi query = api(MallParentOrderQueryApi.class);
        List<MallParentOrderDto> all = query.findAllMallParentOrder().getResult();
        // The full list can also hold other tests' parent orders, so the test checks that this one
        // is present rather than comparing the whole list.
        assertTrue(all.stream().anyMatch(p -> saved.getId().equals(p.getId())));
        assertEquals(subs("P603"), new HashSet<>(query.getMallSubOrderNos("P603").getSubOrderNos()));
        assertEquals(saved.getId(), query.getSimpleParentOrderDto("P603").getResult().getId());
        assertEquals(saved.getId(), query.findByOrderNo("P603").getId());
        assertEquals("P603", query.findParentOrderById(saved.getId()).getOrderNo());
        // findParentOrderNo works in the opposite direction: it takes the id and returns the order
        // number.
        assertEquals("P603", query.findParentOrderNo(saved.getId()).getResult());
    }

    @Test
    public void missingParentOrderGivesFailedResponse() {
        MallParentOrderQueryApi query = api(MallParentOrderQueryApi.class);
        // An unknown number gives an unsuccessful response instead of an exception.
        assertFalse(api(MallParentOrderApi.class).getSimpleParentOrderDto("P6-none").isSuccess());
        assertFalse(query.findParentOrderNo("P6-none").isSuccess());
        // An id that matches nothing changes zero rows.
        assertEquals(0, api(MallParentOrderApi.class).changeStatus("9", "P6-none"));
    }
}
