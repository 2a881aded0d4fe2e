/*
 * Wraps an error flag, an Object message and a single DataBean of seven String fields; both the
 * wrapper and DataBean implement Serializable, and each accessor just reads or writes one field.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class ParseTextBean implements Serializable {

    /**
     * False by default, so a wrapper built without setters reports no error.
     */
    private boolean isError;
    /**
     * Serializing the wrapper succeeds only when the value stored here is null or itself
     * serializable; otherwise NotSerializableException is thrown.
     */
    private Object message;
    /**
     * One record, not a list as in PastureListBean.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Every field is a String, including the quantity and the dates, so callers parse them;
         * Integer.parseInt on a ReportQty of "12" gives 12, and on non-digits it throws
         * NumberFormatException.
         */
        private String ReportCode;
        private String RiskDate;
        private String ReportQty;
        private String AnimalName;
        private String LinkTel;
        private String LinkMan;
        private String ReportDate;

        public String getReportDate() {
            return ReportDate;
        }

        public void setReportDate(String ReportDate) {
            this.ReportDate = ReportDate;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getLinkTel() {
            return LinkTel;
        }

        public void setLinkTel(String LinkTel) {
            this.LinkTel = LinkTel;
        }

        public String getAnimalName() {
            return AnimalName;
        }

        public void setAnimalName(String AnimalName) {
            this.AnimalName = AnimalName;
        }

        public String getReportQty() {
            return ReportQty;
        }

        public void setReportQty(String ReportQty) {
            this.ReportQty = ReportQty;
        }

        public String getRiskDate() {
            return RiskDate;
        }

        public void setRiskDate(String RiskDate) {
            this.RiskDate = RiskDate;
        }

        public String getReportCode() {
            return ReportCode;
        }

        public void setReportCode(String ReportCode) {
            this.ReportCode = ReportCode;
        }
    }
}
