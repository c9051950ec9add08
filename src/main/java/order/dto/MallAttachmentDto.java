/*
 * Carries an order attachment record: owner member, order and bidding numbers, business code, file
 * name and file address.
 */
package order.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 订单附属信息
 */
@Data
public class MallAttachmentDto implements Serializable {
    private String id;
    private String memberId;
    private String orderNo;
    private String biddingNo;
    private String businessCode;
    private String fileName;
    private String fileAddress;
    private Date dateCreated;
}
