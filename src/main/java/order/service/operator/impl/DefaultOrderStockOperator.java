/*
 * Checks stock with the supplier for each store's share of a temp order. The temp order form
 * flattens the sub orders and sends one supplier request per sub order at the temp order's area
 * code. It then merges the results into one OrderStock with every item line and an overall
 * out-of-stock flag. The sub order form builds its request from the items and marks an item in
 * stock only when the supplier reports it so.
 */
package order.service.operator.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import order.exceptions.IllegalAreaCodeException;
import order.service.operator.OrderStockOperator;
import order.service.order.helper.TempOrderHelper;
import order.service.stubs.OutsideProductApiStub;
import order.vo.TempOrderItemVo;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderItemStock;
import order.vo.response.OrderStock;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import outsideapi.vo.FashionNumsVo;
import outsideapi.vo.FashionStatusRequetVo;
import outsideapi.vo.FashionStockStateVo;
import outsideapi.vo.HandlerRespVo;

import store.api.dto.modeldto.core.StoreDto;

/**
 * 订单库存计算实现：向供应商查询各子订单商品在收货地区的库存
 */
@Component("orderStockOperator")
public class DefaultOrderStockOperator implements OrderStockOperator {

	@Autowired
	OutsideProductApiStub outsideProductApi;

	/**
	 * One stock result per lowest-level sub order, at the temp order's area code.
	 */
	@Override
	public OrderStock get(TempOrderVo tempOrderVo) throws IllegalAreaCodeException {
		OrderStock orderStock = new OrderStock();
		orderStock.setOrderNo(tempOrderVo.getTmpOrderNo());
		orderStock.setItemStocks(new ArrayList<>());
		orderStock.setSubOrderStocks(new ArrayList<>());
		// Starts from false so that the OR below never unboxes a null flag.
		orderStock.setHasNoStock(false);
		// An IllegalAreaCodeException from any sub order ends the whole call with no partial
		// result. For example, with two sub orders where the second has one unreported item,
		// itemStocks holds every line of both and hasNoStock becomes true.
		for (TempSubOrderVo so : TempOrderHelper.flatSubOrders(tempOrderVo)) {
			OrderStock subStock = get(so, tempOrderVo.getAreaCode(), tempOrderVo.getRealOrganizationId());
			orderStock.getSubOrderStocks().add(subStock);
			orderStock.getItemStocks().addAll(subStock.getItemStocks());
			orderStock.setHasNoStock(orderStock.getHasNoStock() || subStock.getHasNoStock());
		}
		return orderStock;
	}

	/**
	 * Asks the sub order's store; an item the supplier does not report counts as out of stock.
	 * A refused request (the store does not deliver there) raises IllegalAreaCodeException.
	 */
	@Override
	public OrderStock get(TempSubOrderVo so, String areaCode, String param) throws IllegalAreaCodeException {
		StoreDto store = new StoreDto();
		store.setId(so.getStoreId());
		store.setCode(so.getStoreCode());
		FashionStatusRequetVo request = new FashionStatusRequetVo();
		request.setAreaCode(areaCode);
		request.setFashionNums(new ArrayList<>());
		for (TempOrderItemVo item : so.getOrderItems()) {
			// One entry per item, holding the fashion id, product code and requested count as a
			// long, so each item needs a non-null count.
			request.getFashionNums().add(new FashionNumsVo(item.getProductFashionId(), item.getProductCode(), item.getCount().longValue()));
		}
		HandlerRespVo<List<FashionStockStateVo>> resp = outsideProductApi.getFashionStockState(store, request);
		// A null response or any non-success status, whatever its cause, surfaces as
		// IllegalAreaCodeException with the supplier's message.
		if (resp == null || !HandlerRespVo.RESPONSE_STATUS_SUCCESS.equals(resp.getStatus())) {
			throw new IllegalAreaCodeException(resp == null ? "库存查询无响应" : resp.getMessage());
		}
		OrderStock orderStock = new OrderStock();
		orderStock.setOrderNo(so.getTmpOrderNo());
		orderStock.setItemStocks(new ArrayList<>());
		boolean hasNoStock = false;
		for (TempOrderItemVo item : so.getOrderItems()) {
			// Takes the first reported state with the item's fashion id; when the response has no
			// data at all, every item counts as out of stock.
			Optional<FashionStockStateVo> state = resp.getData() == null ? Optional.empty() : resp.getData().stream()
					.filter(s -> item.getProductFashionId().equals(s.getFashionId())).findFirst();
			OrderItemStock itemStock = new OrderItemStock();
			itemStock.setFashionId(item.getProductFashionId());
			itemStock.setCount(item.getCount());
			// A reported state whose hasStock is null or false also counts as no stock.
			itemStock.setHasStock(state.isPresent() && Boolean.TRUE.equals(state.get().getHasStock()));
			state.ifPresent(s -> {
				itemStock.setNum(s.getNum());
				itemStock.setStockState(s.getStockState());
			});
			// For example, item A reported in stock and item B unreported give hasNoStock true.
			hasNoStock = hasNoStock || !itemStock.getHasStock();
			orderStock.getItemStocks().add(itemStock);
		}
		orderStock.setHasNoStock(hasNoStock);
		return orderStock;
	}
}
