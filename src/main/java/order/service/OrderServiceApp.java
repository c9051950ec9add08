/*
 * Boots the Spring Boot application that hosts the Motan order services, then sets a Motan
 * switcher once startup has returned.
 */
package order.service;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class OrderServiceApp {
    public static void main(String[] args) {
        SpringApplication.run(OrderServiceApp.class, args);
        // 开启motan配置中心心跳开关
        MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat", true);
    }
}
