/*
 * Holds six String fields filled through plain setters and printed by toString; unlike several
 * neighbouring beans, it does not implement Serializable.
 */
package com.drarivia.yz365.bean;

public class PhotoInfoFormBean {

    private String BANKCODE;//银行编码
    /**
     * A String, so an account number keeps leading zeros and any length, e.g. "0012" stays "0012"
     * rather than becoming 12.
     */
    private String BANKACCOUNT;//银行卡/存折号
    private String BANKNAME;//银行
    private String BANKADDRESS;//分行
    private String BANKPROVINCE;//银行的隶属行政区划
    private String BANKCITY;//银行所在城市

    public String getBANKCODE() {
        return BANKCODE;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setBANKCODE(String BANKCODE) {
        this.BANKCODE = BANKCODE;
    }

    public String getBANKACCOUNT() {
        return BANKACCOUNT;
    }

    public void setBANKACCOUNT(String BANKACCOUNT) {
        this.BANKACCOUNT = BANKACCOUNT;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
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
     * Wraps each value in single quotes, so a null field prints as 'null', and the text starts
     * with a comma after the brace, e.g. PhotoInfoFormBean{, BANKCODE='x', BANKACCOUNT='null',
     * ...}.
     */
    @Override
    public String toString() {
        return "PhotoInfoFormBean{" +
                ", BANKCODE='" + BANKCODE + '\'' +
                ", BANKACCOUNT='" + BANKACCOUNT + '\'' +
                ", BANKNAME='" + BANKNAME + '\'' +
                ", BANKADDRESS='" + BANKADDRESS + '\'' +
                ", BANKPROVINCE='" + BANKPROVINCE + '\'' +
                ", BANKCITY='" + BANKCITY + '\'' +
                '}';
    }
}
