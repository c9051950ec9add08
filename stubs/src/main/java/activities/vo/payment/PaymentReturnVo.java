// Stand-in for a type of the activities service's API (remote platform service).
package activities.vo.payment;

import java.io.Serializable;

import lombok.Data;

@Data
public class PaymentReturnVo implements Serializable {
}
