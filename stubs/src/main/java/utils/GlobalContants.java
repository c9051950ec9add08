// Stand-in for the platform's shared constants library: the order and payment status values.
package utils;

import lombok.AllArgsConstructor;
import lombok.Getter;

public class GlobalContants {

    @Getter
    @AllArgsConstructor
    public enum ORDER_STATUS {
        WAIT_AUDIT("1", "待审核"), AUDIT_REFUSED("2", "审核不通过"), WAIT_PAY("3", "待支付"),
        PAY_SUBMITTED("4", "支付已提交"), WAIT_DELIVER("5", "待发货"), EVALUATE("6", "待评价"),
        FINISH("7", "已完成"), CANCELED("8", "已取消"), STORE_ACCEPTED("9", "商家已接单"),
        STORE_PICKED("10", "已拣货"), DELIVERY_PRINTED("11", "已打印配送单");

        private final String value;
        private final String name;
    }

    @Getter
    @AllArgsConstructor
    public enum PAYMENT_STATUS {
        UNPAID("0"), SUBMITTED("1"), PAID("2");

        private final String value;
    }
}
