/*
 * Plain data holder for one record: a numeric id, a separate string ID, four photo values held as
 * strings, and six bank detail strings. It has no behaviour beyond field access, so the class
 * itself neither checks nor converts any value.
 */
package com.drarivia.yz365.db;

public class PhotoInfoBean{
    /**
     * Boxed, so it stays null until a key is assigned, for example when built with the no-argument
     * constructor.
     */
    private Long id;
    /**
     * Separate from id and differs from it only by case; the getter pairs getId and getID keep the
     * two values apart.
     */
    private String ID;
    /**
     * Photo references are stored as raw strings, and this class never checks their form.
     */
    private String ZJ_PHOTO;
    private String XC_PHOTO;
    private String YYZZ_PHOTO;
    private String YHK_PHOTO;
    /**
     * The bank fields are independent free-text strings with no checks linking code, account, name
     * or location.
     */
    private String BANKCODE;
    private String BANKACCOUNT;
    private String BANKNAME;
    private String BANKADDRESS;
    private String BANKPROVINCE;
    private String BANKCITY;

    /**
     * Assigns all twelve fields in declaration order, so a caller must pass the arguments in
     * exactly that order; any of them may be null.
     */
    public PhotoInfoBean(Long id, String ID, String ZJ_PHOTO, String XC_PHOTO,
            String YYZZ_PHOTO, String YHK_PHOTO, String BANKCODE,
            String BANKACCOUNT, String BANKNAME, String BANKADDRESS,
            String BANKPROVINCE, String BANKCITY) {
        this.id = id;
        this.ID = ID;
        this.ZJ_PHOTO = ZJ_PHOTO;
        this.XC_PHOTO = XC_PHOTO;
        this.YYZZ_PHOTO = YYZZ_PHOTO;
        this.YHK_PHOTO = YHK_PHOTO;
        this.BANKCODE = BANKCODE;
        this.BANKACCOUNT = BANKACCOUNT;
        this.BANKNAME = BANKNAME;
        this.BANKADDRESS = BANKADDRESS;
        this.BANKPROVINCE = BANKPROVINCE;
        this.BANKCITY = BANKCITY;
    }

    /**
     * Leaves every field null, including id; callers fill values through the setters.
     */
    public PhotoInfoBean() {
    }

    /**
     * Returns the numeric id, which may be null.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the string ID, not the numeric id above.
     */
    public String getID() {
        return this.ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getZJ_PHOTO() {
        return this.ZJ_PHOTO;
    }

    public void setZJ_PHOTO(String ZJ_PHOTO) {
        this.ZJ_PHOTO = ZJ_PHOTO;
    }

    public String getXC_PHOTO() {
        return this.XC_PHOTO;
    }

    public void setXC_PHOTO(String XC_PHOTO) {
        this.XC_PHOTO = XC_PHOTO;
    }

    public String getYYZZ_PHOTO() {
        return this.YYZZ_PHOTO;
    }

    public void setYYZZ_PHOTO(String YYZZ_PHOTO) {
        this.YYZZ_PHOTO = YYZZ_PHOTO;
    }

    public String getYHK_PHOTO() {
        return this.YHK_PHOTO;
    }

    public void setYHK_PHOTO(String YHK_PHOTO) {
        this.YHK_PHOTO = YHK_PHOTO;
    }

    public String getBANKCODE() {
        return this.BANKCODE;
    }

    public void setBANKCODE(String BANKCODE) {
        this.BANKCODE = BANKCODE;
    }

    public String getBANKACCOUNT() {
        return this.BANKACCOUNT;
    }

    public void setBANKACCOUNT(String BANKACCOUNT) {
        this.BANKACCOUNT = BANKACCOUNT;
    }

    public String getBANKNAME() {
        return this.BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getBANKADDRESS() {
        return this.BANKADDRESS;
    }

    public void setBANKADDRESS(String BANKADDRESS) {
        this.BANKADDRESS = BANKADDRESS;
    }

    public String getBANKPROVINCE() {
        return this.BANKPROVINCE;
    }

    public void setBANKPROVINCE(String BANKPROVINCE) {
        this.BANKPROVINCE = BANKPROVINCE;
    }

    public String getBANKCITY() {
        return this.BANKCITY;
    }

    public void setBANKCITY(String BANKCITY) {
        this.BANKCITY = BANKCITY;
    }

}
