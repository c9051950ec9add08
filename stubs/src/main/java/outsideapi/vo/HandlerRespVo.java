// Stand-in for a type of the supplier gateway service's API (remote platform service).
package outsideapi.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HandlerRespVo<T> implements Serializable {
    public static final String RESPONSE_STATUS_SUCCESS = "1";
    public static final String RESPONSE_STATUS_FAIL = "0";

    private String status;
    private String message;
    private T data;
}
