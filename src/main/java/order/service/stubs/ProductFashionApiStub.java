/*
 * Forwards product fashion lookups by id to the remote ProductFashionApi reference that Motan
 * injects, returning its DTO unchanged.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import goods.api.ProductFashionApi;
import goods.dto.goods.ProductFashionDto;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The caller's transaction is suspended while the remote product lookup runs.
 */
@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class ProductFashionApiStub {

    /**
     * Motan injects this as a proxy for the remote ProductFashionApi, not as a local Spring bean.
     */
    @MotanReferer
    ProductFashionApi productFashionApi;

    public ProductFashionDto findById(String fashionId) {
        return productFashionApi.findById(fashionId);
    }

}
