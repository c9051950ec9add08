/*
 * Contract for saving a member's order environment record and deleting it.
 */
package order.api;

import order.dto.MallTempOrderInfoDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 订单临时信息
 */
public interface MallTempOrderInfoApi {
    BaseResponse saveMallTempOrderInfo(MallTempOrderInfoDto mallTempOrderInfoDto);

    void deleteTempOrderInfo(MallTempOrderInfoDto mallTempOrderInfo);
}
