// Stand-in for the goods service's API (remote platform service).
package goods.api;

import goods.dto.goods.ProductFashionDto;

public interface ProductFashionApi {
    ProductFashionDto findById(String fashionId);
}
