// Stand-in for a type of the activities service's API (remote platform service).
package activities.dto.groupbuying.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class GbActivityInfoReqDto implements Serializable {
}
