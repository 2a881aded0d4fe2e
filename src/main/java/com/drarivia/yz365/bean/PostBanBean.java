/*
 * A read-only reply with an error flag, a message and one DataBean that holds a bill code, a form
 * data id and three integers.
 */
package com.drarivia.yz365.bean;

/** Reply of a harmless report: the new bill. */
public class PostBanBean {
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
        private String Billcode;
        /**
         * Instype and the two earmark types are ints that read 0 when never filled, so a 0 cannot
         * be told apart from a missing value.
         */
        private int Instype;
        private String FormDataID;
        private int EARMARKTYPE;
        private int EARMARKTYPE2;

        public String getBillcode() {
            return Billcode;
        }

        public int getInstype() {
            return Instype;
        }

        public String getFormDataID() {
            return FormDataID;
        }

        public int getEARMARKTYPE() {
            return EARMARKTYPE;
        }

        public int getEARMARKTYPE2() {
            return EARMARKTYPE2;
        }
    }
}
