/*
 * A plain id and name pair with only getters; the id reads 0 when unset.
 */
package com.drarivia.yz365.bean;

/** A receiver or checker (bare element of GetReceiveCheckMan). */
public class ReceiveManBean {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
