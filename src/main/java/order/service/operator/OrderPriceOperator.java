package order.service.operator;

import java.util.List;

import order.exceptions.IllegalAreaCodeException;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderPrice;

/**
 * 订单价格计算接口
 */
public interface OrderPriceOperator {
	/**
	 * 获取一张临时订单的实时价格(包括各分仓订单)
	 * @param tempOrderVo
	 * @return
	 */
	OrderPrice get(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

	/**
	 * 获取一个子订单的实时价格
	 * @param areaNodes
	 * @return
	 */
	OrderPrice get(TempSubOrderVo so, List<String> areaNodes) throws IllegalAreaCodeException;
}
