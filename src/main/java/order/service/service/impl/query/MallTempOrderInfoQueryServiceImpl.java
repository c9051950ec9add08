/*
 * Empty Spring @Service bean implementing the method-less MallTempOrderInfoQueryService interface.
 */
package order.service.service.impl.query;

import order.service.service.query.MallTempOrderInfoQueryService;

import org.springframework.stereotype.Service;

@Service
public class MallTempOrderInfoQueryServiceImpl implements MallTempOrderInfoQueryService {
}
