/*
 * Keeps temp order info per member: lookup by member id returns a DTO, save takes the persistent
 * entity, and delete removes that member's info.
 */
package order.service.service;

import order.dto.MallTempOrderInfoDto;
import order.model.po.MallTempOrderInfo;

public interface MallTempOrderInfoService {
    /**
     * 通过memberId获取临时数据
     * @param memberId
     * @return
     */
    MallTempOrderInfoDto findMallOrderInfoByMemberId(String memberId);
    /**
     * 保存MallTempOrderInfo
     * @param mallTempOrderInfo
     */
    public void saveTempOrderInfo(MallTempOrderInfo mallTempOrderInfo);


    /**
     * 删除用户的临时信息
     * @param memberId
     */
    void deleteTempInfo(String memberId);

}
