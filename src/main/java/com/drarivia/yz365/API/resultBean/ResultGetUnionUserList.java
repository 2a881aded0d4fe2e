/*
 * Carries a list of union-user rows together with an error flag and a message, as plain mutable
 * data with no validation or derived values. Each DataBean holds one row of insured-party, region,
 * quantity, settlement and sign-off columns, typed as String, double or int column by column.
 * Setters store values unchanged and getters hand them back. The two toString methods nest: the
 * outer one prints the list, and the text for each element comes from DataBean.toString, so the
 * whole result becomes a single line of text.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultGetUnionUserList {

    /**
     * Defaults to false, so a freshly built result reads as not in error until setIsError(true) is
     * called.
     */
    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * Uses the same is-prefixed getter name as the other result classes, which keeps the bean
     * property named isError.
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

    /**
     * Returns the stored list reference, so changes the caller makes to it show up here and in
     * toString.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list as is. Null is accepted; getData then returns null and toString
     * prints data=null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Builds the text by string concatenation. A null message prints as 'null' inside the quotes.
     * A non-null list prints through its own toString, which for the standard List implementations
     * puts the elements in brackets, separated by commas, and calls DataBean.toString for each
     * one.
     */
    @Override
    public String toString() {
        return "ResultGetUnionUserList{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One row. Most fields have uppercase names, and a few are mixed case: DeclareCount,
     * UnionUser, IsCanAssign and Status. Nothing checks ranges or consistency between fields, so
     * quantities, dates and codes are all independent of each other.
     */
    public static class DataBean {
        /**
         * ID is a String while APPLYID, REGIONID and the other numeric identifiers below are
         * double, so code comparing ID against them has to convert between the two forms.
         */
        private String ID;
        /**
         * Held as double, so a whole value such as 1024 reads back as 1024.0 and prints in
         * toString as APPLYID=1024.0. From 10,000,000 up, Double.toString switches to exponent
         * form, so 12345678 prints as APPLYID=1.2345678E7.
         */
        private double APPLYID;
        private double REGIONID;
        private double INSUREDUSERTYPE;
        private String INSUREDNAME;
        private String NOID;
        private String LINKMAN;
        private String TELEPHONE;
        private String ADDRESS;
        private double ANIMALTYPE;
        /**
         * MONTHAGE is a String, unlike the numeric quantity fields around it, so any arithmetic on
         * it needs parsing first, and a value that is not a number is stored without complaint.
         */
        private String MONTHAGE;
        /**
         * INSUREDQTY and the other QTY doubles from DROWQTY to CANCELQTY are stored independently;
         * nothing here keeps them bounded by or summing to INSUREDQTY.
         */
        private double INSUREDQTY;
        /**
         * Start and end dates are unparsed Strings, so no format is checked, and nothing ensures
         * the start comes before the end.
         */
        private String INSUREDSTARTDATE;
        private String INSUREDENDDATE;
        private double TOWNID;
        private String TOWNNAME;
        /**
         * VETERINARYID, like FARMID below, is a String while TOWNID and the region codes are
         * double, so the id-like fields do not share one type.
         */
        private String VETERINARYID;
        private double DROWQTY;
        private double CERTIFICATEQTY;
        private double LOSSQTY;
        private double HARMLESSTREATMENTQTY;
        private double CANCELQTY;
        /**
         * ISDELETE is an int, not a boolean; an unset row reads 0, and how other values are read
         * is left to the code that uses it.
         */
        private int ISDELETE;
        /**
         * The province, city and county codes are separate doubles; nothing here ties a county
         * code to its city or province.
         */
        private double PROVINCECODE;
        private double CITYCODE;
        private double COUNTYCODE;
        private double CREATERID;
        /**
         * UPDATETIME and TIMESTAMPS are raw Strings with no parsing, so their format is whatever
         * was last set.
         */
        private String UPDATETIME;
        private String TIMESTAMPS;
        private String INSURANCECODE;
        /**
         * Despite the QTY suffix, UNIONUSERQTY is a String, like BREEDQTY below. It therefore
         * compares as text, where "10" sorts before "9", and it can hold something that is not a
         * number.
         */
        private String UNIONUSERQTY;
        private String FARMID;
        /**
         * DeclareCount is one of the int fields, along with SERVICEUSERID, SETTLEMENT,
         * INSURANCECLAUSE, INSOUTYPE, VERIFYMARK, INSTYPE and IsCanAssign. An int holds values
         * only up to 2,147,483,647, unlike the double columns.
         */
        private int DeclareCount;
        private double SUPPLEMENTQTY;
        private int SERVICEUSERID;
        private String BANKNAME;
        private String BANKCODE;
        private int SETTLEMENT;
        /**
         * SETTLEMENTDATE is a String kept apart from the int SETTLEMENT; setting one never updates
         * the other.
         */
        private String SETTLEMENTDATE;
        private String CREATEROUNAME;
        private int INSURANCECLAUSE;
        private int INSOUTYPE;
        private int VERIFYMARK;
        private String BREEDQTY;
        private String SIGNREMARK;
        private String SIGNREINSPHOTO;
        private String SIGNREFARMPHOTO;
        private String UnionUser;
        private int INSTYPE;
        private String UNIONFORMID;
        private int IsCanAssign;
        private String Status;

        /**
         * Every getter in this class returns its field unchanged and every setter overwrites it
         * with no checks, so a row reflects only the last value set for each column.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getAPPLYID() {
            return APPLYID;
        }

        public void setAPPLYID(double APPLYID) {
            this.APPLYID = APPLYID;
        }

        public double getREGIONID() {
            return REGIONID;
        }

        public void setREGIONID(double REGIONID) {
            this.REGIONID = REGIONID;
        }

        public double getINSUREDUSERTYPE() {
            return INSUREDUSERTYPE;
        }

        public void setINSUREDUSERTYPE(double INSUREDUSERTYPE) {
            this.INSUREDUSERTYPE = INSUREDUSERTYPE;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public void setINSUREDNAME(String INSUREDNAME) {
            this.INSUREDNAME = INSUREDNAME;
        }

        public String getNOID() {
            return NOID;
        }

        public void setNOID(String NOID) {
            this.NOID = NOID;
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

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public double getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(double ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public String getMONTHAGE() {
            return MONTHAGE;
        }

        public void setMONTHAGE(String MONTHAGE) {
            this.MONTHAGE = MONTHAGE;
        }

        public double getINSUREDQTY() {
            return INSUREDQTY;
        }

        public void setINSUREDQTY(double INSUREDQTY) {
            this.INSUREDQTY = INSUREDQTY;
        }

        public String getINSUREDSTARTDATE() {
            return INSUREDSTARTDATE;
        }

        public void setINSUREDSTARTDATE(String INSUREDSTARTDATE) {
            this.INSUREDSTARTDATE = INSUREDSTARTDATE;
        }

        public String getINSUREDENDDATE() {
            return INSUREDENDDATE;
        }

        public void setINSUREDENDDATE(String INSUREDENDDATE) {
            this.INSUREDENDDATE = INSUREDENDDATE;
        }

        public double getTOWNID() {
            return TOWNID;
        }

        public void setTOWNID(double TOWNID) {
            this.TOWNID = TOWNID;
        }

        public String getTOWNNAME() {
            return TOWNNAME;
        }

        public void setTOWNNAME(String TOWNNAME) {
            this.TOWNNAME = TOWNNAME;
        }

        public String getVETERINARYID() {
            return VETERINARYID;
        }

        public void setVETERINARYID(String VETERINARYID) {
            this.VETERINARYID = VETERINARYID;
        }

        public double getDROWQTY() {
            return DROWQTY;
        }

        public void setDROWQTY(double DROWQTY) {
            this.DROWQTY = DROWQTY;
        }

        public double getCERTIFICATEQTY() {
            return CERTIFICATEQTY;
        }

        public void setCERTIFICATEQTY(double CERTIFICATEQTY) {
            this.CERTIFICATEQTY = CERTIFICATEQTY;
        }

        public double getLOSSQTY() {
            return LOSSQTY;
        }

        public void setLOSSQTY(double LOSSQTY) {
            this.LOSSQTY = LOSSQTY;
        }

        public double getHARMLESSTREATMENTQTY() {
            return HARMLESSTREATMENTQTY;
        }

        public void setHARMLESSTREATMENTQTY(double HARMLESSTREATMENTQTY) {
            this.HARMLESSTREATMENTQTY = HARMLESSTREATMENTQTY;
        }

        public double getCANCELQTY() {
            return CANCELQTY;
        }

        public void setCANCELQTY(double CANCELQTY) {
            this.CANCELQTY = CANCELQTY;
        }

        public int getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(int ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public double getPROVINCECODE() {
            return PROVINCECODE;
        }

        public void setPROVINCECODE(double PROVINCECODE) {
            this.PROVINCECODE = PROVINCECODE;
        }

        public double getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(double CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public double getCOUNTYCODE() {
            return COUNTYCODE;
        }

        public void setCOUNTYCODE(double COUNTYCODE) {
            this.COUNTYCODE = COUNTYCODE;
        }

        public double getCREATERID() {
            return CREATERID;
        }

        public void setCREATERID(double CREATERID) {
            this.CREATERID = CREATERID;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public String getTIMESTAMPS() {
            return TIMESTAMPS;
        }

        public void setTIMESTAMPS(String TIMESTAMPS) {
            this.TIMESTAMPS = TIMESTAMPS;
        }

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public void setINSURANCECODE(String INSURANCECODE) {
            this.INSURANCECODE = INSURANCECODE;
        }

        public String getUNIONUSERQTY() {
            return UNIONUSERQTY;
        }

        public void setUNIONUSERQTY(String UNIONUSERQTY) {
            this.UNIONUSERQTY = UNIONUSERQTY;
        }

        public String getFARMID() {
            return FARMID;
        }

        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }

        /**
         * The getter and setter keep the field's mixed-case spelling, so the bean property is
         * DeclareCount rather than an uppercase name.
         */
        public int getDeclareCount() {
            return DeclareCount;
        }

        public void setDeclareCount(int DeclareCount) {
            this.DeclareCount = DeclareCount;
        }

        public double getSUPPLEMENTQTY() {
            return SUPPLEMENTQTY;
        }

        public void setSUPPLEMENTQTY(double SUPPLEMENTQTY) {
            this.SUPPLEMENTQTY = SUPPLEMENTQTY;
        }

        public int getSERVICEUSERID() {
            return SERVICEUSERID;
        }

        public void setSERVICEUSERID(int SERVICEUSERID) {
            this.SERVICEUSERID = SERVICEUSERID;
        }

        public String getBANKNAME() {
            return BANKNAME;
        }

        public void setBANKNAME(String BANKNAME) {
            this.BANKNAME = BANKNAME;
        }

        public String getBANKCODE() {
            return BANKCODE;
        }

        public void setBANKCODE(String BANKCODE) {
            this.BANKCODE = BANKCODE;
        }

        public int getSETTLEMENT() {
            return SETTLEMENT;
        }

        public void setSETTLEMENT(int SETTLEMENT) {
            this.SETTLEMENT = SETTLEMENT;
        }

        public String getSETTLEMENTDATE() {
            return SETTLEMENTDATE;
        }

        public void setSETTLEMENTDATE(String SETTLEMENTDATE) {
            this.SETTLEMENTDATE = SETTLEMENTDATE;
        }

        public String getCREATEROUNAME() {
            return CREATEROUNAME;
        }

        public void setCREATEROUNAME(String CREATEROUNAME) {
            this.CREATEROUNAME = CREATEROUNAME;
        }

        public int getINSURANCECLAUSE() {
            return INSURANCECLAUSE;
        }

        public void setINSURANCECLAUSE(int INSURANCECLAUSE) {
            this.INSURANCECLAUSE = INSURANCECLAUSE;
        }

        public int getINSOUTYPE() {
            return INSOUTYPE;
        }

        public void setINSOUTYPE(int INSOUTYPE) {
            this.INSOUTYPE = INSOUTYPE;
        }

        public int getVERIFYMARK() {
            return VERIFYMARK;
        }

        public void setVERIFYMARK(int VERIFYMARK) {
            this.VERIFYMARK = VERIFYMARK;
        }

        public String getBREEDQTY() {
            return BREEDQTY;
        }

        public void setBREEDQTY(String BREEDQTY) {
            this.BREEDQTY = BREEDQTY;
        }

        public String getSIGNREMARK() {
            return SIGNREMARK;
        }

        public void setSIGNREMARK(String SIGNREMARK) {
            this.SIGNREMARK = SIGNREMARK;
        }

        public String getSIGNREINSPHOTO() {
            return SIGNREINSPHOTO;
        }

        public void setSIGNREINSPHOTO(String SIGNREINSPHOTO) {
            this.SIGNREINSPHOTO = SIGNREINSPHOTO;
        }

        public String getSIGNREFARMPHOTO() {
            return SIGNREFARMPHOTO;
        }

        public void setSIGNREFARMPHOTO(String SIGNREFARMPHOTO) {
            this.SIGNREFARMPHOTO = SIGNREFARMPHOTO;
        }

        public String getUnionUser() {
            return UnionUser;
        }

        /**
         * The parameter unionUser differs from the field UnionUser only in case, so the plain
         * assignment reaches the field without this; setIsCanAssign and setStatus follow the same
         * pattern.
         */
        public void setUnionUser(String unionUser) {
            UnionUser = unionUser;
        }

        public int getINSTYPE() {
            return INSTYPE;
        }

        public void setINSTYPE(int INSTYPE) {
            this.INSTYPE = INSTYPE;
        }

        public String getUNIONFORMID() {
            return UNIONFORMID;
        }

        public void setUNIONFORMID(String UNIONFORMID) {
            this.UNIONFORMID = UNIONFORMID;
        }

        public int getIsCanAssign() {
            return IsCanAssign;
        }

        public void setIsCanAssign(int isCanAssign) {
            IsCanAssign = isCanAssign;
        }

        /**
         * Returns null when no status was set; toString then prints Status=null.
         */
        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        /**
         * Lists every field in a fixed order that follows the declarations, except that
         * UNIONFORMID is moved to the end after Status. String values are wrapped in single
         * quotes, except Status, which prints bare; a null String prints as null. A field added to
         * the class has to be added here too, or it will not appear in the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "ID='" + ID + '\'' +
                    ", APPLYID=" + APPLYID +
                    ", REGIONID=" + REGIONID +
                    ", INSUREDUSERTYPE=" + INSUREDUSERTYPE +
                    ", INSUREDNAME='" + INSUREDNAME + '\'' +
                    ", NOID='" + NOID + '\'' +
                    ", LINKMAN='" + LINKMAN + '\'' +
                    ", TELEPHONE='" + TELEPHONE + '\'' +
                    ", ADDRESS='" + ADDRESS + '\'' +
                    ", ANIMALTYPE=" + ANIMALTYPE +
                    ", MONTHAGE='" + MONTHAGE + '\'' +
                    ", INSUREDQTY=" + INSUREDQTY +
                    ", INSUREDSTARTDATE='" + INSUREDSTARTDATE + '\'' +
                    ", INSUREDENDDATE='" + INSUREDENDDATE + '\'' +
                    ", TOWNID=" + TOWNID +
                    ", TOWNNAME='" + TOWNNAME + '\'' +
                    ", VETERINARYID='" + VETERINARYID + '\'' +
                    ", DROWQTY=" + DROWQTY +
                    ", CERTIFICATEQTY=" + CERTIFICATEQTY +
                    ", LOSSQTY=" + LOSSQTY +
                    ", HARMLESSTREATMENTQTY=" + HARMLESSTREATMENTQTY +
                    ", CANCELQTY=" + CANCELQTY +
                    ", ISDELETE=" + ISDELETE +
                    ", PROVINCECODE=" + PROVINCECODE +
                    ", CITYCODE=" + CITYCODE +
                    ", COUNTYCODE=" + COUNTYCODE +
                    ", CREATERID=" + CREATERID +
                    ", UPDATETIME='" + UPDATETIME + '\'' +
                    ", TIMESTAMPS='" + TIMESTAMPS + '\'' +
                    ", INSURANCECODE='" + INSURANCECODE + '\'' +
                    ", UNIONUSERQTY='" + UNIONUSERQTY + '\'' +
                    ", FARMID='" + FARMID + '\'' +
                    ", DeclareCount=" + DeclareCount +
                    ", SUPPLEMENTQTY=" + SUPPLEMENTQTY +
                    ", SERVICEUSERID=" + SERVICEUSERID +
                    ", BANKNAME='" + BANKNAME + '\'' +
                    ", BANKCODE='" + BANKCODE + '\'' +
                    ", SETTLEMENT=" + SETTLEMENT +
                    ", SETTLEMENTDATE='" + SETTLEMENTDATE + '\'' +
                    ", CREATEROUNAME='" + CREATEROUNAME + '\'' +
                    ", INSURANCECLAUSE=" + INSURANCECLAUSE +
                    ", INSOUTYPE=" + INSOUTYPE +
                    ", VERIFYMARK=" + VERIFYMARK +
                    ", BREEDQTY='" + BREEDQTY + '\'' +
                    ", SIGNREMARK='" + SIGNREMARK + '\'' +
                    ", SIGNREINSPHOTO='" + SIGNREINSPHOTO + '\'' +
                    ", SIGNREFARMPHOTO='" + SIGNREFARMPHOTO + '\'' +
                    ", UnionUser='" + UnionUser + '\'' +
                    ", INSTYPE=" + INSTYPE +
                    ", IsCanAssign=" + IsCanAssign +
                    ", Status=" + Status +
                    ", UNIONFORMID='" + UNIONFORMID + '\'' +
                    '}';
        }
    }
}
