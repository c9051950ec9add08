/*
 * Exposes attachment lookups as a Motan RPC service by passing each call to the attachment query
 * service and returning its BaseResponse unchanged.
 */
package order.service.apiimpl.query;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import order.api.query.MallOrderAttachmentQueryApi;
import order.dto.MallAttachmentDto;
import order.service.service.query.MallAttachmentQueryService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

@MotanService
public class MallAttachmentQueryApiImpl implements MallOrderAttachmentQueryApi {

    
    @Autowired
    MallAttachmentQueryService mallAttachmentQueryService;


    @Override
    public BaseResponse<List<MallAttachmentDto>> findAttachmentByBiddingCodeAndBusinessCode(String attachmentCorrelation, String businessCode) {
        // Both arguments are forwarded in the same order with no null or empty check, so the
        // service alone decides how such input is handled.
        return mallAttachmentQueryService.findAttachmentByBiddingCodeAndBusinessCode(attachmentCorrelation, businessCode);
    }
}
