package order.model.repository;

import java.util.List;

import order.model.po.OrderMain;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * The status updates write at once and clear the persistence context, so a later read sees them.
 * "update from": Hibernate 5.0 rewrites an update's entity name to its class name, whose package
 * "order" its parser takes for a keyword unless a "from" comes first.
 */
public interface OrderRepos extends JpaRepository<OrderMain, String>, JpaSpecificationExecutor<OrderMain> {

    OrderMain findById(String id);

    OrderMain findByOrderNo(String orderNo);

    OrderMain findByTrdOrderNo(String trdOrderNo);

    List<OrderMain> findByOrderNoIn(List<String> orderNos);

    @Query("select o.orderNo from OrderMain o where o.id = :id")
    String findOrderNoById(@Param("id") String id);

    @Transactional
    @Modifying(clearAutomatically = true)
    @Query("update from OrderMain o set o.status = :status, o.lastUpdated = CURRENT_TIMESTAMP where o.id = :id")
    int updateStatusById(@Param("status") String status, @Param("id") String id);

    @Transactional
    @Modifying(clearAutomatically = true)
    @Query("update from OrderMain o set o.status = :status, o.lastUpdated = CURRENT_TIMESTAMP where o.orderNo = :orderNo")
    int updateStatusByOrderNo(@Param("status") String status, @Param("orderNo") String orderNo);
}
