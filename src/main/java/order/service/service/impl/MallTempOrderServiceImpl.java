/*
 * Creates and deletes temporary orders and records error information on them, wrapping each result
 * in a successful BaseResponse. Saving stamps a missing creation time and returns only the new id.
 * The delete and update methods return whatever the repository reports as their result.
 */
package order.service.service.impl;

import java.util.Date;
import java.util.List;

import order.dto.MallTempOrderDto;
import order.model.po.MallTempOrder;
import order.model.repository.MallTempOrderRepos;
import order.service.service.MallTempOrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import sinomall.global.common.response.BaseResponse;

import utils.Lang;
import utils.data.BeanMapper;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallTempOrderServiceImpl implements MallTempOrderService {

    @Autowired
    MallTempOrderRepos mallTempOrderRepos;

    /**
     * The response's result is the saved temp order's id.
     */
    @Override
    @Transactional(readOnly = false)
    public BaseResponse saveMallTempOrder(MallTempOrderDto mallTempOrderDto) {
        MallTempOrder mallTempOrder = BeanMapper.map(mallTempOrderDto, MallTempOrder.class);
        if (mallTempOrder.getDateCreated() == null) {
            mallTempOrder.setDateCreated(new Date());
        }
        // saveAndFlush writes the row at once, so its generated id is available to return as the
        // response's result.
        return new BaseResponse<>(true, "保存成功", mallTempOrderRepos.saveAndFlush(mallTempOrder).getId());
    }

    /**
     * The response's result is the number of temp orders deleted.
     */
    @Override
    @Transactional(readOnly = false)
    public BaseResponse deleteMallTempOrder(List<String> ids) {
        // A null or empty id list skips the repository and reports 0 deleted, so no query runs
        // with an empty IN list.
        int count = Lang.isEmpty(ids) ? 0 : mallTempOrderRepos.deleteByIds(ids);
        return new BaseResponse<>(true, "删除成功", count);
    }

    @Override
    @Transactional(readOnly = false)
    public BaseResponse deleteMallTempOrder(String memberId) {
        // Removes every temp order of the member in one call and passes the repository's result
        // into the response as it is.
        return new BaseResponse<>(true, "删除成功", mallTempOrderRepos.deleteByMemberId(memberId));
    }

    /**
     * The response's result is the number of temp orders changed.
     */
    @Override
    @Transactional(readOnly = false)
    public BaseResponse updateTempOrder(String addressId, String memberId, String errorInfo) {
        // Arguments go to the repository in the order address id, member id, error info.
        return new BaseResponse<>(true, "修改成功", mallTempOrderRepos.updateErrorInfo(addressId, memberId, errorInfo));
    }
}
