/*
 * Publishes the save, delete and error-update operations on temporary orders over Motan. Each
 * method passes its arguments unchanged to MallTempOrderService and returns that service's
 * BaseResponse as is.
 */
package order.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import order.api.MallTempOrderApi;
import order.dto.MallTempOrderDto;
import order.service.service.MallTempOrderService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

/**
 * <p>
 * 临时订单表 服务实现类
 * </p>
 *
 */
@MotanService
public class MallTempOrderApiImpl implements MallTempOrderApi {

    @Autowired
    private MallTempOrderService mallTempOrderService;

    /**
     * 保存临时订单信息
     * @param mallTempOrderDto 临时订单信息实体
     * @return 操作结果
     */
    @Override
    public BaseResponse saveMallTempOrder(MallTempOrderDto mallTempOrderDto) {
        return mallTempOrderService.saveMallTempOrder(mallTempOrderDto);
    }

    /**
     * 根据id删除临时订单
     * @param ids 临时订单id
     * @return 删除结果
     */
    @Override
    public BaseResponse deleteMallTempOrder(List<String> ids) {
        return mallTempOrderService.deleteMallTempOrder(ids);
    }

    /**
     * This overload takes one String, which is read as a member id, while the other takes a List
     * of ids. Java picks the overload by argument type, so a single id wrapped in a list goes to
     * the other method.
     */
    @Override
    public BaseResponse deleteMallTempOrder(String memberId) {
        return mallTempOrderService.deleteMallTempOrder(memberId);
    }

    /**
     * 订单下单时，保存错误信息到临时订单
     *
     * @param errorInfo 错误信息
     */
    @Override
    public BaseResponse updateTempOrder(String addressId, String memberId, String errorInfo) {
        // The address id, member id and error text are passed in the same order, and the service
        // decides which temporary order receives the error.
        return mallTempOrderService.updateTempOrder(addressId, memberId, errorInfo);
    }
}
