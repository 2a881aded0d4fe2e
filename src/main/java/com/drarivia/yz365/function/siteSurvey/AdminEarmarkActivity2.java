/*
 * Hosts a two-page ViewPager of earmark fragments for one bill, reads its keys from the launching
 * Intent and hands them to both pages. The back arrow, the hardware back key and handler message 1
 * run the same exit decision. If the bill has no stored row or no earmarks, the activity closes at
 * once. Otherwise it checks the stored weight and length values and either finishes or shows a tip
 * dialog whose confirm button finishes. The title's right-hand text switches batch mode in the
 * first fragment, and handler messages 3 and 4 do the same. A continuous AMap location request
 * starts in initView and stops after the first successful fix or in onDestroy.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.MyPageAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.function.siteSurvey.fragment.AdminEarmark2Fragment;
import com.drarivia.yz365.function.siteSurvey.fragment.EarmarkFragment;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场调查管理员录入信息
 */
public class AdminEarmarkActivity2 extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView mShare;
    @Bind(R.id.vp_admin_earmark)
    ViewPager mViewPager;

    private MyPageAdapter pageAdapter;
    /**
     * List order fixes the page index: earmarkFragment is page 0 and adminEarmark2Fragment is page
     * 1, and onPageSelected relies on page 0.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private EarmarkFragment earmarkFragment;
    private AdminEarmark2Fragment adminEarmark2Fragment;

    /**
     * Read from the Intent in initView; billCode is the key for every DBManager query in this
     * class.
     */
    private String billCode;
    private String earmarkId;
    private String insuranceClause;

    /**
     * Created in a field initializer without a Looper, so it runs on the thread that builds the
     * activity. It is public, so other code holding this activity can post to it. Message 1 runs
     * the exit check, 3 and 4 switch batch mode off and on, and 5 refreshes the first fragment's
     * children; any other what value is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The DB is queried three times here, and again inside each is*Filled call.
                    // Example: insuranceClause "1", one earmark with oper 5, isPay 1 and weight
                    // "8". isWeightFilled passes because 8 is not below 0, isHeavyWeightFilled
                    // fails because 8 is below 10, so the dialog confirmed by
                    // confirmExitNoHeavyWeight is shown.
                    if (null != DBManager.getInstance(AdminEarmarkActivity2.this).queryOne(billCode) &&
                            null != DBManager.getInstance(AdminEarmarkActivity2.this).queryEarmarkList(billCode) &&
                            DBManager.getInstance(AdminEarmarkActivity2.this).queryEarmarkList(billCode).size() > 0) {
                        // Only the clause value "1" adds the two weight checks; null or any other
                        // value goes straight to the length check.
                        if (null != insuranceClause && insuranceClause.equals("1")) {
                            if (isWeightFilled()) {
                                if (isHeavyWeightFilled()) {
                                    if (!isLengthFilled()) {
                                        DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLengthAlt(view));
                                    } else {
                                        finish();
                                    }
                                } else {
                                    DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoHeavyWeight(view));
                                }
                            } else {
                                DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoWeight(view));
                            }
                        } else {
                            if (!isLengthFilled()) {
                                DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLength(view));
                            } else {
                                finish();
                            }
                        }
                    } else {
                        // With no bill row or an empty earmark list there is nothing to validate,
                        // so the activity closes without a dialog.
                        finish();
                    }
                    break;
                case 3:
                    // Matches the off branch of mShare's click listener in initData: the label is
                    // reset and editing in the first fragment is disabled.
                    mShare.setText("\u6279\u91cf\u64cd\u4f5c");
                    earmarkFragment.setEnabledState(false);
                    break;
                case 4:
                    // "取消" is the text the click listener reads as "batch mode on", so the label
                    // and the fragment state stay in step.
                    mShare.setText("取消");
                    earmarkFragment.setEnabledState(true);
                    break;
                case 5:
                    // Sent by onPageSelected whenever page 0 becomes current again.
                    earmarkFragment.resumeChildren();
                    break;
            }
        }
    };

    /**
     * Each confirm callback only calls finish; the exit checks choose which callback goes with
     * which dialog.
     */
    private void confirmExitNoLengthAlt(View view) {
        finish();
    }

    private void confirmExitNoHeavyWeight(View view) {
        finish();
    }

    private void confirmExitNoWeight(View view) {
        finish();
    }

    private void confirmExitNoLength(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AdminEarmarkActivity2$$ViewBinder. The ids it looks up
        // must already be in the content view, or findRequiredView fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before super.onDestroy. The null check covers an
        // activity destroyed before initView created the client.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_earmark2;
    }

    @Override
    public void initView() {
        // Missing extras arrive as null. A null insuranceClause simply takes the length-only
        // branch of the exit check.
        billCode = getIntent().getStringExtra("billCode");
        earmarkId = getIntent().getStringExtra("ID");
        insuranceClause = getIntent().getStringExtra("insuranceClause");
        initFragments();
        // The adapter is built after initFragments has filled the list, so it sees both pages.
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The batch button only acts on earmarkFragment, so it is shown on page 0 only.
                // Message 5 makes that fragment refresh its children when the user swipes back to
                // it.
                if (position == 0) {
                    mShare.setVisibility(View.VISIBLE);
                    messageHandler.sendEmptyMessage(5);
                } else {
                    mShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        startLocation();
    }

    @Override
    public void initListener() {
        // The initial label "批量操作" is the state mShare's click listener treats as "batch mode
        // off".
        suchdeathsTv.setText("耳标管理");
        mShare.setVisibility(View.VISIBLE);
        mShare.setText("批量操作");
    }

    /**
     * Builds one Bundle from the Intent and gives it to both fragments. Absent int extras default
     * to -1 for IsCB, biao and earmarktype, and to 0 for IsSignFarm and isUnCheck; isCheck
     * defaults to true. Absent string and parcelable extras become null.
     */
    private void initFragments() {
        earmarkFragment = new EarmarkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("IsCB", getIntent().getIntExtra("IsCB", -1));
        bundle.putString("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
        bundle.putString("ID", earmarkId);
        bundle.putString("farmId", getIntent().getStringExtra("farmId"));
        bundle.putString("billCode", billCode);
        bundle.putString("REPORTCODE", getIntent().getStringExtra("REPORTCODE"));
        bundle.putString("insuranceClause", insuranceClause);
        bundle.putParcelable("clauseInfo", getIntent().getParcelableExtra("clauseInfo"));
        bundle.putString("SURVEYDATE", getIntent().getStringExtra("SURVEYDATE"));
        bundle.putInt("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
        bundle.putBoolean("isCheck", getIntent().getBooleanExtra("isCheck", true));
        bundle.putInt("isUnCheck", getIntent().getIntExtra("isUnCheck", 0));
        bundle.putInt("biao", getIntent().getIntExtra("biao", -1));
        bundle.putInt("earmarktype", getIntent().getIntExtra("earmarktype", -1));
        bundle.putString("animalType", getIntent().getStringExtra("animalType"));
        bundle.putString("number", getIntent().getStringExtra("number"));
        bundle.putString("number2", getIntent().getStringExtra("number2"));
        bundle.putString("deathNumber", getIntent().getStringExtra("deathNumber"));
        bundle.putString("name", getIntent().getStringExtra("name"));
        earmarkFragment.setArguments(bundle);

        adminEarmark2Fragment = new AdminEarmark2Fragment();
        // Gets the same Bundle instance as earmarkFragment, so both pages start from identical
        // arguments.
        adminEarmark2Fragment.setArguments(bundle);

        // Adding order sets the page index used by setCurrentItem(0) and onPageSelected.
        fragments.add(earmarkFragment);
        fragments.add(adminEarmark2Fragment);
    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit decision as handler message 1. Inside this anonymous listener, the
                // confirm lambdas resolve to the listener's own methods below, not the activity's.
                if (null != DBManager.getInstance(AdminEarmarkActivity2.this).queryOne(billCode) &&
                        null != DBManager.getInstance(AdminEarmarkActivity2.this).queryEarmarkList(billCode) &&
                        DBManager.getInstance(AdminEarmarkActivity2.this).queryEarmarkList(billCode).size() > 0) {
                    if (null != insuranceClause && insuranceClause.equals("1")) {
                        if (isWeightFilled()) {
                            if (isHeavyWeightFilled()) {
                                if (!isLengthFilled()) {
                                    DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLengthAlt(view));
                                } else {
                                    finish();
                                }
                            } else {
                                DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoHeavyWeight(view));
                            }
                        } else {
                            DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoWeight(view));
                        }
                    } else {
                        if (!isLengthFilled()) {
                            DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLength(view));
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
            }

            // These shadow the activity's methods of the same names. Their finish() calls still
            // reach the activity, because the listener has no finish of its own.
            private void confirmExitNoLengthAlt(View view) {
                finish();
            }

            private void confirmExitNoHeavyWeight(View view) {
                finish();
            }

            private void confirmExitNoWeight(View view) {
                finish();
            }

            private void confirmExitNoLength(View view) {
                finish();
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the toggle state: "取消" means batch mode is on, so a
                // click turns it off and restores "批量操作".
                if (mShare.getText().equals("取消")) {
                    mShare.setText("批量操作");
                    earmarkFragment.setEnabledState(false);
                } else {
                    mShare.setText("取消");
                    earmarkFragment.setEnabledState(true);
                }
            }
        });
    }

    /**
     * 设置点击事件
     */
    @Override
    public void processOnclick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit decision. It returns false without calling super, so the
        // default back handling in the superclass is not reached, and the activity closes only
        // through the finish paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != DBManager.getInstance(this).queryOne(billCode) &&
                    null != DBManager.getInstance(this).queryEarmarkList(billCode) &&
                    DBManager.getInstance(this).queryEarmarkList(billCode).size() > 0) {
                if (null != insuranceClause && insuranceClause.equals("1")) {
                    if (isWeightFilled()) {
                        if (isHeavyWeightFilled()) {
                            if (!isLengthFilled()) {
                                DialogUtil.showTipDialog(this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLengthAlt(view));
                            } else {
                                finish();
                            }
                        } else {
                            DialogUtil.showTipDialog(this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoHeavyWeight(view));
                        }
                    } else {
                        DialogUtil.showTipDialog(this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u91cd\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoWeight(view));
                    }
                } else {
                    if (!isLengthFilled()) {
                        DialogUtil.showTipDialog(AdminEarmarkActivity2.this, "\u60a8\u5f55\u5165\u7684\u8033\u6807\u6ca1\u6709\u586b\u5199\u4f53\u957f\u4fe1\u606f\uff0c\u662f\u5426\u7ee7\u7eed\u9000\u51fa\uff1f", "\u7ee7\u7eed\u9000\u51fa", view -> confirmExitNoLength(view));
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isWeightFilled() {
        // Only the animal types "育肥猪" and "能繁母猪" are checked; any other type returns true. Among
        // stored earmarks, only those with oper not 0 and isPay equal to 1 are inspected, and the
        // first one with an empty weight or a weight below 0 returns false. Example: weights "",
        // "-1" and "0" give false, false and true.
        if (getIntent().getStringExtra("animalType").equals("育肥猪") || getIntent().getStringExtra("animalType").equals("能繁母猪")) {
            if (null != DBManager.getInstance(this).queryOne(billCode) &&
                    null != DBManager.getInstance(this).queryEarmarkList(billCode) &&
                    DBManager.getInstance(this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> beanList = DBManager.getInstance(this).queryEarmarkList(billCode);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getOper() != 0 && beanList.get(i).getIsPay() == 1) {
                        String weight = beanList.get(i).getWeight();
                        // Float.parseFloat throws NumberFormatException for non-numeric text, so
                        // such a weight makes the exit check throw instead of returning.
                        if (TextUtils.isEmpty(weight) || Float.parseFloat(weight) < 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Uses the same filter as isWeightFilled with a threshold of 10. A weight of "9.5" passes
     * isWeightFilled but fails here.
     */
    private boolean isHeavyWeightFilled() {
        if (getIntent().getStringExtra("animalType").equals("育肥猪") || getIntent().getStringExtra("animalType").equals("能繁母猪")) {
            if (null != DBManager.getInstance(this).queryOne(billCode) &&
                    null != DBManager.getInstance(this).queryEarmarkList(billCode) &&
                    DBManager.getInstance(this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> beanList = DBManager.getInstance(this).queryEarmarkList(billCode);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getOper() != 0 && beanList.get(i).getIsPay() == 1) {
                        String weight = beanList.get(i).getWeight();
                        // An empty weight fails here as well. That is why the exit check only
                        // reaches this method after isWeightFilled has passed.
                        if (TextUtils.isEmpty(weight) || Float.parseFloat(weight) < 10) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Unlike the weight checks, this looks at every stored earmark regardless of oper or isPay. A
     * lengthLevel of 0 or less on any of them returns false. It is again limited to the two animal
     * types, and an empty list returns true.
     */
    private boolean isLengthFilled() {
        if (getIntent().getStringExtra("animalType").equals("育肥猪") || getIntent().getStringExtra("animalType").equals("能繁母猪")) {
            if (null != DBManager.getInstance(this).queryOne(billCode) &&
                    null != DBManager.getInstance(this).queryEarmarkList(billCode) &&
                    DBManager.getInstance(this).queryEarmarkList(billCode).size() > 0) {
                List<EarmarkBean> beanList = DBManager.getInstance(this).queryEarmarkList(billCode);
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).getLengthLevel() <= 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    //定位=========================================================
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient对象
    public AMapLocationClient locationClient = null;
    /**
     * Holds the last successful fix after CoordinateUtils.format; it stays 0.0 until a fix with
     * error code 0 arrives.
     */
    private double latitude;//地址纬度
    private double longitude;//地址经度

    /**
     * 启动定位
     *
     */
    private void startLocation() {
        // 使用连续
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false);
        // 设置是否主动扫描wifi
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 设置定位缓存开关
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    //定位监听
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null location is ignored, and the next update at the 3000 ms interval set in
            // startLocation is awaited.
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    // A successful fix is stored and then updates are stopped. The interval only
                    // matters while fixes keep failing.
                    latitude = CoordinateUtils.format(loc.getLatitude());//纬度
                    longitude = CoordinateUtils.format(loc.getLongitude());//经度
                    Log.i("qwe", latitude + "--" + longitude);
                    locationClient.stopLocation(); //停止定位

                } else {
                    //定位失败:显示错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
                }
            }
        }


    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale; its return
        // value is discarded.
        if (newConfig.fontScale != 1)// 非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }


    // 禁止app字体大小跟随系统字体大小调节
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A font scale other than 1 makes the configuration reset to defaults, so text sizes
        // ignore the system font setting. From API 17 the new configuration is also passed to
        // createConfigurationContext; below that the update is repeated.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                createConfigurationContext(newConfig);
            } else {
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        // The same Resources object is returned, now carrying the default configuration if it was
        // changed above.
        return res;
    }
}
