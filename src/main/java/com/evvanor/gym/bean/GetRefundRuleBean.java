package com.evvanor.gym.bean;

/**
 * Answer of api/getRefundRule: free cancellation minutes and the fee percentage of one store.
 */
public class GetRefundRuleBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int refund_time;
        private int refund_percentage;

        public int getRefund_time() {
            return refund_time;
        }

        public int getRefund_percentage() {
            return refund_percentage;
        }
    }
}
