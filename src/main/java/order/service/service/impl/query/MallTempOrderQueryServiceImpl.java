/*
 * Read-only queries over a member's temporary orders: the full list newest first, one order by id,
 * and a count.
 */
package order.service.service.impl.query;

import java.util.List;

import order.dto.MallTempOrderDto;
import order.model.repository.MallTempOrderRepos;
import order.service.service.query.MallTempOrderQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import utils.data.BeanMapper;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class MallTempOrderQueryServiceImpl implements MallTempOrderQueryService {

    @Autowired
    MallTempOrderRepos mallTempOrderRepos;

    @Override
    public List<MallTempOrderDto> findAllMallTempOrder(String memberId) {
        // Sorted by creation time descending, so the member's latest temp order comes first.
        return BeanMapper.mapList(mallTempOrderRepos.findByMemberIdOrderByDateCreatedDesc(memberId), MallTempOrderDto.class);
    }

    @Override
    public MallTempOrderDto findMallTempOrderById(String id) {
        return BeanMapper.map(mallTempOrderRepos.findOne(id), MallTempOrderDto.class);
    }

    @Override
    public Integer countMallTempOrder(String memberId) {
        // The repository's count is cast to int, so a count above Integer.MAX_VALUE would wrap.
        return (int) mallTempOrderRepos.countByMemberId(memberId);
    }
}
