/*
 * Forwards configuration value lookups to the remote SystemConfigApi reference that Motan injects.
 * Both overloads pass every argument through unchanged and differ only by the extra Boolean.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import sinomall.config.api.SystemConfigApi;

/**
 * The caller's transaction is suspended while the remote configuration lookup runs.
 */
@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class SystemConfigApiStub {

    @MotanReferer
    SystemConfigApi systemConfigApi;

    /**
     * The Boolean arguments are passed on in the same order and are not interpreted here.
     */
    public String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b) {
        return systemConfigApi.getConfigValue(orgCode, group, key, a, b);
    }

    public String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b, Boolean c) {
        return systemConfigApi.getConfigValue(orgCode, group, key, a, b, c);
    }

}
