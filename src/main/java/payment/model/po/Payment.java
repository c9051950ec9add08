/*
 * JPA entity for the payment table: many payments may share one PaymentConfig, and the lifecycle
 * callbacks below stamp the times. After submit, each stored order's payment is found by the
 * order's payment id, unpaid, with config online and amount equal to the order sum.
 */
package payment.model.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * The payment of an order.
 */
@Data
@Entity
@Table(name = "payment")
public class Payment implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Hibernate fills the key with a generated UUID string when the row is first persisted.
     */
    @Id
    @GeneratedValue(generator = "uuid2")
    @GenericGenerator(name = "uuid2", strategy = "uuid2")
    private String id;
    @ManyToOne
    private PaymentConfig config;
    /** A {@code GlobalContants.PAYMENT_STATUS} value. */
    private String status;
    private Integer payLogId;
    private String orderId;
    private BigDecimal amount;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreated;
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdated;

    /**
     * Runs before insert: keeps a creation time already set and stamps lastUpdated.
     */
    @PrePersist
    void onCreate() {
        if (dateCreated == null) {
            dateCreated = new Date();
        }
        lastUpdated = new Date();
    }

    @PreUpdate
    void onUpdate() {
        lastUpdated = new Date();
    }
}
