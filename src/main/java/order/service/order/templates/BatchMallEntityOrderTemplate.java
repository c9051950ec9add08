package order.service.order.templates;

// 批量购物车订单实体供应商（非季采云）的模板
public class BatchMallEntityOrderTemplate extends BatchMallDefaultOrderTemplate  {
}
