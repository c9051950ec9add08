package order.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * What an order template is chosen by.
 */
@Data
public class OrderTemplateConfigKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orgCode;
    private String goodsType;
    private String orderMode;
}
