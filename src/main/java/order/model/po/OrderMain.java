/*
 * Maps an order to order_main: its numbers, status, owner, delivery area, organisation, store,
 * payment data and price totals. JPA lifecycle callbacks stamp the creation and update times. The
 * bulk status updates in OrderRepos skip these callbacks and set lastUpdated through
 * CURRENT_TIMESTAMP instead.
 */
package order.model.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * An order: one store's part of a submitted temp order.
 */
@Data
@Entity
@Table(name = "order_main")
public class OrderMain implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    private String orderNo;
    private String tempOrderNo;
    /** The supplier's order number. */
    private String trdOrderNo;
    /** A {@code GlobalContants.ORDER_STATUS} value. */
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
    private String billsRequestId;
    private BigDecimal sumPrice;
    private BigDecimal freight;
    private BigDecimal sumNofreightPrice;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreated;
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdated;

    /**
     * Runs before the first insert: a dateCreated the caller already set is kept, and lastUpdated
     * always gets the current time.
     */
    @PrePersist
    void onCreate() {
        if (dateCreated == null) {
            dateCreated = new Date();
        }
        lastUpdated = new Date();
    }

    /**
     * Runs before each flushed update of a loaded entity, but JPQL bulk updates skip it.
     */
    @PreUpdate
    void onUpdate() {
        lastUpdated = new Date();
    }
}
