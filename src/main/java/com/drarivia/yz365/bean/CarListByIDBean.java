/*
 * Models a response with an error flag, a message string and a list of DataBean records, each
 * holding int and double identifiers, text fields and three Object fields. Values move in through
 * setters and out through getters with no conversion, so the declared field types decide what
 * callers read.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class CarListByIDBean {

    private boolean isError;
    private String message;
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

    /**
     * getData returns the stored list reference, so edits through it reach this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records are built without an outer instance.
     */
    public static class DataBean {

        /**
         * ID is an int while OuID, ProvinceID, CityID and CountyID are doubles. A whole id like 12
         * prints as 12.0 from those four, and comparing them with ints widens to double.
         */
        private int ID;
        private double OuID;
        private String Brand;
        private String PlateNumber;
        private double ProvinceID;
        private double CityID;
        private double CountyID;
        /**
         * VState is an int that defaults to 0 when never set.
         */
        private int VState;
        /**
         * InDate and EditDate are Strings with no date parsing, while InDateStr, RegionName and
         * OuName are Objects that readers must check before use.
         */
        private String InDate;
        private String EditDate;
        private String ResponsibleArea;
        private Object RegionName;
        private Object OuName;
        private Object InDateStr;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public double getOuID() {
            return OuID;
        }

        /**
         * setOuID assigns without this because the parameter's case differs from the field's.
         */
        public void setOuID(double ouID) {
            OuID = ouID;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        public double getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(double ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public double getCityID() {
            return CityID;
        }

        public void setCityID(double CityID) {
            this.CityID = CityID;
        }

        public double getCountyID() {
            return CountyID;
        }

        public void setCountyID(double CountyID) {
            this.CountyID = CountyID;
        }

        public int getVState() {
            return VState;
        }

        public void setVState(int VState) {
            this.VState = VState;
        }

        public String getInDate() {
            return InDate;
        }

        public void setInDate(String InDate) {
            this.InDate = InDate;
        }

        public String getEditDate() {
            return EditDate;
        }

        public void setEditDate(String EditDate) {
            this.EditDate = EditDate;
        }

        public String getResponsibleArea() {
            return ResponsibleArea;
        }

        public void setResponsibleArea(String ResponsibleArea) {
            this.ResponsibleArea = ResponsibleArea;
        }

        public Object getRegionName() {
            return RegionName;
        }

        public void setRegionName(Object RegionName) {
            this.RegionName = RegionName;
        }

        public Object getOuName() {
            return OuName;
        }

        public void setOuName(Object OuName) {
            this.OuName = OuName;
        }

        public Object getInDateStr() {
            return InDateStr;
        }

        public void setInDateStr(Object InDateStr) {
            this.InDateStr = InDateStr;
        }
    }
}
