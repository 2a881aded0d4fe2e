/*
 * Models a paged response of check records. The top level holds isError and message, and a
 * DataBean holds a total count with a dataList of DataListBean rows. Each row carries farm and
 * contact details, a bill code, a check date, int type and flag values, a PAYFORQTY string, a
 * village, and LON/LAT as doubles. There is no @SerializedName, so JSON keys must match field
 * spellings such as FARMID, registerID and checkDate exactly. toString walks down the levels, so
 * logging the top object prints every row.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultGetAreaCheckList {

    /**
     * A missing isError reads as false, and data is null when its key is absent.
     */
    private boolean isError;
    private String message;
    private DataBean data;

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

    @Override
    public String toString() {
        return "ResultGetAreaCheckList{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        /**
         * total is a separate value from dataList, and nothing here ties it to dataList.size(), so
         * the two can differ. A missing key reads as 0.
         */
        private int total;
        /**
         * dataList is null, not empty, when its key is absent, so callers must check it before
         * iterating.
         */
        private List<DataListBean> dataList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "total=" + total +
                    ", dataList=" + dataList +
                    '}';
        }

        public static class DataListBean {
            private String registerID;
            private String FARMID;
            /**
             * ISINS, EARMARKTYPE, ANIMALTYPE, EARMARKTYPE2 and OwnerSystemID are ints that read 0
             * when missing. With Gson a quoted numeric value such as "1" still parses, but other
             * text fails.
             */
            private int ISINS;
            private int EARMARKTYPE;
            private String FARMNAME;
            private String LINKMAN;
            private String LINKTELEPHONE;
            private String BILLCODE;
            private String checkDate;
            private int ANIMALTYPE;
            /**
             * PAYFORQTY is a String, unlike the int payforQty in ResultDingSunList, so callers
             * must parse it themselves. A JSON number 3 arrives as the text 3.
             */
            private String PAYFORQTY;
            private String Village;
            /**
             * LON and LAT are doubles that read 0.0 when missing, so a point at 0,0 may mean no
             * coordinates were sent.
             */
            private double LON;
            private double LAT;
            private int EARMARKTYPE2;
            private int OwnerSystemID;

            /**
             * OwnerSystemID and EARMARKTYPE2 have accessors but are not part of toString, so log
             * output does not show them.
             */
            public int getOwnerSystemID() {
                return OwnerSystemID;
            }

            public void setOwnerSystemID(int ownerSystemID) {
                OwnerSystemID = ownerSystemID;
            }

            public int getEARMARKTYPE2() {
                return EARMARKTYPE2;
            }

            public void setEARMARKTYPE2(int EARMARKTYPE2) {
                this.EARMARKTYPE2 = EARMARKTYPE2;
            }

            public String getRegisterID() {
                return registerID;
            }

            public void setRegisterID(String registerID) {
                this.registerID = registerID;
            }

            public String getFARMID() {
                return FARMID;
            }

            public void setFARMID(String FARMID) {
                this.FARMID = FARMID;
            }

            public int getISINS() {
                return ISINS;
            }

            public void setISINS(int ISINS) {
                this.ISINS = ISINS;
            }

            public int getEARMARKTYPE() {
                return EARMARKTYPE;
            }

            public void setEARMARKTYPE(int EARMARKTYPE) {
                this.EARMARKTYPE = EARMARKTYPE;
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

            public String getLINKTELEPHONE() {
                return LINKTELEPHONE;
            }

            public void setLINKTELEPHONE(String LINKTELEPHONE) {
                this.LINKTELEPHONE = LINKTELEPHONE;
            }

            public String getBILLCODE() {
                return BILLCODE;
            }

            public void setBILLCODE(String BILLCODE) {
                this.BILLCODE = BILLCODE;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

            public int getANIMALTYPE() {
                return ANIMALTYPE;
            }

            public void setANIMALTYPE(int ANIMALTYPE) {
                this.ANIMALTYPE = ANIMALTYPE;
            }

            public String getPAYFORQTY() {
                return PAYFORQTY;
            }

            public void setPAYFORQTY(String PAYFORQTY) {
                this.PAYFORQTY = PAYFORQTY;
            }

            /**
             * The accessors are named getVILLAGE/setVILLAGE, but the field matched by name is
             * Village. toString labels it VILLAGE.
             */
            public String getVILLAGE() {
                return Village;
            }

            public void setVILLAGE(String Village) {
                this.Village = Village;
            }

            public double getLON() {
                return LON;
            }

            public void setLON(double LON) {
                this.LON = LON;
            }

            public double getLAT() {
                return LAT;
            }

            public void setLAT(double LAT) {
                this.LAT = LAT;
            }

            @Override
            public String toString() {
                // Strings print quoted and numbers plain. A row with no coordinates parsed shows
                // LON=0.0, LAT=0.0.
                return "DataListBean{" +
                        "registerID='" + registerID + '\'' +
                        ", FARMID='" + FARMID + '\'' +
                        ", ISINS=" + ISINS +
                        ", EARMARKTYPE=" + EARMARKTYPE +
                        ", FARMNAME='" + FARMNAME + '\'' +
                        ", LINKMAN='" + LINKMAN + '\'' +
                        ", LINKTELEPHONE='" + LINKTELEPHONE + '\'' +
                        ", BILLCODE='" + BILLCODE + '\'' +
                        ", checkDate='" + checkDate + '\'' +
                        ", ANIMALTYPE=" + ANIMALTYPE +
                        ", PAYFORQTY='" + PAYFORQTY + '\'' +
                        ", VILLAGE='" + Village + '\'' +
                        ", LON=" + LON +
                        ", LAT=" + LAT +
                        '}';
            }
        }
    }
}
