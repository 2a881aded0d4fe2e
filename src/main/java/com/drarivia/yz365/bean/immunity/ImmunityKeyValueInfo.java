/*
 * A read-only label and value pair; both are strings, so the caller must parse a numeric value.
 */
package com.drarivia.yz365.bean.immunity;

/** A dictionary entry (GetKeyValueList). */
public class ImmunityKeyValueInfo {
    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
