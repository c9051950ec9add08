/*
 * Checks the temp-order API over Motan: saving, querying per member, recording an error text, and
 * the two delete overloads. Each test uses its own member ids (tm1, tm2, and so on), so counts
 * stay independent of the other tests.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import order.api.MallTempOrderApi;
import order.api.query.MallTempOrderQueryApi;
import order.dto.MallTempOrderDto;
import order.service.support.MotanTestSupport;

import org.junit.Test;

import sinomall.global.common.response.BaseResponse;

public class TempOrderApiTest extends MotanTestSupport {

    /**
     * Saves a temp order for member and address under organisation "o2" with a fixed JSON content.
     * It returns the new id, which arrives as the response's untyped result and is cast to String.
     */
    private String save(String memberId, String addressId) {
        MallTempOrderDto dto = new MallTempOrderDto();
        dto.setMemberId(memberId);
        dto.setAddressId(addressId);
        dto.setOrganizationId("o2");
        dto.setContent("{\"fashionId\":\"f1\",\"count\":2}");
        BaseResponse response = api(MallTempOrderApi.class).saveMallTempOrder(dto);
        assertTrue(response.isSuccess());
        return (String) response.getResult();
    }

    @Test
    public void savesAndQueriesAMembersTempOrders() {
        String first = save("tm1", "a1");
        save("tm1", "a2");
        MallTempOrderQueryApi query = api(MallTempOrderQueryApi.class);
        // Two saves for tm1 give two rows, and the count query returns the same number as an
        // Integer.
        assertEquals(2, query.findAllMallTempOrder("tm1").size());
        assertEquals(Integer.valueOf(2), query.countMallTempOrder("tm1"));
        MallTempOrderDto found = query.findMallTempOrderById(first);
        assertEquals("a1", found.getAddressId());
        assertEquals("{\"fashionId\":\"f1\",\"count\":2}", found.getContent());
    }

    @Test
    public void storesErrorOnTheMembersTempOrdersForTheAddress() {
        String hit = save("tm2", "a1");
        String otherAddress = save("tm2", "a2");
        String otherMember = save("tm2b", "a1");
        // The arguments come in the order address, member, error text. Only the row matching both
        // "a1" and "tm2" changes, so the result is 1.
        assertEquals(1, api(MallTempOrderApi.class).updateTempOrder("a1", "tm2", "no stock").getResult());
        MallTempOrderQueryApi query = api(MallTempOrderQueryApi.class);
        assertEquals("no stock", query.findMallTempOrderById(hit).getErrorInfo());
        // The same member at another address, and another member at the same address, both keep a
        // null error.
        assertNull(query.findMallTempOrderById(otherAddress).getErrorInfo());
        assertNull(query.findMallTempOrderById(otherMember).getErrorInfo());
    }

    @Test
    public void deletesByIds() {
        String a = save("tm3", "a1");
        String b = save("tm3", "a2");
        String kept = save("tm3", "a3");
        // Deleting by an id list returns how many rows it removed; the third order is all that tm3
        // has left.
        assertEquals(2, api(MallTempOrderApi.class).deleteMallTempOrder(Arrays.asList(a, b)).getResult());
        assertEquals(Collections.singletonList(kept), api(MallTempOrderQueryApi.class).findAllMallTempOrder("tm3")
                .stream().map(MallTempOrderDto::getId).collect(Collectors.toList()));
    }

    @Test
    public void deleteByMemberLeavesOtherMembersTempOrders() {
        save("tm4", "a1");
        save("tm4", "a2");
        save("tm4b", "a1");
        // The String overload deletes by member: tm4's two orders go, and tm4b's one stays.
        assertEquals(2, api(MallTempOrderApi.class).deleteMallTempOrder("tm4").getResult());
        MallTempOrderQueryApi query = api(MallTempOrderQueryApi.class);
        assertEquals(Integer.valueOf(0), query.countMallTempOrder("tm4"));
        assertEquals(Integer.valueOf(1), query.countMallTempOrder("tm4b"));
    }
}
