/*
 * Passes supplier order operations (cancel, take, confirm, back-order, detail and third-party
 * order number lookup) to a remote SupplierOrderApi over Motan RPC. The checked supplier
 * exceptions each method declares come from the remote call and propagate unchanged to the caller,
 * and calls run with any caller transaction suspended.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import outsideapi.api.SupplierOrderApi;
import outsideapi.exceptions.OrderCancelException;
import outsideapi.exceptions.SupplierInterfaceInvokeException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException;
import outsideapi.exceptions.SupplierTakeOrderFalidException;
import outsideapi.vo.BackOrderResp;
import outsideapi.vo.order.TrdOrder;
import outsideapi.vo.order.TrdOrderKey;
import outsideapi.vo.orderrequest.OrderRequst;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class SupplierOrderApiStub{
	private static final Logger log = LoggerFactory.getLogger(SupplierOrderApiStub.class);
	@MotanReferer
	SupplierOrderApi supplierOrderApi;
	@Autowired
	OrganizationApiStub organizationApi;
	@Autowired
	SystemConfigApiStub systemConfigApi;

	/**
	 * The outcome can arrive either as the Boolean result or as one of the two declared
	 * exceptions; both reach the caller unchanged.
	 */
	public Boolean cancelOrder(TrdOrderKey trdOrderKey) throws SupplierInterfaceInvokeException, OrderCancelException {
		return supplierOrderApi.cancelOrder(trdOrderKey);
	}

	public TrdOrder takeOrder(OrderRequst orderMain) throws SupplierInterfaceInvokeException, SupplierTakeOrderFalidException {
		return supplierOrderApi.takeOrder(orderMain);
	}

	/**
	 * Returns nothing, so a failed confirmation is reported only through an exception; callers
	 * must catch the declared ones to detect it.
	 */
	public void confirmOrder(OrderRequst orderMain) throws SupplierInterfaceInvokeException, SupplierOrderComfirmFalidException {
		 supplierOrderApi.confirmOrder(orderMain);
	}

	/**
	 * Sends the order request and the chosen skuIds together in a single remote call and returns
	 * the BackOrderResp as received.
	 */
	public BackOrderResp backOrder(OrderRequst orderMain, List<String> skuIds) throws SupplierInterfaceInvokeException {
		return supplierOrderApi.backOrder(orderMain, skuIds);
	}

	public TrdOrder getDetail(TrdOrderKey trdOrderKey) throws SupplierInterfaceInvokeException {
		return supplierOrderApi.getDetail(trdOrderKey);
	}

	public String queryTrdOrderNo(TrdOrderKey trdOrderKey) throws SupplierInterfaceInvokeException {
		return supplierOrderApi.queryTrdOrderNo(trdOrderKey);
	}

}
