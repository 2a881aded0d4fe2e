package com.drarivia.yz365.event;

/**
 * Holds one public, mutable int set at construction.
 */
public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}
