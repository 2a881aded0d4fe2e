/*
 * Holds a code, a number and a checked state for one choice. The only constructor sets all three,
 * and setChecked changes the state afterwards.
 */
package com.drarivia.yz365.bean;

public class ChoiceBoxBean {
    private String code;
    private String number;
    private boolean isChecked;

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCode() {
        return code;
    }

    public String getNumber() {
        return number;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * No no-argument constructor exists, so every instance needs all its values up front.
     */
    public ChoiceBoxBean(String code, String number, boolean isChecked) {
        this.code = code;
        this.number = number;
        this.isChecked = isChecked;
    }
}
