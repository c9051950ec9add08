// Stand-in for the platform's shared response library: the envelope every remote call answers with.
package sinomall.global.common.response;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BaseResponse<T> implements Serializable {
    private boolean success;
    private String resultCode;
    private String resultMessage;
    private T result;

    public BaseResponse(boolean success, String resultMessage) {
        this.success = success;
        this.resultMessage = resultMessage;
    }

    public BaseResponse(boolean success, String resultMessage, T result) {
        this(success, resultMessage);
        this.result = result;
    }

    public static <T> BaseResponse<T> success(T result) {
        return new BaseResponse<>(true, null, result);
    }

    public static <T> BaseResponse<T> fail(String resultCode, String resultMessage) {
        BaseResponse<T> response = new BaseResponse<>(false, resultMessage);
        response.setResultCode(resultCode);
        return response;
    }
}
