// Stand-in for the bidding service's API (remote platform service).
package api;

import java.util.List;

import sinomall.global.common.response.BaseResponse;

public interface BiddingMainApi {
    BaseResponse<Boolean> getVoteStatus(String biddingNo, String memberId);
    BaseResponse<String> getBiddingNo();
    Boolean findTempOrderBySkus(List<String> skus);
}
