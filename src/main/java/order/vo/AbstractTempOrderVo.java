package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import order.service.order.helper.TempOrderHelper;

/**
 * Fields shared by a temp order and its sub orders, so a property copy between the two carries
 * every same-named value over.
 */
@Data
public abstract class AbstractTempOrderVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tmpOrderNo;
    /** Number of the order one level up. */
    private String pOrderNo;
    private String memberId;
    private String memberAddrId;
    private String areaCode;
    /** Province, city, county and town codes, in that order. */
    private List<String> areaCodeList;
    private String organizationId;
    private String realOrganizationId;
    private String organizationCode;
    private String payMethodCode;
    private String billsRequestId;
    private String goodsType;
    private String orderMode;
    private String orgCode;
    private String storeId;
    private String storeCode;
    private List<TempOrderItemVo> orderItems;
    private List<TempSubOrderVo> subOrders;
    private BigDecimal sumPrice;
    private BigDecimal sumOrginalPrice;
    private BigDecimal sumCostPrice;
    private BigDecimal sumMarketPrice;
    private BigDecimal sumShippingFee;
    private BigDecimal needPayPrice;

    /**
     * Recomputes the sums from this level's own items; the amount to pay is the sale sum plus the
     * shipping fee (none counts as zero).
     */
    public void recalatePrices() {
        OrderSumItemPrices sums = TempOrderHelper.calculateSumItemPrices(orderItems == null ? new ArrayList<>() : orderItems);
        sumPrice = sums.getSumPrice();
        sumOrginalPrice = sums.getSumOrginalPrice();
        sumCostPrice = sums.getSumCostPrice();
        sumMarketPrice = sums.getSumMarketPrice();
        needPayPrice = sumPrice.add(sumShippingFee == null ? BigDecimal.ZERO : sumShippingFee);
    }
}
