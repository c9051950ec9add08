package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * What the customer paid with before the payment is confirmed.
 */
@Data
public class CusPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String payMethodCode;
    private String payNo;
    private BigDecimal amount;
}
