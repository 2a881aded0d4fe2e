/*
 * Carries a quarantine ID, an insurance ID, earmark numbers, a certificate type, a change flag and
 * a service user for one request; only the constructor sets them, and toString prints them.
 */
package com.drarivia.yz365.API.paramsBean;

public class NewJydjBean {


    private String Code;
    private String QuarantineId;
    private String InsId;
    private String EarmarkNumbers;
    private int CertificatesTypeID;
    private int ChangeFlag;
    private String ServiceUserID;


    /**
     * Has JydjBean's fields without UseId and type. The insurance ID here is the third argument,
     * not the eighth, so callers moving between the two beans must reorder their arguments.
     */
    public NewJydjBean(String code, String quarantineId, String insId, String earmarkNumbers,
                       int certificatesTypeID, int changeFlag, String serviceUserID) {
        Code = code;
        QuarantineId = quarantineId;
        InsId = insId;
        EarmarkNumbers = earmarkNumbers;
        CertificatesTypeID = certificatesTypeID;
        ChangeFlag = changeFlag;
        ServiceUserID = serviceUserID;

    }


    @Override
    public String toString() {
        return "NewJydjBean{" +
                "Code='" + Code + '\'' +
                ", QuarantineId='" + QuarantineId + '\'' +
                ", InsId='" + InsId + '\'' +
                ", EarmarkNumbers='" + EarmarkNumbers + '\'' +
                ", CertificatesTypeID=" + CertificatesTypeID +
                ", ChangeFlag=" + ChangeFlag +
                ", ServiceUserID='" + ServiceUserID + '\'' +
                '}';
    }
}
