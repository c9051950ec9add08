/*
 * Stores temp orders and lists a member's orders newest first. It also counts them, deletes in
 * bulk by ids or by member, and updates error info by address and member.
 */
package order.model.repository;

import java.util.List;

import order.model.po.MallTempOrder;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MallTempOrderRepos extends JpaRepository<MallTempOrder, String> {
    List<MallTempOrder> findByMemberIdOrderByDateCreatedDesc(String memberId);

    long countByMemberId(String memberId);

    /**
     * These bulk JPQL deletes return the number of rows removed and need the caller's transaction;
     * temp orders already loaded in the persistence context are not cleared.
     */
    @Modifying
    @Query("delete from MallTempOrder t where t.id in :ids")
    int deleteByIds(@Param("ids") List<String> ids);

    @Modifying
    @Query("delete from MallTempOrder t where t.memberId = :memberId")
    int deleteByMemberId(@Param("memberId") String memberId);

    /**
     * "update from": see MallParentOrderRepos.updateStatusById.
     */
    @Modifying
    @Query("update from MallTempOrder t set t.errorInfo = :errorInfo where t.addressId = :addressId and t.memberId = :memberId")
    int updateErrorInfo(@Param("addressId") String addressId, @Param("memberId") String memberId, @Param("errorInfo") String errorInfo);
}
