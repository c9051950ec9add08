/*
 * Carries a member's order environment: the address, organisation and pay method code recorded for
 * that member.
 */
package order.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 人员下单环境信息（每个会员一条）
 */
@Data
public class MallTempOrderInfoDto implements Serializable {
    private String id;
    private String memberId;
    private String addressId;
    private String organizationId;
    private String payMethodCode;
    private Date dateCreated;
}
