/*
 * Models a response whose data is a flat list of earmark rows, along with an isError flag and a
 * message. Each DataBean row has the same fields as ResultEarmarkBean's nested EarmarkBean, except
 * that Province, City and County are Strings here. A JSON object or array in those keys therefore
 * fails to parse instead of being kept as a map. The response's toString delegates to the list's
 * toString, which prints each row in brackets, separated by commas.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultEarmarkList {

    /**
     * A missing isError reads as false, and data stays null, not empty, when its key is absent.
     */
    private boolean isError;
    private String message;
    private List<DataBean> data;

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

    @Override
    public String toString() {
        return "ResultEarmarkList{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private String EarmarkNumber;
        private String BOXCode;
        private String PACKAGECode;
        /**
         * ApplyId is a long, so an id with a fraction, such as 5.5, makes parsing fail.
         */
        private long ApplyId;
        private String FormDataId;
        /**
         * The int fields read 0 when their key is missing, which looks the same as a real 0.
         */
        private int CurrentStatus;
        private int AnimalType;
        /**
         * AnimalName stays typed Object here, even though the region fields are String. It may
         * arrive as a String, a Double, a map, a list or null.
         */
        private Object AnimalName;
        private int VarietyType;
        private String InsuredName;
        private String UseID;
        /**
         * With Gson, a numeric JSON value in these region keys is read as its text, so 12 becomes
         * the String 12.
         */
        private String Province;
        private String City;
        private String County;

        public String getEarmarkNumber() {
            return EarmarkNumber;
        }

        public void setEarmarkNumber(String EarmarkNumber) {
            this.EarmarkNumber = EarmarkNumber;
        }

        public String getBOXCode() {
            return BOXCode;
        }

        public void setBOXCode(String BOXCode) {
            this.BOXCode = BOXCode;
        }

        public String getPACKAGECode() {
            return PACKAGECode;
        }

        public void setPACKAGECode(String PACKAGECode) {
            this.PACKAGECode = PACKAGECode;
        }

        public long getApplyId() {
            return ApplyId;
        }

        public void setApplyId(long ApplyId) {
            this.ApplyId = ApplyId;
        }

        public String getFormDataId() {
            return FormDataId;
        }

        public void setFormDataId(String FormDataId) {
            this.FormDataId = FormDataId;
        }

        public int getCurrentStatus() {
            return CurrentStatus;
        }

        public void setCurrentStatus(int CurrentStatus) {
            this.CurrentStatus = CurrentStatus;
        }

        public int getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(int AnimalType) {
            this.AnimalType = AnimalType;
        }

        public Object getAnimalName() {
            return AnimalName;
        }

        public void setAnimalName(Object AnimalName) {
            this.AnimalName = AnimalName;
        }

        public int getVarietyType() {
            return VarietyType;
        }

        public void setVarietyType(int VarietyType) {
            this.VarietyType = VarietyType;
        }

        public String getInsuredName() {
            return InsuredName;
        }

        public void setInsuredName(String InsuredName) {
            this.InsuredName = InsuredName;
        }

        public String getUseID() {
            return UseID;
        }

        public void setUseID(String UseID) {
            this.UseID = UseID;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String County) {
            this.County = County;
        }

        @Override
        public String toString() {
            // String fields print quoted and AnimalName prints unquoted, so a missing County shows
            // as County='null' and a missing AnimalName as AnimalName=null.
            return "DataBean{" +
                    "EarmarkNumber='" + EarmarkNumber + '\'' +
                    ", BOXCode='" + BOXCode + '\'' +
                    ", PACKAGECode='" + PACKAGECode + '\'' +
                    ", ApplyId=" + ApplyId +
                    ", FormDataId='" + FormDataId + '\'' +
                    ", CurrentStatus=" + CurrentStatus +
                    ", AnimalType=" + AnimalType +
                    ", AnimalName=" + AnimalName +
                    ", VarietyType=" + VarietyType +
                    ", InsuredName='" + InsuredName + '\'' +
                    ", UseID='" + UseID + '\'' +
                    ", Province='" + Province + '\'' +
                    ", City='" + City + '\'' +
                    ", County='" + County + '\'' +
                    '}';
        }
    }
}
