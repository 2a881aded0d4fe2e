/*
 * Holds a result made of an error flag, a message and one nested DataBean record, each field read
 * and written only through a paired accessor. getData returns the stored reference itself, so
 * changes made through it are seen by every holder of the outer object. Until set, isError is
 * false, message and data are null, and DataBean's numeric fields are zero.
 */
package com.drarivia.yz365.bean;

public class QuarantineItemBean {

    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * The accessor puts "is" in front of the field name isError, so by the JavaBeans naming rules
     * the property is called isError rather than error.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The fields start with capital letters while the accessors use the usual get/set form, so
     * getAddress returns the field Address, and so on for each pair.
     */
    public static class DataBean {
        private String Address;
        private String Animal;
        private String InsuredStartDate;
        private String InsuredEndDate;
        private String InsuredUser;
        private String Earmark;
        private String LinkMan;
        private String Tel;
        /**
         * InsuredQty is a double though EarmarkCount is an int, so a quantity of 12 reads back as
         * 12.0.
         */
        private double InsuredQty;
        private int EarmarkCount;
        /**
         * CertificatesTypeId is kept as a double, so an id of 3 reads back as 3.0 and must be
         * compared numerically.
         */
        private double CertificatesTypeId;
        private String InsuredCode;

        public String getInsuredCode() {
            return InsuredCode;
        }

        public void setInsuredCode(String insuredCode) {
            InsuredCode = insuredCode;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String linkMan) {
            LinkMan = linkMan;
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

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAnimal() {
            return Animal;
        }

        public void setAnimal(String Animal) {
            this.Animal = Animal;
        }

        public String getInsuredStartDate() {
            return InsuredStartDate;
        }

        public void setInsuredStartDate(String InsuredStartDate) {
            this.InsuredStartDate = InsuredStartDate;
        }

        public String getInsuredEndDate() {
            return InsuredEndDate;
        }

        public void setInsuredEndDate(String InsuredEndDate) {
            this.InsuredEndDate = InsuredEndDate;
        }

        public double getInsuredQty() {
            return InsuredQty;
        }

        public void setInsuredQty(double InsuredQty) {
            this.InsuredQty = InsuredQty;
        }

        public String getInsuredUser() {
            return InsuredUser;
        }

        public void setInsuredUser(String InsuredUser) {
            this.InsuredUser = InsuredUser;
        }

        public String getEarmark() {
            return Earmark;
        }

        public void setEarmark(String Earmark) {
            this.Earmark = Earmark;
        }

        public int getEarmarkCount() {
            return EarmarkCount;
        }

        public void setEarmarkCount(int EarmarkCount) {
            this.EarmarkCount = EarmarkCount;
        }

        public double getCertificatesTypeId() {
            return CertificatesTypeId;
        }

        public void setCertificatesTypeId(double CertificatesTypeId) {
            this.CertificatesTypeId = CertificatesTypeId;
        }
    }
}
