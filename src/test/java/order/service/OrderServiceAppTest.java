/*
 * Checks that the service starts and answers a remote call over Motan. It also checks that the
 * template bean helper can register a template in a child application context and return the same
 * bean that context then serves.
 */
package order.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import order.api.query.MallTempOrderQueryApi;
import order.service.factory.helper.OrderTemplateSpringBeanHelper;
import order.service.order.templates.MallDefaultOrderTemplate;
import order.service.order.templates.OrderTemplate;
import order.service.support.MotanTestSupport;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class OrderServiceAppTest extends MotanTestSupport {
    @Autowired
    private ApplicationContext context;

    @Test
    public void startsAndAnswersOverMotan() {
        // The member id has no temp orders made for it, so the remote count must come back as
        // zero.
        assertEquals(Integer.valueOf(0), api(MallTempOrderQueryApi.class).countMallTempOrder("member-without-temp-orders"));
    }

    @Test
    public void registersATemplateInAContextThatHasAParent() {
        AnnotationConfigApplicationContext child = new AnnotationConfigApplicationContext();
        // The child is given the test's context as parent and refreshed before the helper gets it;
        // the assertion reads the registered bean back through the child by name.
        child.setParent(context);
        child.refresh();
        OrderTemplateSpringBeanHelper helper = new OrderTemplateSpringBeanHelper();
        helper.setApplicationContext(child);
        OrderTemplate template = helper.getOrRegisterBean("childTemplate", MallDefaultOrderTemplate.class.getName(), OrderTemplate.class);
        assertSame(template, child.getBean("childTemplate"));
        child.close();
    }
}
