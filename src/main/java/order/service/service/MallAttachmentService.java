package order.service.service;

import java.util.List;

import order.dto.MallAttachmentDto;

import sinomall.global.common.response.BaseResponse;

// MallAttachment 附加信息服务
public interface MallAttachmentService {
    /**
     * 批量插入附加信息
     * @param mallAttachmentDtos
     * @return
     */
    public BaseResponse<List<MallAttachmentDto>> batchSave(List<MallAttachmentDto> mallAttachmentDtos);

    /**
     * Returns the attachment records stored for one member.
     */
    public List<MallAttachmentDto> findMallAttachments(String memberId);

}
