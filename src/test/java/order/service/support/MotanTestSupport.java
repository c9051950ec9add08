package order.service.support;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RefererConfig;
import com.weibo.api.motan.config.RegistryConfig;

import java.util.HashMap;
import java.util.Map;

import order.service.OrderServiceApp;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import stubs.RemoteServicesStandIn;

/**
 * Base of the job tests: the remote-services stand-in and the service run in this JVM, as the
 * README starts them, and each test calls the service's exported APIs as a Motan client.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = OrderServiceApp.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
public abstract class MotanTestSupport {
    private static final Map<Class<?>, Object> CLIENTS = new HashMap<>();

    static {
        RemoteServicesStandIn.start(18003);
    }

    @Value("${motan.export.port}")
    private int exportPort;

    /** A Motan client of one of the service's APIs, through a direct registry at the export port. */
    @SuppressWarnings("unchecked")
    protected synchronized <T> T api(Class<T> type) {
        return (T) CLIENTS.computeIfAbsent(type, t -> {
            ProtocolConfig protocol = new ProtocolConfig();
            protocol.setId("motan");
            protocol.setName("motan");
            RegistryConfig registry = new RegistryConfig();
            registry.setRegProtocol("direct");
            registry.setAddress("127.0.0.1:" + exportPort);
            RefererConfig<T> referer = new RefererConfig<>();
            referer.setInterface(type);
            referer.setProtocol(protocol);
            referer.setRegistry(registry);
            referer.setCheck("false");
            referer.setRequestTimeout(30000);
            referer.setRetries(0);
            return referer.getRef();
        });
    }
}
