/*
 * Carries a parent order with its status, owner member and the numbers of its sub orders.
 */
package order.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 父订单
 */
@Data
public class MallParentOrderDto implements Serializable {
    private String id;
    private String orderNo;
    private String status;
    private String memberId;
    /** 子订单编号 */
    private List<String> subOrderNos;
    private Date dateCreated;
}
