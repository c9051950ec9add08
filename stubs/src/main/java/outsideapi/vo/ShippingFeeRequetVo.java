// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShippingFeeRequetVo implements Serializable {
    private List<FashionNumsVo> fashionNums;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String townCode;
    private String addrDetail;
}
