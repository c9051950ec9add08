/*
 * Merges several temporary orders into one parent order, with one new sub-order per store, and
 * recomputes price totals at each level. Temporary order numbers are built from a configured
 * prefix, the active Spring profile, the current year and a database-backed sequence. Static
 * helpers walk the nested sub-order tree to reprice matching items, collect matching items,
 * flatten the tree to its leaf sub-orders, and copy price-calculation results back onto items.
 * Only genTempOrderNo and combime use injected state; every other method is static and works only
 * on the objects passed in.
 */
package order.service.order.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import order.service.stubs.SalesPriceRateApiStub;
import order.vo.OrderSumItemPrices;
import order.vo.TempOrderItemVo;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderItemPrice;
import order.vo.response.OrderPrice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import utils.Lang;
import utils.lang.Copys;
import utils.spring.SequenceGenerator;

@Component
public class TempOrderHelper {
    private final static Logger log = LoggerFactory.getLogger(TempOrderHelper.class);

    /**
     * Comma-separated profile list; getEnvPrefix uses its first entry that is not "adaptive".
     */
    @Value("${spring.profiles.active}")
    private String activeEnv;

    @Value("${order.temporderno.prefix:}")
    private String TEMP_ORDER_NO_PREFIX;

    @Value("${order.temporderno.dbkey:}")
    private String TEMP_ORDER_NO_KEY;

    /**
     * Passed as the size argument to generateSequence; it is 10 when the property is absent.
     */
    @Value("${order.temporderno.size:10}")
    private Integer TEMP_ORDER_NO_SIZE;

    @Autowired
    private SequenceGenerator sequenceGenerator;

    @Autowired
    SalesPriceRateApiStub salesPriceRateApi;

    /**
     * 合并orders 成为一个TempOrderVo
     *
     * @param tempOrderVoList
     * @return
     */
    public TempOrderVo combime(List<TempOrderVo> tempOrderVoList) {
        // Null or empty input falls through to the final return null.
        if (tempOrderVoList == null || tempOrderVoList.isEmpty()) {
        } else {
            // A single order is returned unchanged: it gets no new number and its sums are not
            // recomputed.
            if (tempOrderVoList.size() <= 1) { //只有一个order无需合并
                return tempOrderVoList.get(0);
            } else {
                // Groups every sub-order of every input order by storeId, so sub-orders of the
                // same store from different orders end up together. Collectors.groupingBy throws
                // NullPointerException on a null store id, and the map's iteration order is
                // unspecified.
                Map<String, List<TempSubOrderVo>> groupedByStoreOrders = tempOrderVoList.stream().flatMap(o -> o.getSubOrders().stream()).collect(Collectors.groupingBy(TempSubOrderVo::getStoreId));

                TempOrderVo tempOrderVo = new TempOrderVo();
                Copys copys = Copys.create();
                // Header fields come from the first order only; the listed collection properties
                // are not copied onto the new order.
                copys.from(tempOrderVoList.get(0)).excludes(new String[]{"orderItems", "subOrders", "tmpOrderGifts", "orderAttrs", "orderCouponVos", "tempInvoiceVos"}).to(tempOrderVo);
                // The merged order always gets a fresh number, distinct from the numbers of the
                // input orders.
                tempOrderVo.setTmpOrderNo(genTempOrderNo());
                // 生成store sub order
                List<TempSubOrderVo> subOrderVoList = new ArrayList<>();

                List<TempOrderItemVo> combimedOrderItems = new ArrayList<>();
                for (Map.Entry<String, List<TempSubOrderVo>> e : groupedByStoreOrders.entrySet()) {
                    List<TempSubOrderVo> tempSubOrderList = e.getValue();
                    if (tempSubOrderList != null && tempSubOrderList.size() > 0) {
                        for (TempSubOrderVo subOrderVo : e.getValue()) {
                            // Items are gathered across stores in map iteration order, so the
                            // merged item list has no guaranteed store order.
                            combimedOrderItems.addAll(subOrderVo.getOrderItems());
                        }
                        // 每个store生成最终的subOrder
                        TempSubOrderVo tempStoreOrder = new TempSubOrderVo();
                        // The same Copys instance is reused; each store order takes its header
                        // fields from that store's first sub-order.
                        copys.from(tempSubOrderList.get(0)).excludes(new String[]{"orderItems", "subOrders", "tmpOrderGifts", "orderAttrs", "orderCouponVos", "tempInvoiceVos"}).to(tempStoreOrder);
                        tempStoreOrder.setTmpOrderNo(genTempOrderNo());
                        tempSubOrderList.forEach(it -> {
                            // Each original sub-order is re-parented under the new store order,
                            // which mutates the input objects.
                            it.setPOrderNo(tempStoreOrder.getTmpOrderNo());
                        });
                        tempStoreOrder.setSubOrders(tempSubOrderList);
                        // These are the same item objects already added to combimedOrderItems, so
                        // later item edits show up at both levels.
                        tempStoreOrder.setOrderItems(tempSubOrderList.stream().flatMap(o -> o.getOrderItems().stream()).collect(Collectors.toList()));
                        OrderSumItemPrices orderSumItemPrices = calculateSumItemPrices(tempStoreOrder.getOrderItems());
                        tempStoreOrder.setSumPrice(orderSumItemPrices.getSumPrice());
                        tempStoreOrder.setSumOrginalPrice(orderSumItemPrices.getSumOrginalPrice());
                        tempStoreOrder.setSumCostPrice(orderSumItemPrices.getSumCostPrice());
                        tempStoreOrder.setSumMarketPrice(orderSumItemPrices.getSumMarketPrice());
                        // Links the store order to the merged parent; the tree is parent, then
                        // store orders, then the original sub-orders.
                        tempStoreOrder.setPOrderNo(tempOrderVo.getTmpOrderNo());
                        subOrderVoList.add(tempStoreOrder);
                    }
                }
                tempOrderVo.setOrderItems(combimedOrderItems);
                // Parent totals are computed from the full item list rather than by adding the
                // store totals.
                OrderSumItemPrices orderSumItemPrices = calculateSumItemPrices(combimedOrderItems);
                tempOrderVo.setSumPrice(orderSumItemPrices.getSumPrice());
                tempOrderVo.setSumOrginalPrice(orderSumItemPrices.getSumOrginalPrice());
                tempOrderVo.setSumCostPrice(orderSumItemPrices.getSumCostPrice());
                tempOrderVo.setSumMarketPrice(orderSumItemPrices.getSumMarketPrice());
                tempOrderVo.setSubOrders(subOrderVoList);
                return tempOrderVo;
            }
        }
        return null;
    }

    /**
     * 更新某类item的售价
     *
     * @param tempOrderVo
     * @param filter
     * @param newSalesPirce
     */
    public static void updateOrderItemPrice(TempOrderVo tempOrderVo, Predicate<? super TempOrderItemVo> filter, BigDecimal newSalesPirce) {
        // Top-level items are repriced first, then every nested sub-order, and the parent totals
        // are recomputed last.
        tempOrderVo.getOrderItems().stream().filter(filter).forEach(oi -> {
            oi.setSalePrice(newSalesPirce);
            oi.recalateSumPrices();
        });
        if (tempOrderVo.getSubOrders() != null && tempOrderVo.getSubOrders().size() > 0) {
            updateOrderItemPrice(tempOrderVo.getSubOrders(), filter, newSalesPirce);
        }
        // Totals are taken only from this order's own item list, not by summing the sub-order
        // totals.
        OrderSumItemPrices orderSumItemPrices = calculateSumItemPrices(tempOrderVo.getOrderItems());
        tempOrderVo.setSumPrice(orderSumItemPrices.getSumPrice());
        tempOrderVo.setSumOrginalPrice(orderSumItemPrices.getSumOrginalPrice());
        tempOrderVo.setSumCostPrice(orderSumItemPrices.getSumCostPrice());
        tempOrderVo.setSumMarketPrice(orderSumItemPrices.getSumMarketPrice());
    }

    /**
     * 更新某类item的售价
     *
     * @param subOrderVoList
     * @param filter
     * @param newSalesPrice
     */
    public static void updateOrderItemPrice(List<TempSubOrderVo> subOrderVoList, Predicate<? super TempOrderItemVo> filter, BigDecimal newSalesPrice) {
        // Recursion goes depth-first: for each sub-order its items and descendants are updated
        // before its own totals are recomputed.
        for (TempSubOrderVo tso : subOrderVoList) {
            tso.getOrderItems().stream().filter(filter).forEach(oi -> {
                oi.setSalePrice(newSalesPrice);
                oi.recalateSumPrices();
            });
            if (tso.getSubOrders() != null && tso.getSubOrders().size() > 0) {
                updateOrderItemPrice(tso.getSubOrders(), filter, newSalesPrice);
            }
            OrderSumItemPrices orderSumItemPrices = calculateSumItemPrices(tso.getOrderItems());
            tso.setSumPrice(orderSumItemPrices.getSumPrice());
            tso.setSumOrginalPrice(orderSumItemPrices.getSumOrginalPrice());
            tso.setSumCostPrice(orderSumItemPrices.getSumCostPrice());
            tso.setSumMarketPrice(orderSumItemPrices.getSumMarketPrice());
        }
    }

    /**
     * Depth-first search that returns each sub-order's matching items, followed by the matches
     * from its descendants. On a tree built by combime, a store order and its inner sub-orders
     * hold the same item objects, so each match appears twice.
     */
    public static List<TempOrderItemVo> findItemInSubOrders(List<TempSubOrderVo> subOrderVos, Predicate<? super TempOrderItemVo> filter) {
        List<TempOrderItemVo> result = new ArrayList<>();
        subOrderVos.forEach(i -> {
            result.addAll(i.getOrderItems().stream().filter(filter).collect(Collectors.toList()));
            if (i.getSubOrders() != null && i.getSubOrders().size() > 0) {
                result.addAll(findItemInSubOrders(i.getSubOrders(), filter));
            }
        });
        return result;
    }

    /**
     * Adds up sale, cost and market totals for the given items, preferring each item's stored line
     * total over recomputing it.
     */
    public static OrderSumItemPrices calculateSumItemPrices(List<TempOrderItemVo> tempOrderItemList) {
        OrderSumItemPrices orderSumItemPrices = new OrderSumItemPrices();
        BigDecimal orderSumPrice = BigDecimal.ZERO;
        BigDecimal orderSumCostPrice = BigDecimal.ZERO;
        BigDecimal orderSumMarketPrice = BigDecimal.ZERO;
        //求和价格
        for (TempOrderItemVo orderItem : tempOrderItemList) {
            // A null or zero line total falls back to unit price times count; for example,
            // salePrice 12.50 with count 3 adds 37.50. BigDecimal.equals also compares scale, so a
            // stored 0.00 is not equal to ZERO and is added as zero instead.
            if (orderItem.getSumSalePrice() == null || orderItem.getSumSalePrice().equals(BigDecimal.ZERO)) {
                // intValue drops any fractional part of the count before multiplying.
                orderSumPrice = orderSumPrice.add(orderItem.getSalePrice().multiply(BigDecimal.valueOf(orderItem.getCount().intValue())));
            } else {
                orderSumPrice = orderSumPrice.add(orderItem.getSumSalePrice());
            }
            if (orderItem.getSumCostPrice() == null || orderItem.getSumCostPrice().equals(BigDecimal.ZERO)) {
                orderSumCostPrice = orderSumCostPrice.add(orderItem.getCostPrice().multiply(BigDecimal.valueOf(orderItem.getCount().intValue())));
            } else {
                orderSumCostPrice = orderSumCostPrice.add(orderItem.getSumCostPrice());
            }
            if (orderItem.getSumMarketPrice() == null || orderItem.getSumMarketPrice().equals(BigDecimal.ZERO)) {
                orderSumMarketPrice = orderSumMarketPrice.add(orderItem.getMarketPrice().multiply(BigDecimal.valueOf(orderItem.getCount().intValue())));
            } else {
                orderSumMarketPrice = orderSumMarketPrice.add(orderItem.getSumMarketPrice());
            }

        }
        orderSumItemPrices.setSumPrice(orderSumPrice);
        // The original-price total is always set to the same value as the sale total.
        orderSumItemPrices.setSumOrginalPrice(orderSumPrice);
        orderSumItemPrices.setSumCostPrice(orderSumCostPrice);
        orderSumItemPrices.setSumMarketPrice(orderSumMarketPrice);
        return orderSumItemPrices;
    }

    /**
     * 生成预订单编码
     * 预订单编码生成规则：前缀 + 环境 + 年份 + 由数据库保持的序列数
     *
     * @return
     */
    public String genTempOrderNo() {
        // Uses the default time zone's calendar year.
        int fullYear = Calendar.getInstance().get(Calendar.YEAR);
        String envPrefix = getEnvPrefix();
        // The number is the prefix, then the environment, then the year, then the next value of
        // the sequence stored under TEMP_ORDER_NO_KEY.
        return TEMP_ORDER_NO_PREFIX + (envPrefix == null ? "":envPrefix) + fullYear + sequenceGenerator.generateSequence(TEMP_ORDER_NO_KEY, TEMP_ORDER_NO_SIZE);
    }

    private String getEnvPrefix(){
        String envStr ="";
        if(!Lang.isEmpty(activeEnv)){
            String[] envArr = activeEnv.split(",");
            for(String s:envArr){
                // The first profile that is not "adaptive" wins, so "adaptive,prod" yields "prod";
                // if every entry is "adaptive", the result stays "".
                if(!s.equals("adaptive")){
                    envStr = s;
                    break;
                }
            }
        }
        return envStr;
    }

    /**
     * 抽取所有最底层子定单，不含定单本身。与combime时生成的子定单结构匹配。
     *
     * @param tempOrderVo
     * @return
     */
    public static List<TempSubOrderVo> flatSubOrders(TempOrderVo tempOrderVo) {
        // Precondition: the order's sub-order list must not be null. Only leaf sub-orders are
        // returned, in depth-first order, and intermediate store orders are left out.
        List<TempSubOrderVo> flat = new ArrayList<>();
        tempOrderVo.getSubOrders().forEach(it -> {
            if (it.getSubOrders() != null && it.getSubOrders().size() > 0) {
                flat.addAll(flatSubOrders(it));
            } else {
                flat.add(it);
            }
        });
        return flat;
    }

    /**
     * 抽取所有最底层子定单，不含定单本身。与combime时生成的子定单结构匹配。
     *
     * @param tempSubOrderVo
     * @return
     */
    public static List<TempSubOrderVo> flatSubOrders(TempSubOrderVo tempSubOrderVo) {
        // Same leaf-only, depth-first walk, started from a sub-order whose sub-order list must not
        // be null.
        List<TempSubOrderVo> flat = new ArrayList<>();
        tempSubOrderVo.getSubOrders().forEach(it -> {
            if (it.getSubOrders() != null && it.getSubOrders().size() > 0) {
                flat.addAll(flatSubOrders(it));
            } else {
                flat.add(it);
            }
        });
        return flat;
    }

    /**
     * 根据价格计算结果更新订单
     *
     * @param tempOrderVo
     * @param orderPrice
     */
    public static void updateTempOrderPrices(TempOrderVo tempOrderVo, OrderPrice orderPrice) {
        //order price 包含的是子单的结果
        List<TempSubOrderVo> flatSubOrders = flatSubOrders(tempOrderVo);
        // Each leaf sub-order is matched to a price result by its temporary order number; leaves
        // with no result are left untouched.
        for (TempSubOrderVo subOrder : flatSubOrders) {
            OrderPrice fp = orderPrice.findChildFirst(subOrder.getTmpOrderNo());
            if (fp != null) {
                for (OrderItemPrice oip : fp.getOrderItemPrices()) {
                    // Items are matched by fashion id, so every item sharing that id receives the
                    // same prices.
                    subOrder.getOrderItems().stream().filter(i -> i.getProductFashionId().equals(oip.getFashionId()))
                            .forEach(i -> {
                                i.setCostPrice(oip.getCostPrice());
                                i.setSalePrice(oip.getSalesPrice());
                                i.setMarketPrice(oip.getMarketPrice());
                                // The original sale price is reset to the newly applied sale
                                // price.
                                i.setOrginSalePrice(i.getSalePrice());
                                i.recalateSumPrices();
                            });
                    // Runs once for each price entry inside the loop, so the leaf totals reflect
                    // the items after each entry is applied.
                    subOrder.recalatePrices();
                }
            }
        }

        // Top-level items take the top-level price entries. Intermediate store orders are not
        // visited, so this method does not recompute their own totals.
        orderPrice.getOrderItemPrices().forEach(oip -> {
            tempOrderVo.getOrderItems().stream().filter(i -> i.getProductFashionId().equals(oip.getFashionId()))
                    .forEach(i -> {
                        i.setCostPrice(oip.getCostPrice());
                        i.setSalePrice(oip.getSalesPrice());
                        i.setMarketPrice(oip.getMarketPrice());
                        i.setOrginSalePrice(i.getSalePrice());
                        i.recalateSumPrices();
                    });
        });

        tempOrderVo.recalatePrices();
    }

}
