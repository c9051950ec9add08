package order.service.config;

import com.weibo.api.motan.config.springsupport.BasicRefererConfigBean;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Default settings of the @MotanReferer wrappers: the shared registry, and no check that the
 * remote service is up when the referer is made.
 */
@Configuration
public class CommonWebMotanConfig {

    @Bean(name = "motanClientBasicConfig")
    public BasicRefererConfigBean motanClientBasicConfig() {
        BasicRefererConfigBean config = new BasicRefererConfigBean();
        config.setDefault(true);
        config.setProtocol("motan");
        config.setRegistry("registryConfig");
        config.setCheck(false);
        config.setRequestTimeout(30000);
        config.setRetries(0);
        return config;
    }
}
