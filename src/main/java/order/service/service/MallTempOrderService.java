package order.service.service;

import java.util.List;

import order.dto.MallTempOrderDto;

import sinomall.global.common.response.BaseResponse;

/**
 * Temporary orders are addressed by their id and kept per member. Deletion comes in two forms: a
 * batch form that takes a list of ids and a form that takes a member id.
 */
public interface MallTempOrderService {
    /**
     * 总体信息服务：*****************************************************
     * 1、保存临时订单信息
     * 2、批量删除临时订单
     * 3、删除会员的临时订单
     * 4、保存错误信息到临时订单
     */

    /**
     * 保存临时订单信息
     * @param mallTempOrderDto
     * @return
     */
    public BaseResponse saveMallTempOrder(MallTempOrderDto mallTempOrderDto);
    /**
     * 批量删除临时订单
     * @param ids 临时订单id
     * @return
     */
    public BaseResponse deleteMallTempOrder(List<String> ids);

    /**
     * 删除会员的临时订单
     * @param memberId
     * @return
     */
    BaseResponse deleteMallTempOrder(String memberId);

    /**
     * 保存错误信息到会员该地址的临时订单
     * @param addressId 地址id
     * @param memberId 会员id
     * @param errorInfo 错误信息
     * @return
     */
    BaseResponse updateTempOrder(String addressId, String memberId, String errorInfo);

}
