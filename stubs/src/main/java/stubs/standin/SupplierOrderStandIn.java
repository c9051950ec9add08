// Stand-in for the supplier gateway service's order API (SupplierOrderApi), served methods only.
package stubs.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import outsideapi.exceptions.OrderCancelException;
import outsideapi.exceptions.SupplierInterfaceInvokeException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException;
import outsideapi.exceptions.SupplierOrderComfirmFalidException.ErrorCode;
import outsideapi.exceptions.SupplierTakeOrderFalidException;
import outsideapi.vo.order.TrdOrder;
import outsideapi.vo.order.TrdOrderKey;
import outsideapi.vo.orderrequest.OrderRequst;

import utils.Lang;

/**
 * Supplier orders kept in memory, each with the supplier's own order number (store code and a sequence).
 */
public class SupplierOrderStandIn {
    private final StandInData data;
    private final List<TrdOrder> orders = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    public SupplierOrderStandIn(StandInData data) {
        this.data = data;
    }

    /** Takes the order, or gives back the one already taken and not cancelled for that order number. */
    public synchronized TrdOrder takeOrder(OrderRequst orderMain) throws SupplierTakeOrderFalidException {
        JSONObject store = data.find("stores", "id", orderMain.getStoreId());
        if (store == null || Lang.isEmpty(orderMain.getOrderNo())) {
            throw new SupplierTakeOrderFalidException("unknown store " + orderMain.getStoreId() + " or no order number");
        }
        if (!Lang.isEmpty(orderMain.getAreaCode()) && !data.serves(store, orderMain.getAreaCode())) {
            throw new SupplierTakeOrderFalidException("store does not deliver to area " + orderMain.getAreaCode());
        }
        TrdOrder taken = find(null, orderMain.getOrderNo());
        if (taken != null && !TrdOrder.STATUS_CANCELED.equals(taken.getStatus())) {
            return taken;
        }
        TrdOrder order = new TrdOrder();
        order.setOrderNo(orderMain.getOrderNo());
        order.setTrdOrderNo(store.getString("code") + "-" + sequence.incrementAndGet());
        order.setStoreId(orderMain.getStoreId());
        order.setStatus(TrdOrder.STATUS_TAKEN);
        order.setSumPrice(orderMain.getSumPrice());
        order.setFreight(orderMain.getFreight());
        orders.add(order);
        return order;
    }

    public synchronized void confirmOrder(OrderRequst orderMain) throws SupplierOrderComfirmFalidException {
        TrdOrder order = find(orderMain.getTrdOrderNo(), orderMain.getOrderNo());
        if (order == null) {
            throw new SupplierOrderComfirmFalidException(ErrorCode.OTHER, "no supplier order " + orderMain.getOrderNo());
        }
        if (TrdOrder.STATUS_CANCELED.equals(order.getStatus())) {
            throw new SupplierOrderComfirmFalidException(ErrorCode.ORDER_CANCELED, "order canceled " + order.getTrdOrderNo());
        }
        if (TrdOrder.STATUS_CONFIRMED.equals(order.getStatus())) {
            throw new SupplierOrderComfirmFalidException(ErrorCode.ALREADY_COMFIRMED_ORDER, "order already confirmed " + order.getTrdOrderNo());
        }
        order.setStatus(TrdOrder.STATUS_CONFIRMED);
    }

    public synchronized Boolean cancelOrder(TrdOrderKey trdOrderKey) throws OrderCancelException {
        TrdOrder order = find(trdOrderKey.getTrdOrderNo(), trdOrderKey.getOrderNo());
        if (order == null) {
            throw new OrderCancelException("no supplier order " + trdOrderKey.getOrderNo());
        }
        order.setStatus(TrdOrder.STATUS_CANCELED);
        return true;
    }

    public synchronized TrdOrder getDetail(TrdOrderKey trdOrderKey) throws SupplierInterfaceInvokeException {
        TrdOrder order = find(trdOrderKey.getTrdOrderNo(), trdOrderKey.getOrderNo());
        if (order == null) {
            throw new SupplierInterfaceInvokeException("ORDER_NOT_FOUND", "no supplier order " + trdOrderKey.getOrderNo());
        }
        return order;
    }

    /** By the supplier's number when given, else the latest order taken for that order number. */
    private TrdOrder find(String trdOrderNo, String orderNo) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            TrdOrder o = orders.get(i);
            if (!Lang.isEmpty(trdOrderNo) ? trdOrderNo.equals(o.getTrdOrderNo()) : o.getOrderNo().equals(orderNo)) {
                return o;
            }
        }
        return null;
    }
}
