// Stand-in for the member service's API (remote platform service).
package member.api;

import java.util.List;
import java.util.Map;

import member.api.dto.shop.MemberAddressDto;
import member.api.vo.ValidataMemberAddress;
import member.api.vo.ValidateInvoiceAddress;

public interface MemberAddressApi {
    List<MemberAddressDto> list(String memberId);
    MemberAddressDto defaultAddress(String memberId);
    MemberAddressDto defaultAddress(String memberId, String type);
    MemberAddressDto findById(String id);
    MemberAddressDto findVirtualGoodsAddress(String virtualAddreess);
    MemberAddressDto findByIdAndIsDelete(String addrId, boolean isDelete);
    MemberAddressDto findDtoByIdAndIsDelete(String addressId, boolean isDelete);
    Map<String, MemberAddressDto> findByIds(List<String> memberAddressIds);
    MemberAddressDto findByAddressInfo(MemberAddressDto memberAddressDto);
    MemberAddressDto findByAddressNoAndIsDelete(String addressNo, String memberId);
    List<MemberAddressDto> findByMemberId(String memberId);
    Map validataMemberAddress(List<ValidataMemberAddress> list);
    Map validataInvoiceAddress(List<ValidateInvoiceAddress> list);
}
