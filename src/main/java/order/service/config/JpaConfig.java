/*
 * Points JPA entity scanning and repository creation at both the order and the payment model
 * packages, so entities and repositories from either one are picked up.
 */
package order.service.config;

import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@Configuration
@EntityScan(basePackages = {"order.model.po", "payment.model.po"})
@EnableJpaRepositories( basePackages = {"order.model.repository", "payment.model.repository"})
public class JpaConfig {
}
