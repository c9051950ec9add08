/*
 * Publishes parent-order queries as a Motan RPC service, splitting the work between two injected
 * services. Listing, lookup by order number, lookup by id and number-from-id calls go to the query
 * service. Sub-order numbers and the summary view go to the general parent-order service. Each
 * method only forwards its argument and returns the result as is, so whether a caller gets a
 * BaseResponse wrapper or a bare DTO depends on which method it uses.
 */
package order.service.apiimpl.query;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import order.api.query.MallParentOrderQueryApi;
import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;
import order.service.service.MallParentOrderService;
import order.service.service.query.MallParentOrderQueryService;

import org.springframework.beans.factory.annotation.Autowired;

import sinomall.global.common.response.BaseResponse;

@MotanService
public class MallParentOrderQueryApiImpl implements MallParentOrderQueryApi {

    @Autowired
    private MallParentOrderQueryService mallParentOrderQueryService;
    /**
     * Used only by getMallSubOrderNos and getSimpleParentOrderDto; the other methods go through
     * the query service.
     */
    @Autowired
    private MallParentOrderService mallParentOrderService;

    /**
     * 查找所有上级订单
     *
     *
     * @return BaseResponse<List<MallParentOrderDto>>
     */
    @Override
    public BaseResponse<List<MallParentOrderDto>> findAllMallParentOrder() {
        return mallParentOrderQueryService.findAllMallParentOrder();
    }

    /**
     * 通过上级订单编号获取所有子订单编号
     *
     * @param parentOrderNo
     * @return MallParentSubOrderNosDto
     * <p>
     * @see MallParentSubOrderNosDto
     */
    @Override
    public MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo) {
        // Returns a bare DTO rather than a BaseResponse, so callers get no status wrapper from
        // this method.
        return this.mallParentOrderService.getMallSubOrderNos(parentOrderNo);
    }

    /**
     * 通过上级订单编号获取上级订单概要信息
     *
     * @param parentOrderNo
     * @return BaseResponse<SimpleParentOrderDto>
     * @see SimpleParentOrderDto
     */
    @Override
    public BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo) {
        return this.mallParentOrderService.getSimpleParentOrderDto(parentOrderNo);
    }

    /**
     * 查找ParentOrder By OrderNo
     *
     * @param parentOrderNo
     * @return MallParentOrderDto
     */
    @Override
    public MallParentOrderDto findByOrderNo(String parentOrderNo) {
        return mallParentOrderQueryService.findByOrderNo(parentOrderNo);
    }

    /**
     * 根据父订单id获取父订单
     * @param parentOrderId 主订单id
     */
    @Override
    public MallParentOrderDto findParentOrderById(String parentOrderId){
        return mallParentOrderQueryService.findParentOrderById(parentOrderId);
    }

    /**
     * 根据父订单id获取父订单编号
     * @param id
     */
    @Override
    public BaseResponse<String> findParentOrderNo(String id){
        // Takes a parent order id and yields only its order number inside a BaseResponse, while
        // findParentOrderById returns the full DTO for the same key without a wrapper.
        return mallParentOrderQueryService.findParentOrderNo(id);
    }
}
