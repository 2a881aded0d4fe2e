/*
 * Envelope with an error flag and message around a single data object. That object holds one
 * policy id and the earmarks under it, each with a number and an int animal type.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetByEarmark: the policy and its earmarks matching a pattern. */
public class ChulanEarmarkBean {
    private boolean isError;
    private String message;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String InsID;
        /**
         * May be null or empty when nothing matched, so callers check before iterating.
         */
        private List<EarmarkBean> Earmark;

        public String getInsID() {
            return InsID;
        }

        public List<EarmarkBean> getEarmark() {
            return Earmark;
        }

        public static class EarmarkBean {
            private String EarmarkNumber;
            private int AnimalType;

            public String getEarmarkNumber() {
                return EarmarkNumber;
            }

            /**
             * An int code, the same kind of field as AnimalType elsewhere.
             */
            public int getAnimalType() {
                return AnimalType;
            }
        }
    }
}
