/*
 * Maps an order attachment record to the mall_attachment table, with the same fields as
 * MallAttachmentDto.
 */
package order.model.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * 订单附属信息
 */
@Data
@Entity
@Table(name = "mall_attachment")
public class MallAttachment implements Serializable {
    /**
     * Hibernate fills the id with a random UUID string on persist, so a new record leaves it null.
     */
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    private String memberId;
    private String orderNo;
    private String biddingNo;
    private String businessCode;
    private String fileName;
    private String fileAddress;
    private Date dateCreated;
}
