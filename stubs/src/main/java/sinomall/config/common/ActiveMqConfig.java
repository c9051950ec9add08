// Stand-in for the platform's shared ActiveMQ configuration: JMS messaging on the configured broker.
package sinomall.config.common;

import org.springframework.context.annotation.Configuration;
import org.springframework.jms.annotation.EnableJms;

@Configuration
@EnableJms
public class ActiveMqConfig {
}
