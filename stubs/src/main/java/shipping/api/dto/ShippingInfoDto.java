// Stand-in for a type of the shipping service's API (remote platform service).
package shipping.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShippingInfoDto implements Serializable {
}
