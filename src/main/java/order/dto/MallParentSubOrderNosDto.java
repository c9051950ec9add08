/*
 * Pairs a parent order number with the numbers of its sub orders.
 */
package order.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 父订单编号及其子订单编号
 */
@Data
public class MallParentSubOrderNosDto implements Serializable {
    private String parentOrderNo;
    private List<String> subOrderNos;
}
