package com.drarivia.yz365.event;

/**
 * Holds one package-visible String set by the constructor, with no getter.
 */
public class TextValue {
    String value;

    public TextValue(String value) {
        this.value = value;
    }
}
