/*
 * Exposes temp-order queries over Motan RPC. Each method delegates to the temp-order query service
 * to list a member's temp orders, count them, or fetch one by order id.
 */
package order.service.apiimpl.query;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import order.api.query.MallTempOrderQueryApi;
import order.dto.MallTempOrderDto;
import order.service.service.query.MallTempOrderQueryService;

import org.springframework.beans.factory.annotation.Autowired;

@MotanService
public class MallTempOrderQueryApiImpl implements MallTempOrderQueryApi {

    @Autowired
    private MallTempOrderQueryService mallTempOrderQueryService;

    @Override
    public List<MallTempOrderDto> findAllMallTempOrder(String memberId) {
        // Lists the temp orders for the given member exactly as the service returns them, with no
        // filtering in this layer.
        return mallTempOrderQueryService.findAllMallTempOrder(memberId);
    }

    /**
     * 统计MallTempOrder条数
     *
     * @param memberId
     * @return Integer
     */
    @Override
    public Integer countMallTempOrder(String memberId) {
        // The count comes back as a boxed Integer straight from the service; it is not converted
        // or defaulted here.
        return mallTempOrderQueryService.countMallTempOrder(memberId);
    }

    /**
     * 根据orderId查询缓存订单
     *
     * @param orderId
     * @return MallTempOrderDto
     * @see MallTempOrderDto
     */
    @Override
    public MallTempOrderDto findMallTempOrderById(String orderId) {
        return mallTempOrderQueryService.findMallTempOrderById(orderId);
    }
}
