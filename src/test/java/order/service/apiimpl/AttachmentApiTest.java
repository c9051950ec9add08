/*
 * Exercises the attachment save and query APIs through Motan proxies from the support class. Each
 * test uses its own member id and bidding numbers, so rows saved by the other tests stay out of
 * its results. File names are sorted before comparing, so no test depends on the order rows come
 * back in.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import order.api.MallAttachmentApi;
import order.api.query.MallOrderAttachmentQueryApi;
import order.dto.MallAttachmentDto;
import order.service.support.MotanTestSupport;

import org.junit.Test;

import sinomall.global.common.response.BaseResponse;

public class AttachmentApiTest extends MotanTestSupport {

    /**
     * Builds one attachment whose order number and file address follow from the member id and file
     * name: am1 and a.pdf give AO-am1 and /files/a.pdf.
     */
    private static MallAttachmentDto item(String memberId, String biddingNo, String businessCode, String fileName) {
        MallAttachmentDto dto = new MallAttachmentDto();
        dto.setMemberId(memberId);
        dto.setOrderNo("AO-" + memberId);
        dto.setBiddingNo(biddingNo);
        dto.setBusinessCode(businessCode);
        dto.setFileName(fileName);
        dto.setFileAddress("/files/" + fileName);
        return dto;
    }

    /**
     * Sorted file names, so assertions ignore the order the service returns rows in.
     */
    private static List<String> fileNames(List<MallAttachmentDto> attachments) {
        return attachments.stream().map(MallAttachmentDto::getFileName).sorted().collect(Collectors.toList());
    }

    @Test
    public void batchSavesAndFindsAMembersAttachments() {
        MallAttachmentApi api = api(MallAttachmentApi.class);
        BaseResponse<List<MallAttachmentDto>> saved = api.batchSave(
                Arrays.asList(item("am1", "B1", "c1", "a.pdf"), item("am1", "B1", "c1", "b.pdf")));
        assertTrue(saved.isSuccess());
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), fileNames(saved.getResult()));
        // Every saved row comes back with an id, so the batch was stored, not only echoed.
        assertTrue(saved.getResult().stream().allMatch(a -> a.getId() != null));
        assertEquals(Arrays.asList("a.pdf", "b.pdf"), fileNames(api.findMallAttachments("am1")));
    }

    @Test
    public void findsByBiddingAndBusinessCode() {
        // The three attachments differ in bidding number or business code; only x.pdf has both B2
        // and c1.
        api(MallAttachmentApi.class).batchSave(Arrays.asList(item("am2", "B2", "c1", "x.pdf"),
                item("am2", "B2", "c2", "y.pdf"), item("am2", "B3", "c1", "z.pdf")));
        BaseResponse<List<MallAttachmentDto>> found = api(MallOrderAttachmentQueryApi.class)
                .findAttachmentByBiddingCodeAndBusinessCode("B2", "c1");
        assertTrue(found.isSuccess());
        assertEquals(Collections.singletonList("x.pdf"), fileNames(found.getResult()));
    }

    @Test
    public void emptyOrMissingListIsRefused() {
        // An empty list and a null list are both answered with an unsuccessful response rather
        // than an exception.
        assertFalse(api(MallAttachmentApi.class).batchSave(new ArrayList<>()).isSuccess());
        assertFalse(api(MallAttachmentApi.class).batchSave(null).isSuccess());
    }
}
