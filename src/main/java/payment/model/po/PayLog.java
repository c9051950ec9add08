/*
 * JPA entity for the pay_log table: a key the database generates on insert and a status string;
 * Payment keeps such a key in payLogId.
 */
package payment.model.po;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A payment attempt's log row.
 */
@Data
@Entity
@Table(name = "pay_log")
public class PayLog implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;
    private String status;
}
