/*
 * Holds a list result made of an error flag, a message and a List of DataBean rows, each row with
 * three counts, ids, a name, an EARMARK string and a renew flag. The list is stored and returned
 * as the same reference, with no copy and no null check, so data stays null until setData is
 * called.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class ReservationBean {

    private boolean isError;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int ANIMALTYPE;
        /**
         * DROWQTY, INSUREDQTY and ANIMALTYPE are ints and read 0 until set.
         */
        private int DROWQTY;
        private int INSUREDQTY;
        private String INSUREDUSERTYPE;
        private String ID;
        private String NOID;
        private String INSUREDNAME;
        private String EARMARK;
        /**
         * IsRenew is read by isRenew and written by setRenew, so by bean naming the property is
         * renew, not IsRenew; it defaults to false.
         */
        private boolean IsRenew;

        public boolean isRenew() {
            return IsRenew;
        }

        public void setRenew(boolean renew) {
            IsRenew = renew;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getINSUREDUSERTYPE() {
            return INSUREDUSERTYPE;
        }

        public void setINSUREDUSERTYPE(String INSUREDUSERTYPE) {
            this.INSUREDUSERTYPE = INSUREDUSERTYPE;
        }



        public String getNOID() {
            return NOID;
        }

        public void setNOID(String NOID) {
            this.NOID = NOID;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public void setINSUREDNAME(String INSUREDNAME) {
            this.INSUREDNAME = INSUREDNAME;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(int ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public int getINSUREDQTY() {
            return INSUREDQTY;
        }

        public void setINSUREDQTY(int INSUREDQTY) {
            this.INSUREDQTY = INSUREDQTY;
        }

        public int getDROWQTY() {
            return DROWQTY;
        }

        public void setDROWQTY(int DROWQTY) {
            this.DROWQTY = DROWQTY;
        }

        /**
         * getEAR and setEAR read and write the EARMARK field, so the bean property name is EAR
         * even though the field is EARMARK.
         */
        public String getEAR() {
            return EARMARK;
        }

        public void setEAR(String EARMARK) {
            this.EARMARK = EARMARK;
        }
    }
}
