/*
 * Contract for reading a member's temp orders: list them, count them, or fetch one by id.
 */
package order.api.query;

import java.util.List;

import order.dto.MallTempOrderDto;

/**
 * 临时订单查询
 */
public interface MallTempOrderQueryApi {
    List<MallTempOrderDto> findAllMallTempOrder(String memberId);

    Integer countMallTempOrder(String memberId);

    MallTempOrderDto findMallTempOrderById(String orderId);
}
