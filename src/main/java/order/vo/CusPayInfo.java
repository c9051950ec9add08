package order.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * What the customer paid with before the payment is confirmed; the order flow reads none of it yet.
 */
@Data
public class CusPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
