package order.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A sub order of a temp order (one store, or one warehouse below a store order).
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TempSubOrderVo extends AbstractTempOrderVo {
    private static final long serialVersionUID = 1L;
}
