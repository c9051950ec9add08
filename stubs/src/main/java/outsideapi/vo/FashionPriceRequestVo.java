// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FashionPriceRequestVo implements Serializable {
    private List<String> areaCodeList;
    private List<FashionPriceParamVo> fashionPriceParamVos;

    public FashionPriceRequestVo(List<String> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }
}
