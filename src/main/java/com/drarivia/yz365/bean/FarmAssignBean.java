/*
 * Models a server reply for farm assignment listings: an error flag and a message wrap a payload
 * that carries a total count and a list of per-farm rows. The classes here only store values
 * through getters and setters, with no validation or derived state, so any check on the values
 * falls to the caller. A mapper that binds by field name depends on the exact uppercase spellings
 * in the row class, so renaming a field changes which key it reads.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class FarmAssignBean {

    /**
     * Stays null until setData is called, so readers should check isIsError and null before
     * walking data.getRows().
     */
    private DataBean data;
    private boolean isError;
    private String message;

    /**
     * The doubled prefix comes from building the getter as "is" plus the field name isError, so
     * bean introspection sees a property called isError.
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
         * Held apart from rows and never computed from it, so nothing keeps total equal to
         * rows.size(); a payload with total 25 and 10 rows is accepted as is.
         */
        private int total;
        private List<RowsBean> rows;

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
         * One farm entry; its primitive int fields read as 0 when never set, so a zero count
         * cannot be told apart from a missing one.
         */
        public static class RowsBean {

            private int EARMARKQTY;
            private int ASSIGNQUANTITY;
            private String FARMNAME;
            private int GROWNAMOUNT;
            private String LINKMAN;
            /**
             * Typed as Object, so it holds whatever value was set, possibly null or a boxed
             * number; callers must check its type before doing arithmetic.
             */
            private Object BREEDLIVESTOCKAMOUNT;
            private int RN;
            /**
             * Kept as raw text; no date parsing or format check happens here.
             */
            private String LASTTIME;
            private String TELEPHONE;
            /**
             * LINKMAN1 and TELEPHONE1 are Object while LINKMAN and TELEPHONE are String, so the
             * two pairs need different handling when shown.
             */
            private Object LINKMAN1;
            private String VILLAGE;
            private String FARMID;
            private int LIVESTOCKAMOUNT;
            private Object TELEPHONE1;
            private String TOWNNAME;

            public String getFARMID() {
                return FARMID;
            }

            public void setFARMID(String FARMID) {
                this.FARMID = FARMID;
            }

            public int getEARMARKQTY() {
                return EARMARKQTY;
            }

            public void setEARMARKQTY(int EARMARKQTY) {
                this.EARMARKQTY = EARMARKQTY;
            }

            public String getLASTTIME() {
                return LASTTIME;
            }

            public void setLASTTIME(String LASTTIME) {
                this.LASTTIME = LASTTIME;
            }

            public String getFARMNAME() {
                return FARMNAME;
            }

            public void setFARMNAME(String FARMNAME) {
                this.FARMNAME = FARMNAME;
            }

            public String getLINKMAN() {
                return LINKMAN;
            }

            public void setLINKMAN(String LINKMAN) {
                this.LINKMAN = LINKMAN;
            }

            public String getTELEPHONE() {
                return TELEPHONE;
            }

            public void setTELEPHONE(String TELEPHONE) {
                this.TELEPHONE = TELEPHONE;
            }

            public Object getLINKMAN1() {
                return LINKMAN1;
            }

            public void setLINKMAN1(Object LINKMAN1) {
                this.LINKMAN1 = LINKMAN1;
            }

            public Object getTELEPHONE1() {
                return TELEPHONE1;
            }

            public void setTELEPHONE1(Object TELEPHONE1) {
                this.TELEPHONE1 = TELEPHONE1;
            }

            public int getLIVESTOCKAMOUNT() {
                return LIVESTOCKAMOUNT;
            }

            public void setLIVESTOCKAMOUNT(int LIVESTOCKAMOUNT) {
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

            public int getASSIGNQUANTITY() {
                return ASSIGNQUANTITY;
            }

            public void setASSIGNQUANTITY(int ASSIGNQUANTITY) {
                this.ASSIGNQUANTITY = ASSIGNQUANTITY;
            }

            public String getVILLAGE() {
                return VILLAGE;
            }

            public void setVILLAGE(String VILLAGE) {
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
