package order.service.service;

import java.util.List;

import order.dto.MallTempOrderDto;

import sinomall.global.common.response.BaseResponse;

/**
 * Temporary orders are addressed by their temp order number. Deletion comes in two forms: a batch
 * form that takes a list of numbers and a single form that takes one.
 */
public interface MallTempOrderService {
    /**
     * 总体信息服务：*****************************************************
     * 1、保存临时订单信息
     * 2、批量删除临时订单
     * 3、根据订单编号删除临时订单
     * 4、修改对应订单编号的订单信息
     */

    /**
     * 保存临时订单信息
     * @param mallTempOrderDto
     * @return
     */
    public BaseResponse saveMallTempOrder(MallTempOrderDto mallTempOrderDto);
    /**
     * 批量删除临时订单
     * @param tempOrderNos 临时订单编号
     * @return
     */
    public BaseResponse deleteMallTempOrder(List<String> tempOrderNos);

    /**
     * 根据订单编号删除临时订单
     * @param tempOrderNo
     * @return
     */
    BaseResponse deleteMallTempOrder(String tempOrderNo);

    /**
     * 修改对应订单编号的订单信息
     * @param tempOrderNo 订单编号
     * @param status 状态
     * @param remark 备注
     * @return
     */
    BaseResponse updateTempOrder(String tempOrderNo, String status, String remark);

}
