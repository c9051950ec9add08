// Stand-in for the member service's company API (CoreCompanyApi), served methods only.
package stubs.standin;

import member.api.dto.core.CoreCompanyDto;

/**
 * Companies of the data file, each with its level and parent.
 */
public class CoreCompanyStandIn {
    private final StandInData data;

    public CoreCompanyStandIn(StandInData data) {
        this.data = data;
    }

    public CoreCompanyDto findById(String companyId) {
        return data.find("companies", "id", companyId, CoreCompanyDto.class);
    }

    /** The company itself or its nearest ancestor at that level, else null. */
    public CoreCompanyDto getParentCompany(String companyId, Integer level) {
        CoreCompanyDto company = findById(companyId);
        while (company != null && !company.getCompanyLevel().equals(level)) {
            company = findById(company.getParentId());
        }
        return company;
    }
}
