package order.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What a temp order is made from: the member, the delivery area, the organisation and the goods.
 */
@Data
public class TempOrderCreateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String memberId;
    private String memberAddrId;
    private String areaCode;
    /** Province, city, county and town codes, in that order. */
    private List<String> areaCodeList;
    private String organizationId;
    private String realOrganizationId;
    private String organizationCode;
    private String payMethodCode;
    private String billsRequestId;
    private String goodsType;
    private List<GoodsInfoVo> goodsInfoVos;
}
