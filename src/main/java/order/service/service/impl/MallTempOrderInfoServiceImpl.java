/*
 * Saving replaces a member's temporary order info: the member's earlier rows are deleted and the
 * new row inserted in one writable transaction. Reading returns the newest row by creation time,
 * and deletion on its own clears the member's info.
 */
package order.service.service.impl;

import java.util.Date;

import order.dto.MallTempOrderInfoDto;
import order.model.po.MallTempOrderInfo;
import order.model.repository.MallTempOrderInfoRepos;
import order.service.service.MallTempOrderInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import utils.data.BeanMapper;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallTempOrderInfoServiceImpl implements MallTempOrderInfoService {

    @Autowired
    MallTempOrderInfoRepos mallTempOrderInfoRepos;

    @Override
    public MallTempOrderInfoDto findMallOrderInfoByMemberId(String memberId) {
        // Sorting by creation time descending and taking the first row gives the latest info when
        // several exist.
        return BeanMapper.map(mallTempOrderInfoRepos.findFirstByMemberIdOrderByDateCreatedDesc(memberId), MallTempOrderInfoDto.class);
    }

    /**
     * One per member: the member's earlier info is deleted and this one stored as new.
     */
    @Override
    @Transactional(readOnly = false)
    public void saveTempOrderInfo(MallTempOrderInfo mallTempOrderInfo) {
        // The delete and the insert share one transaction, so if the save fails the deletion is
        // rolled back as well.
        mallTempOrderInfoRepos.deleteByMemberId(mallTempOrderInfo.getMemberId());
        // Clearing the id makes the save an insert rather than an update, even for an entity that
        // was loaded earlier.
        mallTempOrderInfo.setId(null);
        if (mallTempOrderInfo.getDateCreated() == null) {
            mallTempOrderInfo.setDateCreated(new Date());
        }
        mallTempOrderInfoRepos.saveAndFlush(mallTempOrderInfo);
    }

    @Override
    @Transactional(readOnly = false)
    public void deleteTempInfo(String memberId) {
        mallTempOrderInfoRepos.deleteByMemberId(memberId);
    }
}
