/*
 * Reprices a temp order's items using the organisation's sales-price rate. It builds one
 * calculation request per item from the order's organisation and the item's store, prices and
 * count, and sends them all to the rate service in one batch. Each returned sale price is written
 * back onto the items whose product fashion id matches. The order is changed in place and
 * returned.
 */
package order.service.operator.impl;

import goods.vo.SalesPriceCalVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import order.service.operator.OrgSalesPriceOperator;
import order.service.order.helper.TempOrderHelper;
import order.service.stubs.SalesPriceRateApiStub;
import order.vo.TempOrderVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 总订单组织价格计算实现：按组织费率计算各商品售价
 */
@Component("orgSalesPriceOperator")
public class DefaultOrgSalesPriceOperator implements OrgSalesPriceOperator {

	@Autowired
	SalesPriceRateApiStub salesPriceRateApi;

	/**
	 * Each item's current sale price is the base the organisation's rate applies to; items the
	 * rate service gives no price for keep theirs.
	 */
	@Override
	public TempOrderVo updateTempOrder(TempOrderVo tempOrderVo) {
		// The organisation id and code come from the order, not the item, so every request in the
		// batch carries the same organisation.
		List<SalesPriceCalVo> calList = tempOrderVo.getOrderItems().stream().map(oi -> new SalesPriceCalVo(
				oi.getProductFashionId(),
				oi.getStoreId(),
				oi.getStoreCode(),
				tempOrderVo.getRealOrganizationId(),
				oi.getSalePrice(),
				oi.getCostPrice(),
				oi.getMarketPrice(),
				oi.getSalePrice(),
				oi.getCount(),
				tempOrderVo.getOrganizationCode()
		)).collect(Collectors.toList());
		// An order without items returns before the rate service is called.
		if (calList.isEmpty()) {
			return tempOrderVo;
		}
		// Each result map is read by its "fashionId" and "salePrice" keys. The price must arrive
		// as a BigDecimal for the cast below to succeed.
		List<Map> rateCalRs = salesPriceRateApi.calBatchSalesPrice(calList);
		if (rateCalRs != null) {
			for (Map rs : rateCalRs) {
				Object fashionId = rs.get("fashionId");
				BigDecimal salePrice = (BigDecimal) rs.get("salePrice");
				// An entry missing either key is skipped, so its items keep the price they had.
				if (fashionId != null && salePrice != null) {
					// The match uses equals on the fashion id, so the returned id must have the
					// same type as the item's id to match anything.
					TempOrderHelper.updateOrderItemPrice(tempOrderVo, i -> fashionId.equals(i.getProductFashionId()), salePrice);
				}
			}
		}
		return tempOrderVo;
	}
}
