/*
 * Computes live prices for a temporary order. Items are grouped by store, and one outside price
 * query per store is submitted to a thread pool created for the call; successful, non-empty
 * results are pooled into one list. Those prices are sent in one batch to a sales-price rate
 * service, and its returned salePrice replaces each matching fashion's sale price. The OrderPrice
 * is then built item by item, using the item's own stored prices when no live price exists, and
 * sub-order prices are built recursively from the same list. The second get prices a single
 * sub-order with one direct query and no rate step.
 */
package order.service.operator.impl;

import goods.vo.SalesPriceCalVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import order.exceptions.IllegalAreaCodeException;
import order.service.operator.OrderFreightOperator;
import order.service.operator.OrderPriceOperator;
import order.service.stubs.OutsideProductApiStub;
import order.service.stubs.ProductFashionApiStub;
import order.service.stubs.SalesPriceRateApiStub;
import order.vo.TempOrderItemVo;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderItemPrice;
import order.vo.response.OrderPrice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import outsideapi.vo.FashionPriceParamVo;
import outsideapi.vo.FashionPriceRequestVo;
import outsideapi.vo.FashionPriceVo;
import outsideapi.vo.HandlerRespVo;

/**
 * 订单价格计算实现
 */
@Component("orderPriceOperator")
public class DefaultOrderPriceOperator implements OrderPriceOperator {
	private static final Logger log = LoggerFactory.getLogger(DefaultOrderPriceOperator.class);

	@Autowired
	ProductFashionApiStub productFashionApi;
	@Autowired
	OutsideProductApiStub outsideProductApi;
	@Autowired
	SalesPriceRateApiStub salesPriceRateApi;
	@Autowired
	OrderFreightOperator orderFreightOperator;

	/**
	 * Failed stores do not fail the order; their items simply fall back to stored prices.
	 */
	@Override
	public OrderPrice get(TempOrderVo tempOrderVo) throws IllegalAreaCodeException {
		// 创建一个java线程池
		ExecutorService pool = new ThreadPoolExecutor(0, 3, 10L,
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
		// 商品项根据店铺进行分组
		Map<String, List<TempOrderItemVo>> storeGroups = tempOrderVo.getOrderItems().stream().collect(Collectors.groupingBy(TempOrderItemVo::getStoreId));
		// 第三方实时价格任务集合
		List<Future<HandlerRespVo<List<FashionPriceVo>>>> outsidePriceFutures = new ArrayList<>();
		// Builds one request per store, using the order's area code list and one parameter per
		// item in that store.
		for(Map.Entry<String, List<TempOrderItemVo>> entry : storeGroups.entrySet()){
			// 第三方实时定价接口请求对象
			FashionPriceRequestVo fashionPriceRequestVo = new FashionPriceRequestVo(tempOrderVo.getAreaCodeList());
			fashionPriceRequestVo.setFashionPriceParamVos(new ArrayList<>());
			// 第三方时价接口请求参数
			for(TempOrderItemVo itemVo : entry.getValue()){
				FashionPriceParamVo fashionPriceParamVo = new FashionPriceParamVo();
				fashionPriceParamVo.setProductCode(itemVo.getProductCode());
				fashionPriceParamVo.setFactionId(itemVo.getProductFashionId());
				fashionPriceRequestVo.getFashionPriceParamVos().add(fashionPriceParamVo);
			}
			// 并行请求调用多个第三方实时价格接口
			outsidePriceFutures.add(pool.submit(() -> {
				// 询第三方实时价格接口
				long storeQueryStartTime = System.currentTimeMillis();
				// entry and fashionPriceRequestVo are captured per iteration, so each task queries
				// its own store.
				HandlerRespVo<List<FashionPriceVo>> outsideApiRes = outsideProductApi.queryFashionPrice(entry.getKey(), fashionPriceRequestVo);
				log.info("第三方实时价格查询（单个线程）耗时 {} ms", System.currentTimeMillis() - storeQueryStartTime);
				return outsideApiRes;
			}));
		}
		// The pool accepts no new tasks, but the submitted ones still run to completion.
		pool.shutdown();
		// Timing starts after submission, so the total logged at the end covers waiting, the rate
		// call and assembly.
		long queryFashionPriceTime = System.currentTimeMillis();
		List<FashionPriceVo> allFashionPrices = new ArrayList<>();
		// Only a success status with non-empty data contributes prices. Interrupted or failed
		// tasks are printed and skipped.
		for(Future<HandlerRespVo<List<FashionPriceVo>>> f : outsidePriceFutures){
			try {
				HandlerRespVo<List<FashionPriceVo>> frs = f.get();
				if(HandlerRespVo.RESPONSE_STATUS_SUCCESS.equals(frs.getStatus()) &&
						frs.getData() != null && frs.getData().size() > 0){
					allFashionPrices.addAll(frs.getData());
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		// Adds one entry per live price whose fashion id matches an order item; the first matching
		// item supplies store id, store code and count.
		List<SalesPriceCalVo> batchSalesPriceCalList = new ArrayList<>();
		for (FashionPriceVo fp : allFashionPrices) {
			SalesPriceCalVo salesPriceCalVo = new SalesPriceCalVo();
			tempOrderVo.getOrderItems().stream()
					.filter(it -> it.getProductFashionId().equals(fp.getFashionId()))
					.findFirst()
					.ifPresent(oi -> {
						batchSalesPriceCalList.add(new SalesPriceCalVo(
								fp.getFashionId(),
								oi.getStoreId(),
								oi.getStoreCode(),
								tempOrderVo.getRealOrganizationId(),
								fp.getSalePrice(),
								fp.getCostPrice(),
								fp.getMarketPrice(),
								fp.getSalePrice(),
								oi.getCount(),
								tempOrderVo.getOrganizationCode()
								));
					});
		}
		// 批量计算商品费率价格
		long current = System.currentTimeMillis();
		// Result maps are read by the keys "fashionId" and "salePrice"; cost and market prices
		// stay as the outside API returned them.
		List<Map> rateCalRs = salesPriceRateApi.calBatchSalesPrice(batchSalesPriceCalList);
		log.info("查询费率价格耗时 {} ms", System.currentTimeMillis() - current);
		// 更新实时价格
		for(FashionPriceVo fp : allFashionPrices){
			// The first matching rate result wins; fashions missing from the results keep the
			// outside sale price.
			rateCalRs.stream().filter(it -> fp.getFashionId().equals(it.get("fashionId")))
					.findFirst()
					.ifPresent(it -> {
						fp.setSalePrice((BigDecimal) it.get("salePrice"));
					});
		}

		OrderPrice orderPrice = new OrderPrice();
		orderPrice.setOrderItemPrices(new ArrayList<>());
		// Freight is not computed here; it is whatever sumShippingFee already holds, which may be
		// -1 if an earlier freight update left a fee unknown.
		orderPrice.setFreight(tempOrderVo.getSumShippingFee());
		orderPrice.setOrderNo(tempOrderVo.getTmpOrderNo());
		for(TempOrderItemVo oi : tempOrderVo.getOrderItems()){
			OrderItemPrice oip = new OrderItemPrice(oi.getCount(), oi.getProductFashionId());
			Optional<FashionPriceVo> optional = allFashionPrices.stream()
					.filter(i -> i.getFashionId().equals(oi.getProductFashionId()))
					.findFirst();
			// A live price is used when one exists, otherwise the item's own cost, market and sale
			// prices.
			if(optional.isPresent()){
				genOrderItemPrice(oip, optional.get());
			}else{
				genOrderItemPrice(oip, oi);
			}
			// The sub-order prices are rebuilt from the same list on every pass, and the last
			// assignment is kept; with no items they are never set.
			orderPrice.setSubOrderPrices(makeOrderPrice(tempOrderVo.getSubOrders(), allFashionPrices));
			orderPrice.getOrderItemPrices().add(oip);
		}
		// Called after all item prices are added, so the totals include every item.
		orderPrice.recalSumPrices();
		log.info("第三方实时价格查询（总）耗时 {} ms", System.currentTimeMillis() - queryFashionPriceTime);
		return orderPrice;
	}

	/**
	 * Unit prices are copied, and each sum is the unit price times the count; for example, a cost
	 * of 12.50 with a count of 3 gives a sum cost of 37.50. All three prices must be non-null.
	 */
	private OrderItemPrice genOrderItemPrice(OrderItemPrice oip, FashionPriceVo fashionPrice){
		oip.setCostPrice(fashionPrice.getCostPrice());
		oip.setMarketPrice(fashionPrice.getMarketPrice());
		oip.setSalesPrice(fashionPrice.getSalePrice());
		oip.setSumCostPrice(oip.getCostPrice().multiply(BigDecimal.valueOf(oip.getCount())));
		oip.setSumSalesPrice(oip.getSalesPrice().multiply(BigDecimal.valueOf(oip.getCount())));
		oip.setSumMarketPrice(oip.getMarketPrice().multiply(BigDecimal.valueOf(oip.getCount())));
		return oip;
	}

	/**
	 * Wraps the item's stored prices in a FashionPriceVo so both paths share the same arithmetic.
	 */
	private OrderItemPrice genOrderItemPrice(OrderItemPrice oip, TempOrderItemVo tempOrderItem){
		FashionPriceVo f = new FashionPriceVo();
		f.setCostPrice(tempOrderItem.getCostPrice());
		f.setMarketPrice(tempOrderItem.getMarketPrice());
		f.setSalePrice(tempOrderItem.getSalePrice());
		return genOrderItemPrice(oip, f);
	}

	@Override
	public OrderPrice get(TempSubOrderVo subOrder, List<String> areaNodes) throws IllegalAreaCodeException {
		// Stays null, and is returned as null, when the outside query does not report success.
		OrderPrice orderPrice = null;
		// 第三方订单定价询请求对象
		FashionPriceRequestVo fashionPriceRequestVo = new FashionPriceRequestVo(areaNodes);
		fashionPriceRequestVo.setFashionPriceParamVos(new ArrayList<>());
		for(TempOrderItemVo itemVo : subOrder.getOrderItems()){
			FashionPriceParamVo fashionPriceParamVo = new FashionPriceParamVo();
			fashionPriceParamVo.setProductCode(itemVo.getProductCode());
			fashionPriceParamVo.setFactionId(itemVo.getProductFashionId());
			fashionPriceRequestVo.getFashionPriceParamVos().add(fashionPriceParamVo);
		}
		// 询第三方实时价格接口
		HandlerRespVo<List<FashionPriceVo>> outsideApiRes = outsideProductApi
				.queryFashionPrice(subOrder.getStoreId(), fashionPriceRequestVo);
		List<FashionPriceVo> results = null;
		// This path skips the rate service and does not set orderNo; sale prices are exactly as
		// the outside API returned them.
		if(HandlerRespVo.RESPONSE_STATUS_SUCCESS.equals(outsideApiRes.getStatus())){
			orderPrice = new OrderPrice();
			results = outsideApiRes.getData();
			orderPrice.setFreight(subOrder.getSumShippingFee());
			orderPrice.setOrderItemPrices(new ArrayList<>());
			for(TempOrderItemVo oi : subOrder.getOrderItems()){
				OrderItemPrice oip = new OrderItemPrice(oi.getCount(), oi.getProductFashionId());
				// The returned data is streamed without a null check.
				Optional<FashionPriceVo> optional = results.stream()
						.filter(i -> i.getFashionId().equals(oi.getProductFashionId()))
						.findFirst();
				if(optional.isPresent()){
					genOrderItemPrice(oip, optional.get());
				}else{
					genOrderItemPrice(oip, oi);
				}
				orderPrice.getOrderItemPrices().add(oip);
			}
			orderPrice.recalSumPrices();
		}
		return orderPrice;
	}

	/**
	 * 递归下钻，生成各子订单价格信息
	 * @param subOrderList
	 * @param allItemPrice
	 * @return
	 */
	private List<OrderPrice> makeOrderPrice(List<TempSubOrderVo> subOrderList, List<FashionPriceVo> allItemPrice){
		// Each level prices its own items from the shared list, attaches its children's prices at
		// any depth, and only then recomputes its totals.
		List<OrderPrice> subOrderPriceList = new ArrayList<>();
		for(TempSubOrderVo subOrderVo : subOrderList){
			OrderPrice orderPrice = new OrderPrice();
			orderPrice.setOrderNo(subOrderVo.getTmpOrderNo());
			orderPrice.setOrderItemPrices(new ArrayList<>());
			orderPrice.setFreight(subOrderVo.getSumShippingFee());
			for(TempOrderItemVo oi : subOrderVo.getOrderItems()){
				OrderItemPrice oip = new OrderItemPrice(oi.getCount(), oi.getProductFashionId());
				Optional<FashionPriceVo> optional = allItemPrice.stream()
						.filter(i -> i.getFashionId().equals(oi.getProductFashionId()))
						.findFirst();
				if(optional.isPresent()){
					genOrderItemPrice(oip, optional.get());
				}else{
					genOrderItemPrice(oip, oi);
				}
				orderPrice.getOrderItemPrices().add(oip);
			}
			// Children are priced only when the list is non-empty; otherwise subOrderPrices is
			// left unset.
			if(subOrderVo.getSubOrders() != null && subOrderVo.getSubOrders().size() > 0){
				orderPrice.setSubOrderPrices(makeOrderPrice(subOrderVo.getSubOrders(), allItemPrice));
			}
			orderPrice.recalSumPrices();
			subOrderPriceList.add(orderPrice);
		}

		return subOrderPriceList;
	}
}
