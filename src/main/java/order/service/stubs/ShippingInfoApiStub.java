/*
 * Exposes a remote ShippingInfoApi over Motan RPC to order code: finding shipping records by id,
 * sub-order, import serial, example or query object, creating shipping records from view objects
 * or invoices, updating shipping numbers and tracing shipments. Each method passes arguments
 * straight through and returns the remote result, with Page results built remotely from the given
 * Pageable. Several names are overloaded on argument type or count, and each overload reaches the
 * matching remote overload.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import shipping.api.ShippingInfoApi;
import shipping.api.dto.InvoiceInfoDto;
import shipping.api.dto.ShippingInfoDto;
import shipping.api.dto.SubOrderShippingListDto;
import shipping.api.vo.ShippingInfoIdShippingNoVo;
import shipping.api.vo.ShippingInfoQueryVo;
import shipping.api.vo.ShippingInfoVo;
import shipping.api.vo.ShippingSenderVo;
import shipping.api.vo.ShippingTraceInfoVo;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class ShippingInfoApiStub {

    @MotanReferer
    ShippingInfoApi shippingInfoApi;

    public List<SubOrderShippingListDto> findShippingListBySuborderId(String traceNo) {
        return shippingInfoApi.findShippingListBySuborderId(traceNo);
    }

    public ShippingInfoDto findById(String id) {
        return shippingInfoApi.findById(id);
    }

    public List<ShippingInfoDto> findByImportSerial(String importSerial) {
        return shippingInfoApi.findByImportSerial(importSerial);
    }

    public List<ShippingInfoDto> findByIds(List<String> ids) {
        return shippingInfoApi.findByIds(ids);
    }

    public List<ShippingInfoVo> findVoByIds(List<String> ids) {
        return shippingInfoApi.findVoByIds(ids);
    }

    public Page<Map> queryShippingImportInfo(Date importDateStart, Date importDateEnd, Pageable pageable) {
        return shippingInfoApi.queryShippingImportInfo(importDateStart, importDateEnd, pageable);
    }

    public Page<ShippingInfoDto> findByExamplePaged(ShippingInfoDto example, Pageable pageable) {
        return shippingInfoApi.findByExamplePaged(example, pageable);
    }

    /**
     * Single and list overloads both return a raw Map describing the outcome; the list form sends
     * the whole batch in one remote call.
     */
    public Map createShippingInfo(ShippingInfoVo shippingInfoVo) {
        return shippingInfoApi.createShippingInfo(shippingInfoVo);
    }

    public Map createShippingInfo(List<ShippingInfoVo> shippingInfoVo) {
        return shippingInfoApi.createShippingInfo(shippingInfoVo);
    }

    /**
     * orgId and sender go to the remote call together with the invoice, while createInfoByInvoice
     * below sends only the invoice.
     */
    public Map createShippingInfoByInvoice(InvoiceInfoDto invoiceInfo, String orgId,ShippingSenderVo sender) {
        return shippingInfoApi.createShippingInfoByInvoice(invoiceInfo, orgId,sender);
    }


    public Map createInfoByInvoice(InvoiceInfoDto invoiceInfo) {
        return shippingInfoApi.createInfoByInvoice(invoiceInfo);
    }

    /**
     * Paged and unpaged queries take the same query object; the unpaged one returns a List rather
     * than a Page.
     */
    public Page<ShippingInfoDto> findByQueryVo(ShippingInfoQueryVo shippingInfoQueryVo, Pageable pageable) {
        return shippingInfoApi.findByQueryVo(shippingInfoQueryVo, pageable);
    }

    public List<ShippingInfoDto> findByQueryVo(ShippingInfoQueryVo shippingInfoQueryVo) {
        return shippingInfoApi.findByQueryVo(shippingInfoQueryVo);
    }

    public ShippingInfoVo createInfoVoByInvoice(InvoiceInfoDto invoiceInfo) {
        return shippingInfoApi.createInfoVoByInvoice(invoiceInfo);
    }

    /**
     * The whole list of id and shipping-number pairs goes out in one call and the Map reply is
     * returned unchanged.
     */
    public Map updateShippingNo(List<ShippingInfoIdShippingNoVo> shippingInfoIdShippingNoVoList) {
        return shippingInfoApi.updateShippingNo(shippingInfoIdShippingNoVoList);
    }

    public ShippingTraceInfoVo traceShipping(String shippingNo) {
        return shippingInfoApi.traceShipping(shippingNo);
    }

    /**
     * configCode is forwarded as a second argument; the one-argument overload above sends only the
     * shipping number.
     */
    public ShippingTraceInfoVo traceShipping(String shippingNo, String configCode){
        return shippingInfoApi.traceShipping(shippingNo, configCode);
    }

    /**
     * Traces by shipping record id rather than by shipping number.
     */
    public ShippingTraceInfoVo traceShippingId(String shippingId) {
        return shippingInfoApi.traceShippingId(shippingId);
    }

}
