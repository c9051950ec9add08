/*
 * Receives temporary order info over Motan. On save it maps the DTO to the MallTempOrderInfo model
 * and passes that to MallTempOrderInfoService, and on delete it removes entries by the DTO's
 * member id.
 */
package order.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import order.api.MallTempOrderInfoApi;
import order.dto.MallTempOrderInfoDto;
import order.model.po.MallTempOrderInfo;
import order.service.service.MallTempOrderInfoService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

import utils.data.BeanMapper;

/**
 *
 * 订单临时信息 服务类
 *
 */
@MotanService
public class MallTempOrderInfoApiImpl implements MallTempOrderInfoApi {

    @Autowired
    private MallTempOrderInfoService mallTempOrderInfoService;

    @Override
    public BaseResponse saveMallTempOrderInfo(MallTempOrderInfoDto mallTempOrderInfoDto) {
        // The service works on the MallTempOrderInfo model and not on the DTO, so the DTO is
        // mapped first.
        MallTempOrderInfo mallTempOrderInfo = BeanMapper.map(mallTempOrderInfoDto, MallTempOrderInfo.class);
        mallTempOrderInfoService.saveTempOrderInfo(mallTempOrderInfo);
        // The success response is fixed, so a failed save can reach the caller only as an
        // exception thrown by the service call above.
        return new BaseResponse(true, "保存成功");
    }

    @Override
    public void deleteTempOrderInfo(MallTempOrderInfoDto mallTempOrderInfoDto) {
        // Only the member id of the DTO is used. A null DTO throws NullPointerException here.
        mallTempOrderInfoService.deleteTempInfo(mallTempOrderInfoDto.getMemberId());
    }
}
