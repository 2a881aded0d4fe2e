/*
 * The id and name are fixed at construction; only check can change afterwards, through setCheck.
 */
package com.drarivia.yz365.bean;

/** A town with a checked flag, for town pickers. */
public class TownItemBean {
    private int id;
    private String name;
    private boolean check;

    public TownItemBean(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Toggling one item leaves the others unchanged, so a single-choice picker must clear the rest
     * itself.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
