/*
 * Models a response with an error flag, a message and a list of DataBean records, each record
 * holding its values as Strings plus one boolean. Readers get the flag through isIsError and the
 * records through getData, which stays null until setData is called. Values pass through the
 * accessors unchanged, with no parsing or validation.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class AbleSowListBean {

    private boolean isError;
    /**
     * message is typed Object, so it accepts any value, and a reader has to check its type before
     * treating it as text.
     */
    private Object message;
    private List<DataBean> data;

    /**
     * Under JavaBeans naming, the getter isIsError pairs with setIsError, so introspection sees a
     * boolean property named isError.
     */
    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created without an outer AbleSowListBean instance.
     */
    public static class DataBean {

        private String AnimalType;
        /**
         * Counts, amounts and dates are held as Strings, so no parsing or range check happens
         * here, and a value such as 100 stays the text it arrived as.
         */
        private String DrowQty;
        private String InsuranceAmount;
        private String InsuranceCode;
        private String InsuranceEarmarks;
        private String InsuranceEndDate;
        private String InsuranceID;
        private String InsuranceStartDate;
        private String InsuranceStatus;
        private String InsuranceType;
        private String UnionUserID;
        private String VerifyMark;
        /**
         * IsRenew is the only non-String field in the record and defaults to false when never set.
         */
        private boolean IsRenew;

        /**
         * The accessors are named isRenew and setRenew, so introspection sees a property named
         * renew rather than IsRenew.
         */
        public boolean isRenew() {
            return IsRenew;
        }

        public void setRenew(boolean renew) {
            IsRenew = renew;
        }

        public String getInsuranceType() {
            return InsuranceType;
        }

        public void setInsuranceType(String insuranceType) {
            InsuranceType = insuranceType;
        }

        public String getInsuranceID() {
            return InsuranceID;
        }

        public void setInsuranceID(String insuranceID) {
            InsuranceID = insuranceID;
        }

        public String getInsuranceCode() {
            return InsuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            InsuranceCode = insuranceCode;
        }

        public String getInsuranceStartDate() {
            return InsuranceStartDate;
        }

        public void setInsuranceStartDate(String insuranceStartDate) {
            InsuranceStartDate = insuranceStartDate;
        }

        public String getInsuranceEndDate() {
            return InsuranceEndDate;
        }

        public void setInsuranceEndDate(String insuranceEndDate) {
            InsuranceEndDate = insuranceEndDate;
        }

        public String getInsuranceAmount() {
            return InsuranceAmount;
        }

        public void setInsuranceAmount(String insuranceAmount) {
            InsuranceAmount = insuranceAmount;
        }

        public String getInsuranceStatus() {
            return InsuranceStatus;
        }

        public void setInsuranceStatus(String insuranceStatus) {
            InsuranceStatus = insuranceStatus;
        }

        public String getInsuranceEarmarks() {
            return InsuranceEarmarks;
        }

        public void setInsuranceEarmarks(String insuranceEarmarks) {
            InsuranceEarmarks = insuranceEarmarks;
        }

        public String getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(String animalType) {
            AnimalType = animalType;
        }

        public String getVerifyMark() {
            return VerifyMark;
        }

        public void setVerifyMark(String verifyMark) {
            VerifyMark = verifyMark;
        }

        public String getDrowQty() {
            return DrowQty;
        }

        public void setDrowQty(String drowQty) {
            DrowQty = drowQty;
        }

        public String getUnionUserID() {
            return UnionUserID;
        }

        public void setUnionUserID(String unionUserID) {
            UnionUserID = unionUserID;
        }
    }
}
