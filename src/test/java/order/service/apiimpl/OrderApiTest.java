/*
 * Drives the order flow over Motan from end to end: temp orders, stock and price checks, submit,
 * audit, payment, cancel, receipt, status change and refresh. Results are checked both in returned
 * values and in the stored order and payment rows. Requests and early-stage orders come from the
 * support class's helpers, the supplier is a stub whose state the cancel and refresh tests read
 * and change, and invoice requests are read back from a JMS queue.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fiance.messages.bills.BillsInvoiceCreateRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.jms.ObjectMessage;

import order.Contants;
import order.exceptions.OrderCreateException;
import order.exceptions.temporder.TempOrderCreateException;
import order.model.po.OrderMain;
import order.service.order.helper.TempOrderHelper;
import order.service.stubs.SupplierOrderApiStub;
import order.vo.AbstractTempOrderVo;
import order.vo.CancelOrderResp;
import order.vo.CusPayInfo;
import order.vo.OrderKey;
import order.vo.OrderPayConfirmResp;
import order.vo.OrderStatus;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderAuditingResult;
import order.vo.response.OrderItemStock;
import order.vo.response.OrderPrice;
import order.vo.response.OrderStock;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;

import outsideapi.vo.order.TrdOrder;
import outsideapi.vo.order.TrdOrderKey;

import payment.model.po.Payment;

import utils.GlobalContants.ORDER_STATUS;
import utils.GlobalContants.PAYMENT_STATUS;

/**
 * The order flow's jobs over Motan. Prices: catalogue sale price times the organisation's rate;
 * freight per store and goods type: s1 10.00 below 200.00 of catalogue value, s2 6.00 below 99.00.
 */
public class OrderApiTest extends OrderFlowTestSupport {
    /**
     * Reads invoice request messages from the queue named by the finance property.
     */
    @Autowired
    private JmsTemplate jmsTemplate;
    /**
     * Supplier stub; tests read an order's supplier status through it and cancel there directly.
     */
    @Autowired
    private SupplierOrderApiStub supplierOrderApi;
    @Value("${finance.bills.message.queue.createinvoice}")
    private String invoiceQueue;

    /** f1 x2 (s1) and f4 x1 (s2) for the mall: 27.50 + 10.00 and 27.50 + 6.00. */
    private static TempOrderCreateRequest twoStores() {
        return request("m3", "o2", goods("f1", 2, "1"), goods("f4", 1, "1"));
    }

    /**
     * First sub order of the store, and of the goods type when one is given (null matches any
     * type); fails the test when none matches.
     */
    private static TempSubOrderVo subOrder(List<TempSubOrderVo> subOrders, String storeId, String goodsType) {
        return subOrders.stream().filter(s -> storeId.equals(s.getStoreId()) && (goodsType == null || goodsType.equals(s.getGoodsType())))
                .findFirst().orElseThrow(() -> new AssertionError("no sub order of " + storeId));
    }

    /** The count of a fashion's items at every level of the temp order. */
    private static void setCount(AbstractTempOrderVo order, String fashionId, int count) {
        // Changes counts in place without recomputing the items' sums, so only a service that
        // works from counts sees the change.
        order.getOrderItems().stream().filter(i -> fashionId.equals(i.getProductFashionId())).forEach(i -> i.setCount(count));
        // Recurses into each sub order, which visits its own sub orders in turn; a null list ends
        // the branch.
        if (order.getSubOrders() != null) {
            order.getSubOrders().forEach(s -> setCount(s, fashionId, count));
        }
    }

    /**
     * Returns the error code newTempOrder throws with; a temp order made without an exception
     * fails the test.
     */
    private Contants.TEMPORDER_CREATE_ERROR tempOrderError(TempOrderCreateRequest request) {
        try {
            orders().newTempOrder(request);
        } catch (TempOrderCreateException e) {
            return e.getErrorCode();
        }
        throw new AssertionError("temp order made");
    }

    /**
     * Waits up to timeout ms for the next object message on the invoice queue, null when none
     * comes. The timeout is set on the shared template, so it also holds for later receives.
     */
    private BillsInvoiceCreateRequest invoiceMessage(long timeout) throws Exception {
        jmsTemplate.setReceiveTimeout(timeout);
        ObjectMessage message = (ObjectMessage) jmsTemplate.receive(invoiceQueue);
        return message == null ? null : (BillsInvoiceCreateRequest) message.getObject();
    }

    /**
     * Takes an order that has passed audit and confirms its payment, failing the test when
     * confirmation is refused.
     */
    private OrderKey paid(TempOrderCreateRequest request) throws Exception {
        OrderKey key = passed(request);
        assertTrue(orders().payComfirmed(key).getSuccess());
        return key;
    }

    @Test
    public void newTempOrderMakesOneSubOrderPerStoreWithSumsAndFreight() throws Exception {
        // f1 and f4 are type 1 goods in s1 and s2, f2 is type 2 goods in s1, so s1's sub order
        // spans two goods types.
        TempOrderCreateRequest request = request("m3", "o2", goods("f1", 2, "1"), goods("f4", 1, "1"), goods("f2", 1, "2"));
        request.setBillsRequestId("BR-NEW");
        TempOrderVo temp = orders().newTempOrder(request);

        // f1 13.75 x2, f4 27.50, f2 108.90; freight s1 10.00 for each goods type, s2 6.00
        assertMoney("163.90", temp.getSumPrice());
        assertMoney("26.00", temp.getSumShippingFee());
        // Pay price is the sum plus shipping: 163.90 + 26.00 = 189.90.
        assertMoney("189.90", temp.getNeedPayPrice());
        assertEquals(3, temp.getOrderItems().size());
        assertEquals(2, temp.getSubOrders().size());
        // s1's store sub order holds both of its goods types: 27.50 + 108.90 = 136.40.
        TempSubOrderVo s1 = subOrder(temp.getSubOrders(), "s1", null);
        assertEquals(Arrays.asList("f1", "f2"), s1.getOrderItems().stream().map(i -> i.getProductFashionId()).sorted().collect(Collectors.toList()));
        assertMoney("136.40", s1.getSumPrice());
        assertMoney("27.50", subOrder(temp.getSubOrders(), "s2", null).getSumPrice());
        // Flattening yields one leaf per store and goods type (s1 type 1, s1 type 2, s2 type 1),
        // each with its own freight.
        List<TempSubOrderVo> flat = TempOrderHelper.flatSubOrders(temp);
        assertEquals(3, flat.size());
        assertMoney("10.00", subOrder(flat, "s1", "1").getSumShippingFee());
        assertMoney("6.00", subOrder(flat, "s2", "1").getSumShippingFee());
        assertMoney("10.00", subOrder(flat, "s1", "2").getSumShippingFee());
        // Six distinct numbers across the top order, two store sub orders and three leaves means
        // even s2, with one goods type, has a leaf apart from its store sub order.
        Set<String> numbers = new HashSet<>(Collections.singleton(temp.getTmpOrderNo()));
        Stream.concat(temp.getSubOrders().stream(), flat.stream()).forEach(s -> numbers.add(s.getTmpOrderNo()));
        assertEquals(6, numbers.size());
        // one level deeper, as when a combined order is combined again: the same leaves
        TempSubOrderVo wrapper = new TempSubOrderVo();
        wrapper.setSubOrders(temp.getSubOrders());
        TempOrderVo deeper = new TempOrderVo();
        deeper.setSubOrders(Collections.singletonList(wrapper));
        assertEquals(flat, TempOrderHelper.flatSubOrders(deeper));
        // Member, address, organisation, pay method and bills id are carried from the request onto
        // the temp order.
        assertEquals(Arrays.asList("m3", "a1", "o2", "online", "BR-NEW"), Arrays.asList(temp.getMemberId(),
                temp.getMemberAddrId(), temp.getRealOrganizationId(), temp.getPayMethodCode(), temp.getBillsRequestId()));
    }

    @Test
    public void tempOrderStockChecksEachStoreAtTheArea() throws Exception {
        // One each of f2 (s1) and f4 (s2): both in stock, one stock result per store sub order.
        TempOrderVo temp = orders().newTempOrder(request("m3", "o2", goods("f2", 1, "1"), goods("f4", 1, "1")));
        OrderStock stock = orders().tempOrderStock(temp);
        assertFalse(stock.getHasNoStock());
        assertEquals(2, stock.getSubOrderStocks().size());

        setCount(temp, "f2", 6); // s1 holds 5
        stock = orders().tempOrderStock(temp);
        // One short line marks the whole order; the top-level item list holds both goods, and f2's
        // line reports num 6 while s1 holds 5.
        assertTrue(stock.getHasNoStock());
        Map<String, OrderItemStock> items = new HashMap<>();
        stock.getItemStocks().forEach(i -> items.put(i.getFashionId(), i));
        assertFalse(items.get("f2").getHasStock());
        assertEquals(Long.valueOf(6), items.get("f2").getNum());
        assertTrue(items.get("f4").getHasStock());
    }

    @Test
    public void tempOrderPriceFollowsTheTempOrdersCounts() throws Exception {
        TempOrderVo temp = orders().newTempOrder(twoStores());
        // Raises f4 to 4 without touching the sums; the price service works from the counts.
        setCount(temp, "f4", 4);
        OrderPrice price = orders().tempOrderPrice(temp);
        // 13.75 x2 + 27.50 x4; s2's 100.00 of catalogue value ships free
        assertMoney("137.50", price.getSumSalesPrice());
        // Only s1's 10.00 remains, so 137.50 + 10.00 = 147.50.
        assertMoney("10.00", price.getFreight());
        assertMoney("147.50", price.getSumPrice());
        String s2No = subOrder(temp.getSubOrders(), "s2", null).getTmpOrderNo();
        // Looks up s2's price by its temp sub order number: 27.50 x 4 = 110.00 with zero freight.
        OrderPrice s2 = price.findChildFirst(s2No);
        assertMoney("110.00", s2.getSumSalesPrice());
        assertMoney("0", s2.getFreight());

        temp.setMemberAddrId("a2"); // s2 does not deliver there, so the freight is unknown (-1), not s1's alone
        assertMoney("-1", orders().tempOrderPrice(temp).getFreight());
    }

    @Test
    public void submitMakesAnOrderPerStoreWaitingForAudit() throws Exception {
        // Taken before submitting; each stored number must be this yyyyMMdd day followed by eight
        // digits.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        TempOrderVo temp = orders().newTempOrder(twoStores());
        OrderVo order = orders().submit(temp);
        assertEquals(temp.getTmpOrderNo(), order.getTempOrderNo());
        // Parent freight is the stores' 10.00 + 6.00, and its sum is 37.50 + 33.50 = 71.00.
        assertMoney("16.00", order.getFreight());
        assertMoney("71.00", order.getSumPrice());
        assertEquals(2, order.getSubOrders().size());
        for (OrderVo sub : order.getSubOrders()) {
            OrderMain stored = orderRepos.findByOrderNo(sub.getOrderNo());
            assertTrue(stored.getOrderNo(), stored.getOrderNo().matches(day + "\\d{8}"));
            assertEquals(ORDER_STATUS.WAIT_AUDIT.getValue(), stored.getStatus());
            assertMoney("s1".equals(stored.getStoreId()) ? "37.50" : "33.50", stored.getSumPrice());
            assertEquals(1, sub.getOrderItems().size());
            // Each stored order keeps its own store sub order's temp number, not the top temp
            // order's.
            assertEquals(subOrder(temp.getSubOrders(), stored.getStoreId(), null).getTmpOrderNo(), stored.getTempOrderNo());
            // Each stored order has its own payment, whose amount equals that order's sum.
            Payment payment = paymentRepos.findById(stored.getPaymentId());
            assertEquals(PAYMENT_STATUS.UNPAID.getValue(), payment.getStatus());
            assertEquals("online", payment.getConfig().getId());
            assertMoney(stored.getSumPrice().toPlainString(), payment.getAmount());
        }
    }

    @Test
    public void auditPassesOneKeyAndRefusesAListLeavingOrdersNotWaitingForAudit() throws Exception {
        // passed gives an order already through audit: waiting for payment, with a supplier order
        // number.
        OrderKey passed = passed(request("m3", "o2", goods("f1", 1, "1")));
        OrderMain taken = orderRepos.findOne(passed.getOrderId());
        assertEquals(ORDER_STATUS.WAIT_PAY.getValue(), taken.getStatus());
        assertNotNull(taken.getTrdOrderNo());

        OrderKey waiting = key(submit(request("m3", "o2", goods("f1", 1, "1"))));
        List<OrderAuditingResult> results = orders().audit(Arrays.asList(waiting, passed), false, true);
        // Results are matched by order number, so the order of the returned list is not relied on.
        Map<String, OrderAuditingResult> byNo = results.stream().collect(Collectors.toMap(r -> r.getOrderKey().getOrderNo(), r -> r));
        assertTrue(byNo.get(waiting.getOrderNo()).getSuccess());
        assertFalse(byNo.get(passed.getOrderNo()).getSuccess());
        assertEquals(Contants.ORDER_AUDITING_ERROR.ORDER_STATUS_UNAUDITABLE.getValue(), byNo.get(passed.getOrderNo()).getErrorCode());
        // An order outside WAIT_AUDIT fails the audit and keeps its status, while the waiting one
        // is changed.
        assertEquals(ORDER_STATUS.AUDIT_REFUSED.getValue(), status(waiting));
        assertEquals(ORDER_STATUS.WAIT_PAY.getValue(), status(passed));
    }

    @Test
    public void prePayDoneSubmitsThePayment() throws Exception {
        OrderKey key = passed(request("m3", "o2", goods("f1", 1, "1")));
        // An empty CusPayInfo is enough to submit the payment.
        orders().prePayDone(key, new CusPayInfo());
        assertEquals(ORDER_STATUS.PAY_SUBMITTED.getValue(), status(key));
        assertEquals(PAYMENT_STATUS.SUBMITTED.getValue(), paymentStatus(key));
    }

    @Test
    public void payComfirmedWaitsForDeliveryAndRefusesASecondConfirmation() throws Exception {
        OrderKey key = passed(request("m3", "o2", goods("f1", 1, "1")));
        assertTrue(orders().payComfirmed(key).getSuccess());
        assertEquals(ORDER_STATUS.WAIT_DELIVER.getValue(), status(key));
        assertEquals(PAYMENT_STATUS.PAID.getValue(), paymentStatus(key));

        // A second confirmation of the same order is refused with an error code, not an exception.
        OrderPayConfirmResp again = orders().payComfirmed(key);
        assertFalse(again.getSuccess());
        assertEquals(Contants.ORDER_PAY_CONFIRM_ERROR.ALREADY_COMFIRMED_ORDER, again.getErrorCode());
    }

    @Test
    public void cancelCancelsAtTheSupplierOnceOnly() throws Exception {
        OrderKey key = passed(request("m3", "o2", goods("f1", 1, "1")));
        // Cancelling a passed order also cancels its supplier order, which the stub reports under
        // the same order number.
        CancelOrderResp resp = orders().cancel(key, Contants.CancelOrderType.USER);
        assertEquals(1, resp.getSuccessCounts());
        assertEquals(ORDER_STATUS.CANCELED.getValue(), status(key));
        TrdOrderKey trdKey = new TrdOrderKey();
        trdKey.setOrderNo(key.getOrderNo());
        assertEquals(TrdOrder.STATUS_CANCELED, supplierOrderApi.getDetail(trdKey).getStatus());

        OrderKey waiting = key(submit(request("m3", "o2", goods("f1", 1, "1"))));
        // A list cancel counts per order: the one already cancelled fails, the waiting one is
        // cancelled.
        resp = orders().cancel(Arrays.asList(key, waiting), Contants.CancelOrderType.SYSTEM);
        assertEquals(1, resp.getSuccessCounts());
        assertEquals(1, resp.getFailureCounts());
        assertEquals(ORDER_STATUS.CANCELED.getValue(), status(waiting));
    }

    @Test
    public void receiptOfAJicaiOrderSendsTheInvoiceRequest() throws Exception {
        // Drains at most one leftover message with a short wait, so an earlier message is not
        // taken for this test's.
        invoiceMessage(100); // nothing left over
        // Member m2 under o1 makes the jicai case; the bills id is unique per run, tying the
        // message to this order.
        TempOrderCreateRequest request = request("m2", "o1", goods("f1", 1, "1"));
        String billsRequestId = "BR-" + System.nanoTime();
        request.setBillsRequestId(billsRequestId);
        OrderKey key = paid(request);
        orders().receipt(key, "1");
        assertEquals(ORDER_STATUS.EVALUATE.getValue(), status(key));

        BillsInvoiceCreateRequest message = invoiceMessage(5000);
        assertNotNull(message);
        assertEquals(billsRequestId, message.getRequestId());
        // The can-invoice time must be about seven days from now: not after the expected time and
        // less than two minutes before it.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 7); // CanInsureSpanDays
        long late = expected.getTimeInMillis() - message.getCanInvoiceTime().getTime();
        assertTrue("invoice time off by " + late + " ms", late >= 0 && late < 120000);
    }

    @Test
    public void receiptOfAnOrderOutsideJicaiSendsNoInvoiceRequest() throws Exception {
        // Member m3 under o2 is outside jicai, so the one-second wait for an invoice message
        // returns null.
        TempOrderCreateRequest request = request("m3", "o2", goods("f1", 1, "1"));
        request.setBillsRequestId("BR-" + System.nanoTime());
        OrderKey key = paid(request);
        orders().receipt(key, "1");
        assertEquals(ORDER_STATUS.EVALUATE.getValue(), status(key));
        assertNull(invoiceMessage(1000));
    }

    @Test
    public void statusChangeSetsTheStatusByIdOrByNumber() throws Exception {
        // Two waiting orders: one changed by id only, the other by number only.
        OrderKey byId = key(submit(request("m3", "o2", goods("f1", 1, "1"))));
        OrderKey byNo = key(submit(request("m3", "o2", goods("f1", 1, "1"))));
        OrderStatus change = new OrderStatus();
        change.setOrderId(byId.getOrderId());
        change.setStatus(ORDER_STATUS.STORE_ACCEPTED);
        orders().statusChange(change);
        change = new OrderStatus();
        change.setOrderNo(byNo.getOrderNo());
        change.setStatus(ORDER_STATUS.STORE_PICKED);
        orders().statusChange(change);
        assertEquals(ORDER_STATUS.STORE_ACCEPTED.getValue(), status(byId));
        assertEquals(ORDER_STATUS.STORE_PICKED.getValue(), status(byNo));
    }

    @Test
    public void refreshTakesTheSuppliersStatus() throws Exception {
        OrderKey key = passed(request("m3", "o2", goods("f1", 1, "1")));
        TrdOrderKey trdKey = new TrdOrderKey();
        trdKey.setOrderNo(key.getOrderNo());
        // Cancels directly at the supplier stub, so the local order keeps its old status until
        // refreshed.
        supplierOrderApi.cancelOrder(trdKey);

        // A key with only the id; refresh fills in the number and copies the supplier's cancelled
        // status into both the result and the stored order.
        List<OrderVo> refreshed = orders().refresh(Collections.singletonList(new OrderKey(key.getOrderId(), null)));
        assertEquals(1, refreshed.size());
        assertEquals(key.getOrderNo(), refreshed.get(0).getOrderNo());
        assertEquals(ORDER_STATUS.CANCELED.getValue(), refreshed.get(0).getStatus());
        assertEquals(ORDER_STATUS.CANCELED.getValue(), status(key));
    }

    @Test
    public void newTempOrderRefusesMissingGoodsStockAndArea() {
        TempOrderCreateRequest noGoods = request("m3", "o2");
        // A null list, a list holding only null and an unknown fashion f9 all give
        // GOODS_NOT_PROVIDED.
        noGoods.setGoodsInfoVos(null);
        assertEquals(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED, tempOrderError(noGoods));
        noGoods.setGoodsInfoVos(Collections.singletonList(null));
        assertEquals(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED, tempOrderError(noGoods));
        assertEquals(Contants.TEMPORDER_CREATE_ERROR.GOODS_NOT_PROVIDED, tempOrderError(request("m3", "o2", goods("f9", 1, "1"))));

        // One goods without stock refuses the whole request, even though f1 has stock.
        assertEquals(Contants.TEMPORDER_CREATE_ERROR.INCLUED_NO_STOCK, tempOrderError(request("m3", "o2", goods("f1", 1, "1"), goods("f3", 1, "1"))));

        // Address a3 in area 440101, with its province, city, county and town codes, gives
        // AREA_CODE_ILLEGAL.
        TempOrderCreateRequest unserved = request("m3", "o2", goods("f1", 1, "1"));
        unserved.setMemberAddrId("a3");
        unserved.setAreaCode("440101");
        unserved.setAreaCodeList(Arrays.asList("44", "4401", "440101", "440101001"));
        assertEquals(Contants.TEMPORDER_CREATE_ERROR.AREA_CODE_ILLEGAL, tempOrderError(unserved));
    }

    @Test
    public void submitRefusesAChangedPriceWithTheRefreshedTempOrder() throws Exception {
        TempOrderVo temp = orders().newTempOrder(request("m3", "o2", goods("f1", 1, "1")));
        // Kept before submit, so the stored orders can be searched for this sub order's temp
        // number afterwards.
        String subNo = temp.getSubOrders().get(0).getTmpOrderNo();
        // Lowering the pay price by 1 makes the client's figure differ from the recomputed one.
        temp.setNeedPayPrice(temp.getNeedPayPrice().subtract(BigDecimal.ONE));
        try {
            orders().submit(temp);
            fail("order made at a stale price");
        } catch (OrderCreateException e) {
            assertEquals(Contants.ORDER_CREATE_ERROR.ORDER_PRICE_REFRESHED, e.getErrorCode());
            // The exception carries the refreshed temp order with the current pay price, 13.75 +
            // 10.00 = 23.75.
            assertMoney("23.75", ((TempOrderVo) e.getData()).getNeedPayPrice());
        }
        // No stored order has this sub order's temp number, so nothing was saved.
        assertTrue(orderRepos.findAll().stream().noneMatch(o -> subNo.equals(o.getTempOrderNo())));
    }

    @Test
    public void jicaiPreCheckRefusesOnlinePaymentAboveTheCompanyLimit() throws Exception {
        // m1's company EAST may pay 500 online (a whole number in the config); f2 103.95 x5 = 519.75, shipping free
        TempOrderVo temp = orders().newTempOrder(request("m1", "o1", goods("f2", 5, "1")));
        try {
            // Online payment above the limit is refused at pre-check; the same temp order switched
            // to offline goes through at 519.75.
            orders().submit(temp);
            fail("order above the online limit made");
        } catch (OrderCreateException e) {
            assertEquals(Contants.ORDER_CREATE_ERROR.FAILD_ON_ORDER_PRECHECK, e.getErrorCode());
        }
        temp.setPayMethodCode("offline");
        OrderVo order = orders().submit(temp);
        assertEquals(ORDER_STATUS.WAIT_AUDIT.getValue(), order.getStatus());
        assertMoney("519.75", order.getSumPrice());
    }
}
