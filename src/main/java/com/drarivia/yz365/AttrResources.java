/*
 * Gives the LetterSpacingTextView attribute array a constant of its own. The array's order decides
 * the index at which each attribute is read.
 */
package com.drarivia.yz365;

/**
 * Attribute sets that the app's own views read from their XML.
 */
public final class AttrResources {

    public static final class LetterSpacingStyleable {
        /** Index 0: android:text, index 1: spacing (float). */
        public static final int[] LetterSpacingTextView = R.styleable.LetterSpacingTextView;
    }
}
