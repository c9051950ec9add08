/*
 * Builds the orders that the order-flow tests start from and reads back what the service stored.
 * goods and request assemble a temp-order request with a fixed member address, area codes and pay
 * method. submit turns that request into a submitted order through two API calls. passed goes on
 * to audit the order and fails the test unless the audit succeeds. status and paymentStatus read
 * the persisted rows straight from the repositories instead of going through the API.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import order.api.OrderApi;
import order.model.repository.OrderRepos;
import order.service.support.MotanTestSupport;
import order.vo.GoodsInfoVo;
import order.vo.OrderKey;
import order.vo.OrderVo;
import order.vo.TempOrderCreateRequest;
import order.vo.response.OrderAuditingResult;

import org.springframework.beans.factory.annotation.Autowired;

import payment.model.repository.PaymentRepos;

/**
 * Orders made through the order flow over Motan, from the stand-in's data: address a1 (area 11),
 * organisation o1 ("jicai", rate 1.05) or o2 ("mall", rate 1.10), pay method "online".
 */
public abstract class OrderFlowTestSupport extends MotanTestSupport {
    @Autowired
    protected OrderRepos orderRepos;
    @Autowired
    protected PaymentRepos paymentRepos;

    protected OrderApi orders() {
        return api(OrderApi.class);
    }

    protected static GoodsInfoVo goods(String fashionId, int count, String goodsType) {
        GoodsInfoVo goods = new GoodsInfoVo();
        goods.setProductFashionId(fashionId);
        goods.setCount(count);
        goods.setGoodsType(goodsType);
        return goods;
    }

    protected static TempOrderCreateRequest request(String memberId, String orgId, GoodsInfoVo... goods) {
        TempOrderCreateRequest request = new TempOrderCreateRequest();
        request.setMemberId(memberId);
        request.setMemberAddrId("a1");
        request.setAreaCode("110101");
        // The area list runs from "11" down to a nine-digit code, and each entry extends the
        // previous one; the single area code above is the third entry.
        request.setAreaCodeList(Arrays.asList("11", "1101", "110101", "110101001"));
        request.setOrganizationId(orgId);
        request.setRealOrganizationId(orgId);
        // Only "o1" maps to "jicai"; every other id, "o2" included, maps to "mall".
        request.setOrganizationCode("o1".equals(orgId) ? "jicai" : "mall");
        request.setPayMethodCode("online");
        request.setGoodsInfoVos(Arrays.asList(goods));
        return request;
    }

    /** A submitted order of one store's goods, waiting for audit. */
    protected OrderVo submit(TempOrderCreateRequest request) throws Exception {
        // newTempOrder has to run first, because its result is what submit takes.
        return orders().submit(orders().newTempOrder(request));
    }

    protected static OrderKey key(OrderVo order) {
        return new OrderKey(order.getOrderId(), order.getOrderNo());
    }

    /** A submitted order whose audit passed: the supplier took it and it waits for payment. */
    protected OrderKey passed(TempOrderCreateRequest request) throws Exception {
        OrderKey key = key(submit(request));
        OrderAuditingResult result = orders().audit(key, true, false);
        // The audit's own message becomes the assertion message, so a refused audit reports its
        // reason.
        assertTrue(result.getMessage(), result.getSuccess());
        return key;
    }

    protected String status(OrderKey key) {
        return orderRepos.findOne(key.getOrderId()).getStatus();
    }

    protected String paymentStatus(OrderKey key) {
        // Makes two lookups: the order row gives the payment id, and the payment row gives the
        // status.
        return paymentRepos.findById(orderRepos.findOne(key.getOrderId()).getPaymentId()).getStatus();
    }

    protected static void assertMoney(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "10.5" matches 10.50, which BigDecimal.equals would reject.
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }
}
