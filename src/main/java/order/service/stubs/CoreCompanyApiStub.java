/*
 * Forwards company lookups to a remote CoreCompanyApi reference. Every public method is a one-line
 * call with the same arguments that returns the remote result unchanged, with no null checks,
 * mapping or error handling. Class-level NOT_SUPPORTED propagation suspends any caller transaction
 * while each call runs. Results are company DTOs or lists of them, id strings, or untyped maps,
 * depending on the method.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;
import java.util.Map;

import member.api.CoreCompanyApi;
import member.api.dto.core.CoreCompanyDto;
import member.api.vo.ValidateTaxIdentification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class CoreCompanyApiStub {
    private static final Logger log = LoggerFactory.getLogger(CoreCompanyApiStub.class);
    @MotanReferer
    CoreCompanyApi coreCompanyApi;

    public CoreCompanyDto getCoreCompanyInfoById(String coreCompanyId){
        return coreCompanyApi.getCoreCompanyInfoById(coreCompanyId);
    }

    public CoreCompanyDto getCompanyInfo(String coreCompanyId){
        return coreCompanyApi.getCompanyInfo(coreCompanyId);
    }

    /**
     * withChildren is a boxed Boolean forwarded as given, null included. The one-argument overload
     * above makes a separate remote call instead of passing a default.
     */
    public CoreCompanyDto getCompanyInfo(String coreCompanyId, Boolean withChildren){
        return coreCompanyApi.getCompanyInfo(coreCompanyId, withChildren);
    }

    public List<CoreCompanyDto> findAllByParent_idIsNotNull(){
        return coreCompanyApi.findAllByParent_idIsNotNull();
    }

    public List<CoreCompanyDto> findAllCompany(){
        return coreCompanyApi.findAllCompany();
    }

    public List<CoreCompanyDto> findAllSimpleCompany(){
        return coreCompanyApi.findAllSimpleCompany();
    }

    /**
     * A primitive boolean parameter such as isDelete throws NullPointerException if a caller
     * unboxes a null Boolean into it.
     */
    public List<CoreCompanyDto> findByIsDelete(boolean isDelete){
        return coreCompanyApi.findByIsDelete(isDelete);
    }

    public List<CoreCompanyDto> findAllByParent_idIsNotNullAndIsDelete(boolean isDelete){
        return coreCompanyApi.findAllByParent_idIsNotNullAndIsDelete(isDelete);
    }

    public List<CoreCompanyDto> findAllByParent_idAndIsDelete(String parent_id, boolean isDelete){
        return coreCompanyApi.findAllByParent_idAndIsDelete(parent_id, isDelete);
    }

    public List<String> findCompanyIdsByCompanyLevel(Integer level){
        return coreCompanyApi.findCompanyIdsByCompanyLevel(level);
    }

    public List<CoreCompanyDto> findAllByParent_idIsNullAndIsDelete(boolean isDelete){
        return coreCompanyApi.findAllByParent_idIsNullAndIsDelete(isDelete);
    }

    public CoreCompanyDto findByCodeAndIsDelete(String code, boolean isDelete){
        return coreCompanyApi.findByCodeAndIsDelete(code, isDelete);
    }

    /**
     * Returns company ids as strings, whereas getAllComNodeList below takes a String company id
     * and returns full company DTOs.
     */
    public List<String> getCompanyListById(String companyId){
        return coreCompanyApi.getCompanyListById(companyId);
    }

    public List<CoreCompanyDto> getAllComNodeList(String companyId){
        return coreCompanyApi.getAllComNodeList(companyId);
    }

    public CoreCompanyDto getParentCompany(String parentId, Integer companyLevelTwo){
        return coreCompanyApi.getParentCompany(parentId, companyLevelTwo);
    }

    /**
     * Returns one untyped Map<String, Object>, while getByNameAndIsDelete with identical arguments
     * returns a typed list. Callers of this method read values by key and cast them.
     */
    public Map<String, Object> findByNameAndIsDelete(String name, boolean isDelete){
        return coreCompanyApi.findByNameAndIsDelete(name, isDelete);
    }

    public List<CoreCompanyDto> getByNameAndIsDelete(String name, boolean isDelete){
        return coreCompanyApi.getByNameAndIsDelete(name, isDelete);
    }

    /**
     * Takes no filter and returns rows as maps, so the caller casts each value it reads.
     */
    public List<Map<String,Object>> findByDateCreated(){
        return coreCompanyApi.findByDateCreated();
    }

    /**
     * Takes a list of ids and returns a single String.
     */
    public String parentCompanyId(List<String> hrIds){
        return coreCompanyApi.parentCompanyId(hrIds);
    }

    /**
     * 通过第三方钉钉企业id获取mall企业
     * @param tpHrId
     * @return
     */
    public CoreCompanyDto findByTpHrId(String tpHrId) {
        return coreCompanyApi.findByTpHrId(tpHrId);
    }

    public List<CoreCompanyDto> findByCompanyLevelAndIsDelete(Integer level, boolean isDelete){
        return coreCompanyApi.findByCompanyLevelAndIsDelete(level, isDelete);
    }

    /**
     * 销售经理及以下公司id List
     *
     * @param parentCompanyId
     * @param level
     * @return
     */
    public List<CoreCompanyDto> findAllByParent_idAndCompanyLevel(String parentCompanyId, Integer level){
        return coreCompanyApi.findAllByParent_idAndCompanyLevel(parentCompanyId, level);
    }

    public CoreCompanyDto findById(String companyId) {
        return coreCompanyApi.findById(companyId);
    }

    /**
     * 根据传真查询 公司集合
     */
    public List<CoreCompanyDto> findByFax(String key){
        return coreCompanyApi.findByFax(key);
    }

    /**
     * 根据父id 查询子公司
     *
     * @param id
     * @return
     */
    public List<CoreCompanyDto> getChildByParentId(String id){
        return coreCompanyApi.getChildByParentId(id);
    }

    /**
     * 根据纳税人识别号查企业信息
     *
     * @param taxpayerNum
     * @return
     */
    public List<CoreCompanyDto> getInfoByTaxpayerNum(String taxpayerNum){
        return coreCompanyApi.getInfoByTaxpayerNum(taxpayerNum);
    }

    /**
     * 纳税人识别号校验服务
     * @return Map<String,List<ValidateTaxIdentification>>的key为正常的纳税人识别号和法人代表名，异常的纳税人识别号
     */
    public  Map validataTaxIdentification(List<ValidateTaxIdentification> list){
        // The raw Map return type means the compiler checks neither keys nor values. A caller's
        // cast to the documented List type can fail only at run time, when elements are read.
        return coreCompanyApi.validataTaxIdentification(list);
    }
}
