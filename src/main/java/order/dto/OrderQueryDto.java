package order.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Filter and page of a provider's order query; each filter applies only when set.
 */
@Data
public class OrderQueryDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String storeId;
    private String status;
    private Date createTimeStart;
    private Date createTimeEnd;
    /** Page number, from 0. */
    private int pageNum;
    private int pageSize;
}
