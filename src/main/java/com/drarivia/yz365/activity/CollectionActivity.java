/*
 * Drives the dead-livestock collection screen, which swaps one of three fragments into
 * frame_collection according to the checked tab of a radio group. It also fills the container ll1
 * with a matching filter panel for the slide menu. initView requests the camera permission, starts
 * an asynchronous load of responsible towns into townItems, shows the collection tab and only then
 * attaches the tab listener. The town panel and the handover date panel each detach the other
 * before inflating their own. Their confirm buttons rebuild the current fragment, passing the
 * chosen town or date range as arguments. Most handlers call bindViews first so the view fields
 * are looked up again through findView before use.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.Fragment.CollectionFragment;
import com.drarivia.yz365.Fragment.NewCollectionFragment;
import com.drarivia.yz365.Fragment.YijiaoTongjiFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ReceiveManBean;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.NoScrollGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 病死畜收集
 */
public class CollectionActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.SlideMenu_coll) // 菜单
            SlideMenuLayout slideMenuLayout;
    @Bind(R.id.rb_collection_receive)
    RadioButton rb1;
    @Bind(R.id.rb_collection_record)
    RadioButton rb2;
    @Bind(R.id.rb_collection_move)
    RadioButton rb3;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.frame_collection)
    FrameLayout frameCollection;
    @Bind(R.id.layout_right)
    LinearLayout ll1;
    @Bind(R.id.ll_coll_2)
    LinearLayout ll2;
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;

    /**
     * Each show method and confirm button creates a fresh fragment instance and stores it here;
     * the previous instance is replaced in the transaction, not reused.
     */
    NewCollectionFragment newCollectionFragment; //新版 收集Fragment
    YijiaoTongjiFragment yijiaoFragment;
    CollectionFragment collectionFragment;

    /**
     * Message code 3 re-selects the handover tab and reloads its statistics, code 4 calls d() on
     * the slide menu, and any other code is ignored. The no-argument Handler constructor ties it
     * to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3: // 切换到移交界面
                    bindViews();
                    rb3.setChecked(true);
                    showYijiaoTongji();
                    break;
                case 4:
                    bindViews();
                    slideMenuLayout.d();
                    break;
            }
        }
    };

    View collectionView;
    /**
     * These are reassigned each time setupYijiaoDialog inflates a new panel, so setStartDate and
     * setEndDate write into the panel most recently built.
     */
    private TextView startDateText, endDateText;
    /**
     * Months here follow Calendar and DatePickerDialog and are zero-based, so March is stored as
     * 2; the text setters add one when printing.
     */
    int startDay, startMonth, startYear, endDay, endMonth, endYear;
    /**
     * Both panels are kept so a later tab switch can detach the previous instance from its parent
     * before another panel is inflated into ll1.
     */
    View dialogCollectionView; // 移交 搜索 dialog
    View townDialogView; // 新添加 搜索 dialog

    // 收集人的列表
    private List<ReceiveManBean> receiveMen = new ArrayList<>();
    private List<ReceiveManBean> receiveMenCopy = new ArrayList<>();

    // 乡镇的 Grid
    TextView townTitleText;
    NoScrollGridView townGridView;
    NoScrollGridView townGridView2;
    Button townConfirmButton;
    private TownGridAdapter2 townAdapter;
    /**
     * Shared list: loadResponsibleAreas appends to it, and every TownGridAdapter2 built by
     * setupTownDialog wraps this same list, so towns loaded once stay available when the
     * collection tab is rebuilt.
     */
    private List<TownItemBean> townItems = new ArrayList<>();
    /**
     * Holds the chosen town's id as text, or an empty string when none is chosen;
     * showNewCollection and the town confirm button pass it to NewCollectionFragment under the key
     * town.
     */
    private String selectedTown = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Fields are refreshed first because the menu state below is read through slideMenuLayout.
        // While c() or g() reports true, b() and f() are called and the press is consumed, so the
        // activity stays open.
        bindViews();
        // 如果侧滑菜单处于拉出状态则恢复，否则返回
        if (slideMenuLayout.c() || slideMenuLayout.g()) {
            slideMenuLayout.b();
            slideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView() {
        // The request with code 1 is only issued, not awaited; the rest of initView builds the
        // screen whether or not the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) { //权限还没有授予，申请相机权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
        bindViews();
        slideMenuLayout.setAllowTogging(true);

        // The town request is enqueued before showNewCollection creates townAdapter. Its callback
        // arrives asynchronously, after setupTownDialog has set the adapter that onResponse
        // notifies.
        loadResponsibleAreas();

        // The initial tab is built before the listener is attached, so this first load does not
        // also pass through onCheckedChanged.
        showNewCollection();
        //RadioGroup中 check 事件处理
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes final int checkedId) {
                // Each branch refreshes the view fields and rebuilds its tab from scratch,
                // including a new fragment and filter panel; ids other than the three tabs are
                // ignored.
                switch (checkedId) {
                    case R.id.rb_collection_receive: //收集
                        bindViews();
                        showNewCollection();
                        break;
                    case R.id.rb_collection_record: // 收集记录
                        bindViews();
                        showCollectionRecord();
                        break;
                    case R.id.rb_collection_move: // 移交
                        bindViews();
                        showYijiaoTongji();
                        break;
                }
            }
        });
    }

    /**
     * 显示移交统计
     */
    private void showYijiaoTongji() {
        // In the handover tab, the filter label and icon show, sliding is allowed, and ll2 calls
        // d() on the slide menu.
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);
        tvSearchCollect.setText("筛选");
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
				slideMenuLayout.d();
            }
        });
        // 加载移交中的内容
        setupYijiaoDialog();
        // This first handover fragment gets an empty Bundle with no start or end keys; only the
        // date panel's confirm button supplies a range.
        yijiaoFragment = new YijiaoTongjiFragment();
        Bundle bundle = new Bundle();
        yijiaoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, yijiaoFragment).commit();

    }

    /**
     * 显示收集记录
     */
    private void showCollectionRecord() {
        // 隐藏菜单按钮，禁止侧滑，清除右侧菜单内容
        tvSearchCollect.setVisibility(View.GONE);
        tvSearchCollectIcon.setVisibility(View.GONE);
        // Sliding is disabled and both filter panels are detached, so the record tab has no menu
        // content. Each panel is removed only when it has a parent, since removeView is called on
        // that parent.
        slideMenuLayout.setAllowTogging(false);
        if (dialogCollectionView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) dialogCollectionView.getParent();
            if (parent != null) {
                parent.removeView(dialogCollectionView);
            }
        }
        if (townDialogView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) townDialogView.getParent();
            if (parent != null) {
                parent.removeView(townDialogView);
            }
        }

        // A fresh CollectionFragment without arguments replaces whatever frame_collection holds.
        collectionFragment = new CollectionFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, collectionFragment).commit();
    }

    /**
     * 显示收集
     */
    private void showNewCollection() {
        // setupTownDialog runs first: it creates townAdapter, which loadResponsibleAreas later
        // notifies, and it detaches any date panel from ll1.
        setupTownDialog();
        // 扫码接收按钮
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.GONE);
        newCollectionFragment = new NewCollectionFragment();

        slideMenuLayout.setAllowTogging(true);
        // In this tab the label is set to 扫码接收, and ll2 opens NewCollectionActivity instead of
        // acting on the menu.
        tvSearchCollect.setText("扫码接收");
        ll2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(CollectionActivity.this, NewCollectionActivity.class));
            }
        });
        Bundle bundle = new Bundle();
        // selectedTown stays empty until the town panel is confirmed, so the first load passes an
        // empty town.
        bundle.putString("town", selectedTown);
        newCollectionFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, newCollectionFragment).commit();
    }

    /**
     * 绑定Views
     */
    private void bindViews() {
        // Looks up nine of the bound fields again through findView; frameCollection,
        // fmSlideContent, getBackTv and suchdeathsTv keep the values ButterKnife set.
        tvSearchCollect = (TextView) findView(R.id.tv_search_collect);
        tvSearchCollectIcon = (TextView) findView(R.id.tv_search_collect_icon);
        ll1 = (LinearLayout) findView(R.id.layout_right);
        ll2 = (LinearLayout) findView(R.id.ll_coll_2);
        slideMenuLayout = (SlideMenuLayout) findView(R.id.SlideMenu_coll);
        rb1 = (RadioButton) findView(R.id.rb_collection_receive);
        rb3 = (RadioButton) findView(R.id.rb_collection_move);
        rb2 = (RadioButton) findView(R.id.rb_collection_record);
        rgTabLemove = (RadioGroup) findView(R.id.rg_tab_lemove);
    }

    /**
     * 加载收集点负责的乡镇
     */
    private void loadResponsibleAreas() {
        // Sends the ID string stored in preferences; a successful response fills townItems.
        CallManager.getAPI().GetCollectionPointResponsibleArea(PreferenceUtil.getString2("ID", this)).enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion regionResult = response.body();
                // Retrofit gives a null body for a non-success status, so such responses return
                // with no change and no message.
                if (regionResult == null) {
                    return;
                }
                if (!regionResult.isIsError()) {
                    List<ResultGetRegion.DataBean> data = regionResult.getData();
                    // Regions are appended unchecked without clearing townItems, so each call adds
                    // one entry per returned region; initView is the only caller in this class.
                    for (int i = 0; i < data.size(); i++) {
                        townItems.add(new TownItemBean(data.get(i).getId(), data.get(i).getName(), false));
                    }
                    townAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showMessage(CollectionActivity.this, regionResult.getMessage());
                }
            }

            // A network failure is ignored, and the town grid stays empty.
            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });
    }


    /**
     * 日期选择回调
     */

    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            setStartDate(year, month, day);
        }
    };
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            setEndDate(year, month, day);
        }
    };

    /**
     * 解析日期字符串，将其值一个月前的时间取出  比如传入2016年12月22日则会返回2016年11月22日
     */

    public static Calendar parseDate(String date) {
        // For 2017年03月31日 the result is 28 February 2017, because Calendar.add clamps the day to
        // the end of the shorter month. Text that does not parse raises IllegalArgumentException
        // carrying the input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar mCalendar;
        try {
            Date d = sdf.parse(date);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(d);
            return previousMonth(mCalendar);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + date);
        }
    }

    public static Calendar previousMonth(Calendar calendar) {
        // Cloning leaves the caller's calendar unchanged; only the copy moves back one month.
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.MONTH, -1);
        return cal;
    }

    /**
     * 移交统计 日期筛选菜单
     */
    private void setupYijiaoDialog() {
        // 之前有view应当删除
        if (collectionView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) collectionView.getParent();
            if (parent != null) {
                parent.removeView(collectionView);
            }
        }
        if (townDialogView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) townDialogView.getParent();
            if (parent != null) {
                parent.removeView(townDialogView);
            }
        }
        // 显示dialog内容
        if (dialogCollectionView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) dialogCollectionView.getParent();
            if (parent != null) {
                parent.removeView(dialogCollectionView);
            }
        }
        // A new panel is inflated on every call and added to ll1 after all three earlier panels
        // are detached, so only this new one of them stays in ll1.
        dialogCollectionView = LayoutInflater.from(this).inflate(R.layout.dialog_collection, null);
        ll1.addView(dialogCollectionView);

        final RelativeLayout rel_start = (RelativeLayout) dialogCollectionView.findViewById(R.id.rel_yijiao_start);
        final RelativeLayout rel_end = (RelativeLayout) dialogCollectionView.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) dialogCollectionView.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) dialogCollectionView.findViewById(R.id.tv_yijiao_end);
        final RelativeLayout btConfirm = (RelativeLayout) dialogCollectionView.findViewById(R.id.bt_yijiao);
        final ImageView btClose = (ImageView) dialogCollectionView.findViewById(R.id.bt_yijiao_close);

        // 结束时间为今天 开始时间为今天的前一个月
        Calendar ca = Calendar.getInstance();

        // 初始化结束时间为今天
        endYear = ca.get(Calendar.YEAR);
        endMonth = ca.get(Calendar.MONTH);
        endDay = ca.get(Calendar.DAY_OF_MONTH);
        // The end text is today formatted with this pattern, and the start comes from parsing that
        // text back through parseDate. For 2018年01月15日 the start is 2017年12月15日, with startMonth
        // 11 and a midnight time, since the pattern carries no time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // 获取当前时间，并显示到结束标签对应的TextView上
        String endTime = sdf.format(new Date());
        // 解析当前时间字符串，取出一个月前的时间，用于开始时间选择的Dialog上
        Calendar ca1 = parseDate(endTime);
        //  设置一个月前的文字日期 显示到对应的显示TextView上
        String startTime = sdf.format(ca1.getTime());

        startYear = ca1.get(Calendar.YEAR);
        startMonth = ca1.get(Calendar.MONTH);
        startDay = ca1.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(startTime);

        endDateText.setText(endTime);

        // Each picker opens on the last stored date, so reopening shows the previous choice.
        rel_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CollectionActivity.this, startDateListener,
                        startYear, startMonth, startDay).show();
            }
        });
        rel_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(CollectionActivity.this, endDateListener,
                        endYear, endMonth, endDay).show();
            }
        });
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                // Confirm acts only while the handover tab is checked, passing the displayed text
                // under start and end. Initial text is zero-padded, such as 2017年03月05日, while a
                // picked date gives 2017年3月5日, so the fragment can receive either form.
                if (rgTabLemove.getCheckedRadioButtonId() == rb3.getId()) { // 移交统计
                    yijiaoFragment = new YijiaoTongjiFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    yijiaoFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_collection, yijiaoFragment).commit();
                    slideMenuLayout.d();
                }
            }
        });
    }

    // 乡镇筛选菜单的初始化
    private void setupTownDialog() {
        // Detaches all three panels, then inflates a fresh town panel into ll1 and wires its grid
        // and confirm button.
        if (townDialogView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) townDialogView.getParent();
            if (parent != null) {
                parent.removeView(townDialogView);
            }
        }
        if (dialogCollectionView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) dialogCollectionView.getParent();
            if (parent != null) {
                parent.removeView(dialogCollectionView);
            }
        }
        if (collectionView != null) { // 如果之前有view 则去除
            LinearLayout parent = (LinearLayout) collectionView.getParent();
            if (parent != null) {
                parent.removeView(collectionView);
            }
        }
        townDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_collection_town, null);
        ll1.addView(townDialogView);
        townGridView = (NoScrollGridView) townDialogView.findViewById(R.id.gv_sml_survey_list);
        townTitleText = (TextView) townDialogView.findViewById(R.id.tv_dialog_coll_town);
        townGridView2 = (NoScrollGridView) townDialogView.findViewById(R.id.gv_sml_survey_list_2);
        townConfirmButton = (Button) townDialogView.findViewById(R.id.btn_sml_survey_list);

        // 乡镇 建立Adapter 并填充数据
        townGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // Each new adapter wraps the shared townItems list, so any check state stored in those
        // TownItemBean items carries over when the panel is rebuilt.
        townAdapter = new TownGridAdapter2(this, townItems);
        townGridView.setAdapter(townAdapter);
        townTitleText.setVisibility(View.GONE);

        // 确认按钮，处理 返回筛选结果
        townConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                // The loop keeps the id of the last checked item: with items 4 and 9 checked in
                // that order, selectedTown becomes "9". With none checked, it stays empty and the
                // new fragment gets an empty town.
                selectedTown = "";
                if (townAdapter != null) { // 如果有内容的话
                    List<TownItemBean> townList = townAdapter.getItems();
                    for (int i = 0; i < townList.size(); i++) {
                        if (townList.get(i).isCheck()) {
                            selectedTown = "" + townList.get(i).getId();
                        }
                    }
                }

                newCollectionFragment = new NewCollectionFragment();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("town", selectedTown);
                newCollectionFragment.setArguments(bundle);
                transaction.replace(R.id.frame_collection, newCollectionFragment);
                transaction.commit();
                // The fragment is replaced before d() is called on the menu, so the new town
                // filter is in place when the menu call runs.
                slideMenuLayout.d();
            }
        });

    }


    /**
     * Stores the picked date with its zero-based month and writes it without zero padding; year
     * 2017, month 2, day 5 gives 2017年3月5日.
     */
    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startDay = day;
        startMonth = month;
        startDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
    }

    /**
     * Mirrors setStartDate for the end fields and endDateText, with the same unpadded format.
     */
    public void setEndDate(int year, int month, int day) {
        endYear = year;
        endDay = day;
        endMonth = month;
        endDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("病死畜收集");
        getBackTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View view) {
        // The back label hides the soft keyboard before finishing; other ids are ignored.
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_collection;
    }
}
