/*
 * Pairs a public code string with a public Boolean selection flag that starts false unless the
 * constructor sets it.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class OneCodeBean implements Serializable {

    public String CodeInfo;
    public Boolean isSelect = false;

    public OneCodeBean() {
    }

    public OneCodeBean(String codeInfo, Boolean isSelect) {
        CodeInfo = codeInfo;
        this.isSelect = isSelect;
    }
}
