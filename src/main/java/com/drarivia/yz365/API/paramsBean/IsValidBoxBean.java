/*
 * Carries a code, a box value and an OUID, set once by the constructor and not read within the
 * class.
 */
package com.drarivia.yz365.API.paramsBean;

public class IsValidBoxBean {

    private String Code;
    private String Box;
    private String OUID;

    public IsValidBoxBean(String code, String box, String OUID) {
        this.Code = code;
        this.Box = box;
        this.OUID = OUID;
    }
}
