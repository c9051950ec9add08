// Stand-in for the platform's shared paging value object.
package utils.sql;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PageVo<T> implements Serializable {
    private List<T> content;
    private long totalElements;
    private int totalPages;
    private int number;
    private int size;
}
