/*
 * DataBean has no fields, so it serves only as a type marker.
 */
package com.drarivia.yz365.bean;

/** Cattle earmark info; only the nested row type is used. */
public class NewCowBean {

    public static class DataBean {
    }
}
