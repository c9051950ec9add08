/*
 * Serves a member's order-environment info over Motan RPC by forwarding the member id to the
 * temp-order-info service.
 */
package order.service.apiimpl.query;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import order.api.query.MallTempOrderInfoQueryApi;
import order.dto.MallTempOrderInfoDto;
import order.service.service.MallTempOrderInfoService;

import org.springframework.beans.factory.annotation.Autowired;

@MotanService
public class MallTempOrderInfoQueryApiImpl implements MallTempOrderInfoQueryApi {

    @Autowired
    private MallTempOrderInfoService mallTempOrderInfoService;

    /**
     * 通过人员ID查询人员下单环境信息
     *
     * @param memberId 登录人员ID
     */
    @Override
    public MallTempOrderInfoDto findMallOrderInfoByMemberId(String memberId) {
        // The member id is forwarded without validation, and the service's DTO is returned
        // unchanged.
        return mallTempOrderInfoService.findMallOrderInfoByMemberId(memberId);
    }
}
