package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * What an order is created from: the temp order's order-level fields (mapped by name) and the one
 * sub order that becomes the order.
 */
@Data
public class CreateOrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tmpOrderNo;
    private String memberId;
    private String memberAddrId;
    private String areaCode;
    private List<String> areaCodeList;
    private String organizationId;
    private String realOrganizationId;
    private String organizationCode;
    private String payMethodCode;
    private String billsRequestId;
    private String goodsType;
    private String orderMode;
    private String orgCode;
    private BigDecimal sumPrice;
    private BigDecimal sumShippingFee;
    private BigDecimal needPayPrice;
    /** The sub order this request turns into an order. */
    private TempSubOrderVo subOrder;
    /** Code of the payment config the order's payment uses. */
    private String paymentCode;
}
