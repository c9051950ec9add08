/*
 * Serializable Lombok data bean for one goods line of a placed order: its order, fashion, store,
 * count, unit prices and the line's sale sum.
 */
package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * One goods line of an order.
 */
@Data
public class OrderItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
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
    /**
     * Unit sale price times count: an f1 line of count 2 at 13.75 reads 27.50 in the detail query.
     */
    private BigDecimal sumSalePrice;
}
