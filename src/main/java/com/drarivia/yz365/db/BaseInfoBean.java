/*
 * Carries one record of twenty-one values, mostly strings plus four int codes, set either all at
 * once through the positional constructor or one by one through setters; it has no logic,
 * validation or conversion of its own. Number-like values such as MONTHAGE, INSUREDQTY and
 * BREEDQTY and the two date values are kept as raw strings, so any parsing or format check falls
 * to the code that fills or reads the bean.
 */
package com.drarivia.yz365.db;

public class BaseInfoBean {

    /**
     * This Long id is separate from the String ID field further down; both exist side by side with
     * accessors that differ only in case, getId/setId for this one and getID/setID for the other.
     */
    private Long id;
    private String INSUREDUSERTYPE;
    private String INSUREDNAME;
    private String NOID;
    private String LINKMAN;
    private String TELEPHONE;
    private String ADDRESS;
    private String ANIMALTYPE;
    /**
     * Stored as a String, unlike the Integer MonthAge in AbleSowBean, so copying a value between
     * the two beans needs an explicit conversion.
     */
    private String MONTHAGE;
    private String INSUREDQTY;
    private String INSUREDSTARTDATE;
    private String INSUREDENDDATE;
    private String TOWNID;
    private String FARMID;
    private String BREEDQTY;
    /**
     * The int fields fall back to 0 when the no-argument constructor is used, while the String
     * fields fall back to null, so a 0 here cannot be told apart from a value that was never set.
     */
    private int VERIFYMARK;
    private int INSURANCECLAUSE;
    private String ID;
    private int INSTYPE;
    private String UNIONFORMID;
    private int NOIDTYPE;

    /**
     * Arguments are positional and most are Strings, so two swapped values still compile and land
     * in the wrong fields; id is the first argument and ID the eighteenth.
     */
    public BaseInfoBean(Long id, String INSUREDUSERTYPE, String INSUREDNAME, String NOID, String LINKMAN,
                        String TELEPHONE, String ADDRESS, String ANIMALTYPE, String MONTHAGE, String INSUREDQTY,
                        String INSUREDSTARTDATE, String INSUREDENDDATE, String TOWNID, String FARMID, String BREEDQTY,
                        int VERIFYMARK, int INSURANCECLAUSE, String ID, int INSTYPE, String UNIONFORMID, int NOIDTYPE) {
        this.id = id;
        this.INSUREDUSERTYPE = INSUREDUSERTYPE;
        this.INSUREDNAME = INSUREDNAME;
        this.NOID = NOID;
        this.LINKMAN = LINKMAN;
        this.TELEPHONE = TELEPHONE;
        this.ADDRESS = ADDRESS;
        this.ANIMALTYPE = ANIMALTYPE;
        this.MONTHAGE = MONTHAGE;
        this.INSUREDQTY = INSUREDQTY;
        this.INSUREDSTARTDATE = INSUREDSTARTDATE;
        this.INSUREDENDDATE = INSUREDENDDATE;
        this.TOWNID = TOWNID;
        this.FARMID = FARMID;
        this.BREEDQTY = BREEDQTY;
        this.VERIFYMARK = VERIFYMARK;
        this.INSURANCECLAUSE = INSURANCECLAUSE;
        this.ID = ID;
        this.INSTYPE = INSTYPE;
        this.UNIONFORMID = UNIONFORMID;
        this.NOIDTYPE = NOIDTYPE;
    }

    /**
     * Leaves every field at its default, for callers that fill the bean through setters.
     */
    public BaseInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getINSUREDUSERTYPE() {
        return INSUREDUSERTYPE;
    }

    public void setINSUREDUSERTYPE(String INSUREDUSERTYPE) {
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

    public String getANIMALTYPE() {
        return ANIMALTYPE;
    }

    public void setANIMALTYPE(String ANIMALTYPE) {
        this.ANIMALTYPE = ANIMALTYPE;
    }

    public String getMONTHAGE() {
        return MONTHAGE;
    }

    public void setMONTHAGE(String MONTHAGE) {
        this.MONTHAGE = MONTHAGE;
    }

    public String getINSUREDQTY() {
        return INSUREDQTY;
    }

    public void setINSUREDQTY(String INSUREDQTY) {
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

    public String getTOWNID() {
        return TOWNID;
    }

    public void setTOWNID(String TOWNID) {
        this.TOWNID = TOWNID;
    }

    public String getFARMID() {
        return FARMID;
    }

    public void setFARMID(String FARMID) {
        this.FARMID = FARMID;
    }

    public String getBREEDQTY() {
        return BREEDQTY;
    }

    public void setBREEDQTY(String BREEDQTY) {
        this.BREEDQTY = BREEDQTY;
    }

    public int getVERIFYMARK() {
        return VERIFYMARK;
    }

    public void setVERIFYMARK(int VERIFYMARK) {
        this.VERIFYMARK = VERIFYMARK;
    }

    public int getINSURANCECLAUSE() {
        return INSURANCECLAUSE;
    }

    public void setINSURANCECLAUSE(int INSURANCECLAUSE) {
        this.INSURANCECLAUSE = INSURANCECLAUSE;
    }

    /**
     * Returns the String ID, not the Long id that getId returns.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    public int getNOIDTYPE() {
        return NOIDTYPE;
    }

    public void setNOIDTYPE(int NOIDTYPE) {
        this.NOIDTYPE = NOIDTYPE;
    }
}
