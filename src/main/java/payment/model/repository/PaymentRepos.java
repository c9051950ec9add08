/*
 * Spring Data JPA repository for payments; findByIdIn loads every payment whose id is listed.
 */
package payment.model.repository;

import java.util.List;

import payment.model.po.Payment;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PaymentRepos extends JpaRepository<Payment, String> {

    Payment findById(String id);

    List<Payment> findByIdIn(List<String> ids);
}
