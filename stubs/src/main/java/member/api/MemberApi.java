// Stand-in for the member service's API (remote platform service).
package member.api;

import java.util.Date;
import java.util.List;

import member.api.dto.core.CoreUserDto;
import member.api.dto.shop.MemberDto;
import member.api.dto.shop.MemberGroupDto;
import member.api.vo.MemberVo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

import utils.sql.PageVo;

public interface MemberApi {
    CoreUserDto getUserInfo(String coreUserId);
    MemberVo getMemberInfo(String memberId);
    MemberVo getMemberInfoByUserId(String userId);
    MemberVo getMemberInfoByUserPhone(String phone);
    MemberVo getSsoMemberInfo(String uid, String email, String mobile, String name);
    List<MemberGroupDto> listAllMemberGroup();
    MemberDto getMemberInfoByCoreUser(CoreUserDto coreUser);
    Page<MemberDto> getMemberPage(PageRequest pageRequest);
    Page<MemberDto> listMembers(Date startDate, Date endDate, String name, String type, String company, Pageable pageable);
    List<MemberDto> findMemberByOrganizationId(String organizationId);
    MemberDto findMemberById(String id);
    List<MemberDto> findMembersByCoreUsers(List<CoreUserDto> coreUser);
    Page<MemberDto> findMemberByParams(String username, String companyId, String organizationId, Pageable pageable);
    PageVo findMemberPageByUserIdAndName(int pageSize, int pageNum, String userId, String searchLoginId, String memberName, String organizationId);
    List<MemberDto> findMemberByExample(MemberDto example);
    Page<MemberDto> findMemberByExample(MemberDto example, Pageable pageable);
    List<MemberDto> findByUsers(List<CoreUserDto> users);
    List<MemberDto> findByCoreUserId(String user_id);
    List<MemberDto> findByRealNameLikeAndOrganization(String orderName, String organizationId);
    List<MemberDto> findByCoreUserIds(List<String> coreUserIds);
    String findCoreUserIdById(String id);
    String findOrganizationIdById(String id);
    String findRealNameByCoreUserId(String userId);
    String findRealNameById(String id);
}
