/*
 * Models a lookup reply that carries a single DataBean rather than a list, plus an error flag and
 * a message. The DataBean holds one stock entry's codes, quantities, a numeric range held as two
 * longs, a text EARMARK, dates kept as strings, and integer ids, status values and flags. Only
 * toString does any work: it concatenates every field into one readable line for logging. As in
 * the sibling beans, unset primitives read as 0 and unset strings as null.
 */
package com.drarivia.yz365.API.resultBean;

public class ResultStockByEarmark {

    /**
     * The accessors isError and setError follow the boolean getter convention, so bean-style tools
     * see a property called error, not isError.
     */
    private boolean isError;
    private String message;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataBean data;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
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
         * All int and long members default to 0, so a missing id, quantity, status or flag cannot
         * be told apart from a stored 0.
         */
        private int STOCKID;
        private String PACKAGECODE;
        private String BOXCODE;
        private int EARMARKQTY;
        private int REMAINEARMARKQTY;
        /**
         * BEGINEARMARK and ENDEARMARK use long so values beyond the int range fit, while EARMARK
         * itself is kept as a String.
         */
        private long BEGINEARMARK;
        private long ENDEARMARK;
        /**
         * Dates here and in ASSIGNEDDATE, PRODUCEDATE and Requestdate are plain strings with no
         * parsing, so their format is whatever the setter received.
         */
        private String RECIEVEDATE;
        private int RECIEVER;
        private int OUID;
        private int CURRENTSTATUS;
        private int ANIMALTYPE;
        private String EARMARK;
        private int ASSIGNEDFLAG;
        private String ASSIGNEDDATE;
        private int ASSIGNEDOUID;
        private String PRODUCEDATE;
        /**
         * Unlike the all-caps neighbours, this field and its accessors use mixed case, as
         * Requestdate.
         */
        private String Requestdate;
        private int PRODUCER;
        private String SendEarmarkAssignFlag;

        public int getSTOCKID() {
            return STOCKID;
        }

        public void setSTOCKID(int STOCKID) {
            this.STOCKID = STOCKID;
        }

        public String getPACKAGECODE() {
            return PACKAGECODE;
        }

        public void setPACKAGECODE(String PACKAGECODE) {
            this.PACKAGECODE = PACKAGECODE;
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

        public int getREMAINEARMARKQTY() {
            return REMAINEARMARKQTY;
        }

        public void setREMAINEARMARKQTY(int REMAINEARMARKQTY) {
            this.REMAINEARMARKQTY = REMAINEARMARKQTY;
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

        public String getRECIEVEDATE() {
            return RECIEVEDATE;
        }

        public void setRECIEVEDATE(String RECIEVEDATE) {
            this.RECIEVEDATE = RECIEVEDATE;
        }

        public int getRECIEVER() {
            return RECIEVER;
        }

        public void setRECIEVER(int RECIEVER) {
            this.RECIEVER = RECIEVER;
        }

        public int getOUID() {
            return OUID;
        }

        public void setOUID(int OUID) {
            this.OUID = OUID;
        }

        public int getCURRENTSTATUS() {
            return CURRENTSTATUS;
        }

        public void setCURRENTSTATUS(int CURRENTSTATUS) {
            this.CURRENTSTATUS = CURRENTSTATUS;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(int ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public String getEARMARK() {
            return EARMARK;
        }

        public void setEARMARK(String EARMARK) {
            this.EARMARK = EARMARK;
        }

        public int getASSIGNEDFLAG() {
            return ASSIGNEDFLAG;
        }

        public void setASSIGNEDFLAG(int ASSIGNEDFLAG) {
            this.ASSIGNEDFLAG = ASSIGNEDFLAG;
        }

        public String getASSIGNEDDATE() {
            return ASSIGNEDDATE;
        }

        public void setASSIGNEDDATE(String ASSIGNEDDATE) {
            this.ASSIGNEDDATE = ASSIGNEDDATE;
        }

        public int getASSIGNEDOUID() {
            return ASSIGNEDOUID;
        }

        public void setASSIGNEDOUID(int ASSIGNEDOUID) {
            this.ASSIGNEDOUID = ASSIGNEDOUID;
        }

        public String getPRODUCEDATE() {
            return PRODUCEDATE;
        }

        public void setPRODUCEDATE(String PRODUCEDATE) {
            this.PRODUCEDATE = PRODUCEDATE;
        }

        public String getRequestdate() {
            return Requestdate;
        }

        public void setRequestdate(String Requestdate) {
            this.Requestdate = Requestdate;
        }

        public int getPRODUCER() {
            return PRODUCER;
        }

        public void setPRODUCER(int PRODUCER) {
            this.PRODUCER = PRODUCER;
        }

        public String getSendEarmarkAssignFlag() {
            return SendEarmarkAssignFlag;
        }

        public void setSendEarmarkAssignFlag(String SendEarmarkAssignFlag) {
            this.SendEarmarkAssignFlag = SendEarmarkAssignFlag;
        }

        /**
         * Numeric fields are printed bare and string fields in single quotes. A null string prints
         * as the text null inside the quotes, for example BOXCODE='null'.
         */
        @Override
        public String toString() {
            // String concatenation runs left to right, so the output lists fields in declaration
            // order, starting with STOCKID=0 when nothing was set.
            return "DataBean{" +
                    "STOCKID=" + STOCKID +
                    ", PACKAGECODE='" + PACKAGECODE + '\'' +
                    ", BOXCODE='" + BOXCODE + '\'' +
                    ", EARMARKQTY=" + EARMARKQTY +
                    ", REMAINEARMARKQTY=" + REMAINEARMARKQTY +
                    ", BEGINEARMARK=" + BEGINEARMARK +
                    ", ENDEARMARK=" + ENDEARMARK +
                    ", RECIEVEDATE='" + RECIEVEDATE + '\'' +
                    ", RECIEVER=" + RECIEVER +
                    ", OUID=" + OUID +
                    ", CURRENTSTATUS=" + CURRENTSTATUS +
                    ", ANIMALTYPE=" + ANIMALTYPE +
                    ", EARMARK='" + EARMARK + '\'' +
                    ", ASSIGNEDFLAG=" + ASSIGNEDFLAG +
                    ", ASSIGNEDDATE='" + ASSIGNEDDATE + '\'' +
                    ", ASSIGNEDOUID=" + ASSIGNEDOUID +
                    ", PRODUCEDATE='" + PRODUCEDATE + '\'' +
                    ", Requestdate='" + Requestdate + '\'' +
                    ", PRODUCER=" + PRODUCER +
                    ", SendEarmarkAssignFlag='" + SendEarmarkAssignFlag + '\'' +
                    '}';
        }
    }
}
