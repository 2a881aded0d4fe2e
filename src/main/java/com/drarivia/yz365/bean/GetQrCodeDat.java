/*
 * Holds a QR-code lookup response: an outer error flag and message, and a DataBean pairing one
 * QrDateBean, with the code's identifiers and its source location, user and vehicle fields, with a
 * list of RowsBean entries. Nothing is computed; getters return the stored objects and setters
 * replace them.
 */
package com.drarivia.yz365.bean;

import java.util.List;


public class GetQrCodeDat {

    /**
     * Primitive, so false whether or not a value was ever set.
     */
    private boolean isError;
    private String message;
    /**
     * Null until setData runs; getData().getQrDate() on an empty bean throws NullPointerException.
     */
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

    public static class DataBean {

        private QrDateBean qrDate;
        /**
         * The element type is bean.RowsBean, the row the handover screens list. The list is null
         * until set.
         */
        private List<RowsBean> registerList;

        public QrDateBean getQrDate() {
            return qrDate;
        }

        public void setQrDate(QrDateBean qrDate) {
            this.qrDate = qrDate;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through the result alter this
         * bean.
         */
        public List<RowsBean> getRegisterList() {
            return registerList;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setRegisterList(List<RowsBean> registerList) {
            this.registerList = registerList;
        }

        /**
         * Static nested in DataBean, so it can be built on its own and handed to setQrDate.
         */
        public static class QrDateBean {
            private String code;
            /**
             * The same spelling is used by GetQrCodeDataRequest, so values copy across field to
             * field by that name.
             */
            private String biilId;
            private String createTime;
            /**
             * Both coordinates are Strings; Double.parseDouble("120.15") gives 120.15 but throws
             * NullPointerException on an unset field.
             */
            private String source_lng;
            private String source_lat;
            /**
             * The source ids are int and read 0 when unset; source_user_agency is int here but
             * String in GetQrCodeDataRequest, so moving it between the two needs String.valueOf or
             * Integer.parseInt.
             */
            private int source_type;
            private int source_userid;
            private int source_user_agency;
            private int source_vehicle_id;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBiilId() {
                return biilId;
            }

            public void setBiilId(String biilId) {
                this.biilId = biilId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSource_lng() {
                return source_lng;
            }

            public void setSource_lng(String source_lng) {
                this.source_lng = source_lng;
            }

            public String getSource_lat() {
                return source_lat;
            }

            public void setSource_lat(String source_lat) {
                this.source_lat = source_lat;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public int getSource_userid() {
                return source_userid;
            }

            public void setSource_userid(int source_userid) {
                this.source_userid = source_userid;
            }

            public int getSource_user_agency() {
                return source_user_agency;
            }

            public void setSource_user_agency(int source_user_agency) {
                this.source_user_agency = source_user_agency;
            }

            public int getSource_vehicle_id() {
                return source_vehicle_id;
            }

            public void setSource_vehicle_id(int source_vehicle_id) {
                this.source_vehicle_id = source_vehicle_id;
            }
        }
    }
}
