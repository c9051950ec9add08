package order.service;

import static org.junit.Assert.assertEquals;

import order.api.query.MallTempOrderQueryApi;
import order.service.support.MotanTestSupport;

import org.junit.Test;

public class OrderServiceAppTest extends MotanTestSupport {

    @Test
    public void startsAndAnswersOverMotan() {
        assertEquals(Integer.valueOf(0), api(MallTempOrderQueryApi.class).countMallTempOrder("member-without-temp-orders"));
    }
}
