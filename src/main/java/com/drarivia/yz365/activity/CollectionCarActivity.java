/*
 * Screen for the receiving workflow with three tabs, each filling the frame_collection container
 * with a fragment whose arguments come from filters chosen in a side panel. The panel lives in
 * rightLayout and is rebuilt on every switch: showCollectionLayout inflates the checker, car and
 * region filters for the first two tabs, and setupDateLayout inflates a start and end date form
 * for the third. Checkers, cars and regions arrive through asynchronous Retrofit calls started in
 * setupPage, and their lists feed the popups and the region grid. The chosen filter ids live in
 * activity fields and are read again when the panel's confirm button builds a fresh fragment.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFactorys;
import com.drarivia.yz365.Fragment.CollectionNoManyFragment;
import com.drarivia.yz365.Fragment.CollectionNoPCFragment;
import com.drarivia.yz365.Fragment.NewCollectionCarFragment;
import com.drarivia.yz365.Fragment.YijiaoTongjiFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.CarListByIDBean;
import com.drarivia.yz365.bean.CollectionPointTypeBean;
import com.drarivia.yz365.bean.ReceiveManBean;
import com.drarivia.yz365.function.siteSurvey.adapter.CountyAdapter;
import com.drarivia.yz365.utils.ActivityUtils;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.PrefsUtils;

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
 * Acts as the CountyAdapter's selection listener, so tapping a region in the panel's grid calls
 * onRegionSelected.
 */
public class CollectionCarActivity extends AppCompatActivity implements CountyAdapter.CountySelectListener {

    /**
     * Read from the launching intent's "type" extra (0 when absent) in setupPage, and passed as
     * the "type" argument when the date form's confirm button opens the statistics fragment.
     */
    private int collectionType;



    @Bind(R.id.get_back_tv)
    TextView getBackTv;//返回按钮
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;//标题

    @Bind(R.id.SlideMenu_coll)
    SlideMenuLayout slideMenuLayout;
    @Bind(R.id.rb_collection_receive)//查勘完毕
            RadioButton receiveRadio;
    @Bind(R.id.rb_collection_record)//收集完毕
            RadioButton recordRadio;
    @Bind(R.id.rb_collection_move)//接收
            RadioButton moveRadio;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.frame_collection)
    FrameLayout frameCollection;
    @Bind(R.id.layout_right)
    LinearLayout rightLayout;//右边菜单的线性布局
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;//搜索点击展开右边的菜单
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;//搜索图标
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;
    NewCollectionCarFragment newCollectionCarFragment;//收集完毕的fragment
    CollectionNoManyFragment noManyFragment;//待收集
    YijiaoTongjiFragment yijiaoTongjiFragment;//移交统计
    /**
     * Side-panel views added to rightLayout. Every rebuild detaches each of them from its parent
     * before inflating a new one, so only the newest panel is shown.
     */
    View noTwoLayout;//收集完成详细
    View dialogLayout;//移交统计详细

    @Bind(R.id.ll_coll_2)
    LinearLayout menuToggleLayout;//切换菜单开关

    View extraLayout;


    //收集完成
    TextView checkText;
    TextView receiveText;
    /**
     * Decides which filter row showCollectionLayout hides and which fragment the confirm button
     * builds. 11 keeps the checker row and opens the to-collect list; any other value keeps the
     * car row and opens one of the collected lists.
     */
    private int collectionMode = 11;//收集模式 11:待收集模式 12:收集完成模式
    /**
     * Replaced wholesale by each successful loadCars; showCarPopup indexes into it with the popup
     * position minus one.
     */
    private List<CarListByIDBean.DataBean> carList = new ArrayList<>();//车辆列表
    CollectionNoPCFragment collectionNoPcFragment;

    //起止日期选择
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;


    private TextView startDateText;
    private TextView endDateText;
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> collectionPointTypes = new ArrayList<>();

    /**
     * Regions appended by loadFactories. Its size decides whether the region grid is shown, and
     * the CountyAdapter works over this same list.
     */
    private List<ResultFactorys.DataBean> countyList = new ArrayList<>();
    private CountyAdapter countyAdapter;

    /**
     * Handles messages by code. 1 opens the to-collect tab with a fragment that gets no arguments.
     * 3 opens the statistics tab and reloads cars with the last region and flag from
     * onRegionSelected. 4 makes one call on the slide menu. Each case calls bindViews first so the
     * view fields are fresh; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://待收集
                    bindViews();
                    noManyFragment = new CollectionNoManyFragment();
                    recordRadio.setChecked(true);
                    tvSearchCollect.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, noManyFragment).commit();
                    break;
                case 3:
                    bindViews();
                    moveRadio.setChecked(true);
                    showYijiaoTongjiFragment();
                    Log.i("asdf",searchKeyword);
                    Log.e("asdf",searchKeyword);
                    loadCars(searchKeyword, filterFlag);
                    break;
                case 4:
                    bindViews();
                    slideMenuLayout.d();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Filter ids sent to the fragments; an empty string is what the 全部 entry of a popup or an
     * unchecked region grid yields.
     */
    private String checkerId = "";
    private String collectorId = "";
    private String carOuId = "";
    private String countyId = "";


    /**
     * Fetches the cars for a region using the stored 时间 and OuId preferences, with containClose as
     * the last query value and a fixed "true" before it. On success with the error flag unset,
     * carList is replaced by the returned data. An error flag shows the server message, a missing
     * body is dropped silently, and a network failure shows a timeout message. The loading dialog
     * is closed on every path.
     */
    private void loadCars(String countyId, boolean containClose) {
        Call<CarListByIDBean> call = CallManager.getAPI().GetCarList(PrefsUtils.getString("时间", CollectionCarActivity.this), countyId, "true", PrefsUtils.getString("OuId", CollectionCarActivity.this), containClose);
        Log.i("initCollectionCar", PrefsUtils.getString("时间", CollectionCarActivity.this) + PrefsUtils.getString("CountyID", CollectionCarActivity.this));
        DialogUtils.showLoading(context);
        call.enqueue(new Callback<CarListByIDBean>() {
            @Override
            public void onFailure(Call<CarListByIDBean> call, Throwable t) {
                DialogUtils.dismissLoading();
                DialogUtils.showMessage(context, "网络超时initCollectionCar()");
            }

            @Override
            public void onResponse(Call<CarListByIDBean> call, Response<CarListByIDBean> response) {
                DialogUtils.dismissLoading();
                CarListByIDBean indexBean = response.body();
                if (indexBean == null) {
                    return;
                }
                if (!indexBean.isIsError()) {
                    carList = indexBean.getData();
                } else {
                    DialogUtils.showMessage(context, indexBean.getMessage());
                }
            }
        });
    }

    /**
     * Last region id from onRegionSelected, replayed by message 3 together with filterFlag.
     */
    private String searchKeyword = "";

    /**
     * Forwards the picked date to setStartDate, which stores it and rewrites the start text.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            setStartDate(year, month, dayOfMonth);

        }
    };
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            setEndDate(year, month, dayOfMonth);
        }
    };


    private List<ReceiveManBean> checkerList = new ArrayList<>();


    /**
     * Parses text in the yyyy年MM月dd日 pattern and returns the day one month earlier;
     * setupDateLayout uses it to seed the start date a month before today. Calendar.add clamps the
     * day, so a 31st whose previous month has 30 days becomes the 30th. Text that does not parse
     * raises IllegalArgumentException.
     */
    public static Calendar parseDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar = previousMonth(calendar);

            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + dateStr);
        }
    }

    public static Calendar previousMonth(Calendar next) {
        // Works on a clone so the caller's Calendar keeps its value.
        Calendar calendar = (Calendar) next.clone();
        calendar.add(Calendar.MONTH, -1);
        return calendar;
    }


    /**
     * Loads the regions for the stored OuId. A non-empty result is appended to countyList and the
     * filter panel is rebuilt. showNoManyFragment has already built the panel while the list was
     * empty, so this rebuild is what makes the region grid appear. Because the list is appended
     * to, a second call would add the same regions again.
     */
    private void loadFactories() {
        DialogUtils.showLoading(context);
        Call<ResultFactorys> call = CallManager.getAPI().GetFactory(PrefsUtils.getString("时间", CollectionCarActivity.this), PrefsUtils.getString("OuId", CollectionCarActivity.this));
        Log.i("asd", PrefsUtils.getString("时间", CollectionCarActivity.this) + PrefsUtils.getString("OuId", CollectionCarActivity.this));
        call.enqueue(new Callback<ResultFactorys>() {
            @Override
            public void onFailure(Call<ResultFactorys> call, Throwable t) {
                DialogUtils.dismissLoading();
                DialogUtils.showMessage(context, "网络请求失败，稍后再试");
            }

            @Override
            public void onResponse(Call<ResultFactorys> call, Response<ResultFactorys> response) {
                DialogUtils.dismissLoading();
                ResultFactorys resultFactorys = response.body();
                if (resultFactorys == null) {
                    return;
                }
                // An empty or missing data list falls through to the server message, even when the
                // call itself succeeded.
                if (countyList != null && resultFactorys.getData() != null && resultFactorys.getData().size() > 0) {
                    countyList.addAll(resultFactorys.getData());
                    showCollectionLayout();
                } else {
                    DialogUtils.dismissLoading();
                    DialogUtils.showMessage(CollectionCarActivity.this, resultFactorys.getMessage());
                }
            }
        });
    }

    /**
     * 待收集
     */
    private void showNoManyFragment() {

        // Rebuilds the filter panel first so its visible row matches collectionMode before the
        // fragment is swapped in.
        showCollectionLayout();
        noManyFragment = new CollectionNoManyFragment();

        //为列表上部的切换侧滑布局按钮绑定事件
        menuToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });//切换侧边栏开闭状态


        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        // Each list tab starts without a saved BillIDs value.
        PrefsUtils.remove("BillIDs",this);

        // The fragment receives the current filters. collectionMode goes in as "flag", and on the
        // calls made from setupPage and the receive tab it is 11.
        Bundle bundle = new Bundle();
        bundle.putString("checkerid", checkerId);
        bundle.putInt("flag", collectionMode);
        bundle.putString("colloctionerid", collectorId);//收集人ID
        bundle.putString("countyID", countyId);//县域ID
        noManyFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, noManyFragment).commit();
    }

    /**
     * 已收集
     */
    private void showNewCollectionCarFragment() {

        // Same setup as showNoManyFragment, but this list only takes the car and region filters.
        showCollectionLayout();
        newCollectionCarFragment = new NewCollectionCarFragment();

        //为列表上部的切换侧滑布局按钮绑定事件
        menuToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });//切换侧边栏开闭状态


        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        PrefsUtils.remove("BillIDs",this);

        Bundle bundle = new Bundle();
        bundle.putString("carOuID", carOuId);
        bundle.putString("countyID", countyId);//县域ID
        newCollectionCarFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, newCollectionCarFragment).commit();
    }

    /**
     * Opened instead of showNewCollectionCarFragment when the Controllers preference contains 31;
     * it takes the same car and region arguments.
     */
    private void showNoPcFragment() {
        showCollectionLayout();
        collectionNoPcFragment = new CollectionNoPCFragment();

        //为列表上部的切换侧滑布局按钮绑定事件
        menuToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bindViews();
                slideMenuLayout.d();
            }
        });//切换侧边栏开闭状态

        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        PrefsUtils.remove("BillIDs",this);

        Bundle bundle2 = new Bundle();
        bundle2.putString("carOuID", carOuId);
        bundle2.putString("countyID", countyId);//县域ID
        collectionNoPcFragment.setArguments(bundle2);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, collectionNoPcFragment).commit();
    }


    /**
     * 展示移交统计
     */
    private void showYijiaoTongjiFragment() {
        // Unlike the other tabs, this one calls setupDateLayout instead of showCollectionLayout,
        // so the side panel becomes the date form.
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);//允许切换侧边栏打开或关闭状态
        tvSearchCollect.setText("筛选");
        menuToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });


        //编辑日期布局
        setupDateLayout();
        // The first statistics fragment gets only a fixed type of 6 and no dates. Dates and the
        // intent's type are passed only when the form's confirm button is used.
        yijiaoTongjiFragment = new YijiaoTongjiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);//为Fragment传递参数
        yijiaoTongjiFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, yijiaoTongjiFragment).commit();
    }

    private void setupDateLayout() {
        // Detaches each known panel from its parent so rightLayout never stacks two panels; views
        // without a parent are skipped.
        if (noTwoLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) noTwoLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(noTwoLayout);
        }
        if (extraLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) extraLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(extraLayout);
        }
        if (dialogLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) dialogLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(dialogLayout);
        }

        //加载移交统计详细布局
        dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_collection, null);
        rightLayout.addView(dialogLayout);

        //初始化控件
        RelativeLayout startLayout = (RelativeLayout) dialogLayout.findViewById(R.id.rel_yijiao_start);
        RelativeLayout endLayout = (RelativeLayout) dialogLayout.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) dialogLayout.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) dialogLayout.findViewById(R.id.tv_yijiao_end);
        RelativeLayout sureLayout = (RelativeLayout) dialogLayout.findViewById(R.id.bt_yijiao);//确定切换到移交统计Fragment
        ImageView closeLayout = (ImageView) dialogLayout.findViewById(R.id.bt_yijiao_close);//关闭移交统计设定布局

        // The end date defaults to today. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // The start date comes from formatting today and parsing it back, which yields midnight of
        // today, and parseDate then steps back one month.
        String endDateInital = format.format(new Date());
        Calendar calendar1 = parseDate(endDateInital);
        String startDateInital = format.format(calendar1.getTime());
        startYear = calendar1.get(Calendar.YEAR);
        startMonth = calendar1.get(Calendar.MONTH);
        startDay = calendar1.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(startDateInital);
        endDateText.setText(endDateInital);

        //设定点击事件
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the last chosen start date, because setStartDate updates these fields.
                new DatePickerDialog(CollectionCarActivity.this,
                        startDateListener, startYear, startMonth, startDay).show();
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CollectionCarActivity.this,
                        endDateListener, endYear, endMonth, endDay).show();
            }
        });

        //关闭移交统计设置布局
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });

        //切换到移交统计Fragment
        sureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form only acts while the statistics tab is checked; otherwise the tap does
                // nothing.
                bindViews();
                if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
                    yijiaoTongjiFragment = new YijiaoTongjiFragment();
                    Bundle bundle = new Bundle();
                    // Dates are passed as the displayed text, so the fragment receives either the
                    // padded initial format or the unpadded format written by setStartDate and
                    // setEndDate.
                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    bundle.putInt("type",collectionType);
                    yijiaoTongjiFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, yijiaoTongjiFragment).commit();
                    slideMenuLayout.d();
                }
            }
        });
    }


    /**
     * Whether the last region selection asked to include the center; replayed by message 3.
     */
    boolean filterFlag = false;

    /**
     * Called by CountyAdapter when a region is picked. It remembers the region and flag for
     * message 3, then reloads both the checker and car lists for that region.
     */
    @Override
    public void onRegionSelected(int parentId, String regionId, boolean includeCenter) {
        searchKeyword = regionId;
        filterFlag = includeCenter;
        Log.i("asd", regionId);
        loadCheckers(regionId);
        loadCars(regionId, includeCenter);
    }

    /**
     * Loads the checkers for a region, where an empty id asks for all of them, using the stored ID
     * preference.
     */
    public void loadCheckers(String countyId) {
        Call<List<ReceiveManBean>> call = CallManager.getAPI().GetReceiveCheckMan(PrefsUtils.getString("ID", context), countyId);
        Log.i("initChecker", PrefsUtils.getString("ID", context) + "====" + countyId);
        DialogUtils.showLoading(context);
        call.enqueue(new Callback<List<ReceiveManBean>>() {
            @Override
            public void onFailure(Call<List<ReceiveManBean>> call, Throwable t) {
                DialogUtils.dismissLoading();
                DialogUtils.showMessage(context, "网络连接失败,initChecker()");

            }

            @Override
            public void onResponse(Call<List<ReceiveManBean>> call, Response<List<ReceiveManBean>> response) {
                DialogUtils.dismissLoading();
                // Cleared and refilled on each response with a body, so checker popup positions
                // follow the latest list.
                if (response.body() == null) {
                    return;
                }
                checkerList.clear();
                checkerList.addAll(response.body());
            }
        });
    }


    /**
     * Runs once from onCreate after binding, and the order matters. The three loads are
     * asynchronous, so showNoManyFragment builds the panel before any region has arrived and
     * loadFactories rebuilds it later. The tab listener is attached last, so the initial state
     * does not trigger it.
     */
    public void setupPage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for the camera only when it is not yet granted; the setup below does not wait
            // for the answer.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        suchdeathsTv.setText("无害化接收");
        getBackTv.setVisibility(View.VISIBLE);
        bindViews();

        collectionType = getIntent().getIntExtra("type",0);
        slideMenuLayout.setAllowTogging(true);
        receiveRadio.setText("查勘完毕");
        recordRadio.setText("收集完毕");
        moveRadio.setText("接收记录");

        loadCheckers("");
        loadCars("", false);
        loadFactories();
        showNoManyFragment();

        // Picks the side panel to match whichever tab is checked when setup finishes.
        if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
            setupDateLayout();
        } else {
            showCollectionLayout();
        }

        //绑定事件
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Each branch resets the filters the new tab does not share before rebuilding. The
                // receive tab clears checker and collector and sets mode 11; the record tab clears
                // the car and sets mode 12.
                switch (checkedId) {
                    case R.id.rb_collection_receive://待收集

                        bindViews();
                        checkerId = "";
                        collectorId = "";
                        collectionMode = 11;
                        showNoManyFragment();
                        break;
                    case R.id.rb_collection_move://移交统计
                        bindViews();
                        showYijiaoTongjiFragment();

                        break;
                    case R.id.rb_collection_record:
                        //收集完毕（NewCollectionFragment）
                        bindViews();
                        collectionMode = 12;
                        carOuId ="";
                        // contains is a substring test, so any Controllers value with 31 inside
                        // it, such as 131, selects the other list.
                        String controllers=PrefsUtils.getString("Controllers",CollectionCarActivity.this);
                        if (controllers.contains("31")){
                            showNoPcFragment();
                        }else {
                            showNewCollectionCarFragment();
                        }

                        break;
                }

            }
        });
    }

    /**
     * Sets the whole window's alpha; the popups use 0.5 to dim the screen while they are open.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity when a popup closes, undoing the dimming set by setWindowAlpha(0.5f).
     */
    class DismissAlphaListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            setWindowAlpha(1f);

        }

    }

    /**
     * Looks up the main views again by id and overwrites the ButterKnife fields; most handlers
     * call it before touching the slide menu or the tabs. It covers nine of the bound views.
     */
    private void bindViews() {
        tvSearchCollect = (TextView) findViewById(R.id.tv_search_collect);
        tvSearchCollectIcon = (TextView) findViewById(R.id.tv_search_collect_icon);
        rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        menuToggleLayout = (LinearLayout) findViewById(R.id.ll_coll_2);
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.SlideMenu_coll);
        receiveRadio = (RadioButton) findViewById(R.id.rb_collection_receive);
        moveRadio = (RadioButton) findViewById(R.id.rb_collection_move);
        recordRadio = (RadioButton) findViewById(R.id.rb_collection_record);
        rgTabLemove = (RadioGroup) findViewById(R.id.rg_tab_lemove);
    }


    /**
     * 显示已收集的负责人和配送车辆
     */
    public void showCollectionLayout() {
        // Each call starts from an empty side panel: the three known panels are detached before
        // layout_coll_no2 is inflated and added, and checkText and receiveText then point at the
        // new copy.
        if (noTwoLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) noTwoLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(noTwoLayout);
        }
        if (dialogLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) dialogLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(dialogLayout);
        }
        if (extraLayout != null) {
            LinearLayout linearLayoutParent = (LinearLayout) extraLayout.getParent();
            if (linearLayoutParent != null)
                linearLayoutParent.removeView(extraLayout);
        }
        noTwoLayout = LayoutInflater.from(this).inflate(R.layout.layout_coll_no2, null);
        rightLayout.addView(noTwoLayout);

       checkText = (TextView) noTwoLayout.findViewById(R.id.tv_weekly_chakan);
       receiveText = (TextView) noTwoLayout.findViewById(R.id.tv_weekly_shouji);
        final TextView regionText = (TextView) noTwoLayout.findViewById(R.id.tv_dialog_coll_district);
        LinearLayout regionLayout = (LinearLayout) noTwoLayout.findViewById(R.id.ll_countryselet);

        GridView regionList = (GridView) noTwoLayout.findViewById(R.id.gv_sml_survey_list_3);
        // With zero or one region there is nothing to choose, so the region label and selector are
        // hidden. The grid only gets an adapter when two or more regions exist.
        if (countyList == null || countyList.size() <= 1) {
            regionText.setVisibility(View.GONE);
            regionLayout.setVisibility(View.GONE);
        } else {
            regionText.setVisibility(View.VISIBLE);
            countyAdapter = new CountyAdapter(this, countyList);
            countyAdapter.setCountySelectListener(this);
            regionList.setAdapter(countyAdapter);
        }

        final LinearLayout checkLayout = (LinearLayout) noTwoLayout.findViewById(R.id.ll_coll_no_chakan);
        final LinearLayout receiveLayout= (LinearLayout) noTwoLayout.findViewById(R.id.ll_coll_no_shouji);
        Button sureLayout = (Button) noTwoLayout.findViewById(R.id.bt_lay_coll_no);
        final ImageView closeImg = (ImageView) noTwoLayout.findViewById(R.id.bt_yijiao_close);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.d();
            }
        });

        // Mode 11 shows only the checker row and any other mode only the car row, matching the
        // fragments the confirm button opens.
        if (collectionMode==11){
            receiveLayout.setVisibility(View.GONE);
        }else{
            checkLayout.setVisibility(View.GONE);
        }



        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  showCheckerPopup();
            }
        });
        receiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarPopup();
            }
        });



        // Confirm reads the region choice, builds a new fragment for the current mode with the
        // stored filters, and replaces the list with it.
        sureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                // The first checked region wins, and if none is checked the last pass sets
                // countyId to empty. With three regions and only the second checked, its RegionID
                // is used; with none checked, the check at i == 2 clears it. An empty adapter list
                // leaves countyId unchanged.
                if (countyAdapter!=null){
                    List<ResultFactorys.DataBean> checkeds= countyAdapter.getData();
                    for (int i=0;i<checkeds.size();i++){
                        if (checkeds.get(i).isCheck()){
                            countyId = checkeds.get(i).getRegionID();
                            break;
                        }
                        if (i==checkeds.size()-1){
                            countyId = "";
                        }
                    }
                }
                if (collectionMode == 11) {
                    noManyFragment = new CollectionNoManyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkerid", checkerId);
                    bundle.putString("colloctionerid", collectorId);
                    bundle.putInt("flag", collectionMode);
                    bundle.putString("countyID", countyId);
                    noManyFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, noManyFragment).commit();
                } else {
                    String cotrollers=PrefsUtils.getString("Controllers",CollectionCarActivity.this);
                    if (cotrollers.contains("31")){
                        collectionNoPcFragment = new CollectionNoPCFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("carOuID", carOuId);
                        bundle.putString("countyID", countyId);
                        collectionNoPcFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, collectionNoPcFragment).commit();
                    }else {
                        newCollectionCarFragment = new NewCollectionCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("carOuID", carOuId);
                        bundle.putString("countyID", countyId);//县域ID
                        newCollectionCarFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, newCollectionCarFragment).commit();
                    }

                }

                slideMenuLayout.d();
            }
        });


    }


    //显示查勘人的下拉框
    private void showCheckerPopup() {
        // Builds a dropdown under checkText listing 全部 followed by each checker name, dims the
        // window while it is open, and stores the picked id in checkerId.
        ListView listView = new ListView(this);
        final PopupWindow popupWindows = new PopupWindow(listView, checkText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        //接着,设置键盘在mPopupWindow显示出来的时候不遮挡其布局
        popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindows.setOnDismissListener(new DismissAlphaListener());
        popupWindows.setFocusable(true);
        popupWindows.showAsDropDown(checkText, 0, 5);
        final List<String> checker = new ArrayList<>();
        checker.add("全部");
        if (checkerList != null && checkerList.size() > 0) {
            for (int i = 0; i < checkerList.size(); i++) {
                checker.add(checkerList.get(i).getName());
            }
        }

        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, checker));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkText.setText(checker.get(position));
                // Position 0 is 全部 and clears the filter. Any other position maps to checkerList
                // at position minus one, so position 2 selects the second checker.
                checkerId = position == 0 ? "" : checkerList.get(position - 1).getId() + "";
                popupWindows.dismiss();
            }
        });

    }


    //显示收集的车辆
    private void showCarPopup() {
        ListView listView = new ListView(this);
        // Wider than its anchor by 100 pixels, unlike the checker popup, which matches its
        // anchor's width.
        final PopupWindow popupWindows = new PopupWindow(listView, receiveText.getWidth()+100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //接着,设置键盘在mPopupWindow显示出来的时候不遮挡其布局
        popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindows.setOnDismissListener(new DismissAlphaListener());
        popupWindows.setFocusable(true);
        popupWindows.showAsDropDown(receiveText, 0, 5);
        final List<String> check = new ArrayList<>();
        check.add("全部");
        // Plate numbers come from carList as last loaded; with no cars, only 全部 is offered.
        if (carList != null && carList.size() > 0) {
            for (int i = 0; i < carList.size(); i++) {
                check.add(carList.get(i).getPlateNumber() );
            }
        }

        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, check));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                receiveText.setText(check.get(position));
                // Same offset as the checker popup: position 3 picks carList index 2, and that
                // car's ID becomes the carOuID filter.
                carOuId = position == 0 ? "" : carList.get(position - 1).getID() + "";
                popupWindows.dismiss();
            }
        });

    }


    /*--------------------------------------------------------------------------------------------------------*/

    public void setStartDate(int year, int month, int date) {
        // month is zero-based as DatePickerDialog reports it, so it is shown plus one. Month 0,
        // day 5 appears as 1月5日, without the zero padding of the initial text.
        startYear = year;
        startDay = date;
        startMonth = month;
        startDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月")
                .append(date).append("日"));
    }

    public void setEndDate(int year, int month, int date) {
        // Same as setStartDate, for the end of the range.
        endYear = year;
        endDay = date;
        endMonth = month;
        endDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月")
                .append(date).append("日"));
    }

    /**
     * Set in onCreate before setupPage, since the loading dialogs and messages in the network
     * calls use it.
     */
    private Context context;

    /**
     * When either state check on the slide menu reports true, back is consumed by the two menu
     * calls. Only otherwise does the default back handling leave the screen.
     */
    @Override
    public void onBackPressed() {
        bindViews();
        if (slideMenuLayout.c() || slideMenuLayout.g()) {
            slideMenuLayout.b();
            slideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Reached through the ButterKnife binder for the back text view; it runs ActivityUtils.onExit
     * before finishing the activity.
     */
    @OnClick({R.id.get_back_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                ActivityUtils.onExit(this);
                finish();
                break;
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, whose required lookups fail without the
     * layout. context must be set before setupPage starts its network calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        context = this;
        setupPage();
    }


}
