// Stand-in for the member service's address API (MemberAddressApi), served methods only.
package stubs.standin;

import member.api.dto.shop.MemberAddressDto;

/**
 * Member addresses of the data file.
 */
public class MemberAddressStandIn {
    private final StandInData data;

    public MemberAddressStandIn(StandInData data) {
        this.data = data;
    }

    public MemberAddressDto findById(String id) {
        return data.find("addresses", "id", id, MemberAddressDto.class);
    }
}
