/*
 * A mutable record for one bill with many columns: identifiers, organization and farm details,
 * quantities, people, signatures, photos, dates, region ids and settlement values. Each column is
 * a private field with a plain getter and setter. No method checks or converts a value: every
 * setter stores its argument as given, and every getter returns what was stored, so validation is
 * up to callers. The class implements Serializable, so a whole instance can go through Java
 * serialization, but only if every Object-typed field holds a serializable value at that moment.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping any field changes that value, and instances serialized before the
 * change then fail to read back.
 */
public class JieshouSignBean implements Serializable {

    /**
     * ID is a String while OUID and most other ids are ints, so callers must not assume one id
     * type across the bean; ID stays null until set.
     */
    private String ID;
    /**
     * Every int field, such as BILLTYPE, starts at 0 when never set. A stored 0 therefore cannot
     * be told apart from a value that was never supplied.
     */
    private int BILLTYPE;
    private int OUID;
    private String OUNAME;
    private int OUREGIONID;
    private String FARMID;
    private String FARMNAME;
    private String LINKMAN;
    private String LINKTELEPHONE;
    private String NOID;
    private int ANIMALTYPE;
    /**
     * DISPOSEQTY and APPLYQTY are doubles and keep fractions such as 2.5. STOCKQTY and PAYFORQTY
     * further down are ints and cannot hold a fraction.
     */
    private double DISPOSEQTY;
    private double APPLYQTY;
    /**
     * Object-typed fields such as DISPOSEWGT and DISPOSETYPE accept any value, including null.
     * Readers must check the runtime type before casting, or a mismatch surfaces as a
     * ClassCastException at the cast site, not here.
     */
    private Object DISPOSEWGT;
    private Object DISPOSETYPE;
    private int ISINS;
    private String FORMDATAID;
    private String INSURANCECODE;
    /**
     * The person fields from SENDERMAN through OFFICIALMAN_CK are all Object, so no format for a
     * name or id is enforced, and each may be null independently of the others.
     */
    private Object SENDERMAN;
    private Object INSURANCEMAN;
    private Object PREVENTIONMAN;
    private Object COLLECTIONMAN;
    private Object DISPOSEMAN;
    private Object FACTORYRECEIVEMAN;
    private Object FACTORYHANDMAN;
    private Object FACTORYDISPOSEMAN;
    private Object OFFICIALMAN_CK;
    private Object SELFDISPOSEDATE;
    /**
     * TIMESTAMPS, HARMLESSRECEIVEDATE and BILLDATE are Strings, while COLLECTIONDATE,
     * HARMLESSDISPOSEDATE and the other dates are Object. Nothing here parses any of them, so
     * their format is whatever the caller stored.
     */
    private String TIMESTAMPS;
    private int BILLFLAG;
    private Object COLLECTIONDATE;
    private Object COLLECTIONOPERATORID;
    private String HARMLESSRECEIVEDATE;
    /**
     * HARMLESSRECEIVEOPERATORID is an int defaulting to 0, while COLLECTIONOPERATORID and
     * HARMLESSDISPOSEOPERATORID are Object and default to null. Code reading these ids has to
     * handle both shapes.
     */
    private int HARMLESSRECEIVEOPERATORID;
    private Object HARMLESSDISPOSEDATE;
    private Object HARMLESSDISPOSEOPERATORID;
    /**
     * The four region ids are ints and default to 0. TOWNNAME and VILLAGE are Object and are not
     * tied to TOWNID by any code here, so they can disagree.
     */
    private int PROVINCEID;
    private int CITYID;
    private int COUNTYID;
    private int TOWNID;
    private Object TOWNNAME;
    private Object VILLAGE;
    private String BILLCODE;
    private Object PLATENUMBER;
    private Object SETTLENUMBER;
    private Object SETTLEPRICE;
    private Object SETTLEFLAG;
    private Object OFFICIALMAN_WHH;
    private String BILLDATE;
    private int ISPUTONEARMARK;
    private Object APPLYID;
    private Object PHOTOS;
    private Object APPLYPHOTOS;
    private int INSURTYPE;
    private String REPORTCODE;
    /**
     * The signature fields, SENDERMANSIGN through CLCOFFICIALMANSIGN, are Object. Whatever each
     * holds must be serializable for the whole bean to serialize. FACTORYSING keeps that spelling
     * in its field and in its accessor names.
     */
    private Object SENDERMANSIGN;
    private Object FANGYISIGN;
    private Object INSURANCESIGN;
    private Object COLLECTIONSIGN;
    private Object FACTORYSING;
    private int STOCKQTY;
    private int DEADREASON;
    private int PAYFORQTY;
    private Object DISPOSEMANSIGN;
    private Object FACTORYHANDMANSIGN;
    private Object OFFICIALMAN_WHHSIGN;
    private Object BATCHPHOTOS;
    private Object BATCHID;
    private Object CLCOFFICIALMAN;
    private Object CLCOFFICIALMANSIGN;
    private Object COLLECTIONOPERATOROUID;
    /**
     * HARMLESSRECEIVEOPERATOROUID is a double, while COLLECTIONOPERATOROUID is Object. A whole id
     * of 12 stored here reads back as 12.0 and prints as "12.0" when concatenated into text.
     */
    private double HARMLESSRECEIVEOPERATOROUID;
    private Object REPORTDATE;
    private Object INSURANCEDATE;
    private Object EXTENDINFO;
    /**
     * CheckDate, CheckName and IsPayForSign use mixed case unlike the other fields, and their
     * accessors follow that case, as in getCheckDate.
     */
    private Object CheckDate;
    private Object CheckName;
    /**
     * IsPayForSign defaults to false when never set.
     */
    private boolean IsPayForSign;

    /**
     * Getters return the stored reference directly. For the Object fields, a caller that mutates a
     * returned object changes what this bean holds.
     */
    public String getID() {
        return ID;
    }

    /**
     * Setters store the argument unchecked. Passing null or an empty string for ID is accepted as
     * is.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public int getBILLTYPE() {
        return BILLTYPE;
    }

    public void setBILLTYPE(int BILLTYPE) {
        this.BILLTYPE = BILLTYPE;
    }

    public int getOUID() {
        return OUID;
    }

    public void setOUID(int OUID) {
        this.OUID = OUID;
    }

    public String getOUNAME() {
        return OUNAME;
    }

    public void setOUNAME(String OUNAME) {
        this.OUNAME = OUNAME;
    }

    public int getOUREGIONID() {
        return OUREGIONID;
    }

    public void setOUREGIONID(int OUREGIONID) {
        this.OUREGIONID = OUREGIONID;
    }

    public String getFARMID() {
        return FARMID;
    }

    public void setFARMID(String FARMID) {
        this.FARMID = FARMID;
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

    public String getNOID() {
        return NOID;
    }

    public void setNOID(String NOID) {
        this.NOID = NOID;
    }

    public int getANIMALTYPE() {
        return ANIMALTYPE;
    }

    public void setANIMALTYPE(int ANIMALTYPE) {
        this.ANIMALTYPE = ANIMALTYPE;
    }

    /**
     * Returns the stored double unchanged. It is 0.0 if setDISPOSEQTY was never called.
     */
    public double getDISPOSEQTY() {
        return DISPOSEQTY;
    }

    public void setDISPOSEQTY(double DISPOSEQTY) {
        this.DISPOSEQTY = DISPOSEQTY;
    }

    public double getAPPLYQTY() {
        return APPLYQTY;
    }

    public void setAPPLYQTY(double APPLYQTY) {
        this.APPLYQTY = APPLYQTY;
    }

    public Object getDISPOSEWGT() {
        return DISPOSEWGT;
    }

    /**
     * Any object is accepted. A value that does not implement Serializable makes a later
     * serialization of the whole bean throw NotSerializableException.
     */
    public void setDISPOSEWGT(Object DISPOSEWGT) {
        this.DISPOSEWGT = DISPOSEWGT;
    }

    public Object getDISPOSETYPE() {
        return DISPOSETYPE;
    }

    public void setDISPOSETYPE(Object DISPOSETYPE) {
        this.DISPOSETYPE = DISPOSETYPE;
    }

    public int getISINS() {
        return ISINS;
    }

    public void setISINS(int ISINS) {
        this.ISINS = ISINS;
    }

    public String getFORMDATAID() {
        return FORMDATAID;
    }

    public void setFORMDATAID(String FORMDATAID) {
        this.FORMDATAID = FORMDATAID;
    }

    public String getINSURANCECODE() {
        return INSURANCECODE;
    }

    public void setINSURANCECODE(String INSURANCECODE) {
        this.INSURANCECODE = INSURANCECODE;
    }

    public Object getSENDERMAN() {
        return SENDERMAN;
    }

    public void setSENDERMAN(Object SENDERMAN) {
        this.SENDERMAN = SENDERMAN;
    }

    public Object getINSURANCEMAN() {
        return INSURANCEMAN;
    }

    public void setINSURANCEMAN(Object INSURANCEMAN) {
        this.INSURANCEMAN = INSURANCEMAN;
    }

    public Object getPREVENTIONMAN() {
        return PREVENTIONMAN;
    }

    public void setPREVENTIONMAN(Object PREVENTIONMAN) {
        this.PREVENTIONMAN = PREVENTIONMAN;
    }

    public Object getCOLLECTIONMAN() {
        return COLLECTIONMAN;
    }

    public void setCOLLECTIONMAN(Object COLLECTIONMAN) {
        this.COLLECTIONMAN = COLLECTIONMAN;
    }

    public Object getDISPOSEMAN() {
        return DISPOSEMAN;
    }

    public void setDISPOSEMAN(Object DISPOSEMAN) {
        this.DISPOSEMAN = DISPOSEMAN;
    }

    public Object getFACTORYRECEIVEMAN() {
        return FACTORYRECEIVEMAN;
    }

    public void setFACTORYRECEIVEMAN(Object FACTORYRECEIVEMAN) {
        this.FACTORYRECEIVEMAN = FACTORYRECEIVEMAN;
    }

    public Object getFACTORYHANDMAN() {
        return FACTORYHANDMAN;
    }

    public void setFACTORYHANDMAN(Object FACTORYHANDMAN) {
        this.FACTORYHANDMAN = FACTORYHANDMAN;
    }

    public Object getFACTORYDISPOSEMAN() {
        return FACTORYDISPOSEMAN;
    }

    public void setFACTORYDISPOSEMAN(Object FACTORYDISPOSEMAN) {
        this.FACTORYDISPOSEMAN = FACTORYDISPOSEMAN;
    }

    public Object getOFFICIALMAN_CK() {
        return OFFICIALMAN_CK;
    }

    public void setOFFICIALMAN_CK(Object OFFICIALMAN_CK) {
        this.OFFICIALMAN_CK = OFFICIALMAN_CK;
    }

    public Object getSELFDISPOSEDATE() {
        return SELFDISPOSEDATE;
    }

    public void setSELFDISPOSEDATE(Object SELFDISPOSEDATE) {
        this.SELFDISPOSEDATE = SELFDISPOSEDATE;
    }

    public String getTIMESTAMPS() {
        return TIMESTAMPS;
    }

    public void setTIMESTAMPS(String TIMESTAMPS) {
        this.TIMESTAMPS = TIMESTAMPS;
    }

    public int getBILLFLAG() {
        return BILLFLAG;
    }

    public void setBILLFLAG(int BILLFLAG) {
        this.BILLFLAG = BILLFLAG;
    }

    public Object getCOLLECTIONDATE() {
        return COLLECTIONDATE;
    }

    public void setCOLLECTIONDATE(Object COLLECTIONDATE) {
        this.COLLECTIONDATE = COLLECTIONDATE;
    }

    public Object getCOLLECTIONOPERATORID() {
        return COLLECTIONOPERATORID;
    }

    public void setCOLLECTIONOPERATORID(Object COLLECTIONOPERATORID) {
        this.COLLECTIONOPERATORID = COLLECTIONOPERATORID;
    }

    public String getHARMLESSRECEIVEDATE() {
        return HARMLESSRECEIVEDATE;
    }

    public void setHARMLESSRECEIVEDATE(String HARMLESSRECEIVEDATE) {
        this.HARMLESSRECEIVEDATE = HARMLESSRECEIVEDATE;
    }

    public int getHARMLESSRECEIVEOPERATORID() {
        return HARMLESSRECEIVEOPERATORID;
    }

    public void setHARMLESSRECEIVEOPERATORID(int HARMLESSRECEIVEOPERATORID) {
        this.HARMLESSRECEIVEOPERATORID = HARMLESSRECEIVEOPERATORID;
    }

    public Object getHARMLESSDISPOSEDATE() {
        return HARMLESSDISPOSEDATE;
    }

    public void setHARMLESSDISPOSEDATE(Object HARMLESSDISPOSEDATE) {
        this.HARMLESSDISPOSEDATE = HARMLESSDISPOSEDATE;
    }

    public Object getHARMLESSDISPOSEOPERATORID() {
        return HARMLESSDISPOSEOPERATORID;
    }

    public void setHARMLESSDISPOSEOPERATORID(Object HARMLESSDISPOSEOPERATORID) {
        this.HARMLESSDISPOSEOPERATORID = HARMLESSDISPOSEOPERATORID;
    }

    public int getPROVINCEID() {
        return PROVINCEID;
    }

    public void setPROVINCEID(int PROVINCEID) {
        this.PROVINCEID = PROVINCEID;
    }

    public int getCITYID() {
        return CITYID;
    }

    public void setCITYID(int CITYID) {
        this.CITYID = CITYID;
    }

    public int getCOUNTYID() {
        return COUNTYID;
    }

    public void setCOUNTYID(int COUNTYID) {
        this.COUNTYID = COUNTYID;
    }

    public int getTOWNID() {
        return TOWNID;
    }

    public void setTOWNID(int TOWNID) {
        this.TOWNID = TOWNID;
    }

    public Object getTOWNNAME() {
        return TOWNNAME;
    }

    public void setTOWNNAME(Object TOWNNAME) {
        this.TOWNNAME = TOWNNAME;
    }

    public Object getVILLAGE() {
        return VILLAGE;
    }

    public void setVILLAGE(Object VILLAGE) {
        this.VILLAGE = VILLAGE;
    }

    public String getBILLCODE() {
        return BILLCODE;
    }

    public void setBILLCODE(String BILLCODE) {
        this.BILLCODE = BILLCODE;
    }

    public Object getPLATENUMBER() {
        return PLATENUMBER;
    }

    public void setPLATENUMBER(Object PLATENUMBER) {
        this.PLATENUMBER = PLATENUMBER;
    }

    public Object getSETTLENUMBER() {
        return SETTLENUMBER;
    }

    public void setSETTLENUMBER(Object SETTLENUMBER) {
        this.SETTLENUMBER = SETTLENUMBER;
    }

    public Object getSETTLEPRICE() {
        return SETTLEPRICE;
    }

    public void setSETTLEPRICE(Object SETTLEPRICE) {
        this.SETTLEPRICE = SETTLEPRICE;
    }

    public Object getSETTLEFLAG() {
        return SETTLEFLAG;
    }

    public void setSETTLEFLAG(Object SETTLEFLAG) {
        this.SETTLEFLAG = SETTLEFLAG;
    }

    public Object getOFFICIALMAN_WHH() {
        return OFFICIALMAN_WHH;
    }

    public void setOFFICIALMAN_WHH(Object OFFICIALMAN_WHH) {
        this.OFFICIALMAN_WHH = OFFICIALMAN_WHH;
    }

    public String getBILLDATE() {
        return BILLDATE;
    }

    public void setBILLDATE(String BILLDATE) {
        this.BILLDATE = BILLDATE;
    }

    public int getISPUTONEARMARK() {
        return ISPUTONEARMARK;
    }

    public void setISPUTONEARMARK(int ISPUTONEARMARK) {
        this.ISPUTONEARMARK = ISPUTONEARMARK;
    }

    public Object getAPPLYID() {
        return APPLYID;
    }

    public void setAPPLYID(Object APPLYID) {
        this.APPLYID = APPLYID;
    }

    public Object getPHOTOS() {
        return PHOTOS;
    }

    public void setPHOTOS(Object PHOTOS) {
        this.PHOTOS = PHOTOS;
    }

    public Object getAPPLYPHOTOS() {
        return APPLYPHOTOS;
    }

    public void setAPPLYPHOTOS(Object APPLYPHOTOS) {
        this.APPLYPHOTOS = APPLYPHOTOS;
    }

    public int getINSURTYPE() {
        return INSURTYPE;
    }

    public void setINSURTYPE(int INSURTYPE) {
        this.INSURTYPE = INSURTYPE;
    }

    public String getREPORTCODE() {
        return REPORTCODE;
    }

    public void setREPORTCODE(String REPORTCODE) {
        this.REPORTCODE = REPORTCODE;
    }

    public Object getSENDERMANSIGN() {
        return SENDERMANSIGN;
    }

    public void setSENDERMANSIGN(Object SENDERMANSIGN) {
        this.SENDERMANSIGN = SENDERMANSIGN;
    }

    public Object getFANGYISIGN() {
        return FANGYISIGN;
    }

    public void setFANGYISIGN(Object FANGYISIGN) {
        this.FANGYISIGN = FANGYISIGN;
    }

    public Object getINSURANCESIGN() {
        return INSURANCESIGN;
    }

    public void setINSURANCESIGN(Object INSURANCESIGN) {
        this.INSURANCESIGN = INSURANCESIGN;
    }

    public Object getCOLLECTIONSIGN() {
        return COLLECTIONSIGN;
    }

    public void setCOLLECTIONSIGN(Object COLLECTIONSIGN) {
        this.COLLECTIONSIGN = COLLECTIONSIGN;
    }

    public Object getFACTORYSING() {
        return FACTORYSING;
    }

    public void setFACTORYSING(Object FACTORYSING) {
        this.FACTORYSING = FACTORYSING;
    }

    public int getSTOCKQTY() {
        return STOCKQTY;
    }

    public void setSTOCKQTY(int STOCKQTY) {
        this.STOCKQTY = STOCKQTY;
    }

    public int getDEADREASON() {
        return DEADREASON;
    }

    public void setDEADREASON(int DEADREASON) {
        this.DEADREASON = DEADREASON;
    }

    public int getPAYFORQTY() {
        return PAYFORQTY;
    }

    public void setPAYFORQTY(int PAYFORQTY) {
        this.PAYFORQTY = PAYFORQTY;
    }

    public Object getDISPOSEMANSIGN() {
        return DISPOSEMANSIGN;
    }

    public void setDISPOSEMANSIGN(Object DISPOSEMANSIGN) {
        this.DISPOSEMANSIGN = DISPOSEMANSIGN;
    }

    public Object getFACTORYHANDMANSIGN() {
        return FACTORYHANDMANSIGN;
    }

    public void setFACTORYHANDMANSIGN(Object FACTORYHANDMANSIGN) {
        this.FACTORYHANDMANSIGN = FACTORYHANDMANSIGN;
    }

    public Object getOFFICIALMAN_WHHSIGN() {
        return OFFICIALMAN_WHHSIGN;
    }

    public void setOFFICIALMAN_WHHSIGN(Object OFFICIALMAN_WHHSIGN) {
        this.OFFICIALMAN_WHHSIGN = OFFICIALMAN_WHHSIGN;
    }

    public Object getBATCHPHOTOS() {
        return BATCHPHOTOS;
    }

    public void setBATCHPHOTOS(Object BATCHPHOTOS) {
        this.BATCHPHOTOS = BATCHPHOTOS;
    }

    public Object getBATCHID() {
        return BATCHID;
    }

    public void setBATCHID(Object BATCHID) {
        this.BATCHID = BATCHID;
    }

    public Object getCLCOFFICIALMAN() {
        return CLCOFFICIALMAN;
    }

    public void setCLCOFFICIALMAN(Object CLCOFFICIALMAN) {
        this.CLCOFFICIALMAN = CLCOFFICIALMAN;
    }

    public Object getCLCOFFICIALMANSIGN() {
        return CLCOFFICIALMANSIGN;
    }

    public void setCLCOFFICIALMANSIGN(Object CLCOFFICIALMANSIGN) {
        this.CLCOFFICIALMANSIGN = CLCOFFICIALMANSIGN;
    }

    public Object getCOLLECTIONOPERATOROUID() {
        return COLLECTIONOPERATOROUID;
    }

    public void setCOLLECTIONOPERATOROUID(Object COLLECTIONOPERATOROUID) {
        this.COLLECTIONOPERATOROUID = COLLECTIONOPERATOROUID;
    }

    /**
     * Returns the double exactly as stored, with no rounding to a whole id.
     */
    public double getHARMLESSRECEIVEOPERATOROUID() {
        return HARMLESSRECEIVEOPERATOROUID;
    }

    public void setHARMLESSRECEIVEOPERATOROUID(double HARMLESSRECEIVEOPERATOROUID) {
        this.HARMLESSRECEIVEOPERATOROUID = HARMLESSRECEIVEOPERATOROUID;
    }

    public Object getREPORTDATE() {
        return REPORTDATE;
    }

    public void setREPORTDATE(Object REPORTDATE) {
        this.REPORTDATE = REPORTDATE;
    }

    public Object getINSURANCEDATE() {
        return INSURANCEDATE;
    }

    public void setINSURANCEDATE(Object INSURANCEDATE) {
        this.INSURANCEDATE = INSURANCEDATE;
    }

    public Object getEXTENDINFO() {
        return EXTENDINFO;
    }

    public void setEXTENDINFO(Object EXTENDINFO) {
        this.EXTENDINFO = EXTENDINFO;
    }

    public Object getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(Object CheckDate) {
        this.CheckDate = CheckDate;
    }

    public Object getCheckName() {
        return CheckName;
    }

    public void setCheckName(Object CheckName) {
        this.CheckName = CheckName;
    }

    /**
     * The boolean getter uses the is prefix in front of the field name, which gives the doubled
     * isIsPayForSign, while the setter keeps setIsPayForSign.
     */
    public boolean isIsPayForSign() {
        return IsPayForSign;
    }

    /**
     * Stores the flag as given. There is no link to PAYFORQTY or any other field.
     */
    public void setIsPayForSign(boolean IsPayForSign) {
        this.IsPayForSign = IsPayForSign;
    }
}
