/*
 * Holds eight request fields as private Strings that the constructor sets once, with toString for
 * logging; Gson would write them under their exact names, so renaming a field changes the JSON
 * key.
 */
package com.drarivia.yz365.API.paramsBean;

public class BaoSunBuBiaoBean {


    private String Code;
    private String AccountID;
    private String OrgID;
    private String InsID;
    private String UnionID;
    private String LossEar;
    private String AssignEar;
    private String LossReason;


    /**
     * Every parameter except code has its field's name, so those lines need this.; Code has a
     * different parameter name and is assigned directly.
     */
    public BaoSunBuBiaoBean(String code, String AccountID, String OrgID, String InsID, String UnionID, String LossEar, String AssignEar, String LossReason) {
        Code = code;
        this.AccountID = AccountID;
        this.OrgID = OrgID;
        this.InsID = InsID;
        this.UnionID = UnionID;
        this.LossEar = LossEar;
        this.AssignEar = AssignEar;
        this.LossReason = LossReason;
    }

    @Override
    public String toString() {
        return "BaoSunBuBiaoBean{" +
                "Code='" + Code + '\'' +
                ", AccountID='" + AccountID + '\'' +
                ", OrgID='" + OrgID + '\'' +
                ", InsID='" + InsID + '\'' +
                ", UnionID='" + UnionID + '\'' +
                ", LossEar='" + LossEar + '\'' +
                ", AssignEar='" + AssignEar + '\'' +
                ", LossReason='" + LossReason + '\'' +
                '}';
    }
}
