/*
 * Forwards organisation code lookups by id to the remote OrganizationApi reference that Motan
 * injects, returning its answer unchanged.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import member.api.OrganizationApi;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The caller's transaction is suspended while the remote organisation lookup runs.
 */
@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class OrganizationApiStub {

    /**
     * Motan injects this as a proxy for the remote OrganizationApi, not as a local Spring bean.
     */
    @MotanReferer
    OrganizationApi organizationApi;

    public String findOrganizationCodeById(String organizationId) {
        return organizationApi.findOrganizationCodeById(organizationId);
    }

}
