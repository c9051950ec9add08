/*
 * Stores attachment records and finds them by member, or by bidding number and business code
 * together, with the queries derived from the method names.
 */
package order.model.repository;

import java.util.List;

import order.model.po.MallAttachment;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MallAttachmentRepos extends JpaRepository<MallAttachment, String> {
    List<MallAttachment> findByMemberId(String memberId);

    List<MallAttachment> findByBiddingNoAndBusinessCode(String biddingNo, String businessCode);
}
