package order.service.operator;

import order.vo.TempOrderVo;

/**
 * 总订单组织价格计算接口
 */
public interface OrgSalesPriceOperator {
	/**
	 * 更新临时订单的各级组织结算价格
	 * @param tempOrderVo
	 * @return
	 */
	TempOrderVo updateTempOrder(TempOrderVo tempOrderVo);
}
