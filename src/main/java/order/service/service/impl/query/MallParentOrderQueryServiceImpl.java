/*
 * Read-only queries over parent orders: all of them, one by order number, one by id, or the parent
 * of a given sub-order number. Entity-to-DTO mapping is done here with BeanMapper, except for the
 * two lookups that delegate to MallParentOrderService. Missing rows give failed responses in the
 * BaseResponse methods and are passed to the mapper in the others.
 */
package order.service.service.impl.query;

import java.util.List;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;
import order.model.po.MallParentOrder;
import order.model.repository.MallParentOrderRepos;
import order.service.service.MallParentOrderService;
import order.service.service.query.MallParentOrderQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.data.BeanMapper;

/**
 * The sub-order lookups hand on to MallParentOrderService.
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallParentOrderQueryServiceImpl implements MallParentOrderQueryService {

    @Autowired
    MallParentOrderRepos mallParentOrderRepos;
    @Autowired
    MallParentOrderService mallParentOrderService;

    @Override
    public BaseResponse<List<MallParentOrderDto>> findAllMallParentOrder() {
        // Loads every parent order in one call, with no paging or filter.
        return BaseResponse.success(BeanMapper.mapList(mallParentOrderRepos.findAll(), MallParentOrderDto.class));
    }

    @Override
    public MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo) {
        return mallParentOrderService.getMallSubOrderNos(parentOrderNo);
    }

    @Override
    public BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String subOrderNo) {
        // There are two steps: find the parent that owns this sub-order number, then pass its
        // order number to the service, which reads it again by number and builds the simplified
        // DTO.
        MallParentOrder mallParentOrder = mallParentOrderRepos.findBySubOrderNo(subOrderNo);
        if (mallParentOrder == null) {
            // The message names the sub-order number, because no parent was found for it.
            return BaseResponse.fail("PARENT_ORDER_NOT_FOUND", "子订单无父订单: " + subOrderNo);
        }
        return mallParentOrderService.getSimpleParentOrderDto(mallParentOrder.getOrderNo());
    }

    @Override
    public MallParentOrderDto findByOrderNo(String orderNo) {
        // Takes the first parent with this number, as MallParentOrderServiceImpl does.
        return BeanMapper.map(mallParentOrderRepos.findFirstByOrderNo(orderNo), MallParentOrderDto.class);
    }

    @Override
    public MallParentOrderDto findParentOrderById(String id) {
        return BeanMapper.map(mallParentOrderRepos.findOne(id), MallParentOrderDto.class);
    }

    @Override
    public BaseResponse<String> findParentOrderNo(String id) {
        MallParentOrder mallParentOrder = mallParentOrderRepos.findOne(id);
        if (mallParentOrder == null) {
            // A missing id gives a failed response here, whereas findParentOrderById maps the
            // lookup result directly.
            return BaseResponse.fail("PARENT_ORDER_NOT_FOUND", "父订单不存在: " + id);
        }
        return BaseResponse.success(mallParentOrder.getOrderNo());
    }
}
