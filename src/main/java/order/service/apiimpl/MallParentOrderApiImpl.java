package order.service.apiimpl;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import order.api.MallParentOrderApi;
import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;
import order.service.service.MallParentOrderService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

/**
 * <p>
 * 父订单表 服务实现类
 * </p>
 *
 */
@MotanService
public class MallParentOrderApiImpl implements MallParentOrderApi {

    @Autowired
    private MallParentOrderService mallParentOrderService;

    /**
     * 保存父订单信息
     * @param mallParentOrderDto 父订单信息实体
     * @return 父订单信息实体
     */
    @Override
    public MallParentOrderDto saveMallParentOrder(MallParentOrderDto mallParentOrderDto) {

        // Returns whatever DTO the service produces. This class does not copy or check it.
        return mallParentOrderService.saveMallParentOrder(mallParentOrderDto);
    }

    /**
     * 根据父订单号获取其下所有子订单号
     * @param parentOrderNo 父订单号
     * @return 子订单号
     */
    @Override
    public MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo) {
        return mallParentOrderService.getMallSubOrderNos(parentOrderNo);
    }

    @Override
    public BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo) {
        // Unlike the save and sub-order lookups, this method returns the service's BaseResponse
        // wrapper rather than a bare DTO.
        return mallParentOrderService.getSimpleParentOrderDto(parentOrderNo);
    }

    @Override
    public int changeStatus(String status, String parentOrderId) {
        // The parent order id goes first and the status second, matching the service. The int result
        // is passed back unchanged.
        return mallParentOrderService.changeStatus(parentOrderId, status);
    }
}
