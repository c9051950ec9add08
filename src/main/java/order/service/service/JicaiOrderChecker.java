/*
 * Checks a temp order against a per-company limit on online payments. The limits come from a
 * system config parsed as JSON. The member is resolved to a buyer company, and that company's
 * level-2 parent's code selects the limit entry. checkOrderPriceLimit returns "1" only when a
 * matching entry exists, the order sum exceeds its limit and the pay method is online; in every
 * other case it returns "0".
 */
package order.service.service;

import cart.api.dto.payment.PaymentConfigDto;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import member.api.dto.core.CoreCompanyDto;
import member.api.dto.shop.MemberDto;

import order.service.stubs.CoreCompDepartUserApiStub;
import order.service.stubs.CoreCompanyApiStub;
import order.service.stubs.MemberApiStub;
import order.service.stubs.SystemConfigApiStub;
import order.vo.TempOrderVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import utils.Lang;

/**
 * 季采云--订单验证服务
 *
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class JicaiOrderChecker {
    /**
     * The four stubs supply the member, buyer company, parent company and config lookups used by
     * checkOrderPriceLimit.
     */
    @Autowired
    CoreCompanyApiStub coreCompanyApi;
    @Autowired
    SystemConfigApiStub systemConfigApi;
    @Autowired
    CoreCompDepartUserApiStub coreCompDepartUserApi;
    @Autowired
    MemberApiStub memberApi;

    /**
     * 校验 在线支付的订单总金额 不能超过该企业（二级公司）设置的限额
     * @param tempOrderVo
     * @return 0:校验成功    1:在线支付的订单总金额超过限额
     */
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public String checkOrderPriceLimit(TempOrderVo tempOrderVo) {
        String ONLINE_PAY_LIMITS = "ONLINE_PAY_LIMITS";
        //通过系统配置获取
        //按照2级父公司的
        String onlinePayLimitStr = systemConfigApi.getConfigValue("jicai", "ORDER_CONFIGS", ONLINE_PAY_LIMITS, true, true, false);
        // Starts as success; only the limit branch below sets it to "1".
        String errorCode = "0";
        // The config is a JSON array of maps. Each entry is matched by its "comCode", and its
        // "limit", a whole or a decimal number, is read as a BigDecimal.
        List<Map> onlinePayLimitConfigs = JSON.parseArray(onlinePayLimitStr, Map.class);
        MemberDto member = memberApi.findMemberById(tempOrderVo.getMemberId());
        CoreCompanyDto coreCompanyDto = coreCompDepartUserApi.getBuyerCompany(member.getCoreUser().getId());
        String lv2CompId = null;
        if (!Lang.isEmpty(coreCompanyDto)) {
            // Level 2 selects the level-2 parent; if the buyer company or that parent is missing,
            // lv2CompId stays null and the check returns "0".
            CoreCompanyDto compLv2 = coreCompanyApi.getParentCompany(coreCompanyDto.getId() ,2);
            if (compLv2 != null) {
                lv2CompId = compLv2.getId();
            }
        }
        if (!Lang.isEmpty(lv2CompId)) {
            CoreCompanyDto company = coreCompanyApi.findById(lv2CompId);
            if (company != null) {
                // Picks the config entry whose comCode equals the level-2 company's code; with no
                // entry the check passes.
                Map config = Lang.findInBeanList(onlinePayLimitConfigs, "comCode", company.getCode());
                // 在线支付且订单总金额超过配置中的限制
                if (config != null &&
                        tempOrderVo.getSumPrice().compareTo(new BigDecimal(config.get("limit").toString())) > 0
                        && tempOrderVo.getPayMethodCode().equals(PaymentConfigDto.PAYMENT_CONFIG_CODE_ONLINE)) {
                    // Example: limit 5000 with online pay and sum 5000.01 gives "1", while a sum
                    // of exactly 5000 gives "0", because compareTo must be greater than zero.
                    errorCode = "1";
                }
            }
        }
        return errorCode;
    }

    public void checkQuota() {

    }
}
