/*
 * Has the same shape as SubmitByBoxBean, with Pack in place of Box. The values are set once and no
 * getter exposes them.
 */
package com.drarivia.yz365.API.paramsBean;

public class SubmitByPackBean {
    private String Code;
    private String Pack;
    private String OUID;
    private String AccountID;

    public SubmitByPackBean(String code, String pack, String ouid, String accountID) {
        Code = code;
        Pack = pack;
        OUID = ouid;
        AccountID = accountID;
    }
}
