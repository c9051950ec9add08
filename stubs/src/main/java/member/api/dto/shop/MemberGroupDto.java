// Stand-in for a type of the member service's API (remote platform service).
package member.api.dto.shop;

import java.io.Serializable;

import lombok.Data;

@Data
public class MemberGroupDto implements Serializable {
}
