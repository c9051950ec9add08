/*
 * Maps a member's order environment to mall_temp_order_info. No unique constraint on memberId is
 * declared here; MallTempOrderInfoRepos reads a member's newest row by dateCreated and deletes all
 * of a member's rows.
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
 * 人员下单环境信息，每个会员一条
 */
@Data
@Entity
@Table(name = "mall_temp_order_info")
public class MallTempOrderInfo implements Serializable {
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    private String memberId;
    private String addressId;
    private String organizationId;
    private String payMethodCode;
    private Date dateCreated;
}
