/*
 * bind walks the inflated tree once in onFinishInflate and gives every RadioButton the same
 * childListener. When one button becomes checked, that listener unchecks all the others at any
 * depth and then reports the checked id. The updating flag marks changes the group makes itself,
 * so those programmatic unchecks are ignored.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** LinearLayout whose RadioButtons, at any depth, work as one radio group. */
public class MultiRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Uncheck events are ignored, so only the button that turned on drives the group. The
            // group's own unchecks return early through updating.
            if (updating || !isChecked) {
                return;
            }
            updating = true;
            uncheckAll(MultiRadioGroup.this, button);
            updating = false;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(MultiRadioGroup.this, button.getId());
            }
        }
    };

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation are bound. RadioButtons added later get no listener
        // and stay outside the group.
        bind(this);
    }

    private void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }

    private void uncheckAll(ViewGroup group, View keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // keep is matched by identity. Passing null, as clearCheck does, unchecks every
            // RadioButton.
            if (child instanceof RadioButton && child != keep) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckAll((ViewGroup) child, keep);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void clearCheck() {
        // updating is raised for the whole pass. Since unchecks fire only false events, the
        // listener is not told that the group was cleared.
        updating = true;
        uncheckAll(this, null);
        updating = false;
    }

    public void clearSelection() {
        clearCheck();
    }
}
