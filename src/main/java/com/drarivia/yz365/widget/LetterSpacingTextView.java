/*
 * Draws text with adjustable letter gaps by putting a no-break space between every pair of
 * characters and horizontally scaling only those spaces. setText and setSpacing both store their
 * input and rebuild the displayed spannable through applySpacing, while getText hands back the
 * stored text without the spaces. The two attribute-taking constructors read the initial text and
 * spacing from styled attributes; the one-argument constructor leaves spacing at 0.
 */
package com.drarivia.yz365.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarivia.yz365.AttrResources;

public class LetterSpacingTextView extends TextView {

    private float spacing = Spacing.NORMAL;
    private CharSequence originalText = "";

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public float getSpacing() {
        return this.spacing;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context
                .obtainStyledAttributes(attrs, AttrResources.LetterSpacingStyleable.LetterSpacingTextView);
        // If attribute 0 is unset this is null, and applySpacing then returns early, leaving the
        // text TextView already shows.
        originalText = a.getString(0);
        setSpacing(a.getFloat(1, Spacing.NORMAL));
        a.recycle();
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The BufferType argument is dropped, and the display always gets SPANNABLE.
        originalText = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {

        if (this.originalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // scale the inserted no-break spaces to set the gap between letters
            for (int i = 1; i < builder.toString().length(); i += 2) {
                // Odd indices hold exactly the inserted spaces, because each source char lands on
                // an even index; e.g. "abc" becomes length 5 with spans at 1 and 3, and the
                // default spacing 0 scales each gap to 0.1 width while 9 gives a full space.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setText(finalText, BufferType.SPANNABLE);
    }

    public class Spacing {
        public static final float NORMAL = 0f;
    }
}
