/*
 * Exposes saving and lookup of order attachment records as a Motan RPC service, handing each call
 * straight to the injected MallAttachmentService and returning its result unchanged.
 */
package order.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import order.api.MallAttachmentApi;
import order.dto.MallAttachmentDto;
import order.service.service.MallAttachmentService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

/**
 * 描述：订单附属表API
 *
 */
@MotanService
public class MallAttachmentApiImpl implements MallAttachmentApi {

    /**
     * Spring injects this service, and it holds all the logic, while this class only forwards
     * calls to it.
     */
    @Autowired
    private MallAttachmentService mallAttachmentService;

    /**
     * 批量保存订单附属信息表
     * @param mallAttachmentDtoList 订单附属信息实体
     * @return 操作结果
     */
    @Override
    public BaseResponse<List<MallAttachmentDto>> batchSave(List<MallAttachmentDto> mallAttachmentDtoList) {
        return mallAttachmentService.batchSave(mallAttachmentDtoList);
    }

    /**
     * 返回附属信息
     * @param memberId 会员id
     * @return 附属信息
     */
    @Override
    public List<MallAttachmentDto> findMallAttachments(String memberId) {
        // The lookup key is the member id, so the returned list covers that member's attachments
        // as the service selects them.
        return mallAttachmentService.findMallAttachments(memberId);
    }
}
