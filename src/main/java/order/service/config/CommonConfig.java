/*
 * Brings the shared ActiveMQ, Motan and Redis configuration classes into the context through an
 * auto-configuration import. It also scans the utils.spring package so the components there become
 * beans.
 */
package order.service.config;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import sinomall.config.common.ActiveMqConfig;
import sinomall.config.common.CommonMotanConfig;
import sinomall.config.common.CommonRedisConfig;
import sinomall.config.service.CommonServiceMotanConfig;

@Configuration
@ImportAutoConfiguration({ActiveMqConfig.class, CommonMotanConfig.class, CommonRedisConfig.class, CommonWebMotanConfig.class, CommonServiceMotanConfig.class})
@ComponentScan(basePackages = {"utils.spring"})
public class CommonConfig {

}
