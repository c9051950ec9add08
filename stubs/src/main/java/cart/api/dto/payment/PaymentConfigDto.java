// Stand-in for a type of the cart service's API (remote platform service).
package cart.api.dto.payment;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentConfigDto implements Serializable {
    public static final String PAYMENT_CONFIG_CODE_ONLINE = "online";
}
