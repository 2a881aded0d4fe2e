/*
 * Shows one image from the intent's "url" extra in a zoomable view, with a back button that closes
 * the screen. onCreate binds the annotated fields through ButterKnife after the base class's
 * onCreate. initView uses those fields, so it needs them bound first. It then starts a Glide load
 * whose outcome is only logged by the shared listener.
 */
package com.drarivia.yz365.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.view.ZoomImageView;

/**
 * 类描述：点击查看大图activity
 */
public class PhotoViewActivity extends BaseActivity {

    @Bind(R.id.iv_photoview)
    ZoomImageView ivPhotoview;
    @Bind(R.id.iv_photoview_back)
    ImageView ivPhotoviewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photoview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The extra may be absent, so the trim below is guarded against null.
        String weburl=getIntent().getStringExtra("url");
        if (weburl!=null) {
            weburl=weburl.trim();
        }
        Log.i("qwe",String.valueOf(weburl));
        // A null or blank url skips the load entirely: for example, " " trims to "" and no request
        // is made, so the view stays empty.
        if (weburl!=null&&!weburl.equals("")) {
            Glide.with(this)
                    .load(weburl)
                    .listener(glideListener).into(ivPhotoview);
        }
        // This is the only way out wired here besides the system back key; finish() ends the
        // activity without a result.
        ivPhotoviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processOnclick(View v) {

    }
    /**
     * Logs each finished Glide request under the "qwe" tag, including whether the image came from
     * the memory cache.
     */
    RequestListener<String, GlideDrawable> glideListener = new RequestListener<String, GlideDrawable>() {
        //图片显示成功的回调
        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            //这里可以做一些图片显示成功后的逻辑操作

            Log.e("qwe", "isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
            // Returning false leaves the event unhandled, so Glide still sets the loaded drawable
            // into the target.
            return false;
        }

        //图片显示失败的回调
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            //这里可以做一些图片显示异常的逻辑操作
            Log.i("qwe", "onException: " + String.valueOf(e) + "  model:" + model + " isFirstResource: " + isFirstResource);
            // Returning false lets Glide apply its normal failure handling on the target instead
            // of stopping it here.
            return false;
        }
    };

}
