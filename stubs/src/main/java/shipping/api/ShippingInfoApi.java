// Stand-in for the shipping service's API (remote platform service).
package shipping.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import shipping.api.dto.InvoiceInfoDto;
import shipping.api.dto.ShippingInfoDto;
import shipping.api.dto.SubOrderShippingListDto;
import shipping.api.vo.ShippingInfoIdShippingNoVo;
import shipping.api.vo.ShippingInfoQueryVo;
import shipping.api.vo.ShippingInfoVo;
import shipping.api.vo.ShippingSenderVo;
import shipping.api.vo.ShippingTraceInfoVo;

public interface ShippingInfoApi {
    List<SubOrderShippingListDto> findShippingListBySuborderId(String traceNo);
    ShippingInfoDto findById(String id);
    List<ShippingInfoDto> findByImportSerial(String importSerial);
    List<ShippingInfoDto> findByIds(List<String> ids);
    List<ShippingInfoVo> findVoByIds(List<String> ids);
    Page<Map> queryShippingImportInfo(Date importDateStart, Date importDateEnd, Pageable pageable);
    Page<ShippingInfoDto> findByExamplePaged(ShippingInfoDto example, Pageable pageable);
    Map createShippingInfo(ShippingInfoVo shippingInfoVo);
    Map createShippingInfo(List<ShippingInfoVo> shippingInfoVo);
    Map createShippingInfoByInvoice(InvoiceInfoDto invoiceInfo, String orgId, ShippingSenderVo sender);
    Map createInfoByInvoice(InvoiceInfoDto invoiceInfo);
    Page<ShippingInfoDto> findByQueryVo(ShippingInfoQueryVo shippingInfoQueryVo, Pageable pageable);
    List<ShippingInfoDto> findByQueryVo(ShippingInfoQueryVo shippingInfoQueryVo);
    ShippingInfoVo createInfoVoByInvoice(InvoiceInfoDto invoiceInfo);
    Map updateShippingNo(List<ShippingInfoIdShippingNoVo> shippingInfoIdShippingNoVoList);
    ShippingTraceInfoVo traceShipping(String shippingNo);
    ShippingTraceInfoVo traceShipping(String shippingNo, String configCode);
    ShippingTraceInfoVo traceShippingId(String shippingId);
}
