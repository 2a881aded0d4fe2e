/*
 * Carries a reply envelope whose data is an object holding a list of rows, so the rows sit one
 * level deeper than in the other replies.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetShuoTengList: policies, one page. */
public class ResultShuoTengClassList {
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
        /**
         * Read the rows through getData().getRows(); a null data or a null rows list means there
         * are no rows to show.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String Id;
            private String InsuranceCode;
            private String InsuredEndDate;
            private String InsuredName;
            /**
             * InsuredQty and DrowQty are ints, matching INSUREDQTY and DROWQTY in ResultGetList.
             */
            private int InsuredQty;
            private int DrowQty;
            /**
             * FullAddress is one ready-made string and AnimalName is already a name, so neither
             * needs a dictionary lookup.
             */
            private String FullAddress;
            private String AnimalName;

            public String getId() {
                return Id;
            }

            public String getInsuranceCode() {
                return InsuranceCode;
            }

            public String getInsuredEndDate() {
                return InsuredEndDate;
            }

            public String getInsuredName() {
                return InsuredName;
            }

            public int getInsuredQty() {
                return InsuredQty;
            }

            public int getDrowQty() {
                return DrowQty;
            }

            public String getFullAddress() {
                return FullAddress;
            }

            public String getAnimalName() {
                return AnimalName;
            }
        }
    }
}
