/*
 * Contract for saving a parent order, reading back its sub order numbers or summary by parent
 * order number, and changing its status by parent order id.
 */
package order.api;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 父订单
 */
public interface MallParentOrderApi {
    MallParentOrderDto saveMallParentOrder(MallParentOrderDto mallParentOrderDto);

    MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo);

    BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo);

    /**
     * @return 修改的行数
     */
    int changeStatus(String status, String parentOrderId);
}
