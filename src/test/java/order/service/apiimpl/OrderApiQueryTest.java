/*
 * Makes its orders once, in the first test's setup, and keeps them in static fields that every
 * test only reads. Each page query pins the creation window to from and to, so the orders made
 * just before and just after stay out. Because the middle s2 order was accepted, two s2 orders
 * remain waiting for audit, which sets the totals the paging tests expect.
 */
package order.service.apiimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import order.dto.OrderQueryDto;
import order.vo.OrderItemVo;
import order.vo.OrderStatus;
import order.vo.OrderVo;
import order.vo.query.OrdersQueryVo;

import org.junit.Before;
import org.junit.Test;

import sinomall.global.common.response.BaseResponse;

import utils.GlobalContants.ORDER_STATUS;
import utils.GlobalContants.PAYMENT_STATUS;
import utils.sql.PageVo;

/**
 * Provider order queries over Motan, on orders made through the order flow in one creation time
 * range: three of store s2 (the middle one then accepted by the store) and one of store s1, with one
 * of s2 made just before and one just after the range.
 */
public class OrderApiQueryTest extends OrderFlowTestSupport {
    /**
     * Window bounds, taken between submissions so the first and last orders fall outside.
     */
    private static Date from;
    private static Date to;
    /** s2's orders, oldest first, then s1's. */
    private static List<OrderVo> made;

    @Before
    public void makeOrders() throws Exception {
        // The setup runs before every test, but orders are made only on the first run; later runs
        // reuse the static list and window.
        if (made != null) {
            return;
        }
        List<OrderVo> orders = new ArrayList<>();
        // Made before from is taken, so it lies outside the window.
        submit(request("m3", "o2", goods("f4", 1, "1")));
        from = later();
        // Three s2 orders of f4 with counts 1, 2 and 3, oldest first.
        for (int count = 1; count <= 3; count++) {
            orders.add(submit(request("m3", "o2", goods("f4", count, "1"))));
        }
        orders.add(submit(request("m3", "o2", goods("f1", 2, "1"))));
        to = later();
        submit(request("m3", "o2", goods("f4", 1, "1")));
        // Moves the middle s2 order out of WAIT_AUDIT by its number, leaving two s2 orders waiting
        // for audit.
        OrderStatus accepted = new OrderStatus();
        accepted.setOrderNo(orders.get(1).getOrderNo());
        accepted.setStatus(ORDER_STATUS.STORE_ACCEPTED);
        orders().statusChange(accepted);
        made = orders;
    }

    /**
     * Sleeps 5 ms on each side of the reading, so orders made just before and after get creation
     * times strictly apart from it.
     */
    private static Date later() throws InterruptedException {
        Thread.sleep(5);
        Date date = new Date();
        Thread.sleep(5);
        return date;
    }

    /**
     * One provider page inside the window; a null store or status adds no filter, and pageNum
     * counts from zero, as page 1 of size 1 holding the second row shows.
     */
    private PageVo<OrdersQueryVo> page(String storeId, String status, int pageNum, int pageSize) {
        OrderQueryDto query = new OrderQueryDto();
        query.setStoreId(storeId);
        query.setStatus(status);
        query.setCreateTimeStart(from);
        query.setCreateTimeEnd(to);
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        BaseResponse<PageVo<OrdersQueryVo>> response = orders().queryProviderOrdersPage(query);
        // Fails with the service's own message when the call is unsuccessful.
        assertTrue(response.getResultMessage(), response.isSuccess());
        return response.getResult();
    }

    private static List<String> numbers(PageVo<OrdersQueryVo> page) {
        return page.getContent().stream().map(OrdersQueryVo::getOrderNo).collect(Collectors.toList());
    }

    @Test
    public void detailsHoldItemsPaymentAndAddressOrFailForAnUnknownNumber() {
        // The s1 order of f1 x2, last made inside the window.
        OrderVo made = OrderApiQueryTest.made.get(3);
        BaseResponse response = orders().queryProviderOrdersDetails(made.getOrderNo());
        assertTrue(response.isSuccess());
        OrderVo details = (OrderVo) response.getResult();
        assertEquals(made.getOrderId(), details.getOrderId());
        // Still WAIT_AUDIT: the setup changed only the middle s2 order.
        assertEquals(ORDER_STATUS.WAIT_AUDIT.getValue(), details.getStatus());
        assertMoney("37.50", details.getSumPrice()); // f1 13.75 x2 + 10.00
        assertEquals(1, details.getOrderItems().size());
        OrderItemVo item = details.getOrderItems().get(0);
        assertEquals(Arrays.asList("f1", 2), Arrays.asList(item.getProductFashionId(), item.getCount()));
        assertMoney("27.50", item.getSumSalePrice());
        // Submitting also made an unpaid payment, whose id the details carry.
        assertNotNull(details.getPaymentId());
        assertEquals(PAYMENT_STATUS.UNPAID.getValue(), details.getPaymentStatus());
        assertEquals(Arrays.asList("11", "1101", "1 North Street"),
                Arrays.asList(details.getProvinceCode(), details.getCityCode(), details.getAddressDetail()));

        // An unknown number is answered with an unsuccessful response and a message, not an
        // exception.
        BaseResponse unknown = orders().queryProviderOrdersDetails("no-such-order");
        assertFalse(unknown.isSuccess());
        assertNotNull(unknown.getResultMessage());
    }

    @Test
    public void pageFiltersByStoreStatusAndTimeNewestFirst() {
        // Page 0 of size 1 over the two waiting s2 orders: total 2, two pages, and the newest
        // (count 3) first; page 1 then holds the oldest.
        PageVo<OrdersQueryVo> first = page("s2", ORDER_STATUS.WAIT_AUDIT.getValue(), 0, 1);
        assertEquals(2, first.getTotalElements());
        assertEquals(2, first.getTotalPages());
        assertEquals(Arrays.asList(made.get(2).getOrderNo()), numbers(first));
        assertMoney("88.50", first.getContent().get(0).getSumPrice()); // f4 27.50 x3 + 6.00
        assertEquals(Arrays.asList(made.get(0).getOrderNo()), numbers(page("s2", ORDER_STATUS.WAIT_AUDIT.getValue(), 1, 1)));

        // Without a status filter the accepted middle order is included, giving indexes 2, 1, 0,
        // newest first.
        PageVo<OrdersQueryVo> all = page("s2", null, 0, 10);
        assertEquals(Arrays.asList(made.get(2).getOrderNo(), made.get(1).getOrderNo(), made.get(0).getOrderNo()), numbers(all));
    }

    @Test
    public void storeFilterLeavesOutAnotherStoresOrdersAndTheRangeOthers() {
        // s1 has only the f1 order in the window; with no store filter all four window orders
        // count, not the two made outside.
        assertEquals(Arrays.asList(made.get(3).getOrderNo()), numbers(page("s1", null, 0, 10)));
        assertEquals(4, page(null, null, 0, 10).getTotalElements());
    }

    @Test
    public void pagePastTheEndIsEmptyWithTheTotal() {
        // Page 3 of size 2 starts at row 6, past the three s2 rows, so the content is empty while
        // the total stays 3.
        PageVo<OrdersQueryVo> past = page("s2", null, 3, 2);
        assertTrue(past.getContent().isEmpty());
        assertEquals(3, past.getTotalElements());
    }
}
