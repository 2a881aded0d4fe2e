/*
 * Holds a lookup result as plain data: an error flag and a message, plus a nested DataBean whose
 * ten fields are all Strings covering an ear mark, its status and cancellation, and the insured
 * party with contact details. The classes only store and return values; nothing is parsed, checked
 * or derived. CancelDate therefore stays text, and any date handling happens in the caller.
 */
package com.drarivia.yz365.API.resultBean;

public class ResultQueryEarMark {
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * Named isIsError because the field itself begins with is, so the accessor-based property is
     * isError.
     */
    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until setData is called, so callers must check it before reading any ear mark field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Neither class overrides toString, so printing an instance shows the class name and hash code
     * rather than the field values.
     */
    public static class DataBean {

        private String Earmark;
        private String EarmarkStatus;
        private String CancelMark;
        /**
         * Kept as text exactly as stored; the format is whatever the setter received.
         */
        private String CancelDate;
        private String InsuredOU;
        private String InsuredCode;
        private String InsuredUser;
        private String Linkman;
        private String Tel;
        private String Address;

        public String getEarmark() {
            return Earmark;
        }

        public void setEarmark(String earmark) {
            Earmark = earmark;
        }

        public String getEarmarkStatus() {
            return EarmarkStatus;
        }

        public void setEarmarkStatus(String earmarkStatus) {
            EarmarkStatus = earmarkStatus;
        }

        public String getCancelMark() {
            return CancelMark;
        }

        public void setCancelMark(String cancelMark) {
            CancelMark = cancelMark;
        }

        public String getCancelDate() {
            return CancelDate;
        }

        public void setCancelDate(String cancelDate) {
            CancelDate = cancelDate;
        }

        public String getInsuredOU() {
            return InsuredOU;
        }

        public void setInsuredOU(String insuredOU) {
            InsuredOU = insuredOU;
        }

        public String getInsuredCode() {
            return InsuredCode;
        }

        public void setInsuredCode(String insuredCode) {
            InsuredCode = insuredCode;
        }

        public String getInsuredUser() {
            return InsuredUser;
        }

        public void setInsuredUser(String insuredUser) {
            InsuredUser = insuredUser;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }
    }
}
