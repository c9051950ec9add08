// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class FashionStockStateVo implements Serializable {
    private String fashionId;
    private Long num;
    private Boolean hasStock;
    private String stockState;
}
