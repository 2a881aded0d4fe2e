/*
 * Shows a paged list of records that are either awaiting signature (signType 0) or already signed
 * (signType 1), ten per request, optionally filtered by a date range. Every reload follows the
 * same order: reset pageIndex to 1, clear dataList, notify the adapter, then call loadSignList,
 * which appends the response to dataList. Checked rows are signed as a chain. The signature screen
 * returns an image, which is stamped with server time and the last location fix, saved, previewed
 * and uploaded. Its URL is then submitted with the checked row IDs, and the list reloads.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.c;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFuZeRenList;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.FuZeRenSignListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.SignPrincipalBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.MultiRadioGroup;
import com.drarivia.yz365.view.datepicker.DateFormatUtils;
import com.drarivia.yz365.view.datepicker.DatePicker2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuZeRenSignListActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.raGroup)
    RadioGroup raGroup;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rv_record)
    RecyclerView rvRecord;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshRecord;
    @Bind(R.id.cb_all_box)
    CheckBox cbAllBox;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.lilaCheckShow)
    LinearLayout lilaCheckShow;

    private PopupWindow timePopup;
    private DatePicker2 datePicker;

    /**
     * Filter bounds in zero-padded year-month-day form. They start as null, become empty strings
     * after the popup's clear button, and are passed to the list request exactly as they stand.
     */
    private String startDate;
    private String endDate;
    /**
     * 0 lists unsigned rows and 1 lists signed rows. It is sent with each list request and also
     * decides the adapter's mode.
     */
    private int signType;
    /**
     * The same list object is handed to the adapter, so it is only changed in place (clear and
     * addAll) and each change is followed by notifyDataSetChanged. Successive pages accumulate in
     * it.
     */
    private List<ResultFuZeRenList.DataBean> dataList = new ArrayList<>();
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * request fails, so the next attempt asks for the same page. It never drops below 1.
     */
    private int pageIndex = 1;

    private FuZeRenSignListAdapter adapter;
    /**
     * Set to true around checkbox changes made by the code, so the cbAllBox listener does not
     * treat them as a user pressing select-all or deselect-all.
     */
    private boolean ignoreCheckChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder. Each of those views must exist in
        // the current content view, or the required-view lookup fails.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Location may still be polling if no fix arrived yet, so the client is stopped and
        // destroyed here. It is then nulled so the listener's stop call is not reached on a
        // released client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fu_ze_ren_sign;
    }

    /**
     * 初始化view
     */
    @SuppressWarnings("WrongConstant")
    @Override
    public void initView() {
        suchdeathsTv.setText("负责人签字");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(layoutManager);
        rvRecord.addItemDecoration(new DividerItemDecoration( 10, 10, 0, 0));

        // Location starts here so a fix is usually ready before a signature is watermarked. The
        // client keeps polling at the interval below until the first successful fix or the
        // screen's destruction stops it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);// 设置定位监听
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        locationOption.setNeedAddress(true);//返回逆地理地址信息
        locationOption.setOnceLocation(false);//持续定位
        locationOption.setWifiActiveScan(true);//开启wifi扫描
        locationOption.setMockEnable(false);//不允许模拟位置
        locationOption.setInterval(3000);//定位间隔3秒
        locationOption.setLocationCacheEnable(false);//关闭定位缓存
        //启动定位
        startLocation();
    }

    /**
     * 创建列表适配器并加载数据
     */
    @Override
    public void initListener() {
        // The adapter receives the dataList reference and the current signType, which is still 0
        // here, so the first page shows unsigned rows.
        adapter = new FuZeRenSignListAdapter(this, dataList, signType);
        rvRecord.setAdapter(adapter);
        // Called when a row is ticked or unticked. It mirrors the adapter's selection onto the
        // select-all box and the sign button label. For example, 3 of 3 rows checked gives a
        // ticked box reading "取消全选" and a button reading "签字(3)". Setting ignoreCheckChange first
        // stops that setChecked from calling setAllChecked on the adapter.
        adapter.setOnItemCheckedListener((position, view) -> {
            ignoreCheckChange = true;
            cbAllBox.setChecked(adapter.getCheckedItems().size() == dataList.size());
            if (adapter.getCheckedItems().isEmpty()) {
                cbAllBox.setText("全选");
                cbAllBox.setTextColor(getResources().getColor(R.color.mainColor));
                tvCheck.setText("签字");
            } else {
                tvCheck.setText("签字" + "(" + adapter.getCheckedItems().size() + ")");
                if (adapter.getCheckedItems().size() == dataList.size()) {
                    cbAllBox.setText("取消全选");
                    cbAllBox.setTextColor(getResources().getColor(R.color.text_color));
                } else {
                    cbAllBox.setText("全选");
                    cbAllBox.setTextColor(getResources().getColor(R.color.mainColor));
                }
            }
            ignoreCheckChange = false;
        });
        // The first page loads with signType 0 and null date bounds.
        loadSignList();
    }

    private void loadSignList() {
        DialogUtil.showProgress(this, "数据加载中...");
        // The request carries two stored preferences, the signType, the date bounds and the page
        // index, with a page size of "10".
        CallManager.getAPI().GetPayPrincipalSignList(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("ID", this), signType, startDate, endDate, pageIndex, "10").enqueue(new Callback<ResultFuZeRenList>() {
            @Override
            public void onResponse(Call<ResultFuZeRenList> call, Response<ResultFuZeRenList> response) {
                DialogUtil.dismissProgress();
                refreshRecord.g();//结束刷新
                refreshRecord.h();//结束加载更多
                // A response with no body only rolls the page back. No message is shown.
                if (response == null || response.body() == null) {
                    if (pageIndex > 1) pageIndex--;
                    return;
                }
                if (response.body().isIsError()) {
                    if (pageIndex > 1) pageIndex--;
                    DialogUtil.showBottomTip(FuZeRenSignListActivity.this, response.body().getMessage().toString());
                } else {
                    // The new page is appended. Refresh paths clear the list beforehand, so on
                    // page 1 this amounts to a replacement. The empty check covers the whole list,
                    // so the toast appears only when nothing at all matched, not when a later page
                    // comes back empty.
                    dataList.addAll(response.body().getData());
                    if (dataList.isEmpty()) {
                        ToastUtils.showToast(FuZeRenSignListActivity.this, "未查询到符合条件的数据！");
                    } else {
                        // Appending a page while select-all is on can leave new rows unchecked. If
                        // the adapter's checked count no longer equals the list size, the box is
                        // unticked silently. For example, 10 checked rows plus 10 new rows gives
                        // 10 against 20.
                        if (lilaCheckShow.getVisibility() == View.VISIBLE && cbAllBox.isChecked()) {
                            if (adapter.getCheckedItems().size() == dataList.size()) {
                                cbAllBox.setText("取消全选");
                                cbAllBox.setTextColor(getResources().getColor(R.color.text_color));
                            } else {
                                ignoreCheckChange = true;
                                cbAllBox.setChecked(false);
                                cbAllBox.setText("全选");
                                cbAllBox.setTextColor(getResources().getColor(R.color.mainColor));
                                ignoreCheckChange = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResultFuZeRenList> call, Throwable t) {
                refreshRecord.g();//结束刷新
                refreshRecord.h();//结束加载更多
                DialogUtil.dismissProgress();
                // The rollback here matches the null-body and server-error branches, so load-more
                // retries the same page.
                if (pageIndex > 1) pageIndex--;
                DialogUtil.showBottomTip(FuZeRenSignListActivity.this, "请检查网络");
            }
        });
    }

    /**
     * 设置控件的监听事件
     */
    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Switching tabs changes signType and shows the selection bar only for unsigned rows. It
        // then clears all checks while the old rows are still listed, restarts at page 1 with an
        // empty list, and switches the adapter's mode before reloading.
        raGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                //未签字
                case R.id.rb_go_no:
                    signType = 0;
                    lilaCheckShow.setVisibility(View.VISIBLE);
                    break;
                //已签字
                case R.id.rb_go:
                    signType = 1;
                    lilaCheckShow.setVisibility(View.GONE);
                    break;
            }
            resetCheckState();
            pageIndex = 1;
            dataList.clear();
            adapter.setMode(signType);
            adapter.notifyDataSetChanged();
            loadSignList();
        });

        tvTime.setOnClickListener(v -> {
            //弹出筛选时间
            View view = View.inflate(this, R.layout.popup_ding_sun_time, null);
            // The popup fills the width and has a fixed height of 1100 pixels.
            timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 1100);
            timePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            //设置弹出窗体需要软键盘
            timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The activity window is dimmed to half opacity while the popup is open. The dismiss
            // listener restores full opacity however the popup closes.
            setWindowAlpha(FuZeRenSignListActivity.this, 0.5f);
            //添加pop窗口关闭事件
            timePopup.setOnDismissListener(() -> {
                setWindowAlpha(FuZeRenSignListActivity.this, 1f);
            });

            // This replaces the white background set above. A background, together with focusable
            // and outside-touchable, lets a tap outside the popup close it.
            timePopup.setBackgroundDrawable(new BitmapDrawable());
            timePopup.setFocusable(true);
            timePopup.setOutsideTouchable(true);

            // 动画
            Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(200);
            //显示在底部
            timePopup.showAtLocation((View) findViewById(R.id.all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            view.startAnimation(anim);

            TextView title = (TextView) view.findViewById(R.id.tv_title);
            ImageView dismiss = (ImageView) view.findViewById(R.id.iv_close);
            TextView start = (TextView) view.findViewById(R.id.tv_start);
            TextView end = (TextView) view.findViewById(R.id.tv_end);
            MultiRadioGroup radioGroupMore = (MultiRadioGroup) view.findViewById(R.id.radioGroupMore);
            TextView clan = (TextView) view.findViewById(R.id.tv_clan);
            TextView sure = (TextView) view.findViewById(R.id.tv_sure);

            title.setText("报案日期选择");
            // Shows the current filter bounds, which may be null or empty.
            start.setText(startDate);
            end.setText(endDate);

            //关闭弹出框选择区域
            dismiss.setOnClickListener(v1 -> {
                timePopup.dismiss();
            });

            //起始时间选择
            start.setOnClickListener(v1 -> {
                // The picker's selectable range is bounded by the two literal dates parsed here.
                long startLong = DateFormatUtils.parseDate("1949-01-01", false);
                long endLong = DateFormatUtils.parseDate("2099-01-01", false);

                datePicker = new DatePicker2(FuZeRenSignListActivity.this, new DatePicker2.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(long date) {
                        String selectDate = DateFormatUtils.formatDate(date, false);
                        String[] split = selectDate.split("-");
                        // The formatted date is split on "-" and its month and day are padded to
                        // two digits. For example, parts 3 and 7 become 03 and 07. The format must
                        // produce three numeric parts, or Integer.valueOf throws.
                        startDate = split[0] + "-" + DateUtils.padTwoDigits(Integer.valueOf(split[1])) + "-" + DateUtils.padTwoDigits(Integer.valueOf(split[2]));
                        start.setText(startDate);
                    }
                }, startLong, endLong);
                datePicker.setScrollLoop(false);
                datePicker.setCanShowAnimation(false);
                datePicker.setCanShowPreciseTime(false);
                datePicker.setShowTitle(false);
                // The picker opens on the current time, not on the date already chosen.
                datePicker.setSelectedDate(System.currentTimeMillis());
            });

            //结束时间选择
            end.setOnClickListener(v1 -> {
                long startLong = DateFormatUtils.parseDate("1949-01-01", false);
                long endLong = DateFormatUtils.parseDate("2099-01-01", false);

                datePicker = new DatePicker2(FuZeRenSignListActivity.this, new DatePicker2.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(long date) {
                        String selectDate = DateFormatUtils.formatDate(date, false);
                        String[] split = selectDate.split("-");
                        // Same reformatting as for the start date, written to endDate.
                        endDate = split[0] + "-" + DateUtils.padTwoDigits(Integer.valueOf(split[1])) + "-" + DateUtils.padTwoDigits(Integer.valueOf(split[2]));
                        end.setText(endDate);
                    }
                }, startLong, endLong);
                datePicker.setScrollLoop(false);
                datePicker.setCanShowAnimation(false);
                datePicker.setCanShowPreciseTime(false);
                datePicker.setShowTitle(false);
                datePicker.setSelectedDate(System.currentTimeMillis());
            });

            //快捷时间选择
            radioGroupMore.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioBtn1: {
                            //1周内
                            setQuickRange(0, 7, start, end);
                        }
                        break;
                        case R.id.radioBtn2: {
                            //2周内
                            setQuickRange(0, 14, start, end);
                        }
                        break;
                        case R.id.radioBtn3: {
                            //1个月内
                            setQuickRange(1, 1, start, end);
                        }
                        break;
                        case R.id.radioBtn4: {
                            //3个月内
                            setQuickRange(1, 3, start, end);
                        }
                        break;
                        case R.id.radioBtn5: {
                            //6个月内
                            setQuickRange(1, 6, start, end);
                        }
                        break;
                        case R.id.radioBtn6: {
                            //12个月内
                            setQuickRange(1, 12, start, end);
                        }
                        break;
                    }
                }
            });

            //清空选择
            clan.setOnClickListener(v1 -> {
                // Clearing sets both bounds to empty strings, and those are sent as they are once
                // the user confirms.
                radioGroupMore.clearSelection();
                startDate = "";
                endDate = "";
                start.setText(startDate);
                end.setText(endDate);
            });

            //确认选择
            sure.setOnClickListener(v1 -> {
                // Confirming restarts from page 1 with the bounds now held in startDate and
                // endDate. The selection state is left as it was.
                pageIndex = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadSignList();
                timePopup.dismiss();
            });
        });

        // The first handler registered on refreshRecord discards the loaded rows and reloads from
        // page 1.
        refreshRecord.a((c) refreshLayout -> {
            dataList.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            loadSignList();
        });
        refreshRecord.a((com.scwang.smartrefresh.layout.c.a_2) refreshLayout -> {
            // The second handler asks for the next page. loadSignList lowers pageIndex again if
            // that request fails.
            pageIndex++;
            loadSignList();
        });

        // Handles user presses on the select-all box: 1 checks every row and 0 clears them all,
        // and the button label then shows the checked count. Changes made by code with
        // ignoreCheckChange set are ignored.
        cbAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!ignoreCheckChange) {
                    if (isChecked) {
                        adapter.setAllChecked(1);
                        cbAllBox.setText("取消全选");
                        cbAllBox.setTextColor(getResources().getColor(R.color.text_color));
                        tvCheck.setText("签字" + "(" + adapter.getCheckedItems().size() + ")");
                    } else {
                        adapter.setAllChecked(0);
                        cbAllBox.setText("全选");
                        cbAllBox.setTextColor(getResources().getColor(R.color.mainColor));
                        tvCheck.setText("签字");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // At least one row must be checked before signing. Request code 100 is the one
        // onActivityResult matches.
        tvCheck.setOnClickListener(view -> {
            if(adapter.getCheckedItems().isEmpty()){
                ToastUtils.showToast(this, "请至少选择一张单据！");
            }else {
                SignaActivity.startForResult(this, 100);
            }
        });
    }

    @Override
    public void processOnclick(View view) {
    }

    /**
     * 设置快捷日期范围
     * @param mode 0.之前的日期，1.过去的月份
     * @param num  当mode为0时，表示num天前，当mode为1时，表示num个月前
     * @param start 起始日期文本
     * @param end   结束日期文本
     */
    private void setQuickRange(int mode, int num, TextView start, TextView end) {
        //获取当前时间
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int     year = calendar.get(Calendar.YEAR);
        int     month = calendar.get(Calendar.MONTH);
        int     date = calendar.get(Calendar.DATE);

        // Calendar months count from zero, hence the +1. The end date is formatted before the
        // calendar is changed below.
        end.setText(year + "-" + DateUtils.padTwoDigits(month + 1) + "-" + DateUtils.padTwoDigits(date));
        endDate = year + "-" + DateUtils.padTwoDigits(month + 1) + "-" + DateUtils.padTwoDigits(date);

        if(mode == 0){
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - num);
        }else if(mode == 1){
            calendar.set(Calendar.MONTH, month - num);
        }

        // The fields are read again after normalisation, because the year and month may have
        // changed.
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        date = calendar.get(Calendar.DATE);
        start.setText(year + "-" + DateUtils.padTwoDigits(month + 1) + "-" + DateUtils.padTwoDigits(date));
        startDate = year + "-" + DateUtils.padTwoDigits(month + 1) + "-" + DateUtils.padTwoDigits(date);
    }

    private void setWindowAlpha(Context context, float ff) {
        // The context must be an Activity, since the cast would fail otherwise. The only callers
        // here pass this activity.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = ff;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Path of the stamped JPEG waiting in the preview. The preview's close button sets it back to
     * null.
     */
    private String signImagePath;
    /**
     * Value returned by the upload callback, sent as the signature image in submitSign.
     */
    private String signImageUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //电子签名返回
        if (requestCode == 100 && resultCode == SignaActivity.resultCode) {
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    // The "bitmap" extra holds a file path, not image data.
                    String imgPath = data.getStringExtra("bitmap");
                    Bitmap resize = BitmapFactory.decodeFile(imgPath);
                    // The location text is longitude then latitude. Both are 0.0 if no location
                    // fix has arrived yet.
                    Bitmap watermark = WatermarkUtils.drawWatermark(resize, time, longitude + "," + latitude, "", "签名时间", "");
                    Bitmap bitmap = WatermarkUtils.stampWatermark(watermark);
                    // The current milliseconds go into the file name, so each signing attempt
                    // writes a new file under the yz365 folder.
                    signImagePath = Environment.getExternalStorageDirectory() + File.separator + "yz365"+ File.separator + System.currentTimeMillis() +"fuzeren1.jpg";
                    // saveBitmap also opens the preview dialog once the file is written.
                    saveBitmap(bitmap, signImagePath);
                    // The unstamped image from the signature screen is deleted whether or not the
                    // save succeeded.
                    File file = new File(imgPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });
        }
    }

    /**
     * Any existing file at the path is replaced, and the bitmap is written as JPEG at quality 90.
     * On success the preview opens from the signImagePath field, which holds the same path at the
     * only call site. On an I/O error the failure is only logged and no preview appears.
     */
    public void saveBitmap(Bitmap bitmap, String bitmapPath) {
        File file = new File(bitmapPath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            showSignPreview(signImagePath);
        } catch (FileNotFoundException e) {
            Log.e("TAG","FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG","IOException");
            e.printStackTrace();
        }
    }

    /**
     * 展示签名
     * @param path 签名图片路径
     */
    private void showSignPreview(String path){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_baodan_sigin_nomal, null);
        ImageView dialogClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView dialogEgain = (TextView) view.findViewById(R.id.tv_egain);
        ImageView dialogImg = (ImageView) view.findViewById(R.id.iv_show);
        TextView dialogOk = (TextView) view.findViewById(R.id.tv_dialog_ok);
        dialogOk.setText("提交保存");
        // Both Glide caches are skipped, so the dialog always decodes the file at path afresh.
        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到SD卡
                .skipMemoryCache(true)
                .into(dialogImg);

        builder.setView(view);
        Dialog dialog = builder.create();
        //重签一张
        dialogEgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SignaActivity.startForResult(FuZeRenSignListActivity.this, 100);
            }
        });
        //关闭
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing discards the pending path without uploading. The checked rows stay
                // checked.
                signImagePath = null;
                dialog.dismiss();
            }
        });
        //提交保存
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload reads the field rather than the path argument, which is the same path
                // for the dialog shown by saveBitmap.
                uploadSignImage(signImagePath);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //上传签名
    private void uploadSignImage(String path){
        DialogUtil.showProgress(this, "数据上传中...");
        // The storage key is built from a fixed folder, a path prefix, the stored user ID, and a
        // generated file-name prefix and suffix.
        String key = "PrincipalSign/" + RandomNumberActivity.getPathPrefix() + PreferenceUtil.getString2("ID",this) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path, key, new StatusCallback() {
            @Override
            public void onResult(String data) {
                // The progress dialog stays open on success, because submitSign shows it again and
                // dismisses it when the submission finishes.
                signImageUrl = data;
                submitSign();
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(FuZeRenSignListActivity.this, "上传签名失败,请检查网络" + msg);
            }
        });
    }

    //提交签名
    private void submitSign(){
        DialogUtil.showProgress(this, "数据上传中...");
        // The checked IDs are joined with commas and the trailing comma is then cut off. For
        // example, IDs 5 and 8 give "5,8," and then "5,8". The sign button allowed signing only
        // with at least one checked row, which keeps the cut in range.
        String checkedIds = "";
        List<ResultFuZeRenList.DataBean> checkedItems = adapter.getCheckedItems();
        for(int i=0; i<checkedItems.size(); i++){
            checkedIds += checkedItems.get(i).getId() + ",";
        }
        SignPrincipalBean signPrincipalBean = new SignPrincipalBean(PreferenceUtil.getString2("时间", this),
                checkedIds.substring(0, checkedIds.length()-1), signImageUrl);
        CallManager.getAPI().UploadPrincipalSign(signPrincipalBean).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic body = response.body();
                DialogUtil.dismissProgress();
                if (body == null)
                    return;
                // On success the checked list obtained above is emptied, every check mark is
                // cleared, and the list reloads from page 1 so signed rows drop out of the
                // unsigned view. A response with no body only closes the progress dialog.
                if(!body.isIsError()){
                    checkedItems.clear();
                    resetCheckState();
                    pageIndex = 1;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    loadSignList();
                }else {
                    DialogUtil.showBottomTip(FuZeRenSignListActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(FuZeRenSignListActivity.this, "请检查网络");
            }
        });
    }

    /**
     * Clears every row check and sets the select-all label and the sign button to their defaults.
     * The setChecked call is not guarded, so if the box was ticked its listener runs as well and
     * repeats the clearing with a notifyDataSetChanged.
     */
    private void resetCheckState(){
        adapter.setAllChecked(0);
        cbAllBox.setText("全选");
        cbAllBox.setTextColor(getResources().getColor(R.color.mainColor));
        cbAllBox.setChecked(false);
        tvCheck.setText("签字");
    }

    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient       locationClient = null;
    /**
     * Coordinates rounded by CoordinateUtils. They keep their 0.0 default until the first
     * successful fix and are read when a signature is stamped.
     */
    private double                  latitude;
    private double                  longitude;
    private String                  address;

    /**
     * The options must already be built and the client created, as initView does before it calls
     * this method.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                switch (location.getErrorCode()) {
                    case 0:
                        //获取经纬度
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        latitude = CoordinateUtils.round(latitude);
                        longitude = CoordinateUtils.round(longitude);
                        address = location.getAddress();
                        Log.i("qwe",latitude+"--"+longitude+"----"+address);

                        locationClient.stopLocation();
                        break;
                    default:
                        Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                        break;
                }
            }
        }
    };
}
