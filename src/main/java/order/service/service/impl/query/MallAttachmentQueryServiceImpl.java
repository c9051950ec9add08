/*
 * Reads the attachments matching both a bidding number and a business code, maps them to DTOs and
 * returns them in a successful response, within a read-only transaction.
 */
package order.service.service.impl.query;

import java.util.List;

import order.dto.MallAttachmentDto;
import order.model.repository.MallAttachmentRepos;
import order.service.service.query.MallAttachmentQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.data.BeanMapper;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallAttachmentQueryServiceImpl implements MallAttachmentQueryService {

    @Autowired
    MallAttachmentRepos mallAttachmentRepos;

    @Override
    public BaseResponse<List<MallAttachmentDto>> findAttachmentByBiddingCodeAndBusinessCode(String biddingNo, String businessCode) {
        // The response is successful even when nothing matches; no match is not reported as a
        // failure.
        return BaseResponse.success(BeanMapper.mapList(mallAttachmentRepos.findByBiddingNoAndBusinessCode(biddingNo, businessCode), MallAttachmentDto.class));
    }
}
