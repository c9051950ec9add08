// Stand-in for the platform's shared Motan service configuration: the default export settings.
package sinomall.config.service;

import com.weibo.api.motan.config.springsupport.BasicServiceConfigBean;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonServiceMotanConfig {

    @Bean(name = "motanServerBasicConfig")
    public BasicServiceConfigBean motanServerBasicConfig(@Value("${motan.export.port:8002}") int port) {
        BasicServiceConfigBean config = new BasicServiceConfigBean();
        config.setDefault(true);
        config.setExport("motan:" + port);
        config.setRegistry("registryConfig");
        config.setShareChannel(true);
        config.setRequestTimeout(30000);
        return config;
    }
}
