/*
 * Builds a dialog anchored at the bottom of the screen, entirely in code. Builder collects the
 * titles, cancel text, outside-touch flag and listener, and show constructs and displays the
 * sheet. The constructor adds one full-width button per title, then the red cancel button. It also
 * wires a dismiss listener that reports isCancel as the inverse of itemClicked; only an item
 * button sets that flag before dismissing. Listener events pass down a chain of default methods,
 * so an implementer overrides whichever name its screen uses.
 */
package com.drarivia.yz365.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * iOS-style action sheet: a column of buttons at the bottom of the screen with a cancel button
 * below them. The listener hears the index of the button tapped, then the dismissal (isCancel
 * true when no button was tapped).
 */
public class ActionSheet extends Dialog {

    /** The screens name the two events in several ways; each name falls through to the next. */
    public interface ActionSheetListener {
        /**
         * Called by the item buttons. An override anywhere in the chain replaces every later name:
         * if both onItemClick and onActionSheetItemClick are overridden, only onItemClick runs.
         */
        default void onSheetItemClick(ActionSheet actionSheet, int index) {
            onSheetItemSelected(actionSheet, index);
        }

        default void onSheetItemSelected(ActionSheet actionSheet, int index) {
            onOtherButtonClick(actionSheet, index);
        }

        default void onOtherButtonClick(ActionSheet actionSheet, int index) {
            onItemClick(actionSheet, index);
        }

        default void onItemClick(ActionSheet actionSheet, int index) {
            onItemSelected(actionSheet, index);
        }

        default void onItemSelected(ActionSheet actionSheet, int index) {
            onActionSheetItemClick(actionSheet, index);
        }

        /**
         * End of the item chain; it does nothing by default.
         */
        default void onActionSheetItemClick(ActionSheet actionSheet, int index) {
        }

        /**
         * Called from the dialog's dismiss listener. This chain ends at onActionSheetDismiss and
         * follows the same override rule as the item chain.
         */
        default void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            onSheetDismiss(actionSheet, isCancel);
        }

        default void onSheetDismiss(ActionSheet actionSheet, boolean isCancel) {
            onSheetDismissed(actionSheet, isCancel);
        }

        default void onSheetDismissed(ActionSheet actionSheet, boolean isCancel) {
            onSheetCancel(actionSheet, isCancel);
        }

        default void onSheetCancel(ActionSheet actionSheet, boolean isCancel) {
            onSheetCancelled(actionSheet, isCancel);
        }

        default void onSheetCancelled(ActionSheet actionSheet, boolean isCancel) {
            onActionSheetDismiss(actionSheet, isCancel);
        }

        default void onActionSheetDismiss(ActionSheet actionSheet, boolean isCancel) {
        }
    }

    /**
     * Set by item buttons before they dismiss. The cancel button, a back press and an outside
     * touch leave it false, so onDismiss receives isCancel true.
     */
    private boolean itemClicked;

    private ActionSheet(Context context, String cancelTitle, String[] titles, boolean cancelable, final ActionSheetListener listener) {
        super(context);
        // Removes the title bar so the window holds only the column of buttons.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener reports its own position.
            final int index = i;
            Button button = new Button(context);
            button.setText(titles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before dismiss so that the dismiss listener reads true.
                    itemClicked = true;
                    if (listener != null) {
                        listener.onSheetItemClick(ActionSheet.this, index);
                    }
                    dismiss();
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Button cancelButton = new Button(context);
        cancelButton.setText(cancelTitle);
        cancelButton.setTextColor(Color.RED);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Bottom gravity and a match-parent width pin the sheet to the bottom edge, across the
        // full width of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This covers only outside touches; the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(cancelable);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(ActionSheet.this, !itemClicked);
                }
            }
        });
    }

    public void dismissSheet() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    /**
     * Both factories return the same kind of Builder; the dialog appears only through
     * Builder.show.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static Builder create(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle = "取消";
        /**
         * Empty by default, so a sheet with no titles shows only the cancel button.
         */
        private String[] titles = new String[0];
        private boolean cancelable = true;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setCancelTitle(String title) {
            return setCancelButtonTitle(title);
        }

        public Builder setCancelText(String title) {
            return setCancelButtonTitle(title);
        }

        /**
         * Keeps the array as passed. It must not be null, because the constructor reads its
         * length.
         */
        public Builder setOtherButtonTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        public Builder addButtons(String... titles) {
            return setOtherButtonTitles(titles);
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return setCancelableOnTouchOutside(cancelable);
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the current settings, so one builder can
         * show several sheets.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(context, cancelTitle, titles, cancelable, listener);
            sheet.show();
            return sheet;
        }
    }
}
