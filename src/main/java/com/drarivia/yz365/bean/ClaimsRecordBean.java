/*
 * Uses the same envelope, data, then rows nesting as ClaimsListBean; each row is one payment with
 * an amount, a paid head count and a survey date string.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetPayList: payments of a policy. */
public class ClaimsRecordBean {
    private boolean isError;
    private String message;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * A double, so summed payments carry binary floating-point rounding.
             */
            private double PAYMONEY;
            private int PAYFORQTY;
            private String SURVEYDATE;

            public double getPAYMONEY() {
                return PAYMONEY;
            }

            public int getPAYFORQTY() {
                return PAYFORQTY;
            }

            /**
             * Kept as text; no date parsing happens here.
             */
            public String getSURVEYDATE() {
                return SURVEYDATE;
            }
        }
    }
}
