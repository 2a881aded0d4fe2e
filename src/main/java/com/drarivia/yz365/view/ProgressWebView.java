/*
 * Shows a horizontal progress bar across the top of the page while it loads and hides it once
 * progress reaches 100. The bar is a child view fed by the chrome client set in the constructor. A
 * caller that sets its own WebChromeClient replaces that client, and the bar then stops updating.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/** WebView with a thin progress bar along its top while a page loads. */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3dp to pixels, e.g. 9 px at density 3.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
