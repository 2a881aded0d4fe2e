/*
 * Holds an error flag, an Object-typed message and a list of DataBean records, each record pairing
 * two strings with an int; every accessor reads or writes one field directly, with no checks or
 * copying.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class NewAbleSowBean {

    private boolean isError;
    private Object message;
    /**
     * Null until setData runs; getData returns the same list reference, so edits made through it
     * change this object.
     */
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Nulls print as null, and the list prints each element through DataBean.toString, e.g.
     * data=[DataBean{Earmark='a', Photos='b', MonthAge=3}].
     */
    @Override
    public String toString() {
        return "NewAbleSowBean{" +
                "isError=" + isError +
                ", message=" + message +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String Earmark;
        private String Photos;
        private int MonthAge;

        public int getMonthAge() {
            return MonthAge;
        }

        public void setMonthAge(int MonthAge) {
            this.MonthAge = MonthAge;
        }

        /**
         * The first two parameters differ in case from their fields, so plain assignment works;
         * only MonthAge shares its field's name and needs this.
         */
        public DataBean(String earmark, String photos, int MonthAge) {
            Earmark = earmark;
            Photos = photos;
            this.MonthAge = MonthAge;
        }

        /**
         * Leaves both strings null and MonthAge at 0 until the setters run.
         */
        public DataBean() {
        }

        public String getEarmark() {
            return Earmark;
        }

        public void setEarmark(String Earmark) {
            this.Earmark = Earmark;
        }

        public String getPhotos() {
            return Photos;
        }

        public void setPhotos(String Photos) {
            this.Photos = Photos;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "Earmark='" + Earmark + '\'' +
                    ", Photos='" + Photos + '\'' +
                    ", MonthAge=" + MonthAge +
                    '}';
        }
    }
}
