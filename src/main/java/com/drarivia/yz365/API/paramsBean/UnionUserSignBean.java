/*
 * Bundles a union user's sign record for a farm as strings: code, account and farm IDs, the user
 * ID, two photo values and a longitude/latitude pair. The constructor is the only method that sets
 * them, and there are no getters. The toString override is the class's own way of showing them,
 * for logging.
 */
package com.drarivia.yz365.API.paramsBean;

public class UnionUserSignBean {
    private String Code;
    private String AccountID;
    private String FarmID;
    private String UnionUserID;
    private String SignFarmPhtoto;
    private String SignInsPhoto;
    private String SignLongitude;
    private String SignLatitude;

    /**
     * Longitude comes before latitude here, and both are plain strings. A caller that passes them
     * positionally in the wrong order compiles without error.
     */
    public UnionUserSignBean(String code, String accountID, String farmID, String unionUserID, String signFarmPhtoto, String signInsPhoto, String signLongitude, String signLatitude) {
        Code = code;
        AccountID = accountID;
        FarmID = farmID;
        UnionUserID = unionUserID;
        SignFarmPhtoto = signFarmPhtoto;
        SignInsPhoto = signInsPhoto;
        SignLongitude = signLongitude;
        SignLatitude = signLatitude;
    }

    @Override
    public String toString() {
        return "UnionUserSignBean{" +
                "Code='" + Code + '\'' +
                ", AccountID='" + AccountID + '\'' +
                ", FarmID='" + FarmID + '\'' +
                ", UnionUserID='" + UnionUserID + '\'' +
                ", SignFarmPhtoto='" + SignFarmPhtoto + '\'' +
                ", SignInsPhoto='" + SignInsPhoto + '\'' +
                ", SignLongitude='" + SignLongitude + '\'' +
                ", SignLatitude='" + SignLatitude + '\'' +
                '}';
    }
}
