/*
 * Same fixed bottom-only spacing as DividerItemDecoration, with only the one-argument constructor.
 */
package com.drarivia.yz365.utils;

// Same spacing as DividerItemDecoration.
public class DividerItemDecoration2 extends DividerItemDecoration {
    public DividerItemDecoration2(int space) {
        super(space);
    }
}
