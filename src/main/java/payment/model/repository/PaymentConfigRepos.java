/*
 * Spring Data JPA repository for payment configs keyed by their assigned string id.
 */
package payment.model.repository;

import payment.model.po.PaymentConfig;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PaymentConfigRepos extends JpaRepository<PaymentConfig, String> {

    PaymentConfig findById(String id);
}
