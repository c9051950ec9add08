// Stand-in for the member service's APIs (MemberApi, CoreCompDepartUserApi, OrganizationApi), served methods only.
package stubs.standin;

import com.alibaba.fastjson.JSONObject;

import member.api.dto.core.CoreCompanyDto;
import member.api.dto.shop.MemberDto;

/**
 * Members with their core users, the users' buyer companies and the organisations of the data file.
 */
public class MemberStandIn {
    private final StandInData data;

    public MemberStandIn(StandInData data) {
        this.data = data;
    }

    public MemberDto findMemberById(String id) {
        return data.find("members", "id", id, MemberDto.class);
    }

    public CoreCompanyDto getBuyerCompany(String userId) {
        JSONObject companyUser = data.find("companyUsers", "userId", userId);
        return companyUser == null ? null : data.find("companies", "id", companyUser.getString("companyId"), CoreCompanyDto.class);
    }

    public String findOrganizationCodeById(String organizationId) {
        JSONObject org = data.find("organizations", "id", organizationId);
        return org == null ? null : org.getString("code");
    }
}
