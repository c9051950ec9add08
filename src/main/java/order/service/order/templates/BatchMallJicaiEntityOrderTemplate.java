package order.service.order.templates;

// 批量购物车订单季采云模板
public class BatchMallJicaiEntityOrderTemplate extends BatchMallEntityOrderTemplate {
}
