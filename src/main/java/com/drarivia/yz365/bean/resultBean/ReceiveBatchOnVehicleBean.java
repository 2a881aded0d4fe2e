/*
 * Read-only reply: data holds one row per vehicle batch with its code, plate, collection date and
 * two quantities, beside a statics object carrying the bill count. Values are only exposed here,
 * never computed or checked.
 */
package com.drarivia.yz365.bean.resultBean;

import java.util.List;

/** Reply of GetReceiveBatchOnVehicle: vehicle batches and a bill count. */
public class ReceiveBatchOnVehicleBean {
    private boolean isError;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private StaticsBean statics;

        public List<RowsBean> getRows() {
            return rows;
        }

        public StaticsBean getStatics() {
            return statics;
        }

        /**
         * A nested row type of its own, distinct from the com.drarivia.yz365.bean.RowsBean used by
         * the bill replies.
         */
        public static class RowsBean {
            private String BatchCode;
            private String PlateNumber;
            private String CollectionDate;
            /**
             * PigQty and OtherQty are doubles, so fractional quantities pass through unchanged.
             */
            private double PigQty;
            private double OtherQty;

            public String getBatchCode() {
                return BatchCode;
            }

            public String getPlateNumber() {
                return PlateNumber;
            }

            public String getCollectionDate() {
                return CollectionDate;
            }

            public double getPigQty() {
                return PigQty;
            }

            public double getOtherQty() {
                return OtherQty;
            }
        }

        public static class StaticsBean {
            /**
             * A plain int, so it reads 0 when nothing sets it.
             */
            private int BillCount;

            public int getBillCount() {
                return BillCount;
            }
        }
    }
}
