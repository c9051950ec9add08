package order.model.po;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Which order template (a Spring bean name and its class) serves an organisation code, goods type
 * and order mode.
 */
@Data
@Entity
@Table(name = "order_template_adapter_config")
public class OrderTemplateAdapterConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String orgCode;
    private String goodsType;
    private String orderMode;
    private String beanName;
    private String className;
}
