/*
 * Maps a temp order to mall_temp_order, with the id a Hibernate uuid2 string assigned on persist.
 * Its content is a @Lob column, so it can hold text longer than an ordinary string column.
 */
package order.model.po;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * 临时订单
 */
@Data
@Entity
@Table(name = "mall_temp_order")
public class MallTempOrder implements Serializable {
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    private String memberId;
    private String addressId;
    private String organizationId;
    /** 临时订单内容 */
    @Lob
    private String content;
    /** 下单时的错误信息 */
    private String errorInfo;
    private Date dateCreated;
}
