/*
 * Declares read-only parent-order lookups keyed by order number, sub-order number or id. Three of
 * them wrap their result in BaseResponse, while getMallSubOrderNos, findByOrderNo and
 * findParentOrderById return the DTO directly.
 */
package order.service.service.query;

import java.util.List;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;

import sinomall.global.common.response.BaseResponse;

public interface MallParentOrderQueryService {
    BaseResponse<List<MallParentOrderDto>> findAllMallParentOrder();

    MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo);

    BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String subOrderNo);

    MallParentOrderDto findByOrderNo(String orderNo);

    MallParentOrderDto findParentOrderById(String id);

    BaseResponse<String> findParentOrderNo(String id);
}
