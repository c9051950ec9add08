// Stand-in for a type of the member service's API (remote platform service).
package member.api.dto.core;

import java.io.Serializable;

import lombok.Data;

@Data
public class CoreCompanyDto implements Serializable {
    private String id;
    private String code;
    private String parentId;
    private Integer companyLevel;
}
