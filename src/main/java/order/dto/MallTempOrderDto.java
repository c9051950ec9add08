/*
 * Carries a temp order: owner member, address, organisation, its content text and any error info
 * recorded when ordering.
 */
package order.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 临时订单
 */
@Data
public class MallTempOrderDto implements Serializable {
    private String id;
    private String memberId;
    private String addressId;
    private String organizationId;
    /** 临时订单内容 */
    private String content;
    /** 下单时的错误信息 */
    private String errorInfo;
    private Date dateCreated;
}
