/*
 * Gives order code access to a remote member address service over Motan RPC, covering lookups by
 * member, id, address number, address content or id list, plus batch validation of delivery and
 * invoice addresses. Each method forwards its arguments as they are to the matching
 * MemberAddressApi method and returns the reply unchanged, with no caching or checks here. Calls
 * run with any caller transaction suspended.
 */
package order.service.stubs;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;
import java.util.Map;

import member.api.MemberAddressApi;
import member.api.dto.shop.MemberAddressDto;
import member.api.vo.ValidataMemberAddress;
import member.api.vo.ValidateInvoiceAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class MemberAddressApiStub {

    private static final Logger log = LoggerFactory.getLogger(MemberAddressApiStub.class);

    @MotanReferer
    MemberAddressApi memberAddressApi;

    public List<MemberAddressDto> list(String memberId) {
        return memberAddressApi.list(memberId);
    }

    public MemberAddressDto defaultAddress(String memberId) {
        return memberAddressApi.defaultAddress(memberId);
    }

    /**
     * Same remote lookup as the one-argument form but with an extra type argument; the overload
     * reached depends only on how many arguments the caller passes.
     */
    public MemberAddressDto defaultAddress(String memberId, String type) {
        return memberAddressApi.defaultAddress(memberId, type);
    }

    public MemberAddressDto findById(String id) {
        return memberAddressApi.findById(id);
    }

    public MemberAddressDto findVirtualGoodsAddress(String virtualAddreess) {
        return memberAddressApi.findVirtualGoodsAddress(virtualAddreess);
    }

    /**
     * The boolean is passed through untouched, and this method and findDtoByIdAndIsDelete below
     * reach two different remote methods even though both return MemberAddressDto.
     */
    public MemberAddressDto findByIdAndIsDelete(String addrId, boolean isDelete) {
        return memberAddressApi.findByIdAndIsDelete(addrId, isDelete);
    }

    public MemberAddressDto findDtoByIdAndIsDelete(String addressId, boolean isDelete) {
        return memberAddressApi.findDtoByIdAndIsDelete(addressId, isDelete);
    }

    /**
     * The map comes back exactly as the remote service built it, so its keys are whatever that
     * service chose, not something this method derives from memberAddressIds.
     */
    public Map<String, MemberAddressDto> findByIds(List<String> memberAddressIds) {
        return memberAddressApi.findByIds(memberAddressIds);
    }

    public MemberAddressDto findByAddressInfo(MemberAddressDto memberAddressDto) {
        return memberAddressApi.findByAddressInfo(memberAddressDto);
    }

    public MemberAddressDto findByAddressNoAndIsDelete(String addressNo, String memberId) {
        return memberAddressApi.findByAddressNoAndIsDelete(addressNo, memberId);
    }

    public List<MemberAddressDto> findByMemberId(String memberId) {
        return memberAddressApi.findByMemberId(memberId);
    }

    /**
     * Both validation methods return a raw Map, so callers must cast its values themselves; the
     * element types ValidataMemberAddress and ValidateInvoiceAddress are distinct and not
     * interchangeable.
     */
    public Map validataMemberAddress(List<ValidataMemberAddress> list) {
        return memberAddressApi.validataMemberAddress(list);
    }

    public Map validataInvoiceAddress(List<ValidateInvoiceAddress> list) {
        return memberAddressApi.validataInvoiceAddress(list);
    }

}
