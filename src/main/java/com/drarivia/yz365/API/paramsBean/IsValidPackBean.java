/*
 * Carries a code, a pack value and an OUID, set once by the constructor and not read within the
 * class.
 */
package com.drarivia.yz365.API.paramsBean;

public class IsValidPackBean {

    private String Code;
    private String Pack;
    private String OUID;


    public IsValidPackBean(String code, String pack, String OUID) {
        this.Code = code;
        this.Pack = pack;
        this.OUID = OUID;
    }

}
