/*
 * Holds a reply envelope whose data is a list of rows. Each row carries an id, farm name, report
 * date, animal type text, a quantity, a rate and a clause name, all read through getters only.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetPayPrincipalSignList: bills waiting for the principal's signature. */
public class ResultFuZeRenList {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Id;
        private String FarmName;
        /**
         * ReportDate is kept as the raw string from the reply. Nothing here parses it, so its
         * format is whatever the reply sends.
         */
        private String ReportDate;
        private String AnimalTypeStr;
        /**
         * PayforQty and PayforRate are doubles, so a whole count arrives as something like 3.0.
         * Format it before showing it if an integer is wanted.
         */
        private double PayforQty;
        private double PayforRate;
        private String ClauseName;

        public String getId() {
            return Id;
        }

        public String getFarmName() {
            return FarmName;
        }

        public String getReportDate() {
            return ReportDate;
        }

        public String getAnimalTypeStr() {
            return AnimalTypeStr;
        }

        public double getPayforQty() {
            return PayforQty;
        }

        public double getPayforRate() {
            return PayforRate;
        }

        public String getClauseName() {
            return ClauseName;
        }
    }
}
