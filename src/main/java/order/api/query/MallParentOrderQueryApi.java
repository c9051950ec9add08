/*
 * Read-only contract over parent orders: list all of them or find one by order number or id. It
 * also reads a parent order's sub order numbers and summary, and the order number for an id.
 */
package order.api.query;

import java.util.List;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;

import sinomall.global.common.response.BaseResponse;

/**
 * 父订单查询
 */
public interface MallParentOrderQueryApi {
    BaseResponse<List<MallParentOrderDto>> findAllMallParentOrder();

    MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo);

    BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo);

    MallParentOrderDto findByOrderNo(String parentOrderNo);

    MallParentOrderDto findParentOrderById(String parentOrderId);

    BaseResponse<String> findParentOrderNo(String id);
}
