/*
 * Rewrites its own intent into the extras "data", "position" and "isCheck" and only then runs
 * PhotoPreviewActivity's onCreate, which builds the screen.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;

import com.drarivia.yz365.function.siteSurvey.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo pager of PhotoPreviewActivity, opened with "pic" (paths joined by ", ") and "pos"
 * (the one shown first); here photos are only viewed, not retaken.
 */
public class PhotosViewActivity extends PhotoPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String pic = getIntent().getStringExtra("pic");
        // Split on a comma plus any following spaces: "a.jpg, b.jpg" gives [a.jpg, b.jpg]. Null or
        // empty gives an empty list rather than a list with one empty path.
        getIntent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(pic == null || pic.isEmpty() ? new String[0] : pic.split(",\\s*"))));
        getIntent().putExtra("position", getIntent().getIntExtra("pos", 0));
        getIntent().putExtra("isCheck", false);
        // super is called last so the rewritten extras are already in the intent.
        super.onCreate(savedInstanceState);
    }
}
