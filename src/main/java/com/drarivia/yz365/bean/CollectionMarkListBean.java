/*
 * Envelope whose data holds one page of handover rows plus havemore, the flag a pager checks
 * before asking for the next page.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Handover records (rows plus a more-pages flag). */
public class CollectionMarkListBean {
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
        /**
         * false when the flag was never set, which ends paging.
         */
        private boolean havemore;

        public List<RowsBean> getRows() {
            return rows;
        }

        public boolean isHavemore() {
            return havemore;
        }

        public static class RowsBean {
            private String billcode;
            private String animal;
            /**
             * Quantities are doubles, so a count of 3 prints as "3.0" when concatenated into text.
             */
            private double qty;
            private double otherQTY;
            private double pigQTY;
            /**
             * A plain string; nothing here parses it.
             */
            private String datetime;
            private String username;
            private String linkeman;
            private String phone;

            public String getBillcode() {
                return billcode;
            }

            public String getAnimal() {
                return animal;
            }

            public double getQty() {
                return qty;
            }

            public double getOtherQTY() {
                return otherQTY;
            }

            public double getPigQTY() {
                return pigQTY;
            }

            public String getDatetime() {
                return datetime;
            }

            public String getUsername() {
                return username;
            }

            public String getLinkeman() {
                return linkeman;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
