/*
 * Carries a reply envelope whose data is a list of policy rows, each with identifiers, codes,
 * quantities, an end date and location text. All fields are read through getters only.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetList: policies. */
public class ResultGetList {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Identifiers mix types: ID, FARMID and UNIONFORMID are strings while REGIONID is an int,
         * so compare each one with a value of the matching type.
         */
        private String ID;
        private String Status;
        /**
         * IsCanAssign and IsBindUnifiedCode are ints, not booleans, so callers compare their
         * values.
         */
        private int IsCanAssign;
        private String INSUREDNAME;
        private int INSUREDUSERTYPE;
        private String INSURANCECODE;
        /**
         * ANIMALTYPE, INSURANCECLAUSE, INSTYPE, INSOUTYPE and INSUREDUSERTYPE are int codes. A
         * name is found by comparing String.valueOf(code) with a dictionary entry's string Id.
         */
        private int ANIMALTYPE;
        /**
         * INSUREDQTY and DROWQTY are ints. ResultShuoTengClassList's rows carry the same pair as
         * InsuredQty and DrowQty.
         */
        private int INSUREDQTY;
        private int DROWQTY;
        private int IsBindUnifiedCode;
        private int REGIONID;
        private int INSURANCECLAUSE;
        /**
         * The end date stays a string and nothing here parses it.
         */
        private String INSUREDENDDATE;
        private String FARMID;
        private int INSTYPE;
        private String UNIONFORMID;
        private int INSOUTYPE;
        private String Village;
        private String TOWNNAME;

        public String getID() {
            return ID;
        }

        public String getStatus() {
            return Status;
        }

        public int getIsCanAssign() {
            return IsCanAssign;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public int getINSUREDUSERTYPE() {
            return INSUREDUSERTYPE;
        }

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public int getINSUREDQTY() {
            return INSUREDQTY;
        }

        public int getDROWQTY() {
            return DROWQTY;
        }

        public int getIsBindUnifiedCode() {
            return IsBindUnifiedCode;
        }

        public int getREGIONID() {
            return REGIONID;
        }

        public int getINSURANCECLAUSE() {
            return INSURANCECLAUSE;
        }

        public String getINSUREDENDDATE() {
            return INSUREDENDDATE;
        }

        public String getFARMID() {
            return FARMID;
        }

        public int getINSTYPE() {
            return INSTYPE;
        }

        public String getUNIONFORMID() {
            return UNIONFORMID;
        }

        public int getINSOUTYPE() {
            return INSOUTYPE;
        }

        public String getVillage() {
            return Village;
        }

        public String getTOWNNAME() {
            return TOWNNAME;
        }
    }
}
