/*
 * Runs a three-tab screen that swaps a fragment in frame_collection according to the radio button
 * checked, and rebuilds a side filter panel inside rightLayout each time. Three asynchronous loads
 * fill the checker, car and region lists. The checker and car popups and the region grid read from
 * these lists, and what the user picks there is stored in string id fields. On confirm, those ids
 * go into a new fragment's arguments. The flag field chooses both the filter row that is shown and
 * the fragment family. Most handlers call bindViews to fetch the views again by id before using
 * them.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChulichangJieShouActivity extends AppCompatActivity implements TownGridAdapter.OnRegionCheckedListener  {

    /**
     * The newest fragment of each kind; each show method and the confirm button assign a new
     * instance rather than reusing an old one.
     */
    CollectionNoManyFragment noManyFragment;
    NewCollectionCarFragment newCarFragment;
    CollectionNoPCFragment noPcFragment;
    YijiaoTongjiFragment tongjiFragment;
    /**
     * Initial values for the date pickers, with months zero-based as in Calendar. setupYijiaoView
     * sets them and each date listener updates them.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    /**
     * The panel views that are currently inflated, if any. Before attaching a new one, each setup
     * method removes every one of them from its parent, so rightLayout holds at most one of them.
     */
    View collectionNoView;
    View yijiaoView;
    View extraView;
    /**
     * Anchors for the checker and car popups. setupCollectionView assigns them again each time it
     * inflates the panel.
     */
    TextView checkerText;
    TextView carText;
    @Bind(R.id.rb_collection_receive)
    RadioButton receiveRadio;
    @Bind(R.id.rb_collection_record)
    RadioButton recordRadio;
    @Bind(R.id.rb_collection_move)
    RadioButton moveRadio;
    private TextView startDateText;
    private TextView endDateText;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.SlideMenu_coll)
    SlideMenuLayout slideMenuLayout;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.frame_collection)
    FrameLayout frameCollection;
    private Context context;
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;
    private int flag = 11;//为11进入不分车的  否则进入分车收集
    @Bind(R.id.ll_coll_2)
    LinearLayout collTwoLayout;
    @Bind(R.id.layout_right)
    LinearLayout rightLayout;
    private TownGridAdapter regionAdapter;
    /**
     * carList is replaced wholesale by loadCars and may become whatever the server returned,
     * including null. The popups check for null before reading it.
     */
    private List<CarListByIDBean.DataBean> carList = new ArrayList<>();
    private List<CollectionPointTypeBean.DataBean.CollectionPointBean> pointList = new ArrayList<>();
    private List<ResultFactorys.DataBean> regionList = new ArrayList<>();
    private List<ReceiveManBean> checkerList = new ArrayList<>();
    /**
     * An empty string is what the popups store when the first "全部" entry is picked. These values
     * are sent unchanged as fragment arguments.
     */
    private String checkerId = "";
    private String collectorId = "";
    private String carOuId = "";//分车id
    private String countyId = "";//县级区域id
    /**
     * The last region and all-flag reported by the grid. Handler message 3 reuses them to reload
     * cars.
     */
    boolean includeAll = false;
    private String selectedKey = "";//选择的区域
    /**
     * Read from the launching intent's "type" extra, defaulting to 0. It is passed only by the
     * date panel's confirm button.
     */
    private int collectionType;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bindViews();
                    // Gets no arguments, so this fragment runs without the filter values that the
                    // other paths pass.
                    noManyFragment = new CollectionNoManyFragment();

                    // If recordRadio was not already checked, checking it fires the group
                    // listener, which commits its own fragment first. The replace below is
                    // committed after it, so the two transactions run in that order.
                    recordRadio.setChecked(true);
                    tvSearchCollect.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_collection, noManyFragment).commit();

                    break;
                case 3:
                    bindViews();
                    moveRadio.setChecked(true);
                    showTongjiFragment();
                    Log.i("asdf",selectedKey);
                    Log.e("asdf",selectedKey);
                    // Repeats the car load with the region last chosen in the grid.
                    loadCars(selectedKey,includeAll);
                    break;
                case 4:
                    bindViews();
                    slideMenuLayout.d();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // The bindings have to exist before initPage, which touches several bound views right
        // away.
        ButterKnife.bind(this);
        context = this;

        initPage();
    }

    public void initPage(){

        //权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. Asking is skipped when the camera permission has already been
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        suchdeathsTv.setText("无害化接收");
        getBackTv.setVisibility(View.VISIBLE);
        bindViews();
        // Read after the panel views are bound and before any panel confirm handler can run, so
        // the date panel sees the intent's value.
        collectionType = getIntent().getIntExtra("type", 0);

        slideMenuLayout.setAllowTogging(true);
        receiveRadio.setText("查勘完毕");
        recordRadio.setText("收集完毕");
        moveRadio.setText("接收记录");

        // Three requests start at once, each with its own loading dialog and dismissal. They can
        // finish in any order, so code that uses the lists must cope with them still being empty.
        loadCheckers("");
        loadCars("",false);//获取分车
        loadFactories();

        // This builds the filter panel and then the first fragment with the current flag, which is
        // 11 at start, so the checker row is the one shown.
        showCollectionNoFragment();

        // showCollectionNoFragment has already built the collection panel, so this check decides
        // whether to swap it for the date panel when the move tab is checked at start.
        if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
            setupYijiaoView();
        } else {
            setupCollectionView();
        }
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_collection_receive:
                        bindViews();
                        checkerId = "";
                        collectorId = "";
                        // flag must be set before the show method runs, because
                        // setupCollectionView reads it to hide one of the two filter rows.
                        flag = 11;

                        showCollectionNoFragment();
                        break;
                    case R.id.rb_collection_record:
                        bindViews();

                        flag = 12;
                        carOuId = "";
                        // The stored "Controllers" string decides between two fragment types by
                        // whether it contains "31". The confirm button repeats the same test.
                        if (PreferenceUtil.getString2("Controllers", ChulichangJieShouActivity.this).contains("31")) {
                            showPcFragment();
                        } else {
                            showNewCarFragment();
                        }
                        break;
                    case R.id.rb_collection_move:
                        bindViews();

                        showTongjiFragment();
                        break;
                }
            }
        });
    }

    //获取查勘人
    public void loadCheckers(String districtId) {
        // Looks up checkers for the logged-in ID and the given district; an empty district is
        // passed on first load.
        Call<List<ReceiveManBean>> init = CallManager.getAPI().GetReceiveCheckMan(PreferenceUtil.getString2("ID", context), districtId);
        Log.i("initChecker",PreferenceUtil.getString2("ID", context)+"===="+districtId);
        DialogUtil.showLoading(context);
        init.enqueue(new Callback<List<ReceiveManBean>>() {
            @Override
            public void onResponse(Call<List<ReceiveManBean>> call, Response<List<ReceiveManBean>> response) {
                DialogUtil.dismissProgress();
                // The list is cleared on any response, so a null body leaves it empty. A failure
                // leaves the previous list in place.
                checkerList.clear();
                if (response.body() != null) {
                    checkerList.addAll(response.body());
                }

            }

            @Override
            public void onFailure(Call<List<ReceiveManBean>> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(context, "网络连接失败,initChecker()");
            }
        });
    }

    //获取分车
    private void loadCars(String region,boolean includeAll) {
        // The local Call shares its name with the field carList. The field is reached through the
        // outer-class qualifier below.
        Call<CarListByIDBean> carList = CallManager.getAPI().GetCarList(PreferenceUtil.getString2("时间", this),
                region, "true", PreferenceUtil.getString2("OuId", this),includeAll);
        Log.i("initCollectionCar",PreferenceUtil.getString2("时间", this)+PreferenceUtil.getString2("CountyID", this));
        DialogUtil.showLoading(context);
        carList.enqueue(new Callback<CarListByIDBean>() {
            @Override
            public void onResponse(Call<CarListByIDBean> call, Response<CarListByIDBean> response) {
                DialogUtil.dismissProgress();

                CarListByIDBean result = response.body();
                if (result == null) {
                    DialogUtil.showBottomTip(context, "请检查网络");
                    return;
                }
                // On success the field points at the server's list itself, not a copy. On an error
                // flag the old list is kept and the server's message is shown.
                if (!result.isIsError()) {
                    ChulichangJieShouActivity.this.carList = result.getData();

                } else {
                    DialogUtil.showBottomTip(context, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CarListByIDBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(context, "网络超时initCollectionCar()");
            }
        });
    }

    //加载管辖厂列表
    private void loadFactories() {
        DialogUtil.showLoading(context);
        Call<ResultFactorys> call = CallManager.getAPI().GetFactory(PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("OuId", this));
        Log.i("asd",PreferenceUtil.getString2("时间", this)+PreferenceUtil.getString2("OuId", this));
        call.enqueue(new Callback<ResultFactorys>() {
            @Override
            public void onResponse(Call<ResultFactorys> call, Response<ResultFactorys> response) {
                DialogUtil.dismissProgress();
                ResultFactorys result = response.body();
                // A null body and an error flag each show a tip and leave regionList as it was. An
                // empty data list also leaves it unchanged.
                if (ChulichangJieShouActivity.this.regionList == null || result == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(ChulichangJieShouActivity.this, "请检查网络");
                } else {
                    if (!result.isIsError()) {
                        if ((result.getData() == null) || (result.getData().size() <= 0)) {
                            DialogUtil.showBottomTip(ChulichangJieShouActivity.this, "无管辖区域");
                            return;
                        }
                        // Appends rather than replaces, so a second successful call would add the
                        // regions again. The panel is then rebuilt so the grid can appear now that
                        // regions are known.
                        ChulichangJieShouActivity.this.regionList.addAll(result.getData());
                        setupCollectionView();
                        return;
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(ChulichangJieShouActivity.this, result.getMessage());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultFactorys> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ChulichangJieShouActivity.this.context, "网络请求失败，稍后再试");
            }
        });

    }

    //不分车调用
    private void showCollectionNoFragment() {
        // The panel has to exist before the listeners and fragment set up below. It is rebuilt
        // here so its visible row follows the current flag.
        setupCollectionView();
        noManyFragment = new CollectionNoManyFragment();
        collTwoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                bindViews();
                slideMenuLayout.d();

            }
        });
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);

        // Clears "BillIDs" saved from an earlier visit before a new fragment starts.
        PreferenceUtil.removeKey("BillIDs",this);
        Bundle bundle = new Bundle();
        // Uses the current checker and county selections, so moving to this tab keeps the county
        // chosen earlier.
        bundle.putString("checkerid", this.checkerId);
        bundle.putInt("flag", this.flag);
        bundle.putString("colloctionerid", this.collectorId);
        bundle.putString("countyID", this.countyId);
        noManyFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, noManyFragment).commit();
    }

    /**
     * 分车调用
     */
    private void showNewCarFragment() {
        setupCollectionView();
        newCarFragment = new NewCollectionCarFragment();
        collTwoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        //清空前一次点击的数据
        PreferenceUtil.removeKey("BillIDs",this);
        Bundle bundle = new Bundle();
        // Only the car and county ids go to the car fragment; checkerId is not passed. The record
        // tab resets carOuId to an empty string before calling here.
        bundle.putString("carOuID", carOuId);
        bundle.putString("countyID", countyId);
        newCarFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, newCarFragment).commit();
    }

    private void showPcFragment() {
        // Builds the same panel and arguments as showNewCarFragment, but places a
        // CollectionNoPCFragment in the container.
        setupCollectionView();
        noPcFragment = new CollectionNoPCFragment();
        collTwoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        //清空前一次点击的数据
        PreferenceUtil.removeKey("BillIDs",this);
        Bundle bundle = new Bundle();
        bundle.putString("carOuID", carOuId);
        bundle.putString("countyID", countyId);
        noPcFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, noPcFragment).commit();
    }

    private void showTongjiFragment() {
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        // Lets the slide menu toggle again before the date panel replaces the collection panel.
        slideMenuLayout.setAllowTogging(true);
        tvSearchCollect.setText("筛选");
        collTwoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                bindViews();
                slideMenuLayout.d();
            }
        });

        setupYijiaoView();
        tongjiFragment = new YijiaoTongjiFragment();
        Bundle bundle = new Bundle();
        // Fixed type 6 here. The date panel's confirm button instead passes collectionType.
        bundle.putInt("type", 6);
        tongjiFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_collection, tongjiFragment).commit();
    }


    public static Calendar previousMonth(Calendar paramDate) {
        // Works on a clone, so the caller's Calendar is left unchanged. Calendar.add clamps the
        // day, so day 31 becomes day 30 when the month before has 30 days.
        final Calendar date = (Calendar) paramDate.clone();
        date.add(Calendar.MONTH, -1);
        return date;
    }

    /**
     * Despite its name, returns the parsed date moved back by one month, not the date itself. Text
     * that does not parse raises IllegalArgumentException rather than ParseException.
     */
    public static Calendar parseChineseDate(String fmt_date) {
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            final Date date = fmt.parse(fmt_date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return previousMonth(cal);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + fmt_date);
        }
    }

    private void setupYijiaoView() {

        // Detaches whichever panel is attached. The cast holds because panels are only ever added
        // to rightLayout, which is a LinearLayout.
        if (collectionNoView != null) {
            LinearLayout vg = (LinearLayout) collectionNoView.getParent();
            if (vg != null)
                vg.removeView(collectionNoView);
        }
        if (extraView != null) {
            LinearLayout vg = (LinearLayout) extraView.getParent();
            if (vg != null)
                vg.removeView(extraView);
        }
        if (yijiaoView != null) {
            LinearLayout vg = (LinearLayout) yijiaoView.getParent();
            if (vg != null) {
                vg.removeView(yijiaoView);
            }
        }
        // Inflated with a null parent and then added by hand. That is why detaching by hand is
        // needed before any later re-inflate.
        yijiaoView = LayoutInflater.from(this).inflate(
                R.layout.dialog_collection, null);
        rightLayout.addView(yijiaoView);

        RelativeLayout relativeLayoutStartTime = (RelativeLayout) yijiaoView.findViewById(R.id.rel_yijiao_start);
        RelativeLayout relativeLayoutEndTime = (RelativeLayout) yijiaoView.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) yijiaoView.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) yijiaoView.findViewById(R.id.tv_yijiao_end);
        RelativeLayout bt_yijiao = (RelativeLayout) yijiaoView.findViewById(R.id.bt_yijiao);
        ImageView iv_yijiao = (ImageView) yijiaoView.findViewById(R.id.bt_yijiao_close);

        final Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);

        // The end date is today. Formatting and then parsing drops the time of day, and
        // parseChineseDate then moves it back one month to give the start date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String strEnd = format.format(new Date());
        Calendar date = parseChineseDate(strEnd);
        String strStart = format.format(date.getTime());

        startYear = date.get(Calendar.YEAR);
        startMonth = date.get(Calendar.MONTH);
        startDay = date.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(strStart);
        endDateText.setText(strEnd);
        relativeLayoutStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dialog opens at the stored start values, which setStartDate updates, so
                // reopening it shows the last choice.
                new DatePickerDialog(ChulichangJieShouActivity.this, startDateListener, startYear, startMonth, startDay).show();
            }
        });

        relativeLayoutEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ChulichangJieShouActivity.this, endDateListener, endYear, endMonth, endDay).show();
            }
        });
        iv_yijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindViews();
                slideMenuLayout.d();
            }
        });

        bt_yijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindViews();
                // Only acts while the move tab is checked. The start and end labels are passed as
                // shown, whether from the initial format or from setStartDate/setEndDate.
                if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
                    tongjiFragment = new YijiaoTongjiFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    bundle.putInt("type", collectionType);
                    tongjiFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_collection, tongjiFragment).commit();
                    slideMenuLayout.d();
                }

            }
        });

    }

    /**
     * Always inflates a fresh panel, so the selection labels go back to the layout's defaults. The
     * id fields such as checkerId keep their values across rebuilds.
     */
    public void setupCollectionView() {
        if (yijiaoView != null) {
            LinearLayout vg = (LinearLayout) yijiaoView.getParent();
            if (vg != null)
                vg.removeView(yijiaoView);
        }
        if (extraView != null) {
            LinearLayout vg = (LinearLayout) extraView.getParent();
            if (vg != null)
                vg.removeView(extraView);
        }
        if (collectionNoView != null) {
            LinearLayout vg = (LinearLayout) collectionNoView.getParent();
            if (vg != null)
                vg.removeView(collectionNoView);
        }

        collectionNoView = LayoutInflater.from(this).inflate(R.layout.layout_coll_no2, null);
        rightLayout.addView(collectionNoView);

        checkerText = (TextView) collectionNoView.findViewById(R.id.tv_weekly_chakan);
        carText = (TextView) collectionNoView.findViewById(R.id.tv_weekly_shouji);
        TextView districtText = (TextView) collectionNoView.findViewById(R.id.tv_dialog_coll_district);
        LinearLayout countyLayout = (LinearLayout) collectionNoView.findViewById(R.id.ll_countryselet);
        GridView gridView = (GridView) collectionNoView.findViewById(R.id.gv_sml_survey_list_3);

        // The grid is shown only when there are at least two regions. With zero or one region the
        // district label and county row are hidden and regionAdapter keeps its previous value.
        if (regionList != null && regionList.size() > 1) {

            districtText.setVisibility(View.VISIBLE);
            regionAdapter = new TownGridAdapter(this, regionList);
            regionAdapter.setListener(this);
            gridView.setAdapter(regionAdapter);


        } else  {
            districtText.setVisibility(View.GONE);
            countyLayout.setVisibility(View.GONE);
        }

        LinearLayout chakanLayout = (LinearLayout) collectionNoView.findViewById(R.id.ll_coll_no_chakan);
        LinearLayout shoujiLayout = (LinearLayout) collectionNoView.findViewById(R.id.ll_coll_no_shouji);
        Button okBtn = (Button) collectionNoView.findViewById(R.id.bt_lay_coll_no);
        ImageView closeIcon = (ImageView) collectionNoView.findViewById(R.id.bt_yijiao_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ChulichangJieShouActivity.this.slideMenuLayout.d();

            }
        });
        // flag 11 shows only the checker row. Any other value shows only the car row.
        if (flag == 11) {
            shoujiLayout.setVisibility(View.GONE);

        } else {
            chakanLayout.setVisibility(View.GONE);

        }
        checkerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                showCheckerPopup();
            }


        });
        carText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                showCarPopup();

            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                bindViews();
                // Takes the region id of the first checked town. For example, with three towns and
                // none checked, the loop reaches i == 2 and sets countyId to an empty string. With
                // an empty town list the loop does not run and countyId keeps its old value.
                if (regionAdapter != null) {
                    List<ResultFactorys.DataBean> towns = regionAdapter.getTowns();
                    for (int i = 0; i < towns.size(); i++) {
                        if (towns.get(i).isCheck()) {
                            countyId = towns.get(i).getRegionID();
                            break;
                        } else if (i == towns.size() - 1) {
                            countyId = "";
                        }
                    }
                }

                // Each confirm creates a new fragment with the current selections and replaces the
                // container. The last step calls slideMenuLayout.d().
                if (flag == 11) {
                	
                    noManyFragment = new CollectionNoManyFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkerid", checkerId);
                    bundle.putString("colloctionerid", collectorId);
                    bundle.putInt("flag", flag);
                    bundle.putString("countyID", countyId);
                    noManyFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_collection, noManyFragment).commit();
                } else {
                    if (PreferenceUtil.getString2("Controllers", ChulichangJieShouActivity.this).contains("31")) {
                        noPcFragment = new CollectionNoPCFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("carOuID", carOuId);
                        bundle.putString("countyID", countyId);
                        noPcFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_collection, noPcFragment).commit();
                    } else {
                        newCarFragment = new NewCollectionCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("carOuID", carOuId);
                        bundle.putString("countyID", countyId);
                        newCarFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_collection, newCarFragment).commit();
                    }
                }
                slideMenuLayout.d();
            }
        });
    }

    @Override
    public void onBackPressed() {
        bindViews();
        // When either of the layout's c() or g() checks is true, it calls b() and f() instead of
        // leaving the screen.
        if (slideMenuLayout.c() || slideMenuLayout.g()) {
            slideMenuLayout.b();
            slideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Fetches nine views again by the same ids that the ButterKnife bindings use, overwriting
     * those fields. The handlers call it before touching slideMenuLayout or the radio buttons.
     */
    private void bindViews() {
        tvSearchCollect = (TextView) findViewById(R.id.tv_search_collect);
        tvSearchCollectIcon = (TextView) findViewById(R.id.tv_search_collect_icon);

        rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        collTwoLayout = (LinearLayout) findViewById(R.id.ll_coll_2);
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.SlideMenu_coll);
        receiveRadio = (RadioButton) findViewById(R.id.rb_collection_receive);
        moveRadio = (RadioButton) findViewById(R.id.rb_collection_move);
        recordRadio = (RadioButton) findViewById(R.id.rb_collection_record);
        rgTabLemove = (RadioGroup) findViewById(R.id.rg_tab_lemove);
    }

    @Override
    public void onRegionSelected(int position, String regionID, boolean isAll) {
        // Stores the grid's choice for handler message 3. Both lists are then reloaded for the new
        // region; the checker load passes regionID directly.
        selectedKey = regionID;
        includeAll = isAll;
        Log.i("asd", selectedKey);
        loadCheckers(regionID);
        loadCars(regionID,includeAll);
    }
    /**
     * Brings the window back to full opacity when a popup closes, undoing the 0.5 dimming set when
     * it opened.
     */
    class DismissResetListener implements PopupWindow.OnDismissListener {
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    private void showCheckerPopup() {
        ListView listView = new ListView(this);
        // The popup is as wide as the checker label, and the ListView is filled after the popup is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(listView, checkerText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new DismissResetListener());

        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(checkerText, 0, 5);

        // Names are copied when the popup opens. Later loads do not change a popup that is already
        // open.
        final List<String> mames = new ArrayList<>();
        mames.add("全部");
        if (checkerList != null && checkerList.size() > 0) {
            for (int i = 0; i < checkerList.size(); i++) {
                mames.add(checkerList.get(i).getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkerText.setText(mames.get(position));
                if (position == 0) {
                    checkerId = "";

                } else {
                    // Entry 0 is "全部", so the names are shifted by one. For example, position 2
                    // maps to checkerList index 1.
                    checkerId = "" + checkerList.get(position - 1).getId();
                }
                popupWindow.dismiss();
            }
        });
    }

    private void showCarPopup() {
        ListView listView = new ListView(this);
        // 100 pixels wider than the car label.
        final PopupWindow popupWindow = new PopupWindow(listView, carText.getWidth() + 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new DismissResetListener());

        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(carText, 0, 5);

        final List<String> names = new ArrayList<>();
        names.add("全部");
        if (carList != null && carList.size() > 0) {
            for (int i = 0; i < carList.size(); i++) {

                names.add(carList.get(i).getPlateNumber());
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carText.setText(names.get(position));
                if (position == 0) {
                    carOuId = "";

                } else {
                    // Stores the car's ID rather than its plate number. For example, position 1
                    // maps to carList index 0.
                    carOuId = "" + carList.get(position - 1).getID();
                }
                popupWindow.dismiss();
            }
        });
    }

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

    /**
     * The month arrives zero-based and is shown plus one. Unlike the initial format, month and day
     * are not zero-padded, so month index 2 and day 5 show as 3月5日.
     */
    public void setStartDate(int year, int monthOfYear, int dayOfMonth) {
        startYear = year;
        startDay = dayOfMonth;
        startMonth = monthOfYear;
        startDateText.setText(new StringBuffer().append(year).append("年")
                .append(monthOfYear + 1).append("月").append(dayOfMonth).append("日"));
    }

    /**
     * Works like setStartDate for the end fields and label.
     */
    public void setEndDate(int year, int monthOfYear, int dayOfMonth) {
        endYear = year;
        endDay = dayOfMonth;
        endMonth = monthOfYear;
        endDateText.setText(new StringBuffer().append(year).append("年")
                .append(monthOfYear + 1).append("月").append(dayOfMonth).append("日"));
    }

    @OnClick({R.id.get_back_tv
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                // Hides the soft keyboard before finishing, so it is not left up over the next
                // screen.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }
}
