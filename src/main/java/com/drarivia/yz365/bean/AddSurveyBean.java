/*
 * Holds five String values for one entry. The only constructor sets all five together, and the
 * setters can change them later. Because the class is Serializable, instances can go through Java
 * object serialization.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class AddSurveyBean implements Serializable {

    private String earMark;
    /**
     * length and weight are Strings, so no numeric check happens here.
     */
    private String length;
    private String weight;
    private String photoAPI;
    private String photoPath;

    /**
     * With this constructor declared, Java supplies no no-argument one, so every creation must
     * pass all five values, nulls allowed.
     */
    public AddSurveyBean(String earMark, String length, String weight, String photoAPI, String photoPath) {
        this.earMark = earMark;
        this.length = length;
        this.weight = weight;
        this.photoAPI = photoAPI;
        this.photoPath = photoPath;
    }

    public void setEarMark(String earMark) {
        this.earMark = earMark;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setPhotoAPI(String photoAPI) {
        this.photoAPI = photoAPI;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getEarMark() {
        return earMark;
    }

    public String getLength() {
        return length;
    }

    public String getWeight() {
        return weight;
    }

    public String getPhotoAPI() {
        return photoAPI;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
