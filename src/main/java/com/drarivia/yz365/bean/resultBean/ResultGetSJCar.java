/*
 * Holds a response made of an error flag, a message and a list of DataBean records. Each record
 * carries identifiers, plate and brand text, region IDs, a state code, date values and a selection
 * flag. Every member is a plain field with a getter and setter, and no method validates or
 * converts anything, so callers must check the flag themselves.
 */
package com.drarivia.yz365.bean.resultBean;

import java.util.List;

public class ResultGetSJCar {

    private boolean isError;

    private String message;

    /**
     * Stays null until setData is called, because nothing here creates an empty list.
     */
    private List<DataBean> data;

    /**
     * The accessor is spelled isIsError because the field is named isError, so code that finds the
     * flag by accessor name must use this spelling.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. Its int fields default to 0 and its String and Object fields to
     * null until their setters run.
     */
    public static class DataBean {

        private int ID;

        private int OuID;

        private String Brand;

        private String PlateNumber;

        private int ProvinceID;

        private int CityID;

        private int CountyID;

        private int VState;

        private String InDate;

        private String EditDate;

        private String ResponsibleArea;

        /**
         * RegionName, OuName and InDateStr are typed Object, so a reader must check for null and
         * cast or call toString before using them as text.
         */
        private Object RegionName;

        private Object OuName;

        private Object InDateStr;
        //添加自定义选中变量
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getOuID() {
            return OuID;
        }

        public void setOuID(int OuID) {
            this.OuID = OuID;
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

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public int getCountyID() {
            return CountyID;
        }

        public void setCountyID(int CountyID) {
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
