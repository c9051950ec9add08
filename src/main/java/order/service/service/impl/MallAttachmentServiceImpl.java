/*
 * Stores member attachments in one batch and reads them back by member, mapping between DTOs and
 * persistent entities with BeanMapper in both directions. Saving stamps a creation time where none
 * is set, persists the whole list through the repository and flushes before mapping the saved
 * entities back to DTOs.
 */
package order.service.service.impl;

import java.util.Date;
import java.util.List;

import order.dto.MallAttachmentDto;
import order.model.po.MallAttachment;
import order.model.repository.MallAttachmentRepos;
import order.service.service.MallAttachmentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.Lang;
import utils.data.BeanMapper;

/**
 * Every method runs in a read-only transaction unless it overrides this; only the batch save opens
 * a writable one, and any exception rolls it back.
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallAttachmentServiceImpl implements MallAttachmentService {

    @Autowired
    MallAttachmentRepos mallAttachmentRepos;

    /**
     * A null or empty list gets a failed response; otherwise the saved list, with ids.
     */
    @Override
    @Transactional(readOnly = false)
    public BaseResponse<List<MallAttachmentDto>> batchSave(List<MallAttachmentDto> mallAttachmentDtos) {
        if (Lang.isEmpty(mallAttachmentDtos)) {
            return BaseResponse.fail("EMPTY_ATTACHMENTS", "附属信息为空");
        }
        List<MallAttachment> mallAttachments = BeanMapper.mapList(mallAttachmentDtos, MallAttachment.class);
        // One timestamp serves the whole batch, so every attachment without its own creation time
        // gets the same value, while a date the caller set is kept.
        Date now = new Date();
        for (MallAttachment mallAttachment : mallAttachments) {
            if (mallAttachment.getDateCreated() == null) {
                mallAttachment.setDateCreated(now);
            }
        }
        List<MallAttachment> saved = mallAttachmentRepos.save(mallAttachments);
        // Flushing sends the inserts to the database inside this method, so a constraint error is
        // thrown here and rolls back the entire batch.
        mallAttachmentRepos.flush();
        return new BaseResponse<>(true, "保存成功", BeanMapper.mapList(saved, MallAttachmentDto.class));
    }

    @Override
    public List<MallAttachmentDto> findMallAttachments(String memberId) {
        return BeanMapper.mapList(mallAttachmentRepos.findByMemberId(memberId), MallAttachmentDto.class);
    }
}
