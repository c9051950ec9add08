package order.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * One goods a member asks to order.
 */
@Data
public class GoodsInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** "1" entity goods, "2" virtual goods. */
    public String goodsType;
    private String productFashionId;
    private Integer count;
    private String storeId;
}
