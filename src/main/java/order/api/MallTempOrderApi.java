/*
 * Contract for saving temp orders, deleting them either by a list of ids or by member id, and
 * updating their error info by address and member.
 */
package order.api;

import java.util.List;

import order.dto.MallTempOrderDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 临时订单
 */
public interface MallTempOrderApi {
    BaseResponse saveMallTempOrder(MallTempOrderDto mallTempOrderDto);

    BaseResponse deleteMallTempOrder(List<String> ids);

    BaseResponse deleteMallTempOrder(String memberId);

    BaseResponse updateTempOrder(String addressId, String memberId, String errorInfo);
}
