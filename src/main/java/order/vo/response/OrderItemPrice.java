/*
 * Serializable Lombok bean of one goods line's current unit and line prices, keyed by fashion id;
 * OrderPrice sums the line sums, skipping nulls.
 */
package order.vo.response;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Current prices of one goods line.
 */
@Data
@NoArgsConstructor
public class OrderItemPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fashionId;
    private Integer count;
    private BigDecimal salesPrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
    private BigDecimal sumSalesPrice;
    private BigDecimal sumCostPrice;
    private BigDecimal sumMarketPrice;

    /**
     * Takes the count first, then the fashion id; every price stays null until set.
     */
    public OrderItemPrice(Integer count, String fashionId) {
        this.count = count;
        this.fashionId = fashionId;
    }
}
