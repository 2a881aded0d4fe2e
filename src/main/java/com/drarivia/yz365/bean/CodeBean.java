/*
 * Wraps a server reply: an error flag, a message, and one nested DataBean payload of string, long
 * and double fields. No serialization annotations are present, so any name-based mapper has to
 * match keys against the field names exactly as written. That means the lower-case isError,
 * message and data, and the all-caps payload names.
 */
package com.drarivia.yz365.bean;

public class CodeBean {

    /**
     * The getter is isIsError() and the setter is setIsError(), but a field-based mapper still
     * binds by the field name isError.
     */
    private boolean isError;
    private String message;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    /**
     * The parameter names are capitalised. Inside these setters, this. points to the field, not to
     * the parameter.
     */
    public void setIsError(boolean IsError) {
        this.isError = IsError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean Data) {
        this.data = Data;
    }

    /**
     * The class is static, so it can be built on its own without an outer CodeBean instance. A
     * reflection-based mapper needs that to create the nested payload.
     */
    public static class DataBean {

        private String INSID;
        /**
         * INSAPPLYID is a long. A numeric id of more than ten digits would overflow an int, but a
         * long holds up to about 9.2e18.
         */
        private long INSAPPLYID;
        private String INSUSEID;
        private String INSCODE;
        private String INSUSER;
        private String INSUSERTEL;
        /**
         * Stored as a double, so a whole-number value such as 2 comes back from the getter as 2.0.
         */
        private double INSANIMALTYPE;
        private String INSANIMALNAME;
        private double INSAMOUNT;

        public String getINSID() {
            return INSID;
        }

        public void setINSID(String INSID) {
            this.INSID = INSID;
        }

        public long getINSAPPLYID() {
            return INSAPPLYID;
        }

        public void setINSAPPLYID(long INSAPPLYID) {
            this.INSAPPLYID = INSAPPLYID;
        }

        public String getINSUSEID() {
            return INSUSEID;
        }

        public void setINSUSEID(String INSUSEID) {
            this.INSUSEID = INSUSEID;
        }

        public String getINSCODE() {
            return INSCODE;
        }

        public void setINSCODE(String INSCODE) {
            this.INSCODE = INSCODE;
        }

        public String getINSUSER() {
            return INSUSER;
        }

        public void setINSUSER(String INSUSER) {
            this.INSUSER = INSUSER;
        }

        public String getINSUSERTEL() {
            return INSUSERTEL;
        }

        public void setINSUSERTEL(String INSUSERTEL) {
            this.INSUSERTEL = INSUSERTEL;
        }

        public double getINSANIMALTYPE() {
            return INSANIMALTYPE;
        }

        public void setINSANIMALTYPE(double INSANIMALTYPE) {
            this.INSANIMALTYPE = INSANIMALTYPE;
        }

        public String getINSANIMALNAME() {
            return INSANIMALNAME;
        }

        public void setINSANIMALNAME(String INSANIMALNAME) {
            this.INSANIMALNAME = INSANIMALNAME;
        }

        public double getINSAMOUNT() {
            return INSAMOUNT;
        }

        public void setINSAMOUNT(double INSAMOUNT) {
            this.INSAMOUNT = INSAMOUNT;
        }
    }
}
