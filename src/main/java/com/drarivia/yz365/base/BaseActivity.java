/*
 * Base screen that runs a fixed setup sequence for each subclass and reports page start, page stop
 * and every touch to AppCollectUtil. Subclasses supply the layout id and the initView,
 * initListener, initData and processOnclick steps; clicks on views registered through setOnClick
 * reach processOnclick. It also caches found views, keeps a weak static reference to the newest
 * instance for finishCurrent, and shows or hides one progress dialog.
 */
package com.drarivia.yz365.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.collect.AppCollectUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private SparseArray<View> viewCache;// View缓存
    private ProgressDialog progressDialog;// 通用进度条
    private static WeakReference<BaseActivity> activityRef;// 当前activity
    AppCollectUtil collectUtil;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置当前activity
        activityRef = new WeakReference<BaseActivity>(this);

        collectUtil = AppCollectUtil.getInstance();
        collectUtil.init(this.getApplication());
        // 初始化缓存
        viewCache = new SparseArray<>();
        // 视图映射
        setContentView(getLayoutId());
        // 注解绑定视图
        ButterKnife.bind(this);
        // 初始化视图
        initView();
        // 添加监听器
        initListener();
        // 初始化数据
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        collectUtil.trackPage(this.toString(), null,null,true, this, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        collectUtil.trackPage(this.toString(), null,null,false, this, 2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /*
        触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported before normal dispatch, so every touch is recorded whether or not a view
        // consumes it.
        AppCollectUtil.getInstance().trackTouch(ev,getWindow().getDecorView(),this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {

        processOnclick(v);
    }

    public abstract int getLayoutId();// 获取视图资源ID

    public abstract void initView();// 绑定视图

    public abstract void initListener();// 添加监听器

    public abstract void initData();// 初始化数据

    public abstract void processOnclick(View view);// 处理点击事件

    /**
     * 缓存获取View
     * 参数：E是控件类型，viewId是控件id
     */
    public <E extends View> E findView(int viewId) {

        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            // A null lookup result is stored too, but get then returns null again and the lookup
            // repeats.
            viewCache.put(viewId, view);
        }
        // Unchecked cast: the caller chooses E, and a wrong type fails with ClassCastException
        // where the result is assigned.
        return (E) view;
    }

    /**
     * 设置点击监听
     * 参数：E是控件类型，v是控件
     */
    public <E extends View> void setOnClick(E v) {
        v.setOnClickListener(this);
    }

    public static void finishCurrent() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }


    public void showLoading(String msg) {

        if (isFinishing()) return;

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(TextUtils.isEmpty(msg) ? "数据加载中……" : msg);
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Dropped after dismissal so the next showLoading builds a fresh dialog.
            progressDialog = null;
        }

    }
}
