/*
 * Carries a reply envelope whose data is one policy row, with codes, names, contact details, a
 * quantity and a date range.
 */
package com.drarivia.yz365.API.resultBean;

/** Reply of GetInsInfoByEarmark: the policy an earmark belongs to. */
public class ResultGetInsInfoByEarmark {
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
        private String INSURANCECODE;
        /**
         * INSTYPE, ANIMALTYPE and INSURANCECLAUSE are int codes. To show a name, compare
         * String.valueOf(code) with the string Id of the matching ResultGetInsEnum list, as the
         * fragment does for animal type.
         */
        private int INSTYPE;
        private String INSUREDNAME;
        private String NOID;
        private String TELEPHONE;
        private String TOWNNAME;
        private int ANIMALTYPE;
        private int INSURANCECLAUSE;
        /**
         * INSUREDQTY is an int count; a missing value reads as 0, the int default.
         */
        private int INSUREDQTY;
        /**
         * The start and end dates stay as strings and are never parsed here, so their format is
         * whatever the reply sends.
         */
        private String INSUREDSTARTDATE;
        private String INSUREDENDDATE;

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public int getINSTYPE() {
            return INSTYPE;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public String getNOID() {
            return NOID;
        }

        public String getTELEPHONE() {
            return TELEPHONE;
        }

        public String getTOWNNAME() {
            return TOWNNAME;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public int getINSURANCECLAUSE() {
            return INSURANCECLAUSE;
        }

        public int getINSUREDQTY() {
            return INSUREDQTY;
        }

        public String getINSUREDSTARTDATE() {
            return INSUREDSTARTDATE;
        }

        public String getINSUREDENDDATE() {
            return INSUREDENDDATE;
        }
    }
}
