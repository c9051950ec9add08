// Stand-in for the member service's API (remote platform service).
package member.api;

import java.util.List;
import java.util.Map;

import member.api.dto.core.CoreCompanyDto;
import member.api.vo.ValidateTaxIdentification;

public interface CoreCompanyApi {
    CoreCompanyDto getCoreCompanyInfoById(String coreCompanyId);
    CoreCompanyDto getCompanyInfo(String coreCompanyId);
    CoreCompanyDto getCompanyInfo(String coreCompanyId, Boolean withChildren);
    List<CoreCompanyDto> findAllByParent_idIsNotNull();
    List<CoreCompanyDto> findAllCompany();
    List<CoreCompanyDto> findAllSimpleCompany();
    List<CoreCompanyDto> findByIsDelete(boolean isDelete);
    List<CoreCompanyDto> findAllByParent_idIsNotNullAndIsDelete(boolean isDelete);
    List<CoreCompanyDto> findAllByParent_idAndIsDelete(String parent_id, boolean isDelete);
    List<String> findCompanyIdsByCompanyLevel(Integer level);
    List<CoreCompanyDto> findAllByParent_idIsNullAndIsDelete(boolean isDelete);
    CoreCompanyDto findByCodeAndIsDelete(String code, boolean isDelete);
    List<String> getCompanyListById(String companyId);
    List<CoreCompanyDto> getAllComNodeList(String companyId);
    CoreCompanyDto getParentCompany(String parentId, Integer companyLevelTwo);
    Map<String, Object> findByNameAndIsDelete(String name, boolean isDelete);
    List<CoreCompanyDto> getByNameAndIsDelete(String name, boolean isDelete);
    List<Map<String,Object>> findByDateCreated();
    String parentCompanyId(List<String> hrIds);
    CoreCompanyDto findByTpHrId(String tpHrId);
    List<CoreCompanyDto> findByCompanyLevelAndIsDelete(Integer level, boolean isDelete);
    List<CoreCompanyDto> findAllByParent_idAndCompanyLevel(String parentCompanyId, Integer level);
    CoreCompanyDto findById(String companyId);
    List<CoreCompanyDto> findByFax(String key);
    List<CoreCompanyDto> getChildByParentId(String id);
    List<CoreCompanyDto> getInfoByTaxpayerNum(String taxpayerNum);
    Map validataTaxIdentification(List<ValidateTaxIdentification> list);
}
