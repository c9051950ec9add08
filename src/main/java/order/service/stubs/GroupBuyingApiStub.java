/*
 * Forwards group-buying requests from the order service to a remote GroupBuyingApi reached over
 * Motan RPC: price and group lookups, order creation, group handling, cancellation, payment
 * callbacks and a status sweep. Every public method passes its arguments unchanged to the
 * same-named remote method and returns its result as received, so nulls, error responses and
 * exceptions come straight from the remote side. The class-level transaction setting suspends any
 * caller transaction for the duration of each call.
 */
package order.service.stubs;

import activities.api.GroupBuyingApi;
import activities.dto.activity.request.OrderRequstVo;
import activities.dto.activity.response.OrderResponseVo;
import activities.dto.groupbuying.request.GbActivityInfoReqDto;
import activities.dto.groupbuying.request.GbGroupInfoReqDto;
import activities.dto.groupbuying.request.GbGroupJoinReqDto;
import activities.dto.groupbuying.request.GroupBuyingGoodsReqDto;
import activities.dto.groupbuying.request.GroupInfoHandleRequestDto;
import activities.dto.groupbuying.response.GbActivityInfoRespDto;
import activities.dto.groupbuying.response.GbGroupInfoRespDto;
import activities.dto.groupbuying.response.GbGroupJoinRespDto;
import activities.dto.groupbuying.response.GbOrderInfoDto;
import activities.dto.groupbuying.response.GroupBuyingGoodsRespDto;
import activities.dto.groupbuying.response.GroupInfoHandleResponseDto;
import activities.vo.payment.PaymentReturnVo;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import sinomall.config.api.base.BaseResponse;

/**
 * Propagation NOT_SUPPORTED makes Spring suspend a caller's open transaction while a proxied
 * method runs and resume it afterwards, so remote latency or failure does not happen inside that
 * transaction; it only takes effect when the bean is called through its Spring proxy.
 */
@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class GroupBuyingApiStub {

    /**
     * Injected by Motan's Spring support after construction; it stays null on an instance built
     * with new, so obtain this class from the Spring context.
     */
    @MotanReferer
    GroupBuyingApi groupBuyingApi;

    public GroupBuyingGoodsRespDto queryGroupBuyingGoodsPrice(GroupBuyingGoodsReqDto groupBuyingGoodsReqDto) {
        return groupBuyingApi.queryGroupBuyingGoodsPrice(groupBuyingGoodsReqDto);
    }

    public GbGroupInfoRespDto queryGbGroupInfo(GbGroupInfoReqDto gbGroupInfoReqDto) {
        return groupBuyingApi.queryGbGroupInfo(gbGroupInfoReqDto);
    }

    public GbActivityInfoRespDto queryGbActivityInfoById(GbActivityInfoReqDto gbActivityInfoReqDto) {
        return groupBuyingApi.queryGbActivityInfoById(gbActivityInfoReqDto);
    }

    public GbGroupJoinRespDto queryGbGroupJoinNumber(GbGroupJoinReqDto gbGroupJoinReqDto) {
        return groupBuyingApi.queryGbGroupJoinNumber(gbGroupJoinReqDto);
    }

    public OrderResponseVo createOrder(OrderRequstVo orderRequstVo) {
        return groupBuyingApi.createOrder(orderRequstVo);
    }

    public GroupInfoHandleResponseDto handleGroupInfo(GroupInfoHandleRequestDto hanleGroupRequestDto) {
        return groupBuyingApi.handleGroupInfo(hanleGroupRequestDto);
    }

    public BaseResponse cancelGbOrder(String orderNo) {
        return groupBuyingApi.cancelGbOrder(orderNo);
    }

    public BaseResponse gbPayback(PaymentReturnVo paymentReturnVo) {
        return groupBuyingApi.gbPayback(paymentReturnVo);
    }

    public GbOrderInfoDto queryGroupOrderInfo(String orderNo) {
        return groupBuyingApi.queryGroupOrderInfo(orderNo);
    }

    public String findOrderNoByMemberIdAndGroupId(String memberId, String groupId) {
        return groupBuyingApi.findOrderNoByMemberIdAndGroupId(memberId, groupId);
    }

    public void queryActivityGroupStatusAndHandle() {
        groupBuyingApi.queryActivityGroupStatusAndHandle();
    }

}
