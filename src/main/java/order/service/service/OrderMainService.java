/*
 * Saves OrderMain rows and builds OrderVo views from them. A view combines the order's copied
 * fields with its items read by order id, the payment's id and status, and the member address's
 * province, city and detail. The one-argument toOrderVo looks up the payment and the address
 * itself, while the three-argument form takes them from callers that already hold them. Reads run
 * under the class's read-only transaction setting, and saveOrder is marked writable.
 */
package order.service.service;

import member.api.dto.shop.MemberAddressDto;

import order.model.po.OrderMain;
import order.model.repository.OrderItemRepos;
import order.model.repository.OrderRepos;
import order.service.stubs.MemberAddressApiStub;
import order.vo.OrderItemVo;
import order.vo.OrderVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import payment.model.po.Payment;

import utils.Lang;
import utils.data.BeanMapper;
import utils.lang.Copys;

/**
 * 订单主表服务：订单的保存与OrderVo的组装
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class OrderMainService {
    @Autowired
    OrderRepos orderRepos;
    @Autowired
    OrderItemRepos orderItemRepos;
    @Autowired
    PaymentService paymentService;
    @Autowired
    MemberAddressApiStub memberAddressApi;

    /**
     * The order with its items, its payment and its address, each looked up when the order names one.
     */
    public OrderVo toOrderVo(OrderMain orderMain) {
        // A blank payment id skips the lookup, and the view's payment fields stay unset.
        Payment payment = Lang.isEmpty(orderMain.getPaymentId()) ? null : paymentService.findByid(orderMain.getPaymentId());
        return toOrderVo(orderMain, payment, findAddress(orderMain));
    }

    public MemberAddressDto findAddress(OrderMain orderMain) {
        // A blank address id gives null, and the view's address fields stay unset.
        return Lang.isEmpty(orderMain.getAddressId()) ? null : memberAddressApi.findById(orderMain.getAddressId());
    }

    /**
     * The order with its items; the payment's status and the address's codes when given.
     */
    public OrderVo toOrderVo(OrderMain orderMain, Payment payment, MemberAddressDto memberAddressDto) {
        OrderVo orderVo = new OrderVo();
        Copys.create().from(orderMain).to(orderVo);
        // The id is set explicitly after the copy, under the view's orderId name.
        orderVo.setOrderId(orderMain.getId());
        // Items are always read from the repository, so the view shows what has been stored for
        // this order id.
        orderVo.setOrderItems(BeanMapper.mapList(orderItemRepos.findByOrderId(orderMain.getId()), OrderItemVo.class));
        if (payment != null) {
            orderVo.setPaymentId(payment.getId());
            orderVo.setPaymentStatus(payment.getStatus());
        }
        if (memberAddressDto != null) {
            orderVo.setProvinceCode(memberAddressDto.getProvinceCode());
            orderVo.setCityCode(memberAddressDto.getCityCode());
            orderVo.setAddressDetail(memberAddressDto.getAddressDetail());
        }
        return orderVo;
    }

    /**
     * Saves the order; flush writes it at once, which callers in a read-only transaction need.
     */
    @Transactional(readOnly = false, rollbackFor = Exception.class)
    public OrderMain saveOrder(OrderMain orderMain, boolean flush) {
        // With flush false, the write waits for the transaction to flush or commit.
        return flush ? orderRepos.saveAndFlush(orderMain) : orderRepos.save(orderMain);
    }
}
