/*
 * Wraps the remote MemberApi, reached over Motan RPC, so order code can look up core users and
 * members by id, user id, phone, organization, name or example, and list them in pages. Each
 * method hands its arguments straight to the identically named remote method and returns that
 * result, including Page and PageVo objects built remotely. No state is kept beyond the injected
 * reference and a logger, and each call runs outside any caller transaction.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.Date;
import java.util.List;

import member.api.MemberApi;
import member.api.dto.core.CoreUserDto;
import member.api.dto.shop.MemberDto;
import member.api.dto.shop.MemberGroupDto;
import member.api.vo.MemberVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import utils.sql.PageVo;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class MemberApiStub {
    private static final Logger log = LoggerFactory.getLogger(MemberApiStub.class);

    /**
     * Motan injects the remote proxy here after construction; a stub made with new has a null
     * reference and every method would throw NullPointerException.
     */
    @MotanReferer
    MemberApi memberApi;

    public CoreUserDto getUserInfo(String coreUserId) {
        return memberApi.getUserInfo(coreUserId);
    }

    public MemberVo getMemberInfo(String memberId) {
        return memberApi.getMemberInfo(memberId);
    }

    public MemberVo getMemberInfoByUserId(String userId) {
        return memberApi.getMemberInfoByUserId(userId);
    }

    public MemberVo getMemberInfoByUserPhone(String phone) {
        return memberApi.getMemberInfoByUserPhone(phone);
    }

    /**
     * All four arguments are Strings forwarded by position, so swapping uid, email, mobile or name
     * still compiles but sends the wrong value in that slot.
     */
    public MemberVo getSsoMemberInfo(String uid, String email, String mobile, String name) {
        return memberApi.getSsoMemberInfo(uid, email, mobile, name);
    }

    public List<MemberGroupDto> listAllMemberGroup() {
        return memberApi.listAllMemberGroup();
    }

    public MemberDto getMemberInfoByCoreUser(CoreUserDto coreUser) {
        return memberApi.getMemberInfoByCoreUser(coreUser);
    }

    public Page<MemberDto> getMemberPage(PageRequest pageRequest) {
        return memberApi.getMemberPage(pageRequest);
    }

    /**
     * Arguments are forwarded in order; startDate and endDate share a type, as do name, type and
     * company, so a misordered call still compiles.
     */
    public Page<MemberDto> listMembers(Date startDate, Date endDate, String name, String type, String company, Pageable pageable) {
        return memberApi.listMembers(startDate, endDate, name, type, company, pageable);
    }

    public List<MemberDto> findMemberByOrganizationId(String organizationId) {
        return memberApi.findMemberByOrganizationId(organizationId);
    }

    public MemberDto findMemberById(String id) {
        return memberApi.findMemberById(id);
    }

    public List<MemberDto> findMembersByCoreUsers(List<CoreUserDto> coreUser) {
        return memberApi.findMembersByCoreUsers(coreUser);
    }

    public Page<MemberDto> findMemberByParams(String username, String companyId, String organizationId, Pageable pageable) {
        return memberApi.findMemberByParams(username, companyId, organizationId, pageable);
    }

    /**
     * pageSize comes before pageNum and both are int, so a call such as (1, 20, ...) asks for
     * pages of size 1 at page 20 rather than the reverse; the remote service decides whether
     * pageNum counts from 0 or 1.
     */
    public PageVo findMemberPageByUserIdAndName(int pageSize, int pageNum, String userId, String searchLoginId, String memberName, String organizationId) {
        return memberApi.findMemberPageByUserIdAndName(pageSize, pageNum, userId, searchLoginId, memberName, organizationId);
    }

    public List<MemberDto> findMemberByExample(MemberDto example) {
        return memberApi.findMemberByExample(example);
    }

    /**
     * Paged counterpart of the list overload above; the Pageable is handed to the remote side
     * unchanged and the Page it returns is passed back as is.
     */
    public Page<MemberDto> findMemberByExample(MemberDto example, Pageable pageable) {
        return memberApi.findMemberByExample(example, pageable);
    }

    public List<MemberDto> findByUsers(List<CoreUserDto> users) {
        return memberApi.findByUsers(users);
    }

    public List<MemberDto> findByCoreUserId(String user_id) {
        return memberApi.findByCoreUserId(user_id);
    }

    public List<MemberDto> findByRealNameLikeAndOrganization(String orderName, String organizationId) {
        return memberApi.findByRealNameLikeAndOrganization(orderName,organizationId);
    }

    public List<MemberDto> findByCoreUserIds(List<String> coreUserIds) {
        return memberApi.findByCoreUserIds(coreUserIds);
    }

    public String findCoreUserIdById(String id) {
        return memberApi.findCoreUserIdById(id);
    }

    public String findOrganizationIdById(String id) {
        return memberApi.findOrganizationIdById(id);
    }

    public String findRealNameByCoreUserId(String userId) {
        return memberApi.findRealNameByCoreUserId(userId);
    }

    public String findRealNameById(String id) {
        return memberApi.findRealNameById(id);
    }

}
