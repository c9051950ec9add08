package order.vo.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Current prices of an order: its items, its freight and the same for each sub order.
 */
@Data
public class OrderPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private BigDecimal freight;
    private List<OrderItemPrice> orderItemPrices;
    private List<OrderPrice> subOrderPrices;
    private BigDecimal sumSalesPrice;
    private BigDecimal sumCostPrice;
    private BigDecimal sumMarketPrice;
    /** Sale sum plus freight (none counts as zero). */
    private BigDecimal sumPrice;

    /** Recomputes the sums from this level's own item prices. */
    public void recalSumPrices() {
        sumSalesPrice = BigDecimal.ZERO;
        sumCostPrice = BigDecimal.ZERO;
        sumMarketPrice = BigDecimal.ZERO;
        if (orderItemPrices != null) {
            for (OrderItemPrice oip : orderItemPrices) {
                sumSalesPrice = add(sumSalesPrice, oip.getSumSalesPrice());
                sumCostPrice = add(sumCostPrice, oip.getSumCostPrice());
                sumMarketPrice = add(sumMarketPrice, oip.getSumMarketPrice());
            }
        }
        sumPrice = add(sumSalesPrice, freight);
    }

    /** This price or the first descendant (depth first) with the given order number, else null. */
    public OrderPrice findChildFirst(String orderNo) {
        if (orderNo != null && orderNo.equals(this.orderNo)) {
            return this;
        }
        if (subOrderPrices != null) {
            for (OrderPrice sub : subOrderPrices) {
                OrderPrice found = sub.findChildFirst(orderNo);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BigDecimal add(BigDecimal sum, BigDecimal value) {
        return value == null ? sum : sum.add(value);
    }
}
