/*
 * Serializable Lombok data bean for a placed order, as returned by submit and the provider detail
 * query: keys, status, payment state, prices, goods lines and delivery address fields. Sub orders
 * are OrderVo too, so a parent can hold one order per store.
 */
package order.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * An order with its items, payment state and delivery address.
 */
@Data
public class OrderVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;
    private String orderNo;
    private String tempOrderNo;
    /** The supplier's order number. */
    private String trdOrderNo;
    private String status;
    private String memberId;
    private String addressId;
    private String areaCode;
    private String organizationId;
    private String realOrganizationId;
    private String organizationCode;
    private String storeId;
    private String storeCode;
    private String goodsType;
    private String orderMode;
    private String paymentId;
    private String payMethodCode;
    private String paymentStatus;
    private String billsRequestId;
    private BigDecimal freight;
    private BigDecimal sumNofreightPrice;
    /**
     * Sale sum plus freight: an f1 x2 order of s1 is 27.50 + 10.00 = 37.50, and a two-store parent
     * adds 37.50 + 33.50 = 71.00.
     */
    private BigDecimal sumPrice;
    private List<OrderItemVo> orderItems;
    private List<OrderVo> subOrders;
    private String provinceCode;
    private String cityCode;
    private String addressDetail;
    private Date dateCreated;
}
