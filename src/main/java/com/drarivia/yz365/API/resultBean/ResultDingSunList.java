/*
 * Models a list response with an error flag, a message, a needLoginYBPC flag, a total count and a
 * list of DataBean rows. It is read with Gson, which the @SerializedName annotations show.
 * Unannotated fields match JSON keys by their own spelling under Gson's default naming, so
 * renaming a field changes which key fills it. Callers should check isIsError and needLoginYBPC
 * before reading data, which stays null when its key is absent.
 */
package com.drarivia.yz365.API.resultBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultDingSunList {

    /**
     * When the key is missing, the primitive fields keep false or 0. A response without isError
     * therefore reads as success, and one without total reads as zero.
     */
    private boolean isError;
    /**
     * message is typed Object, so Gson keeps whatever JSON arrives. Text becomes a String, a
     * number a Double, an object a map and an array a list, so callers must check the type before
     * casting.
     */
    private Object message;
    private boolean needLoginYBPC;
    private int total;
    private List<DataBean> data;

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

    public boolean isNeedLoginYBPC() {
        return needLoginYBPC;
    }

    public void setNeedLoginYBPC(boolean needLoginYBPC) {
        this.needLoginYBPC = needLoginYBPC;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {
        /**
         * The field is named iD, the key is ID, and the accessors are getID/setID.
         */
        @SerializedName("ID")
        private String iD;
        private String insuredName;
        private String farmName;
        @SerializedName("DingSunQueRenState")
        private int dingSunQueRenState;
        @SerializedName("ReportCode")
        private String reportCode;
        @SerializedName("DisposeQty")
        private int disposeQty;
        @SerializedName("PayforQty")
        private int payforQty;
        /**
         * claimAmount is an int, so an amount with decimals such as 12.5 makes Gson throw rather
         * than round it to 12 or 13.
         */
        @SerializedName("ClaimAmount")
        private int claimAmount;
        @SerializedName("Telephone")
        private String telephone;
        @SerializedName("SurveyDate")
        private String surveyDate;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getInsuredName() {
            return insuredName;
        }

        public void setInsuredName(String insuredName) {
            this.insuredName = insuredName;
        }

        public String getFarmName() {
            return farmName;
        }

        public void setFarmName(String farmName) {
            this.farmName = farmName;
        }

        public int getDingSunQueRenState() {
            return dingSunQueRenState;
        }

        public void setDingSunQueRenState(int dingSunQueRenState) {
            this.dingSunQueRenState = dingSunQueRenState;
        }

        public String getReportCode() {
            return reportCode;
        }

        public void setReportCode(String reportCode) {
            this.reportCode = reportCode;
        }

        public int getDisposeQty() {
            return disposeQty;
        }

        public void setDisposeQty(int disposeQty) {
            this.disposeQty = disposeQty;
        }

        public int getPayforQty() {
            return payforQty;
        }

        public void setPayforQty(int payforQty) {
            this.payforQty = payforQty;
        }

        public int getClaimAmount() {
            return claimAmount;
        }

        public void setClaimAmount(int claimAmount) {
            this.claimAmount = claimAmount;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getSurveyDate() {
            return surveyDate;
        }

        public void setSurveyDate(String surveyDate) {
            this.surveyDate = surveyDate;
        }
    }
}
