// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FashionStatusRequetVo implements Serializable {
    private String areaCode;
    private List<FashionNumsVo> fashionNums;
}
