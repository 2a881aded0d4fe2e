/*
 * Holds five text values for one row, set together through the constructor and changeable one at a
 * time through setters. There is no no-argument constructor, so every instance starts with all
 * five supplied.
 */
package com.drarivia.yz365.bean;

public class HeXiaoBean {
    private String earmark, state, farm, town, message;

    /**
     * All five parameters are String, so passing them in the wrong order compiles and silently
     * mixes the fields.
     */
    public HeXiaoBean(String earmark, String state, String farm, String town,String message) {
        this.earmark = earmark;
        this.state = state;
        this.farm = farm;
        this.town = town;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setFarm(String farm) {
        this.farm = farm;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getEarmark() {
        return earmark;
    }

    public String getState() {
        return state;
    }

    public String getFarm() {
        return farm;
    }

    public String getTown() {
        return town;
    }
}
