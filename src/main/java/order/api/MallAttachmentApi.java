/*
 * Contract for saving a batch of order attachment records and listing the records stored for a
 * member.
 */
package order.api;

import java.util.List;

import order.dto.MallAttachmentDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 订单附属信息
 */
public interface MallAttachmentApi {
    BaseResponse<List<MallAttachmentDto>> batchSave(List<MallAttachmentDto> mallAttachmentDtoList);

    List<MallAttachmentDto> findMallAttachments(String memberId);
}
