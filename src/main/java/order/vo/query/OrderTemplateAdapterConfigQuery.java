package order.vo.query;

import java.io.Serializable;

import lombok.Data;

/**
 * Filter for order template adapter configs; each field matches the same-named column.
 */
@Data
public class OrderTemplateAdapterConfigQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orgCode;
    private String goodsType;
    private String orderMode;
}
