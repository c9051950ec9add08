package order.service.operator;

import order.vo.TempOrderVo;
import order.vo.response.OrderFreight;

/**
 * 订单运费计算接口
 */
public interface OrderFreightOperator {
	/**
	 * 获取一张临时订单的运费(包括各子订单)
	 * @param tempOrderVo
	 * @return
	 */
	OrderFreight get(TempOrderVo tempOrderVo);

	/**
	 * 将运费写回临时订单及其子订单
	 * @param tempOrderVo
	 */
	void update(TempOrderVo tempOrderVo);
}
