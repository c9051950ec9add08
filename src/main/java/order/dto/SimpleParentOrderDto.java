/*
 * Carries a parent order's summary (id, number, status, member and creation date) without its sub
 * order numbers.
 */
package order.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 父订单概要信息
 */
@Data
public class SimpleParentOrderDto implements Serializable {
    private String id;
    private String orderNo;
    private String status;
    private String memberId;
    private Date dateCreated;
}
