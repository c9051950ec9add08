/*
 * Forwards user, company and department lookups to a remote CoreCompDepartUserApi reference. Every
 * public method is a one-line call with the same arguments in the same order, with no null checks,
 * mapping or error handling, so remote results and exceptions reach the caller unchanged.
 * Class-level NOT_SUPPORTED propagation suspends any caller transaction while each call runs.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;

import member.api.CoreCompDepartUserApi;
import member.api.dto.core.CoreCompDepartUserDto;
import member.api.dto.core.CoreCompanyDto;
import member.api.dto.core.CoreUserDto;
import member.api.vo.CoreCompDepartUserVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.sql.PageVo;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class CoreCompDepartUserApiStub {
    private static final Logger log = LoggerFactory.getLogger(CoreCompDepartUserApiStub.class);

    @MotanReferer
    CoreCompDepartUserApi coreCompDepartUserApi;

    /**
     * isDelete is a primitive boolean here and in the other isDelete methods. A caller passing a
     * null Boolean gets a NullPointerException from unboxing before any remote call.
     */
    public CoreCompDepartUserDto findByIdAndIsDelete(String id, boolean isDelete){
        return coreCompDepartUserApi.findByIdAndIsDelete(id, isDelete);
    }

    public List<CoreCompDepartUserVo> findRelatedVoByExample(CoreCompDepartUserDto examp){
        return coreCompDepartUserApi.findRelatedVoByExample(examp);
    }


    public List<CoreCompDepartUserDto> findByExample(CoreCompDepartUserDto examp){
        return coreCompDepartUserApi.findByExample(examp);
    }

    /**
     * Takes the same example DTO as the list overload, but the Pageable selects one page and the
     * result is a Spring Data Page that also reports totals.
     */
    public Page<CoreCompDepartUserDto> findByExample(CoreCompDepartUserDto examp, Pageable pageable){
        return coreCompDepartUserApi.findByExample(examp, pageable);
    }

    public List<CoreCompDepartUserVo> findRelatedVoByUser(String userId){
        return coreCompDepartUserApi.findRelatedVoByUser(userId);
    }

    public List<CoreCompanyDto> getUserRelatedCompany(String userId){
        return coreCompDepartUserApi.getUserRelatedCompany(userId);
    }

    /**
     * Returns one company, while getUserRelatedCompany and findCompanyByUserId return lists for
     * the same user id.
     */
    public CoreCompanyDto getBuyerCompany(String userId){
        return coreCompDepartUserApi.getBuyerCompany(userId);
    }

    public CoreCompanyDto getCompanyByUserIdAndPositon(String userId, String position){
        return coreCompDepartUserApi.getCompanyByUserIdAndPositon(userId, position);
    }

    public List<CoreCompanyDto> getUserProstionCompany(String userId, String prostionCode){
        return coreCompDepartUserApi.getUserProstionCompany(userId, prostionCode);
    }


    public List<CoreCompDepartUserDto> findAllByCompanyId(String CompanyId){
        return coreCompDepartUserApi.findAllByCompanyId(CompanyId);
    }

    public List<CoreCompDepartUserDto> findAllByCompanyIdAndIsDelete(String CompanyId, boolean isdelete){
        return coreCompDepartUserApi.findAllByCompanyIdAndIsDelete(CompanyId, isdelete);
    }

    public List<CoreCompDepartUserDto> findAllByCompanyIdAndIsDeleteAndDepartmentIdIsNull(String id, boolean isdelete){
        return coreCompDepartUserApi.findAllByCompanyIdAndIsDeleteAndDepartmentIdIsNull(id, isdelete);
    }

    public List<CoreCompDepartUserDto> findAllByDepartmentId(String DepartmentId){
        return coreCompDepartUserApi.findAllByDepartmentId(DepartmentId);
    }

    public List<CoreCompDepartUserDto> findAllByDepartmentIdAndIsDelete(String id, boolean isdelete){
        return coreCompDepartUserApi.findAllByDepartmentIdAndIsDelete(id, isdelete);
    }

    public List<CoreCompDepartUserDto> findByUserId(String userId){
        return coreCompDepartUserApi.findByUserId(userId);
    }

    /**
     * The five String arguments are forwarded by position, so swapping two of them still compiles
     * but sends different values to each slot. The page comes back as the project's PageVo, not a
     * Spring Page.
     */
    public PageVo findCoreCompDepartUserByParams(String userName, String realName, String companyId, String andMore, String power, Pageable pageable){
        return coreCompDepartUserApi.findCoreCompDepartUserByParams(userName, realName, companyId, andMore, power, pageable);
    }

    /**
     * whetherAuditor is a boxed Boolean and is forwarded even when null, whereas a null isDelete
     * fails at unboxing.
     */
    public List<CoreCompDepartUserDto> findByCompanyIdAndWhetherAuditorAndIsDelete(String companyId, Boolean whetherAuditor, boolean isDelete){
        return coreCompDepartUserApi.findByCompanyIdAndWhetherAuditorAndIsDelete(companyId, whetherAuditor, isDelete);
    }

    public List<CoreCompDepartUserDto> findByCompanyIdAndWhetherAuditorAndIsDeleteAndDepartmentIdIsNull(String companyId, Boolean whetherAuditor, boolean isDelete){
        return coreCompDepartUserApi.findByCompanyIdAndWhetherAuditorAndIsDeleteAndDepartmentIdIsNull(companyId, whetherAuditor, isDelete);
    }

    /**
     * The first argument, though named companyId, is what goes to the remote
     * findByDepartmentIdAndWhetherAuditorAndIsDelete, so pass the id that call expects.
     */
    public List<CoreCompDepartUserDto> findByDepartmentIdAndWhetherAuditorAndIsDelete(String companyId, Boolean whetherAuditor, boolean isDelete){
        return coreCompDepartUserApi.findByDepartmentIdAndWhetherAuditorAndIsDelete(companyId, whetherAuditor, isDelete);
    }

    public List<CoreCompDepartUserDto> findByUserIdAndIsDelete(String user_id, boolean isDelete){
        return coreCompDepartUserApi.findByUserIdAndIsDelete(user_id, isDelete);
    }

    public List<CoreCompDepartUserDto> findByCompanyIdList(List<String> companyIds) {
        return coreCompDepartUserApi.findByCompanyIdList(companyIds);
    }
    /**
     * Takes company ids like findByCompanyIdList above but returns CoreCompanyDto rather than
     * CoreCompDepartUserDto.
     */
    public List<CoreCompanyDto> findByCompanyIds(List<String> companyIdList) {
        return coreCompDepartUserApi.findByCompanyIds(companyIdList);
    }

    public CoreUserDto findByCompanyIdAndRoleCode(String companyId,String roleId) {
        return coreCompDepartUserApi.findByCompanyIdAndRoleCode(companyId,roleId);
    }

    public List<CoreCompDepartUserDto> findAll(CoreCompDepartUserDto coreCompDepartUserDto) {
        return coreCompDepartUserApi.findAll(coreCompDepartUserDto);
    }

    public List<CoreCompanyDto> findCompanyByUserId(String userId) {
        return coreCompDepartUserApi.findCompanyByUserId(userId);
    }
    /**
     * 根据公司id获取用户列表
     *
     * @param companyId
     * @param positionCode
     * @return
     */
    public BaseResponse<List<CoreUserDto>> findByCompanyIdAndPositionId(String companyId, String positionCode){
        // With a single company id, this overload returns user DTOs. Passing a List instead
        // selects the overload below at compile time, and that one returns only ids.
        return coreCompDepartUserApi.findByCompanyIdAndPositionId(companyId, positionCode);
    }

    /**
     * 根据公司id获取用户id列表
     *
     * @param companyId
     * @param positionCode
     * @return
     */
    public BaseResponse<List<String>> findByCompanyIdAndPositionId(List<String> companyId, String positionCode){
        // Both position overloads wrap their list in BaseResponse, so callers must take it out of
        // the response.
        return coreCompDepartUserApi.findByCompanyIdAndPositionId(companyId, positionCode);
    }

}
