// Stand-in for a type of the configuration service's API (remote platform service).
package sinomall.config.api.base;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseResponse implements Serializable {
}
