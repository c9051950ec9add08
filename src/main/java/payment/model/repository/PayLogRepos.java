/*
 * Spring Data JPA repository for PayLog rows keyed by their Integer identity.
 */
package payment.model.repository;

import payment.model.po.PayLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PayLogRepos extends JpaRepository<PayLog, Integer> {
}
