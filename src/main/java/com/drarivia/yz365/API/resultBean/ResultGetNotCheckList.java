/*
 * Holds a reply envelope whose data is a list of bill rows. Each row has codes, farm and contact
 * details, coordinates, quantities and int codes, all read through getters only.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetNotCheckList and GetCheckedListByUserID(Temp): harmless bills. */
public class ResultGetNotCheckList {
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
         * ID, BILLCODE, FORMDATAID and FARMID are strings. CheckSign, ANIMALTYPE, ISINS,
         * INSURTYPE, OwnerSystemID and BILLFLAG are ints compared by value.
         */
        private String ID;
        private String BILLCODE;
        private int CheckSign;
        private String FARMNAME;
        /**
         * LON and LAT are strings, while the fragment keeps coordinates as doubles. They need
         * Double.parseDouble before use on a map, and an empty value would make that call throw.
         */
        private String LON;
        private String LAT;
        private String FORMDATAID;
        /**
         * EARMARKTYPE and EARMARKTYPE2 are two separate int codes. Each reads as 0 when unset.
         */
        private int EARMARKTYPE;
        private int EARMARKTYPE2;
        /**
         * DISPOSEQTY and APPLYQTY are strings rather than numbers, so parse them before comparing
         * or summing.
         */
        private String DISPOSEQTY;
        private String LINKMAN;
        private String LINKTELEPHONE;
        private String BILLDATE;
        private int ANIMALTYPE;
        private String APPLYQTY;
        private String VILLAGE;
        private int ISINS;
        private int OwnerSystemID;
        private int INSURTYPE;
        private String FARMID;
        private int BILLFLAG;

        public String getID() {
            return ID;
        }

        public String getBILLCODE() {
            return BILLCODE;
        }

        public int getCheckSign() {
            return CheckSign;
        }

        public String getFARMNAME() {
            return FARMNAME;
        }

        public String getLON() {
            return LON;
        }

        public String getLAT() {
            return LAT;
        }

        public String getFORMDATAID() {
            return FORMDATAID;
        }

        public int getEARMARKTYPE() {
            return EARMARKTYPE;
        }

        public int getEARMARKTYPE2() {
            return EARMARKTYPE2;
        }

        public String getDISPOSEQTY() {
            return DISPOSEQTY;
        }

        public String getLINKMAN() {
            return LINKMAN;
        }

        public String getLINKTELEPHONE() {
            return LINKTELEPHONE;
        }

        public String getBILLDATE() {
            return BILLDATE;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public String getAPPLYQTY() {
            return APPLYQTY;
        }

        public String getVILLAGE() {
            return VILLAGE;
        }

        public int getISINS() {
            return ISINS;
        }

        public int getOwnerSystemID() {
            return OwnerSystemID;
        }

        public int getINSURTYPE() {
            return INSURTYPE;
        }

        public String getFARMID() {
            return FARMID;
        }

        public int getBILLFLAG() {
            return BILLFLAG;
        }
    }
}
