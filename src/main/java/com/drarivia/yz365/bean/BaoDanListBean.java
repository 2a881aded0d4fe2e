/*
 * Models a response made of an error flag, a message, a total and a list of DataBean records, each
 * record describing one entry with mixed int, double, String, Object and Integer fields. Data
 * flows in through setters and out through getters with no conversion, so the declared types
 * decide what a reader gets: quantities come back as doubles and dates as text.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class BaoDanListBean {

    private boolean isError;
    private String message;
    /**
     * total is a separate int and is not computed from data, so its value is independent of the
     * size of the data list.
     */
    private int total;
    private List<DataBean> data;

    /**
     * isIsError and setIsError form the JavaBeans boolean property isError.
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * getData returns the held list itself, so changes made through it show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * AnimalType, OwnerSystemID, InsurType, ClauseId and DateType are ints that read 0 when
         * never set.
         */
        private int AnimalType;
        /**
         * CLQty, FPQty, InsQty and WHHQty are doubles while Qty is an int, so a stored 5 reads
         * back as 5 from Qty but prints as 5.0 from the other four.
         */
        private double CLQty;
        /**
         * The accessors getEaramrkType and setEaramrkType carry the same spelling as the field, so
         * a rename must touch all three.
         */
        private String EaramrkType;
        private String EndDate;
        private double FPQty;
        /**
         * FarmSignAddress, StartDate, EndDate and Period are plain Strings with no format check
         * here.
         */
        private String FarmSignAddress;
        private double InsQty;
        private String InsuranceCode;
        private String InsuranceName;
        /**
         * IsHistory is an Object, so it can hold any value, and readers must check its type before
         * use.
         */
        private Object IsHistory;
        private int OwnerSystemID;
        private String Period;
        private int Qty;
        private String StartDate;
        private String Type;
        private double WHHQty;
        private int InsurType;
        private int ClauseId;
        /**
         * ISWARN's accessors are isISWARN and setISWARN, giving a boolean property that defaults
         * to false.
         */
        private boolean ISWARN;
        private int DateType;
        private String FormDataId;
        /**
         * transfer_sn is an Integer, unlike the int fields, so it stays null until set, and
         * unboxing it into an int while it is null throws NullPointerException.
         */
        private Integer transfer_sn;
        private String FarmId;

        public String getFormDataId() {
            return FormDataId;
        }

        public void setFormDataId(String formDataId) {
            FormDataId = formDataId;
        }

        public Integer getTransfer_sn() {
            return transfer_sn;
        }

        public void setTransfer_sn(Integer transfer_sn) {
            this.transfer_sn = transfer_sn;
        }

        public String getFarmId() {
            return FarmId;
        }

        public void setFarmId(String farmId) {
            FarmId = farmId;
        }

        public String getInsuranceCode() {
            return InsuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            InsuranceCode = insuranceCode;
        }

        public int getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(int animalType) {
            AnimalType = animalType;
        }

        public String getInsuranceName() {
            return InsuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            InsuranceName = insuranceName;
        }

        public int getQty() {
            return Qty;
        }

        public void setQty(int qty) {
            Qty = qty;
        }

        public double getInsQty() {
            return InsQty;
        }

        public void setInsQty(double insQty) {
            InsQty = insQty;
        }

        public double getFPQty() {
            return FPQty;
        }

        public void setFPQty(double FPQty) {
            this.FPQty = FPQty;
        }

        public double getCLQty() {
            return CLQty;
        }

        public void setCLQty(double CLQty) {
            this.CLQty = CLQty;
        }

        public double getWHHQty() {
            return WHHQty;
        }

        public void setWHHQty(double WHHQty) {
            this.WHHQty = WHHQty;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public int getInsurType() {
            return InsurType;
        }

        public void setInsurType(int insurType) {
            InsurType = insurType;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getPeriod() {
            return Period;
        }

        public void setPeriod(String period) {
            Period = period;
        }

        public String getFarmSignAddress() {
            return FarmSignAddress;
        }

        public void setFarmSignAddress(String farmSignAddress) {
            FarmSignAddress = farmSignAddress;
        }

        public Object getIsHistory() {
            return IsHistory;
        }

        public void setIsHistory(Object isHistory) {
            IsHistory = isHistory;
        }

        public String getEaramrkType() {
            return EaramrkType;
        }

        public void setEaramrkType(String earamrkType) {
            EaramrkType = earamrkType;
        }

        public int getOwnerSystemID() {
            return OwnerSystemID;
        }

        public void setOwnerSystemID(int ownerSystemID) {
            OwnerSystemID = ownerSystemID;
        }

        public boolean isISWARN() {
            return ISWARN;
        }

        public void setISWARN(boolean ISWARN) {
            this.ISWARN = ISWARN;
        }

        public int getDateType() {
            return DateType;
        }

        public void setDateType(int dateType) {
            DateType = dateType;
        }

        public int getClauseId() {
            return ClauseId;
        }

        public void setClauseId(int clauseId) {
            ClauseId = clauseId;
        }
    }
}
