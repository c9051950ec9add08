package order.vo.response;

import java.io.Serializable;

import lombok.Data;

/**
 * Stock of one goods line at the delivery area.
 */
@Data
public class OrderItemStock implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fashionId;
    private Integer count;
    /** Number the supplier has, when it tells. */
    private Long num;
    private Boolean hasStock;
    private String stockState;
}
