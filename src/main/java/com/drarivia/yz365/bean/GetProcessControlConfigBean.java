/*
 * Holds a process configuration response whose nested DataBean carries four on/off switches and
 * one whitelist string. Every field is a boxed or reference type, so each can be null as well as
 * set.
 */
package com.drarivia.yz365.bean;

public class GetProcessControlConfigBean {

    private DataBean data;
    /**
     * Boxed, so isError, total and each switch read null when absent; if (getIsError()) then
     * throws NullPointerException on unboxing, while Boolean.TRUE.equals(getIsError()) treats null
     * as false.
     */
    private Boolean isError;
    /**
     * Declared Object, so the value may be of any type; check with instanceof before casting it to
     * String.
     */
    private Object message;
    private Integer total;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class DataBean {

        private Boolean needCheckPhoto;//提货是否拍照
        private Boolean needFarmSign;//提货时是否需要农户签字
        private Boolean needInsuranceSign;//提货时是否保险员签字
        private Boolean needVehiclePhoto;//发车时车辆/司机拍照
        /**
         * A single String, not a list; nothing here parses it, so how entries are separated and
         * matched is up to the reader.
         */
        private String needVehiclePhotoWhiteList;//发车时车辆/司机拍照的农户白名单

        public Boolean getNeedCheckPhoto() {
            return needCheckPhoto;
        }

        public void setNeedCheckPhoto(Boolean needCheckPhoto) {
            this.needCheckPhoto = needCheckPhoto;
        }

        public Boolean getNeedFarmSign() {
            return needFarmSign;
        }

        public void setNeedFarmSign(Boolean needFarmSign) {
            this.needFarmSign = needFarmSign;
        }

        public Boolean getNeedInsuranceSign() {
            return needInsuranceSign;
        }

        public void setNeedInsuranceSign(Boolean needInsuranceSign) {
            this.needInsuranceSign = needInsuranceSign;
        }

        public Boolean getNeedVehiclePhoto() {
            return needVehiclePhoto;
        }

        public void setNeedVehiclePhoto(Boolean needVehiclePhoto) {
            this.needVehiclePhoto = needVehiclePhoto;
        }

        public String getNeedVehiclePhotoWhiteList() {
            return needVehiclePhotoWhiteList;
        }

        public void setNeedVehiclePhotoWhiteList(String needVehiclePhotoWhiteList) {
            this.needVehiclePhotoWhiteList = needVehiclePhotoWhiteList;
        }
    }
}
