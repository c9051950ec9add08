/*
 * Works out shipping fees for a temporary order by asking an outside freight API once per leaf
 * sub-order, with the calls submitted as tasks to a thread pool created for each call. Each
 * request carries the store id, the leaf's order number and a fee request built from the items and
 * either the member address or the order's area code list. Results are merged into an OrderFreight
 * tree that mirrors the two-level sub-order tree. In that tree, -1 marks an unknown fee, and
 * parent totals are re-summed after each result. update then copies those fees back onto the order
 * and its sub-orders by matching order numbers.
 */
package order.service.operator.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import member.api.dto.shop.MemberAddressDto;

import order.service.operator.OrderFreightOperator;
import order.service.stubs.MemberAddressApiStub;
import order.service.stubs.OutsideProductApiStub;
import order.vo.TempOrderItemVo;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderFreight;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import outsideapi.vo.FashionNumsVo;
import outsideapi.vo.HandlerRespVo;
import outsideapi.vo.ShippingFeeRequetVo;

import utils.Lang;

/**
 * 订单运费计算实现
 */
@Component("orderFreightOperator")
public class DefaultOrderFreightOperator implements OrderFreightOperator {
	private static final Logger log = LoggerFactory.getLogger(DefaultOrderFreightOperator.class);

	/**
	 * 门店id
	 */
	public static final String REQUEST_MAP_KEY_STORE_ID = "storeId";
	/**
	 * 子订单编号
	 */
	public static final String REQUEST_MAP_KEY_ORDER_NO = "orderNo";
	/**
	 * 请求数据
	 */
	public static final String REQUEST_MAP_KEY_REQUEST_DATA = "request";

	@Autowired
	private MemberAddressApiStub memberAddressApi;
	@Autowired
	OutsideProductApiStub outsideProductApi;


	@Override
	public OrderFreight get(TempOrderVo tempOrderVo) {
		// Gets one entry per leaf: either a sub-order with no children of its own, or each child
		// of a sub-order that has children.
		List<Map<String,Object>> requestList = new ArrayList<>();
		if(tempOrderVo.getSubOrders() != null){
			// Uses zero core threads, a maximum of three and a 10 ms keep-alive over an unbounded
			// queue; the pool lives only for this call.
			ExecutorService pool = new ThreadPoolExecutor(0, 3, 10L,
					TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
			// 第三方运费任务集合
			List<Future<Map<String,Object>>> outsideFreightFutures = new ArrayList<>();
			for(TempSubOrderVo so : tempOrderVo.getSubOrders()){
				Map<String,Object> request = new HashMap<>();
				if(so.getSubOrders() != null && so.getSubOrders().size() > 0){
					// 此子订单为VMI下的分仓订单
					for (TempSubOrderVo sso : so.getSubOrders()) {
						// A fresh map per child keeps every list entry distinct. The store id
						// comes from the parent, so all children query the parent's store while
						// being keyed by their own order number.
						request = new HashMap<>();
						request.put(REQUEST_MAP_KEY_STORE_ID, so.getStoreId());
						request.put(REQUEST_MAP_KEY_ORDER_NO, sso.getTmpOrderNo());
						request.put(REQUEST_MAP_KEY_REQUEST_DATA, createShippingFeeRequest(sso,
								tempOrderVo.getMemberAddrId(), tempOrderVo.getAreaCodeList()));
						requestList.add(request);
					}
				}else {
					request.put(REQUEST_MAP_KEY_STORE_ID, so.getStoreId());
					request.put(REQUEST_MAP_KEY_ORDER_NO, so.getTmpOrderNo());
					request.put(REQUEST_MAP_KEY_REQUEST_DATA,
							createShippingFeeRequest(so, tempOrderVo.getMemberAddrId(), tempOrderVo.getAreaCodeList()));
					requestList.add(request);
				}
			}
			// 并行请求调用多个第三方运费接口
			for (Map m : requestList) {
				// On success the task returns the leaf's order number and the response data. On
				// any other status it returns null, which the collecting loop skips, so that leaf
				// keeps its -1 fee.
				outsideFreightFutures.add(pool.submit(() -> {
					// 询第三方运费接口
					long queryShippingFeeTime = System.currentTimeMillis();
					HandlerRespVo<Map<String, Object>> outsideApiRes = outsideProductApi
							.queryShippingFee((String) m.get(REQUEST_MAP_KEY_STORE_ID),
									(ShippingFeeRequetVo)m.get(REQUEST_MAP_KEY_REQUEST_DATA));
					log.info("第三方订单运费查询（单个线程）耗时 {} ms", System.currentTimeMillis() - queryShippingFeeTime);
					if (HandlerRespVo.RESPONSE_STATUS_SUCCESS.equals(outsideApiRes.getStatus())) {
						Map<String, Object> respMap = new HashMap<>();
						respMap.put(REQUEST_MAP_KEY_ORDER_NO, m.get(REQUEST_MAP_KEY_ORDER_NO));
						respMap.put(REQUEST_MAP_KEY_REQUEST_DATA, outsideApiRes.getData());
						return respMap;
					} else {
						return null;
					}
				}));
			}
			// shutdown refuses new tasks but lets the queued ones finish, so the futures below
			// still complete.
			pool.shutdown();
			// 初始化一个运费对象，用于各运费结果的合并对象
			OrderFreight orderFreight = new OrderFreight();
			orderFreight.setOrderNo(tempOrderVo.getTmpOrderNo());
			// -1 is the default when no result arrives; it stays while any store's freight is
			// unknown, and is otherwise replaced with the sum.
			orderFreight.setBaseFreight(new BigDecimal(-1));
			// The skeleton below is built before any result is read, so every result finds an
			// entry to update; it mirrors only two levels.
			orderFreight.setSubOrderFreights(new ArrayList<>());
			// 先以-1初始化各子订单运费，查询失败时保留该值
			for (TempSubOrderVo so : tempOrderVo.getSubOrders()) {
				OrderFreight sof = new OrderFreight();
				sof.setOrderNo(so.getTmpOrderNo());
				sof.setBaseFreight(new BigDecimal(-1));
				if(so.getSubOrders() != null && so.getSubOrders().size() > 0){
					sof.setSubOrderFreights(new ArrayList<>());
					for(TempSubOrderVo sso : so.getSubOrders()){
						OrderFreight ssof = new OrderFreight();
						ssof.setOrderNo(sso.getTmpOrderNo());
						ssof.setBaseFreight(new BigDecimal(-1));
						sof.getSubOrderFreights().add(ssof);
					}
				}
				orderFreight.getSubOrderFreights().add(sof);
			}

			// 等候收集运费结果
			for(Future<Map<String,Object>> f : outsideFreightFutures){
				try {
					Map<String,Object> fm = f.get();
					if (fm == null) {
						continue;
					}
					// The response data must be a map holding a BigDecimal under "freight".
					// Top-level entries with no child list are leaves and are matched directly by
					// order number.
					String orderNo = (String) fm.get(REQUEST_MAP_KEY_ORDER_NO);
					Map rsMap = (Map) fm.get(REQUEST_MAP_KEY_REQUEST_DATA);
					BigDecimal freight = (BigDecimal) rsMap.get("freight");
					// 设置运费子对象
					orderFreight.getSubOrderFreights().stream().
							filter(o -> o.getSubOrderFreights() == null || o.getSubOrderFreights().size() <= 0).
							filter(o -> orderNo.equals(o.getOrderNo()))
							.forEach(o -> o.setBaseFreight(freight));
					// For parents, the matching child is updated and the parent is then re-summed
					// from all its children. For example, children at 5 and 8 give 13, while 5 and
					// an unknown -1 give -1. Because this runs after every result, the last one
					// leaves the totals consistent.
					orderFreight.getSubOrderFreights().stream().
							filter(o -> o.getSubOrderFreights() != null).forEach(i -> {
						// Children are matched by their own order number; the parent is then
						// re-summed from the updated list.
						i.getSubOrderFreights()
								.stream()
								.filter(j -> j.getOrderNo().equals(orderNo))
								.forEach(so -> so.setBaseFreight(freight));
						i.setBaseFreight(sumFreights(i.getSubOrderFreights()));
					});

					// The whole-order total is rebuilt from the top-level entries after each
					// result, and is -1 while any of them is.
					orderFreight.setBaseFreight(sumFreights(orderFreight.getSubOrderFreights()));
				} catch (InterruptedException e) {
					// An interrupted or failed task is printed and skipped. This leaves that leaf
					// at -1, so its parent and the whole-order total stay -1.
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
			return orderFreight;
		}
		// Returned when the order has no sub-order list, so no request is made.
		return null;
	}

	@Override
	public void update(TempOrderVo tempOrderVo) {
		// The whole-order fee goes to sumShippingFee and is -1 when any leaf fee is unknown.
		OrderFreight freight = get(tempOrderVo);
		tempOrderVo.setSumShippingFee(freight.getBaseFreight());
		// Copies each top-level fee onto the sub-order with the same tmpOrderNo; for a parent this
		// is its summed fee.
		freight.getSubOrderFreights().forEach(i -> {
			tempOrderVo.getSubOrders()
				.stream()
				.filter(j -> j.getTmpOrderNo().equals(i.getOrderNo()))
				.forEach(k -> k.setSumShippingFee(i.getBaseFreight()));
		});
		// Copies second-level fees onto grandchildren by searching every sub-order's children for
		// a matching tmpOrderNo.
		freight.getSubOrderFreights().stream().filter(i -> i.getSubOrderFreights() != null).forEach(i -> {
			i.getSubOrderFreights().forEach(j -> {
				tempOrderVo.getSubOrders().stream().filter(k -> k.getSubOrders() != null).forEach(k -> {
					k.getSubOrders().stream().filter(l -> l.getTmpOrderNo().equals(j.getOrderNo())).forEach(m -> {
						m.setSumShippingFee(j.getBaseFreight());
					});
				});
			});
		});

	}

	/**
	 * The sum of the freights, or -1 while any of them is still unknown (-1).
	 */
	private static BigDecimal sumFreights(List<OrderFreight> freights) {
		// Example: fees 5 and 8 give 13, while 5 and -1 give -1. An empty list gives 0, because
		// anyMatch is false and reduce returns its zero identity.
		return freights.stream().anyMatch(f -> f.getBaseFreight().signum() < 0) ? new BigDecimal(-1)
				: freights.stream().map(OrderFreight::getBaseFreight).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	/**
	 * Builds the fee request for one sub-order: item fashion ids, codes and counts, plus a
	 * destination.
	 */
	private ShippingFeeRequetVo createShippingFeeRequest(TempSubOrderVo tempSubOrderVo, String memberAddrId,
														 List<String> areaCodeList){
		ShippingFeeRequetVo shippingFeeRequetVo = new ShippingFeeRequetVo();
		List<FashionNumsVo> fashionNums = new ArrayList<>();
		for (TempOrderItemVo itemVo : tempSubOrderVo.getOrderItems()) {
			FashionNumsVo fashionNumsVo = new FashionNumsVo(itemVo.getProductFashionId(),
							itemVo.getProductCode(), itemVo.getCount().longValue());
			fashionNums.add(fashionNumsVo);
		}
		shippingFeeRequetVo.setFashionNums(fashionNums);
		// 先读取会员地址
		MemberAddressDto address = null;
		// The address lookup runs only when an id is given; otherwise the area code fallback below
		// applies.
		if (!Lang.isEmpty(memberAddrId)) {
			address = memberAddressApi.findById(memberAddrId);
		}
		// This fallback applies when no address is found or the address has an empty id. Area
		// codes fill province, city, county and town in list order. For example, a list of two
		// codes sets only province and city, and the detail gets the fixed default text.
		if (address == null || Lang.isEmpty(address.getId())) {
			if(areaCodeList.size() > 0){
				shippingFeeRequetVo.setProvinceCode(areaCodeList.get(0));
			}
			if(areaCodeList.size() > 1){
				shippingFeeRequetVo.setCityCode(areaCodeList.get(1));
			}
			if(areaCodeList.size() > 2){
				shippingFeeRequetVo.setCountyCode(areaCodeList.get(2));
			}
			if(areaCodeList.size() > 3){
				shippingFeeRequetVo.setTownCode(areaCodeList.get(3));
			}
			shippingFeeRequetVo.setAddrDetail("默认地址");
		} else {
			shippingFeeRequetVo.setProvinceCode(address.getProvinceCode());
			shippingFeeRequetVo.setCityCode(address.getCityCode());
			// The address's areaCode is what fills the county field.
			shippingFeeRequetVo.setCountyCode(address.getAreaCode());
			shippingFeeRequetVo.setTownCode(address.getTownCode());
			shippingFeeRequetVo.setAddrDetail(address.getAddressDetail());
		}

		return shippingFeeRequetVo;
	}
}
