/*
 * Wraps a server reply: an error flag, a message, and a list of DataBean entries, each with a long
 * number, an id, a delete flag, weight and height strings and a photo string. Both classes
 * implement Serializable, so the whole reply, list included, can be passed in an Intent or Bundle.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;
import java.util.List;

public class EarMarkDetailBean implements Serializable {

    private boolean isError;
    private String message;
    /**
     * Serialization goes through this list's elements. DataBean must stay Serializable, otherwise
     * serializing a reply with a non-empty list throws NotSerializableException.
     */
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean IsError) {
        this.isError = IsError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference directly, so the caller and this bean share one list.
     */
    public void setData(List<DataBean> Data) {
        this.data = Data;
    }

    /**
     * The class is static, so it can be built without an outer instance. It implements
     * Serializable on its own because the outer class being Serializable is not enough for its
     * elements.
     */
    public static class DataBean implements Serializable {

        /**
         * A long holds earmark numbers of up to about 19 digits. An int would overflow past ten
         * digits.
         */
        private long EARMARKNUMBER;
        private String REGISTERID;
        private int ISDELETE;
        /**
         * Weight and height stay strings as received and are never parsed here.
         */
        private String WEIGHT;
        private String HEIGH;
        private String PHOTO;

        public long getEARMARKNUMBER() {
            return EARMARKNUMBER;
        }

        public void setEARMARKNUMBER(long EARMARKNUMBER) {
            this.EARMARKNUMBER = EARMARKNUMBER;
        }

        public String getREGISTERID() {
            return REGISTERID;
        }

        public void setREGISTERID(String REGISTERID) {
            this.REGISTERID = REGISTERID;
        }

        public int getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(int ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public String getHEIGH() {
            return HEIGH;
        }

        public void setHEIGH(String HEIGH) {
            this.HEIGH = HEIGH;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }
    }
}
