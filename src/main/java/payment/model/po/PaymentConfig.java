package payment.model.po;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * A way to pay; the id is assigned (the rows are seeded).
 */
@Data
@Entity
@Table(name = "payment_config")
public class PaymentConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String code;
    private String name;
}
