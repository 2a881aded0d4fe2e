/*
 * Holds one page of a list response: an outer error flag and message, and a DataBean with a
 * hasMore flag and a list of rows, each holding a farm name, type, two quantities and two time
 * strings. Accessors only store and return values.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/**
 * 获取养殖主体数据实体类
 *
 */


public class GetRegistrListByBatchBean {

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

    public static class DataBean {

        /**
         * Primitive, so a missing value reads as false, the same as an explicit false.
         */
        private boolean hasMore;
        private List<RowsBean> rows;

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * Returns the stored list itself, or null if setRows was never called; check for null
         * before iterating.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested in DataBean; within this package an unqualified RowsBean refers to a
         * top-level class of that name, so this one must be named through
         * GetRegistrListByBatchBean.DataBean.
         */
        public static class RowsBean {

            private String ID;
            private String farmName;
            private String animalType;
            /**
             * disposeQty and convertToPig are double and set separately; nothing here computes one
             * from the other.
             */
            private double disposeQty;
            private double convertToPig;
            /**
             * billDate and checkDate are unparsed strings, so sorting rows by them compares
             * characters, not times, unless the caller parses them first.
             */
            private String billDate;
            private String checkDate;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getFarmName() {
                return farmName;
            }

            public void setFarmName(String farmName) {
                this.farmName = farmName;
            }

            public String getAnimalType() {
                return animalType;
            }

            public void setAnimalType(String animalType) {
                this.animalType = animalType;
            }

            public double getDisposeQty() {
                return disposeQty;
            }

            public void setDisposeQty(double disposeQty) {
                this.disposeQty = disposeQty;
            }

            public double getConvertToPig() {
                return convertToPig;
            }

            public void setConvertToPig(double convertToPig) {
                this.convertToPig = convertToPig;
            }

            public String getBillDate() {
                return billDate;
            }

            public void setBillDate(String billDate) {
                this.billDate = billDate;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }
        }
    }
}
