/*
 * Maps a parent order to mall_parent_order. Its sub order numbers are stored as rows of
 * mall_parent_sub_order, linked by parent_order_id, with the number in column sub_order_no. They
 * load eagerly with the parent, and the sub order lookup in MallParentOrderRepos joins through
 * them. A new instance starts with an empty list rather than null.
 */
package order.model.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * 父订单
 */
@Data
@Entity
@Table(name = "mall_parent_order")
public class MallParentOrder implements Serializable {
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    private String orderNo;
    private String status;
    private String memberId;
    /** 子订单编号 */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "mall_parent_sub_order", joinColumns = @JoinColumn(name = "parent_order_id"))
    @Column(name = "sub_order_no")
    private List<String> subOrderNos = new ArrayList<>();
    private Date dateCreated;
}
