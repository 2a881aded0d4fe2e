/*
 * Gathers the fields of one request: a quarantine ID, user and insurance IDs, earmark numbers, a
 * certificate type, a change flag, a service user and a type string. Only the constructor sets
 * them, and toString shows all nine.
 */
package com.drarivia.yz365.API.paramsBean;

public class JydjBean {

    private String Code;
    private String QuarantineId;
    private String UseId;
    private String EarmarkNumbers;
    private int CertificatesTypeID;
    private int ChangeFlag;
    private String ServiceUserID;
    private String InsId;
    private String type;//用来分辨是奶牛业务还是生猪业务

    /**
     * The insurance ID arrives as the parameter id, the eighth argument, and is stored in InsId;
     * type is the last argument and is passed through unchecked.
     */
    public JydjBean(String code, String quarantineId, String useId, String earmarkNumbers,
                    int certificatesTypeID, int changeFlag, String serviceUserID, String id,String type) {
        Code = code;
        QuarantineId = quarantineId;
        UseId = useId;
        EarmarkNumbers = earmarkNumbers;
        CertificatesTypeID = certificatesTypeID;
        ChangeFlag = changeFlag;
        ServiceUserID = serviceUserID;
        this.InsId = id;
        this.type=type;
    }


    @Override
    public String toString() {
        return "JydjBean{" +
                "Code='" + Code + '\'' +
                ", QuarantineId='" + QuarantineId + '\'' +
                ", UseId='" + UseId + '\'' +
                ", EarmarkNumbers='" + EarmarkNumbers + '\'' +
                ", CertificatesTypeID=" + CertificatesTypeID +
                ", ChangeFlag=" + ChangeFlag +
                ", ServiceUserID='" + ServiceUserID + '\'' +
                ", InsId='" + InsId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
