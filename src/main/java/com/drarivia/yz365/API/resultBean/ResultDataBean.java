/*
 * Holds one region row as an element of ResultGetProvince's data list. The three fields are only
 * read through getters, and nothing in this class sets them.
 */
package com.drarivia.yz365.API.resultBean;

/** A region row: id, name and type. */
public class ResultDataBean {
    private int RegionID;
    private String RegionName;
    private int RegionType;

    public int getRegionID() {
        return RegionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public int getRegionType() {
        return RegionType;
    }
}
