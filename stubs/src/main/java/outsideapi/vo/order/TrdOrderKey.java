// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo.order;

import java.io.Serializable;

import lombok.Data;

@Data
public class TrdOrderKey implements Serializable {
    private String orderNo;
    private String trdOrderNo;
    private String storeId;
}
