/*
 * Spring service bean with read-only transactions and no members.
 */
package order.service.service;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class OrderTemplateFactoryConfigService {
}
