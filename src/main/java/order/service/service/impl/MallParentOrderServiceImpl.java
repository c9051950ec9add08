/*
 * Saves parent orders, changes their status and looks them up by order number, turning a found
 * entity into either its sub-order numbers or a simplified DTO. Reads run in read-only
 * transactions; the save and the status change open writable ones. A lookup by number takes the
 * first row the repository returns, so duplicate numbers resolve to a single parent.
 */
package order.service.service.impl;

import java.util.ArrayList;
import java.util.Date;

import order.dto.MallParentOrderDto;
import order.dto.MallParentSubOrderNosDto;
import order.dto.SimpleParentOrderDto;
import order.model.po.MallParentOrder;
import order.model.repository.MallParentOrderRepos;
import order.service.service.MallParentOrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.data.BeanMapper;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallParentOrderServiceImpl implements MallParentOrderService {

    @Autowired
    MallParentOrderRepos mallParentOrderRepos;

    @Override
    @Transactional(readOnly = false)
    public MallParentOrderDto saveMallParentOrder(MallParentOrderDto mallParentOrderDto) {
        MallParentOrder mallParentOrder = BeanMapper.map(mallParentOrderDto, MallParentOrder.class);
        // Only an unset creation time is filled, so a date the caller already set is kept.
        if (mallParentOrder.getDateCreated() == null) {
            mallParentOrder.setDateCreated(new Date());
        }
        // saveAndFlush writes at once, so the returned DTO carries the generated id and any
        // database error is thrown within this call.
        return BeanMapper.map(mallParentOrderRepos.saveAndFlush(mallParentOrder), MallParentOrderDto.class);
    }

    @Override
    @Transactional(readOnly = false)
    public int changeStatus(String parentOrderId, String status) {
        // The arguments go to the repository as status first, then id; its int result is returned
        // unchanged.
        return mallParentOrderRepos.updateStatusById(status, parentOrderId);
    }

    /**
     * null when no parent order has this number.
     */
    @Override
    public MallParentSubOrderNosDto getMallSubOrderNos(String parentOrderNo) {
        MallParentOrder mallParentOrder = mallParentOrderRepos.findFirstByOrderNo(parentOrderNo);
        if (mallParentOrder == null) {
            return null;
        }
        MallParentSubOrderNosDto dto = new MallParentSubOrderNosDto();
        dto.setParentOrderNo(mallParentOrder.getOrderNo());
        // The sub-order numbers are copied into a new list, so changes to the DTO's list do not
        // reach the entity's collection.
        dto.setSubOrderNos(new ArrayList<>(mallParentOrder.getSubOrderNos()));
        return dto;
    }

    @Override
    public BaseResponse<SimpleParentOrderDto> getSimpleParentOrderDto(String parentOrderNo) {
        MallParentOrder mallParentOrder = mallParentOrderRepos.findFirstByOrderNo(parentOrderNo);
        if (mallParentOrder == null) {
            // The failure message appends the order number that was searched for.
            return BaseResponse.fail("PARENT_ORDER_NOT_FOUND", "父订单不存在: " + parentOrderNo);
        }
        return BaseResponse.success(BeanMapper.map(mallParentOrder, SimpleParentOrderDto.class));
    }
}
