/*
 * A numeric text field capped at 15 characters that calls its listener whenever the text reaches
 * 15. The watcher checks the length after each change. Typing, setUpNumber and retyping after a
 * deletion can each fire the listener again.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** Entry field for a 15-digit earmark number; the listener hears when all 15 digits are in. */
public class SecurityCodeView1 extends EditText {

    private static final int LENGTH = 15;

    /**
     * The callback has an empty default body, so an implementation may leave it out.
     */
    public interface InputCompleteListener {
        default void inputComplete() {
        }
    }

    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView1(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing happens while no listener is set; clear() also passes through here with
                // length 0, which does not fire.
                if (s.length() == LENGTH && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /** The digits entered so far. */
    public String getEditText() {
        return getText().toString();
    }

    /** Prefills the first digits and puts the cursor after them. */
    public void setUpNumber(String number) {
        // The length filter also applies to setText, so a longer number is cut to 15 characters,
        // and a 15-character one fires the listener.
        setText(number);
        setSelection(length());
    }

    public void clear() {
        setText("");
    }
}
