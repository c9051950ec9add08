// Stand-in for the platform's other services: one process exporting every remote API the order service calls.
package stubs;

import activities.api.GroupBuyingApi;

import api.BiddingMainApi;

import com.weibo.api.motan.common.MotanConstants;
import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RegistryConfig;
import com.weibo.api.motan.config.ServiceConfig;
import com.weibo.api.motan.util.MotanSwitcherUtil;

import goods.api.ProductFashionApi;
import goods.api.SalesPriceRateApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import member.api.CoreCompDepartUserApi;
import member.api.CoreCompanyApi;
import member.api.MemberAddressApi;
import member.api.MemberApi;
import member.api.OrganizationApi;

import outsideapi.api.OutsideProductApi;
import outsideapi.api.SupplierOrderApi;

import shipping.api.ShippingInfoApi;

import sinomall.config.api.SystemConfigApi;

import stubs.standin.CoreCompanyStandIn;
import stubs.standin.GoodsStandIn;
import stubs.standin.MemberAddressStandIn;
import stubs.standin.MemberStandIn;
import stubs.standin.OutsideProductStandIn;
import stubs.standin.StandInData;
import stubs.standin.SupplierOrderStandIn;
import stubs.standin.SystemConfigStandIn;

/**
 * Exports every remote API interface over Motan (protocol motan, default group and version) on one port, so
 * referers with a direct registry at that port reach it. Each export hands a call to the same-named method of a
 * stand-in class in {@code stubs.standin}, which answers from {@code standin-data.json}; any other method is
 * refused with an {@link UnsupportedOperationException} naming it.
 */
public class RemoteServicesStandIn {
    public static final int DEFAULT_PORT = 8003;

    private static boolean started;

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Thread.currentThread().join();
    }

    /** Exports the stand-in on the port; does nothing when it already runs in this JVM. */
    public static synchronized void start(int port) {
        if (started) {
            return;
        }
        StandInData data = new StandInData("standin-data.json");
        GoodsStandIn goods = new GoodsStandIn(data);
        MemberStandIn member = new MemberStandIn(data);
        RegistryConfig registry = new RegistryConfig();
        registry.setRegProtocol("local");
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        String export = "motan:" + port;
        export(OutsideProductApi.class, new OutsideProductStandIn(data), registry, protocol, export);
        export(SupplierOrderApi.class, new SupplierOrderStandIn(data), registry, protocol, export);
        export(SalesPriceRateApi.class, goods, registry, protocol, export);
        export(ProductFashionApi.class, goods, registry, protocol, export);
        export(MemberApi.class, member, registry, protocol, export);
        export(CoreCompDepartUserApi.class, member, registry, protocol, export);
        export(OrganizationApi.class, member, registry, protocol, export);
        export(MemberAddressApi.class, new MemberAddressStandIn(data), registry, protocol, export);
        export(CoreCompanyApi.class, new CoreCompanyStandIn(data), registry, protocol, export);
        export(SystemConfigApi.class, new SystemConfigStandIn(data), registry, protocol, export);
        export(BiddingMainApi.class, null, registry, protocol, export);
        export(GroupBuyingApi.class, null, registry, protocol, export);
        export(ShippingInfoApi.class, null, registry, protocol, export);
        MotanSwitcherUtil.setSwitcherValue(MotanConstants.REGISTRY_HEARTBEAT_SWITCHER, true);
        started = true;
    }

    private static <T> void export(Class<T> api, Object standIn, RegistryConfig registry, ProtocolConfig protocol,
                                   String export) {
        ServiceConfig<T> service = new ServiceConfig<>();
        service.setInterface(api);
        service.setRef(api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                new Forwarder(api, standIn))));
        service.setRegistry(registry);
        service.setProtocol(protocol);
        service.setExport(export);
        service.setShareChannel(true);
        service.export();
    }

    /** Hands a call to the stand-in's method of the same name and parameter types, or refuses it. */
    private static class Forwarder implements InvocationHandler {
        private final Class<?> api;
        private final Object standIn;

        Forwarder(Class<?> api, Object standIn) {
            this.api = api;
            this.standIn = standIn;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Method target;
            try {
                target = standIn == null ? null : standIn.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                target = null;
            }
            if (target == null) {
                throw new UnsupportedOperationException("the stand-in does not serve " + api.getName() + "." + method.getName());
            }
            try {
                return target.invoke(standIn, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
