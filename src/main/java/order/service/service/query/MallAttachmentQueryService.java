/*
 * Declares one lookup of attachment DTOs by bidding number and business code, wrapped in
 * BaseResponse.
 */
package order.service.service.query;

import java.util.List;

import order.dto.MallAttachmentDto;

import sinomall.global.common.response.BaseResponse;

public interface MallAttachmentQueryService {
    BaseResponse<List<MallAttachmentDto>> findAttachmentByBiddingCodeAndBusinessCode(String biddingNo, String businessCode);
}
