// Stand-in for the member service's API (remote platform service).
package member.api;

import java.util.List;

import member.api.dto.core.CoreCompDepartUserDto;
import member.api.dto.core.CoreCompanyDto;
import member.api.dto.core.CoreUserDto;
import member.api.vo.CoreCompDepartUserVo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import sinomall.global.common.response.BaseResponse;

import utils.sql.PageVo;

public interface CoreCompDepartUserApi {
    CoreCompDepartUserDto findByIdAndIsDelete(String id, boolean isDelete);
    List<CoreCompDepartUserVo> findRelatedVoByExample(CoreCompDepartUserDto examp);
    List<CoreCompDepartUserDto> findByExample(CoreCompDepartUserDto examp);
    Page<CoreCompDepartUserDto> findByExample(CoreCompDepartUserDto examp, Pageable pageable);
    List<CoreCompDepartUserVo> findRelatedVoByUser(String userId);
    List<CoreCompanyDto> getUserRelatedCompany(String userId);
    CoreCompanyDto getBuyerCompany(String userId);
    CoreCompanyDto getCompanyByUserIdAndPositon(String userId, String position);
    List<CoreCompanyDto> getUserProstionCompany(String userId, String prostionCode);
    List<CoreCompDepartUserDto> findAllByCompanyId(String CompanyId);
    List<CoreCompDepartUserDto> findAllByCompanyIdAndIsDelete(String CompanyId, boolean isdelete);
    List<CoreCompDepartUserDto> findAllByCompanyIdAndIsDeleteAndDepartmentIdIsNull(String id, boolean isdelete);
    List<CoreCompDepartUserDto> findAllByDepartmentId(String DepartmentId);
    List<CoreCompDepartUserDto> findAllByDepartmentIdAndIsDelete(String id, boolean isdelete);
    List<CoreCompDepartUserDto> findByUserId(String userId);
    PageVo findCoreCompDepartUserByParams(String userName, String realName, String companyId, String andMore, String power, Pageable pageable);
    List<CoreCompDepartUserDto> findByCompanyIdAndWhetherAuditorAndIsDelete(String companyId, Boolean whetherAuditor, boolean isDelete);
    List<CoreCompDepartUserDto> findByCompanyIdAndWhetherAuditorAndIsDeleteAndDepartmentIdIsNull(String companyId, Boolean whetherAuditor, boolean isDelete);
    List<CoreCompDepartUserDto> findByDepartmentIdAndWhetherAuditorAndIsDelete(String companyId, Boolean whetherAuditor, boolean isDelete);
    List<CoreCompDepartUserDto> findByUserIdAndIsDelete(String user_id, boolean isDelete);
    List<CoreCompDepartUserDto> findByCompanyIdList(List<String> companyIds);
    List<CoreCompanyDto> findByCompanyIds(List<String> companyIdList);
    CoreUserDto findByCompanyIdAndRoleCode(String companyId, String roleId);
    List<CoreCompDepartUserDto> findAll(CoreCompDepartUserDto coreCompDepartUserDto);
    List<CoreCompanyDto> findCompanyByUserId(String userId);
    BaseResponse<List<CoreUserDto>> findByCompanyIdAndPositionId(String companyId, String positionCode);
    BaseResponse<List<String>> findByCompanyIdAndPositionId(List<String> companyId, String positionCode);
}
