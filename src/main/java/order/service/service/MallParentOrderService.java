package order.service.service;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;

import sinomall.global.common.response.BaseResponse;

// 父订单服务
public interface MallParentOrderService {
    /**
     * 创建一个父订单
     * @param mallParentOrderDto
     * @return
     */
    public MallParentOrderDto saveMallParentOrder(MallParentOrderDto mallParentOrderDto);

    /**
     * Sets the status of the parent order identified by parentOrderId. The status is a plain
     * string, and the method returns the number of rows changed.
     */
    public int changeStatus(String parentOrderId, String status);
    /**
     * 通过父订单编号获取子订单编号
     * @param parentOrderNo
     * @return
     */
    public MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo);
    /**
     * 获取父订单信息
     * @param parentOrderNo
     * @return
     */
    public BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo);
}
