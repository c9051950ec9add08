package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Price sums over a list of temp order items.
 */
@Data
public class OrderSumItemPrices implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal sumPrice;
    private BigDecimal sumOrginalPrice;
    private BigDecimal sumCostPrice;
    private BigDecimal sumMarketPrice;
}
