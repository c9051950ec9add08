/*
 * Contract for reading a member's order environment record by member id.
 */
package order.api.query;

import order.dto.MallTempOrderInfoDto;

/**
 * 人员下单环境信息查询
 */
public interface MallTempOrderInfoQueryApi {
    MallTempOrderInfoDto findMallOrderInfoByMemberId(String memberId);
}
