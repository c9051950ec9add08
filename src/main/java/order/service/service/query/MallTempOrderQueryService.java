package order.service.service.query;

import java.util.List;

import order.dto.MallTempOrderDto;

public interface MallTempOrderQueryService {
    List<MallTempOrderDto> findAllMallTempOrder(String orderNos);

    MallTempOrderDto findMallTempOrderById(String orderNos);

    /**
     * The count is boxed. Unboxing it into an int throws if an implementation returns null.
     */
    Integer countMallTempOrder(String biddingId);
}
