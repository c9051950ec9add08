/*
 * Stores members' order environment records.
 */
package order.model.repository;

import order.model.po.MallTempOrderInfo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MallTempOrderInfoRepos extends JpaRepository<MallTempOrderInfo, String> {
    /**
     * Returns null when the member has no record.
     */
    MallTempOrderInfo findFirstByMemberIdOrderByDateCreatedDesc(String memberId);

    /**
     * A bulk JPQL delete that returns the row count and needs the caller's transaction; rows
     * already loaded stay in the persistence context.
     */
    @Modifying
    @Query("delete from MallTempOrderInfo i where i.memberId = :memberId")
    int deleteByMemberId(@Param("memberId") String memberId);
}
