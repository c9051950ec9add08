/*
 * Serializable Lombok bean for one temp order goods line, holding unit prices beside their line
 * sums. Setting the count leaves the sums as they were until recalateSumPrices rebuilds all three.
 */
package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * One goods line of a temp order.
 */
@Data
public class TempOrderItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productFashionId;
    private String productCode;
    private String productName;
    private String storeId;
    private String storeCode;
    private String goodsType;
    private Integer count;
    private BigDecimal salePrice;
    private BigDecimal orginSalePrice;
    private BigDecimal costPrice;
    private BigDecimal marketPrice;
    private BigDecimal sumSalePrice;
    private BigDecimal sumCostPrice;
    private BigDecimal sumMarketPrice;

    /** Each sum becomes its unit price times the count (null when either is missing). */
    public void recalateSumPrices() {
        sumSalePrice = times(salePrice);
        sumCostPrice = times(costPrice);
        sumMarketPrice = times(marketPrice);
    }

    /**
     * Multiplies by the count as a BigDecimal, keeping the price's scale: 13.75 with count 2 gives
     * 27.50. A null price or count yields null, not zero.
     */
    private BigDecimal times(BigDecimal unitPrice) {
        return unitPrice == null || count == null ? null : unitPrice.multiply(BigDecimal.valueOf(count.longValue()));
    }
}
