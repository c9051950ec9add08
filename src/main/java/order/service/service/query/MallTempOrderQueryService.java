/*
 * Declares per-member listing and counting of temp orders, and a single lookup by id.
 */
package order.service.service.query;

import java.util.List;

import order.dto.MallTempOrderDto;

public interface MallTempOrderQueryService {
    List<MallTempOrderDto> findAllMallTempOrder(String memberId);

    MallTempOrderDto findMallTempOrderById(String id);

    Integer countMallTempOrder(String memberId);
}
