/*
 * Holds the result of one remote call as plain data: an error flag, a message and a list of
 * records, where each record is a DataBean with one field per value and a getter/setter pair for
 * each field. No method computes, validates or converts anything. Each getter returns exactly what
 * its setter last stored, or the Java default (false, null, 0 or 0L) if nothing was stored. No
 * call order is required, but every reference field, the list included, stays null until its
 * setter runs. The outer wrapper is not Serializable while DataBean is, so single records can go
 * through Java serialization but the whole response cannot.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves isError false and both
 * message and data null; any reader of a fresh or partly filled instance must allow for those
 * defaults.
 */
public class GetLastInsByfarmId {

    /**
     * The field is named isError but its accessors are isError() and setError(), which under the
     * JavaBeans naming rule expose a property called "error". A tool that binds by field name sees
     * "isError", while one that binds by accessor sees "error", so renaming either side changes
     * which key it matches.
     */
    private boolean isError;
    private String  message;
    /**
     * This is null until setData is called, so callers must null-check before iterating instead of
     * assuming an empty list.
     */
    private List<DataBean> data;

    /**
     * Reading the flag says nothing about data, which can still be null or non-empty whatever this
     * returns.
     */
    public boolean isError() {
        return isError;
    }

    /**
     * The parameter is named error, so the bare field name isError is not shadowed and needs no
     * this prefix.
     */
    public void setError(boolean error) {
        isError = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getData; passing null restores the unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being static and nested, a record can be created without an outer instance. Implementing
     * Serializable lets a record be written by Java serialization on its own, and every field is a
     * String, int or long, all of which serialize.
     */
    public static class DataBean implements Serializable {

        /**
         * Under the JavaBeans decapitalization rule, a name whose first two letters are capitals
         * is kept as is, so getID and getINSUREDNAME map to properties ID and INSUREDNAME,
         * matching the fields exactly. A field renamed to begin with one capital followed by lower
         * case would map to a different property name.
         */
        private String ID;
        /**
         * This is the only long field, so it can hold values past int's limit of 2147483647; like
         * the int fields, it reads as 0 when never set, so 0 cannot be told apart from absent.
         */
        private long APPLYID;
        /**
         * For this and every other int field, a missing value reads as 0, so a zero code is
         * indistinguishable from no value, and any integer, negative ones included, is accepted.
         */
        private int REGIONID;
        private int INSUREDUSERTYPE;
        private String INSUREDNAME;
        private String NOID;
        private String LINKMAN;
        private String TELEPHONE;
        private String ADDRESS;
        private int ANIMALTYPE;
        private int MONTHAGE;
        private int INSUREDQTY;
        /**
         * Dates are kept as raw strings with no parsing or format check, so any text passes
         * through unchanged. Ordering or range checks need parsing by the caller first, because
         * string order matches date order only when every value shares one fixed-width format.
         */
        private String INSUREDSTARTDATE;
        private String INSUREDENDDATE;
        private int TOWNID;
        private String VETERINARYID;
        private int DROWQTY;
        private int CERTIFICATEQTY;
        private int HARMLESSTREATMENTQTY;
        private int CANCELQTY;
        /**
         * This is stored as an int, not a boolean, so any integer is accepted; code that tests it
         * must decide what values other than the expected ones mean.
         */
        private int ISDELETE;
        private int PROVINCECODE;
        private int CITYCODE;
        private int COUNTYCODE;
        private int CREATERID;
        private String UPDATETIME;
        private String TIMESTAMPS;
        private int LOSSQTY;
        private String INSURANCECODE;
        /**
         * Unlike the int quantity fields, this count and BREEDQTY are Strings, so they default to
         * null rather than 0 and need parsing before arithmetic. For example,
         * Integer.parseInt("12") gives 12, while an empty string throws NumberFormatException.
         */
        private String UNIONUSERQTY;
        private String FARMID;
        private int SUPPLEMENTQTY;
        private int SERVICEUSERID;
        private String BANKCODE;
        private String BANKNAME;
        private int SETTLEMENT;
        private String SETTLEMENTDATE;
        private int INSURANCECLAUSE;
        private int INSOUTYPE;
        private int VERIFYMARK;
        private String BREEDQTY;
        private String SIGNREMARK;
        private String SIGNREINSPHOTO;
        private String SIGNREFARMPHOTO;
        private int INSTYPE;
        private String UNIONFORMID;
        private int HISTORYFLAG;
        private String NOIDTYPE;
        private int INSEARMARKTYPE;
        private int ISRENEW;
        private String RENEWFROMID;
        private int EARMARKTYPE;
        private int ASSIGNOUID;
        /**
         * ID1, BANKCODE1 and BANKNAME1 are fields separate from ID, BANKCODE and BANKNAME, each
         * with its own accessors. Setting one never updates its counterpart, so both must be set
         * if both are read.
         */
        private String ID1;
        private String FORMDATAID;
        private String ANIMALSEX;
        private String ANIMALAGE;
        private String ANIMALCOLOR;
        private String ANIMALCODE;
        private String ANIMALTYPES;
        private String ANIMALBREED;
        private String ANIMALHEALTH;
        private String ANIMALALREADYCHECK;
        /**
         * The three prices are Strings with no numeric check, so a value such as "12.50" stays
         * exactly as received, trailing zero included, until a caller converts it; null means the
         * value was never set.
         */
        private String UNITPRICE;
        private String MARKETPRICE;
        private String JUDGEPRICE;
        /**
         * Coordinates are Strings too. Double.parseDouble("30.5") gives 30.5, but a null value
         * throws NullPointerException, so conversion needs a null check first.
         */
        private String LONGITUDE;
        private String LATITUDE;
        private String REMARK;
        private String BANKCODE1;
        /**
         * Because the account is a String, leading zeros such as those in "0012" are kept, whereas
         * an int or long would drop them.
         */
        private String BANKACCOUNT;
        private String BANKNAME1;
        private String BANKADDRESS;
        private String BANKPROVINCE;
        private String BANKCITY;
        /**
         * The four photo fields are plain Strings, and nothing here loads, decodes or checks what
         * they refer to.
         */
        private String ZJ_PHOTO;// 开户银行证件照
        private String XC_PHOTO;// 开户银行行册照
        private String YYZZ_PHOTO;// 营业执照
        private String YHK_PHOTO;// 银行卡正反面

        /**
         * Every getter in DataBean returns its field as stored, and every setter overwrites it
         * with no check, so setting a field twice keeps only the last value.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public long getAPPLYID() {
            return APPLYID;
        }

        public void setAPPLYID(long APPLYID) {
            this.APPLYID = APPLYID;
        }

        public int getREGIONID() {
            return REGIONID;
        }

        public void setREGIONID(int REGIONID) {
            this.REGIONID = REGIONID;
        }

        public int getINSUREDUSERTYPE() {
            return INSUREDUSERTYPE;
        }

        public void setINSUREDUSERTYPE(int INSUREDUSERTYPE) {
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

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(int ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public int getMONTHAGE() {
            return MONTHAGE;
        }

        public void setMONTHAGE(int MONTHAGE) {
            this.MONTHAGE = MONTHAGE;
        }

        public int getINSUREDQTY() {
            return INSUREDQTY;
        }

        public void setINSUREDQTY(int INSUREDQTY) {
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

        public int getTOWNID() {
            return TOWNID;
        }

        public void setTOWNID(int TOWNID) {
            this.TOWNID = TOWNID;
        }

        public String getVETERINARYID() {
            return VETERINARYID;
        }

        public void setVETERINARYID(String VETERINARYID) {
            this.VETERINARYID = VETERINARYID;
        }

        public int getDROWQTY() {
            return DROWQTY;
        }

        public void setDROWQTY(int DROWQTY) {
            this.DROWQTY = DROWQTY;
        }

        public int getCERTIFICATEQTY() {
            return CERTIFICATEQTY;
        }

        public void setCERTIFICATEQTY(int CERTIFICATEQTY) {
            this.CERTIFICATEQTY = CERTIFICATEQTY;
        }

        public int getHARMLESSTREATMENTQTY() {
            return HARMLESSTREATMENTQTY;
        }

        public void setHARMLESSTREATMENTQTY(int HARMLESSTREATMENTQTY) {
            this.HARMLESSTREATMENTQTY = HARMLESSTREATMENTQTY;
        }

        public int getCANCELQTY() {
            return CANCELQTY;
        }

        public void setCANCELQTY(int CANCELQTY) {
            this.CANCELQTY = CANCELQTY;
        }

        /**
         * Returns the raw int as stored, with no mapping to true or false.
         */
        public int getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(int ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public int getPROVINCECODE() {
            return PROVINCECODE;
        }

        public void setPROVINCECODE(int PROVINCECODE) {
            this.PROVINCECODE = PROVINCECODE;
        }

        public int getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(int CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public int getCOUNTYCODE() {
            return COUNTYCODE;
        }

        public void setCOUNTYCODE(int COUNTYCODE) {
            this.COUNTYCODE = COUNTYCODE;
        }

        public int getCREATERID() {
            return CREATERID;
        }

        public void setCREATERID(int CREATERID) {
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

        public int getLOSSQTY() {
            return LOSSQTY;
        }

        public void setLOSSQTY(int LOSSQTY) {
            this.LOSSQTY = LOSSQTY;
        }

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public void setINSURANCECODE(String INSURANCECODE) {
            this.INSURANCECODE = INSURANCECODE;
        }

        /**
         * May return null, unlike the int getters, which return 0 when unset.
         */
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

        public int getSUPPLEMENTQTY() {
            return SUPPLEMENTQTY;
        }

        public void setSUPPLEMENTQTY(int SUPPLEMENTQTY) {
            this.SUPPLEMENTQTY = SUPPLEMENTQTY;
        }

        public int getSERVICEUSERID() {
            return SERVICEUSERID;
        }

        public void setSERVICEUSERID(int SERVICEUSERID) {
            this.SERVICEUSERID = SERVICEUSERID;
        }

        public String getBANKCODE() {
            return BANKCODE;
        }

        public void setBANKCODE(String BANKCODE) {
            this.BANKCODE = BANKCODE;
        }

        public String getBANKNAME() {
            return BANKNAME;
        }

        public void setBANKNAME(String BANKNAME) {
            this.BANKNAME = BANKNAME;
        }

        /**
         * SETTLEMENT is an int, while the matching SETTLEMENTDATE is a String, and the two are set
         * independently, so either can be present without the other.
         */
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

        /**
         * Like the other int flags, this returns 0 for a record that never had the value set.
         */
        public int getHISTORYFLAG() {
            return HISTORYFLAG;
        }

        public void setHISTORYFLAG(int HISTORYFLAG) {
            this.HISTORYFLAG = HISTORYFLAG;
        }

        public String getNOIDTYPE() {
            return NOIDTYPE;
        }

        public void setNOIDTYPE(String NOIDTYPE) {
            this.NOIDTYPE = NOIDTYPE;
        }

        public int getINSEARMARKTYPE() {
            return INSEARMARKTYPE;
        }

        public void setINSEARMARKTYPE(int INSEARMARKTYPE) {
            this.INSEARMARKTYPE = INSEARMARKTYPE;
        }

        public int getISRENEW() {
            return ISRENEW;
        }

        public void setISRENEW(int ISRENEW) {
            this.ISRENEW = ISRENEW;
        }

        public String getRENEWFROMID() {
            return RENEWFROMID;
        }

        public void setRENEWFROMID(String RENEWFROMID) {
            this.RENEWFROMID = RENEWFROMID;
        }

        public int getEARMARKTYPE() {
            return EARMARKTYPE;
        }

        public void setEARMARKTYPE(int EARMARKTYPE) {
            this.EARMARKTYPE = EARMARKTYPE;
        }

        /**
         * The int getters near the end of the class follow the same rule as the rest: they return
         * 0 when unset.
         */
        public int getASSIGNOUID() {
            return ASSIGNOUID;
        }

        public void setASSIGNOUID(int ASSIGNOUID) {
            this.ASSIGNOUID = ASSIGNOUID;
        }

        public String getID1() {
            return ID1;
        }

        public void setID1(String ID1) {
            this.ID1 = ID1;
        }

        public String getFORMDATAID() {
            return FORMDATAID;
        }

        public void setFORMDATAID(String FORMDATAID) {
            this.FORMDATAID = FORMDATAID;
        }

        public String getANIMALSEX() {
            return ANIMALSEX;
        }

        public void setANIMALSEX(String ANIMALSEX) {
            this.ANIMALSEX = ANIMALSEX;
        }

        public String getANIMALAGE() {
            return ANIMALAGE;
        }

        public void setANIMALAGE(String ANIMALAGE) {
            this.ANIMALAGE = ANIMALAGE;
        }

        public String getANIMALCOLOR() {
            return ANIMALCOLOR;
        }

        public void setANIMALCOLOR(String ANIMALCOLOR) {
            this.ANIMALCOLOR = ANIMALCOLOR;
        }

        public String getANIMALCODE() {
            return ANIMALCODE;
        }

        public void setANIMALCODE(String ANIMALCODE) {
            this.ANIMALCODE = ANIMALCODE;
        }

        public String getANIMALTYPES() {
            return ANIMALTYPES;
        }

        public void setANIMALTYPES(String ANIMALTYPES) {
            this.ANIMALTYPES = ANIMALTYPES;
        }

        public String getANIMALBREED() {
            return ANIMALBREED;
        }

        public void setANIMALBREED(String ANIMALBREED) {
            this.ANIMALBREED = ANIMALBREED;
        }

        public String getANIMALHEALTH() {
            return ANIMALHEALTH;
        }

        public void setANIMALHEALTH(String ANIMALHEALTH) {
            this.ANIMALHEALTH = ANIMALHEALTH;
        }

        public String getANIMALALREADYCHECK() {
            return ANIMALALREADYCHECK;
        }

        public void setANIMALALREADYCHECK(String ANIMALALREADYCHECK) {
            this.ANIMALALREADYCHECK = ANIMALALREADYCHECK;
        }

        /**
         * Returns the exact text stored, with no rounding or trimming.
         */
        public String getUNITPRICE() {
            return UNITPRICE;
        }

        public void setUNITPRICE(String UNITPRICE) {
            this.UNITPRICE = UNITPRICE;
        }

        public String getMARKETPRICE() {
            return MARKETPRICE;
        }

        public void setMARKETPRICE(String MARKETPRICE) {
            this.MARKETPRICE = MARKETPRICE;
        }

        public String getJUDGEPRICE() {
            return JUDGEPRICE;
        }

        public void setJUDGEPRICE(String JUDGEPRICE) {
            this.JUDGEPRICE = JUDGEPRICE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getBANKCODE1() {
            return BANKCODE1;
        }

        public void setBANKCODE1(String BANKCODE1) {
            this.BANKCODE1 = BANKCODE1;
        }

        /**
         * Returns the account text unchanged, leading zeros included, or null if it was never set.
         */
        public String getBANKACCOUNT() {
            return BANKACCOUNT;
        }

        public void setBANKACCOUNT(String BANKACCOUNT) {
            this.BANKACCOUNT = BANKACCOUNT;
        }

        public String getBANKNAME1() {
            return BANKNAME1;
        }

        public void setBANKNAME1(String BANKNAME1) {
            this.BANKNAME1 = BANKNAME1;
        }

        public String getBANKADDRESS() {
            return BANKADDRESS;
        }

        public void setBANKADDRESS(String BANKADDRESS) {
            this.BANKADDRESS = BANKADDRESS;
        }

        public String getBANKPROVINCE() {
            return BANKPROVINCE;
        }

        public void setBANKPROVINCE(String BANKPROVINCE) {
            this.BANKPROVINCE = BANKPROVINCE;
        }

        public String getBANKCITY() {
            return BANKCITY;
        }

        public void setBANKCITY(String BANKCITY) {
            this.BANKCITY = BANKCITY;
        }
        /**
         * Because ZJ_PHOTO starts with two capitals, its bean property name stays ZJ_PHOTO,
         * underscore included.
         */
        public String getZJ_PHOTO() {
            return ZJ_PHOTO;
        }

        public void setZJ_PHOTO(String ZJ_PHOTO) {
            this.ZJ_PHOTO = ZJ_PHOTO;
        }

        public String getXC_PHOTO() {
            return XC_PHOTO;
        }

        public void setXC_PHOTO(String XC_PHOTO) {
            this.XC_PHOTO = XC_PHOTO;
        }

        public String getYYZZ_PHOTO() {
            return YYZZ_PHOTO;
        }

        public void setYYZZ_PHOTO(String YYZZ_PHOTO) {
            this.YYZZ_PHOTO = YYZZ_PHOTO;
        }

        /**
         * Like the other photo getters, this returns null until its setter runs.
         */
        public String getYHK_PHOTO() {
            return YHK_PHOTO;
        }

        /**
         * Accepts null or any string, replacing the previous value outright.
         */
        public void setYHK_PHOTO(String YHK_PHOTO) {
            this.YHK_PHOTO = YHK_PHOTO;
        }
    }
}
