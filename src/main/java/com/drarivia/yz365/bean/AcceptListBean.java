/*
 * Holds a parsed acceptance reply: an error flag and a list of rows. Each row nests the quarantine
 * record and the insurance bill as two separate objects. There are no setters, so the values are
 * whatever deserialisation put into the fields, and fields it never set stay null or 0.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Quarantine acceptance records: each row pairs the quarantine application with its policy. */
public class AcceptListBean {
    private boolean isError;
    private List<DataBean> data;

    /**
     * The getter name comes from the boolean field isError; it is false when the field was never
     * set.
     */
    public boolean isIsError() {
        return isError;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either nested object may be null on its own, so callers check each before reading it.
         */
        private AnimalQuarantineBean AnimalQuarantine;
        private INSBillBean INSBill;

        public AnimalQuarantineBean getAnimalQuarantine() {
            return AnimalQuarantine;
        }

        public INSBillBean getINSBill() {
            return INSBill;
        }

        public static class AnimalQuarantineBean {
            private String ANIMALQCID;
            private String CARGOOWNER;
            private String SHIPPERSTEL;
            /**
             * The animal type is an int code here and again in INSBillBean. They are separate
             * values, each read through its own getter.
             */
            private int ANIMALTYPE;
            /**
             * A head count stored as an int.
             */
            private int AMOUNT;

            public String getANIMALQCID() {
                return ANIMALQCID;
            }

            public String getCARGOOWNER() {
                return CARGOOWNER;
            }

            public String getSHIPPERSTEL() {
                return SHIPPERSTEL;
            }

            public int getANIMALTYPE() {
                return ANIMALTYPE;
            }

            public int getAMOUNT() {
                return AMOUNT;
            }
        }

        public static class INSBillBean {
            private String ID;
            private String APPLYID;
            /**
             * The policy code is a string, separate from the bill ID and APPLYID.
             */
            private String INSURANCECODE;
            private int ANIMALTYPE;

            public String getID() {
                return ID;
            }

            public String getAPPLYID() {
                return APPLYID;
            }

            public String getINSURANCECODE() {
                return INSURANCECODE;
            }

            public int getANIMALTYPE() {
                return ANIMALTYPE;
            }
        }
    }
}
