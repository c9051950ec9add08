// Stand-in for a type of the store service's API (remote platform service).
package store.api.dto.modeldto.core;

import java.io.Serializable;

import lombok.Data;

@Data
public class StoreDto implements Serializable {
    private String id;
    private String code;
    private String name;
}
