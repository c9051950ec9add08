// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FashionNumsVo implements Serializable {
    private String fashionId;
    private String productCode;
    private Long num;
}
