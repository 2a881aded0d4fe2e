/*
 * Shows a notice in a centered window: a title, a description split on '|' into list rows, and one
 * view that closes it when tapped. Callers launch it through start, which packs title, description
 * and flag as intent extras. onCreate measures the screen, inflates and binds the layout, and then
 * init reads the extras into the views. When the window attaches, its width is set to five sixths
 * of the screen width measured in onCreate.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.UpdateAdapter;
import com.drarivia.yz365.view.MaxHeightListView;

import java.util.Arrays;
import java.util.List;

public class NotifyInfoActivity extends Activity {

    private String title;

    private String description;

    /**
     * Screen size in pixels, set in onCreate. Only the width is read, in onAttachedToWindow.
     */
    private int screenWidth,screenHeight;


    @Bind(R.id.tv_notify_title)
    TextView tvNotifyTitle;

    @Bind(R.id.tv_notify_content)
    MaxHeightListView mListView;

    @Bind(R.id.tv_notify)
    TextView tvNotify;

    private String flag;

    private UpdateAdapter adapter;

    /**
     * The extra keys here must match the ones init reads. description must not be null, because
     * init splits it.
     */
    public static void start(Context context, String title, String description,String flag){
        Intent intent = new Intent(context,NotifyInfoActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("description",description);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;// 获取屏幕分辨率宽度
        screenHeight = dm.heightPixels;

        setContentView(R.layout.activity_notify_info);
        ButterKnife.bind(this);

        init();
    }

    public void init(){
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        flag = getIntent().getStringExtra("flag");
        tvNotifyTitle.setText(title);


        //内容以 | 分隔，每段一行
        List<String> list = Arrays.asList(description.split("\\|"));
        // The list has one row per pipe-separated segment: "a|b|c" gives three rows and text with
        // no pipe gives one row. String.split drops trailing empty strings, so "a|b|" gives two
        // rows. Arrays.asList returns a fixed-size list.
        adapter = new UpdateAdapter(list,this);
        mListView.setAdapter(adapter);

        // The method reference fits View.OnClickListener, so tapping tv_notify runs dismiss, which
        // finishes the activity.
        tvNotify.setOnClickListener(this::dismiss);

    }

    private void dismiss(View view){
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View rootView = getWindow().getDecorView();
        WindowManager.LayoutParams lp =
                (WindowManager.LayoutParams) rootView.getLayoutParams();
        // updateViewLayout applies the new gravity and width to the decor view, which is already
        // attached at this point.
        lp.gravity = Gravity.CENTER;
        // Integer math: a screen width of 1080 gives 1080 * 5 / 6 = 900 pixels. screenWidth was
        // set in onCreate, which runs before the window attaches.
        lp.width = screenWidth * 5 / 6;
        getWindowManager().updateViewLayout(rootView,lp);
    }
}
