// Stand-in for a type of the member service's API (remote platform service).
package member.api.dto.shop;

import java.io.Serializable;

import lombok.Data;

import member.api.dto.core.CoreUserDto;

@Data
public class MemberDto implements Serializable {
    private String id;
    private CoreUserDto coreUser;
}
