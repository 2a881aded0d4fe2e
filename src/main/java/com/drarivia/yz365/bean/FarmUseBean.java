/*
 * Models a server reply for earmark usage records: an error flag and a message wrap a payload
 * holding an assigned quantity, a total count and a list of rows. Each row ties a farm to a box
 * code, a pack code, begin and end earmark numbers and a stored quantity. The classes only hold
 * values, and no method checks that the numbers agree with each other, so keeping them consistent
 * rests on whoever fills them.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class FarmUseBean {
    /**
     * Null until setData runs, so check isIsError and null before reading rows.
     */
    private DataBean data;
    private boolean isError;
    private String message;

    /**
     * The getter is named "is" plus the field isError, so bean introspection sees a property
     * called isError.
     */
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
         * Stored apart from total and rows; neither is summed or counted from the list, so the
         * three values can disagree.
         */
        private int assignQuantity;
        private int total;
        private List<RowsBean> rows;

        public int getAssignQuantity() {
            return assignQuantity;
        }

        public void setAssignQuantity(int assignQuantity) {
            this.assignQuantity = assignQuantity;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One usage row. Several fields share names with rows in other replies but not their
         * types: ISDELETE is a String here, and VILLAGE and LIVESTOCKAMOUNT are Object, so values
         * cannot be copied across without conversion.
         */
        public static class RowsBean {

            private int EARMARKQTY;
            private String ISDELETE;
            private String FARMNAME;
            private int GROWNAMOUNT;
            /**
             * Object-typed, so it may hold null or a boxed number; check the type before doing
             * arithmetic.
             */
            private Object LIVESTOCKAMOUNT;
            private int RN;
            private String TELEPHONE;
            private Object BREEDLIVESTOCKAMOUNT;
            private String TOWNNAME;
            /**
             * USEID, PACKCODE and BOXCODE are plain strings with no format check.
             */
            private String USEID;
            private Object VILLAGE;
            private String FARMID;
            private String BOXCODE;
            /**
             * The earmark bounds are long, so values above the int limit of 2147483647 still fit.
             * Nothing ties them to EARMARKQTY, so a row with begin 1000 and end 1099 may carry any
             * quantity, not necessarily the 100 that an inclusive range would give.
             */
            private long ENDEARMARK;
            /**
             * Kept as raw text; no date parsing or format check happens here.
             */
            private String TIMESTAMPS;
            /**
             * OPERATOR and OPERATOROU are ints and read as 0 when never set.
             */
            private int OPERATOR;
            private String PACKCODE;
            private long BEGINEARMARK;
            private int OPERATOROU;

            public String getUSEID() {
                return USEID;
            }

            public void setUSEID(String USEID) {
                this.USEID = USEID;
            }

            public String getPACKCODE() {
                return PACKCODE;
            }

            public void setPACKCODE(String PACKCODE) {
                this.PACKCODE = PACKCODE;
            }

            public String getBOXCODE() {
                return BOXCODE;
            }

            public void setBOXCODE(String BOXCODE) {
                this.BOXCODE = BOXCODE;
            }

            public int getEARMARKQTY() {
                return EARMARKQTY;
            }

            public void setEARMARKQTY(int EARMARKQTY) {
                this.EARMARKQTY = EARMARKQTY;
            }

            public long getBEGINEARMARK() {
                return BEGINEARMARK;
            }

            public void setBEGINEARMARK(long BEGINEARMARK) {
                this.BEGINEARMARK = BEGINEARMARK;
            }

            public long getENDEARMARK() {
                return ENDEARMARK;
            }

            public void setENDEARMARK(long ENDEARMARK) {
                this.ENDEARMARK = ENDEARMARK;
            }

            public String getFARMID() {
                return FARMID;
            }

            public void setFARMID(String FARMID) {
                this.FARMID = FARMID;
            }

            public String getTIMESTAMPS() {
                return TIMESTAMPS;
            }

            public void setTIMESTAMPS(String TIMESTAMPS) {
                this.TIMESTAMPS = TIMESTAMPS;
            }

            public int getOPERATOR() {
                return OPERATOR;
            }

            public void setOPERATOR(int OPERATOR) {
                this.OPERATOR = OPERATOR;
            }

            public int getOPERATOROU() {
                return OPERATOROU;
            }

            public void setOPERATOROU(int OPERATOROU) {
                this.OPERATOROU = OPERATOROU;
            }

            public String getISDELETE() {
                return ISDELETE;
            }

            public void setISDELETE(String ISDELETE) {
                this.ISDELETE = ISDELETE;
            }

            public String getFARMNAME() {
                return FARMNAME;
            }

            public void setFARMNAME(String FARMNAME) {
                this.FARMNAME = FARMNAME;
            }

            public String getTELEPHONE() {
                return TELEPHONE;
            }

            public void setTELEPHONE(String TELEPHONE) {
                this.TELEPHONE = TELEPHONE;
            }

            public Object getLIVESTOCKAMOUNT() {
                return LIVESTOCKAMOUNT;
            }

            public void setLIVESTOCKAMOUNT(Object LIVESTOCKAMOUNT) {
                this.LIVESTOCKAMOUNT = LIVESTOCKAMOUNT;
            }

            public int getGROWNAMOUNT() {
                return GROWNAMOUNT;
            }

            public void setGROWNAMOUNT(int GROWNAMOUNT) {
                this.GROWNAMOUNT = GROWNAMOUNT;
            }

            public Object getBREEDLIVESTOCKAMOUNT() {
                return BREEDLIVESTOCKAMOUNT;
            }

            public void setBREEDLIVESTOCKAMOUNT(Object BREEDLIVESTOCKAMOUNT) {
                this.BREEDLIVESTOCKAMOUNT = BREEDLIVESTOCKAMOUNT;
            }

            public Object getVILLAGE() {
                return VILLAGE;
            }

            public void setVILLAGE(Object VILLAGE) {
                this.VILLAGE = VILLAGE;
            }

            public String getTOWNNAME() {
                return TOWNNAME;
            }

            public void setTOWNNAME(String TOWNNAME) {
                this.TOWNNAME = TOWNNAME;
            }

            public int getRN() {
                return RN;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }
        }
    }
}
