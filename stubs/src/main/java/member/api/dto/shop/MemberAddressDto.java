// Stand-in for a type of the member service's API (remote platform service).
package member.api.dto.shop;

import java.io.Serializable;

import lombok.Data;

@Data
public class MemberAddressDto implements Serializable {
    private String id;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String townCode;
    private String addressDetail;
}
