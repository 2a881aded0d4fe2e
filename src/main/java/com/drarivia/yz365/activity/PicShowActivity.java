/*
 * Opens a full-screen screen that loads the image at the intent's "imgPath" extra into an
 * ImageView with Glide. Tapping the container view closes it.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;

/**
 * activity展示图片
 */
public class PicShowActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the layout is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picshow);
        ImageView img_picshow = (ImageView) findViewById(R.id.img_picShow);
        // Only the intent is checked here; a missing "imgPath" extra still reaches Glide as a null
        // model.
        if (getIntent() != null) {
            String imgPath = getIntent().getStringExtra("imgPath");
            Glide.with(this).load(imgPath).into(img_picshow);
        }
        // The click is wired on the container, so a tap anywhere on it finishes the activity.
        findViewById(R.id.ll_picShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
