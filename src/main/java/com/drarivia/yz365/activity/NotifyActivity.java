/*
 * Fills two text views from the launching intent's "title" and "content" extras and closes the
 * screen when the back view is tapped; a missing extra comes back from getStringExtra as null.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivia.yz365.R;

/** Shows a tapped push notice (extras "title", "content"). */
public class NotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_notify);
        ((TextView) findViewById(R.id.notify_title_tv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.notify_content_tv)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.get_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to whichever screen started this one.
                finish();
            }
        });
    }
}
