/*
 * Read-only reply nested as envelope, data, then rows. A policy is reached through
 * getData().getRows().get(i), and each step may be null when the reply lacked it.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetHarmlessList: claims per policy. */
public class ClaimsListBean {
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
            private String INSURANCEID;
            private String INSURANCECODE;
            private String INSUREDNAME;
            /**
             * Insured head count as an int, while the insured money below is a double.
             */
            private int INSUREDQTY;
            private double INSURANCEMONEY;
            /**
             * The two rates arrive as strings, so any arithmetic needs them parsed first.
             */
            private String DEATHRATE;
            private String PAYRATE;
            /**
             * The cover period's dates are plain strings; nothing here parses them.
             */
            private String INSUREDSTARTDATE;
            private String INSUREDENDDATE;

            public String getINSURANCEID() {
                return INSURANCEID;
            }

            public String getINSURANCECODE() {
                return INSURANCECODE;
            }

            public String getINSUREDNAME() {
                return INSUREDNAME;
            }

            public int getINSUREDQTY() {
                return INSUREDQTY;
            }

            public double getINSURANCEMONEY() {
                return INSURANCEMONEY;
            }

            public String getDEATHRATE() {
                return DEATHRATE;
            }

            public String getPAYRATE() {
                return PAYRATE;
            }

            public String getINSUREDSTARTDATE() {
                return INSUREDSTARTDATE;
            }

            public String getINSUREDENDDATE() {
                return INSUREDENDDATE;
            }
        }
    }
}
