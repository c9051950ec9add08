// Stand-in for a type of the shipping service's API (remote platform service).
package shipping.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShippingInfoIdShippingNoVo implements Serializable {
}
