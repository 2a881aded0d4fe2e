/*
 * Pairs one EarItem string with a boolean flag that stays false until setFlag changes it.
 */
package com.drarivia.yz365.bean;

public class AdapterEarItemBean {
    private String EarItem;
    private boolean flag;

    public String getEarItem() {
        return EarItem;
    }

    public void setEarItem(String earItem) {
        EarItem = earItem;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
