/*
 * Holds a request body in private String fields that only the constructor fills and only toString
 * reads. Gson, which CallManager's Retrofit converters use, writes private fields under their
 * exact names, so renaming one, such as RrgionType or Package, changes the key the server
 * receives.
 */
package com.drarivia.yz365.API.paramsBean;

public class AssignPostBean {

    private String Code;
    private String InsID;
    private String Package;
    private String Earmarks;

    private String RoleId;
    private String RrgionType;
    private String RegionCode;
    private String ParentId;

    private String AccountID;
    private String OuId;
    private String UnionUserID;


    /**
     * All arguments are positional Strings, so swapping two still compiles; aPackage fills
     * Package, and UnionUserID needs this. because the parameter has the same name as the field.
     */
    public AssignPostBean(String code, String insID, String aPackage,String earmarks, String roleId, String rrgionType, String regionCode, String parentId, String accountID, String ouId,String UnionUserID) {
        Code = code;
        InsID = insID;
        Package = aPackage;
        Earmarks = earmarks;
        RoleId = roleId;
        RrgionType = rrgionType;
        RegionCode = regionCode;
        ParentId = parentId;
        AccountID = accountID;
        OuId = ouId;
        this.UnionUserID = UnionUserID;
    }

    @Override
    public String toString() {
        // Prints the label FarmAssignPostBean, not the class name, so log searches must use that
        // label.
        return "FarmAssignPostBean{" +
                "Code='" + Code + '\'' +
                ", InsID='" + InsID + '\'' +
                ", Package='" + Package + '\'' +
                ", Earmarks='" + Earmarks + '\'' +
                ", RoleId='" + RoleId + '\'' +
                ", RrgionType='" + RrgionType + '\'' +
                ", RegionCode='" + RegionCode + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", AccountID='" + AccountID + '\'' +
                ", OuId='" + OuId + '\'' +
                ", UnionUserID='" + UnionUserID + '\'' +
                '}';
    }
}
