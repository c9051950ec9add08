// Stand-in for the platform's shared Motan configuration: annotation scanning, protocol and registry.
package sinomall.config.common;

import com.weibo.api.motan.config.springsupport.AnnotationBean;
import com.weibo.api.motan.config.springsupport.ProtocolConfigBean;
import com.weibo.api.motan.config.springsupport.RegistryConfigBean;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonMotanConfig {

    /** Finds @MotanService and @MotanReferer in the order service's packages. */
    @Bean
    public static AnnotationBean motanAnnotationBean() {
        AnnotationBean annotationBean = new AnnotationBean();
        annotationBean.setPackage("order.service");
        return annotationBean;
    }

    @Bean(name = "motan")
    public ProtocolConfigBean protocolConfig() {
        ProtocolConfigBean config = new ProtocolConfigBean();
        config.setDefault(true);
        config.setName("motan");
        config.setMaxContentLength(16 * 1024 * 1024);
        return config;
    }

    @Bean(name = "registryConfig")
    public RegistryConfigBean registryConfig(@Value("${motan.registry.protocol:direct}") String protocol,
                                             @Value("${motan.registry.address:127.0.0.1:8003}") String address) {
        RegistryConfigBean config = new RegistryConfigBean();
        config.setDefault(true);
        config.setRegProtocol(protocol);
        config.setAddress(address);
        return config;
    }
}
