package order.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A temp order: the goods a member is about to order, grouped into sub orders.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TempOrderVo extends AbstractTempOrderVo {
    private static final long serialVersionUID = 1L;
}
