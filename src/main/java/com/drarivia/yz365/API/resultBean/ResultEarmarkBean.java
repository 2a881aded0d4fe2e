/*
 * Models a response with an isError flag, a message and one DataBean that pairs an InsID with a
 * list of earmark rows. Each row holds string codes and IDs, a long ApplyId, int status and type
 * values, an insured name, and Object-typed name and region values. toString is overridden at
 * every level and concatenates the nested toString output, so logging the top object prints the
 * whole tree. A null data or list prints as null.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultEarmarkBean {

    /**
     * A missing isError reads as false, so an absent flag looks like success. Check data for null
     * as well.
     */
    private boolean isError;
    private String message;
    private DataBean data;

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

    @Override
    public String toString() {
        return "ResultEarmarkBean{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private String InsID;
        /**
         * Earmark is null, not empty, when its key is absent, so code that iterates it must check
         * first.
         */
        private List<EarmarkBean> Earmark;

        public String getInsID() {
            return InsID;
        }

        public void setInsID(String InsID) {
            this.InsID = InsID;
        }

        public List<EarmarkBean> getEarmark() {
            return Earmark;
        }

        public void setEarmark(List<EarmarkBean> Earmark) {
            this.Earmark = Earmark;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "InsID='" + InsID + '\'' +
                    ", Earmark=" + Earmark +
                    '}';
        }

        /**
         * This is a different type from com.drarivia.yz365.db.EarmarkBean, which UploadEarmarkBean
         * sends.
         */
        public static class EarmarkBean {
            /**
             * EarmarkNumber is a String, so leading zeros survive: 0123 stays 0123. In
             * ResultEarMarkQuery.BodyBean the long type would turn it into 123.
             */
            private String EarmarkNumber;
            private String BOXCode;
            private String PACKAGECode;
            /**
             * ApplyId is a long here, while ResultEarMarkQuery.BodyBean reads its same-named key
             * into an int.
             */
            private long ApplyId;
            private String FormDataId;
            /**
             * CurrentStatus, AnimalType and VarietyType are ints that read 0 when the key is
             * absent, so a real 0 cannot be told apart from a missing value.
             */
            private int CurrentStatus;
            private int AnimalType;
            /**
             * AnimalName, Province, City and County are typed Object. With Gson they come back as
             * a String for text, a Double for numbers, a map or list for nested JSON, or null, so
             * callers must check the type before casting.
             */
            private Object AnimalName;
            private int VarietyType;
            private String InsuredName;
            private String UseID;
            private Object Province;
            private Object City;
            private Object County;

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

            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object Province) {
                this.Province = Province;
            }

            public Object getCity() {
                return City;
            }

            public void setCity(Object City) {
                this.City = City;
            }

            public Object getCounty() {
                return County;
            }

            public void setCounty(Object County) {
                this.County = County;
            }

            @Override
            public String toString() {
                // String fields print inside single quotes, so a null InsuredName shows as
                // InsuredName='null'. Object fields print unquoted through their own toString.
                return "EarmarkBean{" +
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
                        ", Province=" + Province +
                        ", City=" + City +
                        ", County=" + County +
                        '}';
            }
        }
    }
}
