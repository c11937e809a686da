/*
 * Text for the refund state of an order row: 0 applied, 1 accepted and being refunded,
 * 2 refunded, 3 refused. Other codes show the applied text.
 */
package com.bj.fashion.manager;

public class RefundsGoodsUtils {

    public static final int REFUND_APPLY = 0;
    public static final int REFUND_PROCESSING = 1;
    public static final int REFUND_SUCCESS = 2;
    public static final int REFUND_REFUSED = 3;

    public static String getRefundsGoodsStatus(int status) {
        switch (status) {
            case REFUND_PROCESSING:
                return "退款中";
            case REFUND_SUCCESS:
                return "退款成功";
            case REFUND_REFUSED:
                return "退款被拒绝";
            case REFUND_APPLY:
            default:
                return "已申请退款";
        }
    }
}
