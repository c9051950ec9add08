/*
 * Forwards bidding queries to a remote BiddingMainApi reference. getVoteStatus, getBiddingNo and
 * findTempOrderBySkus pass their arguments and results through unchanged. The class-level
 * NOT_SUPPORTED propagation makes Spring suspend any caller transaction while these calls run.
 */
package order.service.stubs;

import api.BiddingMainApi;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

@Component
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class BiddingMainApiStub {
    private static final Logger log = LoggerFactory.getLogger(BiddingMainApiStub.class);

    @MotanReferer
    BiddingMainApi biddingMainApi;

    /**
     * 根据采购单号获取竞价状态
     *
     * @param biddingNo
     * @param memberId
     * @return
     */
    public BaseResponse<Boolean> getVoteStatus(String biddingNo, String memberId){
        return biddingMainApi.getVoteStatus(biddingNo, memberId);
    }

    /**
     * 查询竞价中用户名
     * @param operatorId
     * @return
     */
    public String getOperatorName(String operatorId) {
        return null;
    }

    public BaseResponse<String> getBiddingNo(){
        return biddingMainApi.getBiddingNo();
    }


    /**
     * Unlike getVoteStatus and getBiddingNo, the result comes back as a bare Boolean with no
     * BaseResponse wrapper.
     */
    public Boolean findTempOrderBySkus(List<String> skus){
        return biddingMainApi.findTempOrderBySkus(skus);
    }
}
