package order.model.repository;

import order.model.po.MallParentOrder;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MallParentOrderRepos extends JpaRepository<MallParentOrder, String> {
    MallParentOrder findFirstByOrderNo(String orderNo);

    /**
     * 子订单所属的父订单
     */
    @Query("select p from MallParentOrder p join p.subOrderNos s where s = :subOrderNo")
    MallParentOrder findBySubOrderNo(@Param("subOrderNo") String subOrderNo);

    /**
     * "update from": Hibernate writes the entity's full class name into the statement, and its
     * package starts with the keyword "order", which the parser only takes after "from".
     */
    @Modifying
    @Query("update from MallParentOrder p set p.status = :status where p.id = :id")
    int updateStatusById(@Param("status") String status, @Param("id") String id);
}
