// Stand-in for a type of the member service's API (remote platform service).
package member.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class MemberVo implements Serializable {
}
