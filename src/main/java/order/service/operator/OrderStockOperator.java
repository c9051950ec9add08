package order.service.operator;

import order.exceptions.IllegalAreaCodeException;
import order.vo.TempOrderVo;
import order.vo.TempSubOrderVo;
import order.vo.response.OrderStock;

/**
 * 订单库存计算接口
 */
public interface OrderStockOperator {
	/**
	 * 获取一张临时订单的实时库存(包括各分仓订单)
	 * @param tempOrderVo
	 * @return
	 */
	OrderStock get(TempOrderVo tempOrderVo) throws IllegalAreaCodeException;

	/**
	 * 获取一个子订单的实时库存
	 * @param areaCode
	 * @return
	 */
	OrderStock get(TempSubOrderVo so, String areaCode, String param)throws IllegalAreaCodeException;
}
