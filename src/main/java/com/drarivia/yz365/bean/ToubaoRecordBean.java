/*
 * The outer class has no fields of its own. Every row value, including the amount and the start
 * and end dates, is a String, so any date comparison or sum needs parsing in the caller.
 */
package com.drarivia.yz365.bean;

/** Insurance records of a farm; only the row type is used. */
public class ToubaoRecordBean {

    public static class DataBean {
        private String InsuranceCode;
        private String InsuranceType;
        private String InsuranceStatus;
        private String InsuranceAmount;
        private String InsuranceStartDate;
        private String InsuranceEndDate;

        public String getInsuranceCode() {
            return InsuranceCode;
        }

        public String getInsuranceType() {
            return InsuranceType;
        }

        public String getInsuranceStatus() {
            return InsuranceStatus;
        }

        public String getInsuranceAmount() {
            return InsuranceAmount;
        }

        public String getInsuranceStartDate() {
            return InsuranceStartDate;
        }

        public String getInsuranceEndDate() {
            return InsuranceEndDate;
        }
    }
}
