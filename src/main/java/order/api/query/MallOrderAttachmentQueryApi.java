/*
 * Contract for looking up order attachments by bidding number and business code together.
 */
package order.api.query;

import java.util.List;

import order.dto.MallAttachmentDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 订单附属信息查询
 */
public interface MallOrderAttachmentQueryApi {
    BaseResponse<List<MallAttachmentDto>> findAttachmentByBiddingCodeAndBusinessCode(String biddingNo, String businessCode);
}
