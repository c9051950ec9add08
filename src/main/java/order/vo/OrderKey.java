package order.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Names one order by its id, its number or both.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;
    private String orderNo;
}
