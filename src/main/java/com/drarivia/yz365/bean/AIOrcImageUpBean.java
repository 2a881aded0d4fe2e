/*
 * Holds the paths, URL and two counts for one image as plain mutable state, and implements
 * Serializable so an instance can go through Java object serialization, which covers every field
 * since each is a String or an int.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class AIOrcImageUpBean implements Serializable{
    private String LocalUrl;

    private String LocalOrcUrl;

    private String photo_url;

    /**
     * Both counts are primitive ints, so an instance that was never set reports 0 rather than
     * null.
     */
    private int orcAmount;

    private int quantity;

    public String getLocalUrl() {
        return LocalUrl;
    }

    public void setLocalUrl(String LocalUrl) {
        this.LocalUrl = LocalUrl;
    }

    public String getLocalOrcUrl() {
        return LocalOrcUrl;
    }

    public void setLocalOrcUrl(String LocalOrcUrl) {
        this.LocalOrcUrl = LocalOrcUrl;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getOrcAmount() {
        return orcAmount;
    }

    public void setOrcAmount(int orcAmount) {
        this.orcAmount = orcAmount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
