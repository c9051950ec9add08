/*
 * Maps one goods line of an order to order_item: product identifiers, store, quantity, and the
 * sale, cost, market and summed sale prices as BigDecimal.
 */
package order.model.po;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * One goods line of an order.
 */
@Data
@Entity
@Table(name = "order_item")
public class OrderItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    /**
     * Both orderId and orderNo point at the owning OrderMain, and OrderItemRepos looks lines up by
     * either, so both should be filled for each lookup to find the line.
     */
    private String orderId;
    private String orderNo;
    private String productFashionId;
    private String productCode;
    private String productName;
    private String storeId;
    private Integer count;
    private BigDecimal salePrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
    private BigDecimal sumSalePrice;
}
