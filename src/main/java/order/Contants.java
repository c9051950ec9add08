package order;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Constants and error codes of the order service.
 */
public class Contants {

    /** Operator named on events raised by the system itself. */
    public static final String ORDER_OPERATOR_SYSTEM = "system";

    /** 默认订单模式 */
    public static final String DEFAULT_ORDER_MODE = "1";

    /** Who or what cancels an order. */
    public enum CancelOrderType {
        USER, ERROR, SYSTEM
    }

    /** Why a temp order could not be created. */
    @Getter
    @AllArgsConstructor
    public enum TEMPORDER_CREATE_ERROR {
        GOODS_NOT_PROVIDED("1001", "未提供商品"),
        INCLUED_NO_STOCK("1002", "包含无货商品"),
        AREA_CODE_ILLEGAL("1003", "地区编码不合法"),
        FALID_ON_QUERYING_FERIGHT("1004", "查询运费失败");

        private final String value;
        private final String message;
    }

    /** Why an order could not be created. */
    @Getter
    @AllArgsConstructor
    public enum ORDER_CREATE_ERROR {
        FAILD_ON_ORDER_PRECHECK("2001", "订单预校验未通过"),
        FAILD_ON_MARKETING_PROCESSING("2002", "营销处理失败"),
        FAILD_ON_ORDER_FREIGHT("2003", "查询运费失败"),
        ORDER_PRICE_REFRESHED("2004", "订单价格已变化"),
        INCLUED_NO_STOCK("2005", "包含无货商品"),
        AREA_CODE_ILLEGAL("2006", "地区编码不合法");

        private final String value;
        private final String message;
    }

    /** Why an order failed its audit. */
    @Getter
    @AllArgsConstructor
    public enum ORDER_AUDITING_ERROR {
        ORDERMAIN_NOT_FOUND("3001", "订单不存在"),
        SUPPLIER_TACK_ORDER_ERROR("3002", "供应商接单失败"),
        ORDER_STATUS_UNAUDITABLE("3003", "订单状态不可审核");

        private final String value;
        private final String message;
    }

    /** Why a payment confirmation failed. */
    @Getter
    @AllArgsConstructor
    public enum ORDER_PAY_CONFIRM_ERROR {
        SUPPLIER_INTERFACE_ERROR("4001", "供应商接口调用失败"),
        ORDER_CANCELED("4002", "订单已取消"),
        ACCOUNT_BALANCE_ERROR("4003", "账户余额不足"),
        ALREADY_COMFIRMED_ORDER("4004", "订单已确认"),
        SUPPLIER_COMFIRMED_ERROR("4005", "供应商确认订单失败");

        private final String value;
        private final String message;
    }
}
