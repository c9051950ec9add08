/*
 * Reacts to shipping-confirmed events whose source is an OrderMain. If the order has a bills
 * request id and the event's org code is "jicai", it builds an invoice-creation request and sends
 * it to a JMS queue. The request's earliest invoice time is the current minute plus a day span
 * read from system configuration on each event. It then saves the order through OrderMainService
 * whether or not a message was sent.
 */
package order.service.events.listener;

import fiance.messages.bills.BillsInvoiceCreateRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ma.glasnost.orika.MapperFacade;

import order.model.po.OrderMain;
import order.service.events.OrderEvent;
import order.service.events.OrderShippingComfirmedEvent;
import order.service.jms.JmsHelper;
import order.service.service.OrderMainService;
import order.service.stubs.SystemConfigApiStub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.event.SmartApplicationListener;
import org.springframework.stereotype.Component;

import utils.Lang;

/**
 * 监听事件：确认收货审核通过事件
 */
@Component
public class OrderShippingComfirmedEventListener implements SmartApplicationListener {

    private static final Logger log = LoggerFactory.getLogger(OrderShippingComfirmedEventListener.class);
    /**
     * Holds the last successfully parsed span across events, so a failed parse returns the
     * previous value, or null before any parse has succeeded.
     */
    private Integer canInsureSpanDays;
    /**
     * Name of the queue for invoice requests; the empty default lets startup succeed when the
     * property is unset.
     */
    @Value("${finance.bills.message.queue.createinvoice:}")
    private String createinvoiceQueue;
    @Autowired
    SystemConfigApiStub systemConfigApi;
    @Autowired
    JmsHelper jmsHelper;
    @Autowired
    MapperFacade mapperFacade;
    @Autowired
    OrderMainService orderMainService;

    @Override
    public boolean supportsEventType(Class<? extends ApplicationEvent> eventType) {
        return eventType == OrderShippingComfirmedEvent.class;
    }

    @Override
    public boolean supportsSourceType(Class<?> sourceType) {
        // Together with supportsEventType, this limits the listener to shipping-confirmed events
        // raised with an OrderMain as source, which is what keeps the two casts in
        // onApplicationEvent from failing.
        return sourceType == OrderMain.class;
    }

    @Override
    public void onApplicationEvent(ApplicationEvent event) {

        OrderEvent orderEvent = (OrderShippingComfirmedEvent) event;
        OrderMain orderMain = (OrderMain) orderEvent.getSource();
        log.info("集采直购订单确认收货通过事件触发, orderNo: {}, orgCode: {}", orderMain.getOrderNo(), orderEvent.getOrgCode());

        // Orders without a bills request id skip the invoice message but are still saved below.
        if (!Lang.isEmpty(orderMain.getBillsRequestId())) {
            if ("jicai".equals(orderEvent.getOrgCode())) {
                BillsInvoiceCreateRequest billsInvoiceCreateRequest = new BillsInvoiceCreateRequest();
                billsInvoiceCreateRequest.setRequestId(orderMain.getBillsRequestId());

                Date shippingComfirmedTime = new Date();
                Calendar shippingComfirmTime = Calendar.getInstance();
                shippingComfirmTime.setTime(shippingComfirmedTime);
                // Copies the current time down to the minute, with seconds set to zero and
                // milliseconds also zero in a new GregorianCalendar; a confirmation at 10:15:42
                // gives a base of 10:15:00.
                Calendar canInvoiceCalendar = new GregorianCalendar(shippingComfirmTime.get(Calendar.YEAR), shippingComfirmTime.get(Calendar.MONTH), shippingComfirmTime.get(Calendar.DAY_OF_MONTH), shippingComfirmTime.get(Calendar.HOUR_OF_DAY), shippingComfirmTime.get(Calendar.MINUTE), 0);
                Integer spanDays = getCanInsureSpanDays();
                // Adds the span in days and falls back to seven when no value has ever been
                // parsed; a span of 3 turns 10:15:00 on the 30th of a 31-day month into 10:15:00
                // on the 2nd of the next month.
                canInvoiceCalendar.add(Calendar.DAY_OF_MONTH, spanDays != null ? spanDays : 7);
                billsInvoiceCreateRequest.setCanInvoiceTime(canInvoiceCalendar.getTime());
                // The message is sent before saveOrder runs, so it has already gone out if the
                // later save throws.
                jmsHelper.sendQueuedObjMessage(billsInvoiceCreateRequest, createinvoiceQueue);
                log.info("集采直购订单确认收货通过事件, orderNo: {}, orgCode: {}, 已发送发票申请MQ消息", orderMain.getOrderNo(), orderEvent.getOrgCode());
            }
        }

        // Runs for every event this listener accepts, whatever the org code or bills request id;
        // the true flag is passed unchanged to the service.
        orderMainService.saveOrder(orderMain,true);
    }

    public Integer getCanInsureSpanDays() {

        // The value is fetched from the config stub on every call, and the two boolean flags are
        // passed through as given.
        String configValue = systemConfigApi.getConfigValue("COMMON", "InvoiceConfigs", "CanInsureSpanDays", true, true);
        try {
            // A null or non-numeric value makes parseInt throw, and the catch leaves the field at
            // its previous value.
            this.canInsureSpanDays = Integer.parseInt(configValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canInsureSpanDays;
    }

    @Override
    public int getOrder() {
        // Returns 0 as this listener's position among ordered listeners for the same event; lower
        // values run first.
        return 0;
    }
}
