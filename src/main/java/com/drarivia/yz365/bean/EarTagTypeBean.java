/*
 * Wraps one row with two integer earmark types; there are no setters, so both read 0 when never
 * filled.
 */
package com.drarivia.yz365.bean;

/** Earmark types of a report. */
public class EarTagTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int EARMARKTYPE;
        private int EARMARKTYPE2;

        public int getEARMARKTYPE() {
            return EARMARKTYPE;
        }

        public int getEARMARKTYPE2() {
            return EARMARKTYPE2;
        }
    }
}
