// Stand-in for org.util.text.TextCheck (string helper, not served): empty-text check.
package org.util.text;

public final class TextCheck {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
