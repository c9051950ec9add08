/*
 * Checks the per-member temp-order info over Motan: a second save for the same member replaces the
 * first, and delete removes only that member's info.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import order.api.MallTempOrderInfoApi;
import order.api.query.MallTempOrderInfoQueryApi;
import order.dto.MallTempOrderInfoDto;
import order.model.repository.MallTempOrderInfoRepos;
import order.service.support.MotanTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class TempOrderInfoApiTest extends MotanTestSupport {

    @Autowired
    private MallTempOrderInfoRepos infoRepos;

    private void save(String memberId, String addressId) {
        MallTempOrderInfoDto dto = new MallTempOrderInfoDto();
        dto.setMemberId(memberId);
        dto.setAddressId(addressId);
        dto.setOrganizationId("o2");
        dto.setPayMethodCode("online");
        assertTrue(api(MallTempOrderInfoApi.class).saveMallTempOrderInfo(dto).isSuccess());
    }

    @Test
    public void saveReplacesTheMembersEarlierInfo() {
        save("ti1", "a1");
        save("ti1", "a2");
        MallTempOrderInfoDto found = api(MallTempOrderInfoQueryApi.class).findMallOrderInfoByMemberId("ti1");
        assertEquals("a2", found.getAddressId());
        assertEquals("online", found.getPayMethodCode());
        // The count through the repository shows that the second save replaced the row instead of
        // adding one.
        assertEquals(1, infoRepos.findAll().stream().filter(i -> "ti1".equals(i.getMemberId())).count());
    }

    @Test
    public void deleteRemovesTheInfoOfTheDtosMember() {
        save("ti2", "a1");
        save("ti2b", "a1");
        MallTempOrderInfoQueryApi query = api(MallTempOrderInfoQueryApi.class);
        // Delete takes the DTO that the query returned, not an id.
        api(MallTempOrderInfoApi.class).deleteTempOrderInfo(query.findMallOrderInfoByMemberId("ti2"));
        assertNull(query.findMallOrderInfoByMemberId("ti2"));
        assertNotNull(query.findMallOrderInfoByMemberId("ti2b"));
    }
}
