/*
 * Hosts a three-tab screen for a collection vehicle. A RadioGroup switches between three fragments
 * that share the frame_collection container; each is added once under the tag receive, record or
 * move and afterwards only hidden or shown. A side panel in layoutRight holds one inflated filter
 * view at a time: a town and organization picker on the receive tab, and a date-range picker on
 * the other two. Town and organization lists load asynchronously into fields that the pickers read
 * later. Confirming a filter replaces the affected fragment with a new one that carries the filter
 * in its arguments, while scan codes return through onActivityResult.
 */
package com.drarivia.yz365.feiliandong.shoujiche.activity;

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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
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

import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.activity.NewCollectionActivity;
import com.drarivia.yz365.bean.GetTownOrgBean;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.feiliandong.shoujiche.fragment.DaiShouJIFragment;
import com.drarivia.yz365.feiliandong.shoujiche.fragment.DaiYiJiaoFragment;
import com.drarivia.yz365.feiliandong.shoujiche.fragment.YiJiaoJiLuFragment;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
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
 * 收集车
 * 交接记录
 * 待收集
 * 待移交
 */

public class ShouJiCarFeiActivity extends AppCompatActivity {
    /**
     * At most one of these panels is attached to layoutRight at a time. showPanel,
     * setupCollectDialog and setupTownDialog each detach the others before attaching their own.
     */
    View topDialogView, collectionDialogView, townCarDialogView;
    /**
     * Fragment references are recovered by tag in setup after recreation and are otherwise created
     * lazily by the show methods. Null means the fragment has not been added yet.
     */
    DaiShouJIFragment daiShouJiFragment;
    YiJiaoJiLuFragment yiJiaoJiLuFragment;
    DaiYiJiaoFragment daiYiJiaoFragment;
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;
    TextView townHintText;
    Button townConfirmButton;
    NoScrollGridView townGrid, townGridSecond;
    /**
     * vehicleId goes into every fragment's arguments, but type goes only into
     * YiJiaoJiLuFragment's. Missing intent extras leave both at 0.
     */
    private int vehicleId;
    private int type;
    /**
     * Starts as the intent's scan code and is replaced by a code returned from the scanner. It is
     * reset to null whenever the tab selection changes, so only a DaiShouJIFragment created before
     * that change receives the original code.
     */
    private String result;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case calls findViews first so the view fields are populated before use.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    findViews();
                    // Checking the button fires the group's listener when the selection changes,
                    // and that listener makes tvSearchCollect visible. Hiding it therefore has to
                    // come after this call.
                    recordRadio.setChecked(true);
                    tvSearchCollect.setVisibility(View.GONE);
                    break;
                case 3://待移交
                    findViews();
                    moveRadio.setChecked(true);
                    // Called explicitly because the listener does not fire when moveRadio is
                    // already checked. Without this call, the fragment would not be shown in that
                    // case.
                    showRecordFragment();
                    break;
                case 4:
                    findViews();
                    slideMenuLayout.d();
                    break;
                case 5://交接记录
                    findViews();
                    recordRadio.setChecked(true);
                    // Called explicitly for the same reason as case 3: the listener does not fire
                    // when recordRadio is already checked.
                    showHandoverFragment();
                    break;

                default:
                    break;
            }
        }


    };
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.frame_collection)
    FrameLayout frameCollection;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.SlideMenu_coll)
    SlideMenuLayout slideMenuLayout;
    @Bind(R.id.rb_collection_receive)
    RadioButton receiveRadio;
    @Bind(R.id.rb_collection_move)
    RadioButton moveRadio;
    @Bind(R.id.rb_collection_record)
    RadioButton recordRadio;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.ll_coll_2)
    LinearLayout collectionLayout2;
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    /**
     * Shared by reference with townAdapter. loadCollectionRegion appends to this list and notifies
     * the adapter, so the grid sees new items without being rebuilt.
     */
    private List<TownItemBean> townItems = new ArrayList<>();
    private TownGridAdapter2 townAdapter;
    /**
     * Empty means no town filter. The town panel's confirm button sets this value.
     */
    private String townId = "";//收集车列表要传递到Fragment的村id

    private List<GetTownOrgBean.DataBean> townOrgs = new ArrayList<>();
    /**
     * Set by a popup selection, or when setupTownDialog finds exactly one organization. Otherwise
     * it stays 0 and is passed as 0 to the first DaiShouJIFragment.
     */
    private int checkOrgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Binding must happen before setup, because setup reads the bound fields immediately.
        ButterKnife.bind(this);
        setup();
    }

    /**
     * Looks up nine of the fields ButterKnife bound, using the same IDs. Code that calls this
     * first works with current references even after those fields were cleared.
     */
    private void findViews() {
        tvSearchCollect = (TextView) findViewById(R.id.tv_search_collect);
        tvSearchCollectIcon = (TextView) findViewById(R.id.tv_search_collect_icon);
        layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        collectionLayout2 = (LinearLayout) findViewById(R.id.ll_coll_2);
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.SlideMenu_coll);
        receiveRadio = (RadioButton) findViewById(R.id.rb_collection_receive);
        moveRadio = (RadioButton) findViewById(R.id.rb_collection_move);
        recordRadio = (RadioButton) findViewById(R.id.rb_collection_record);
        rgTabLemove = (RadioGroup) findViewById(R.id.rg_tab_lemove);
    }

    @OnClick(R.id.get_back_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * 初始化数据
     */
    public void setup() {
        suchdeathsTv.setText("收集车收集");
        // Request code 1 is used. The permission request is asynchronous, so setup continues
        // whether or not it is granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    1);
        }

        receiveRadio.setText("病死畜收集");
        slideMenuLayout.setAllowTogging(true);//是否允许点击切换状态
        type = getIntent().getIntExtra("type", 0);
        vehicleId = getIntent().getIntExtra("vehicleID", 0);
        result = getIntent().getStringExtra("result");
        // Retrofit delivers both callbacks on the main thread after setup returns. The town panel
        // inflated below therefore starts with empty lists, and the lists are filled in later.
        loadCollectionRegion();
        loadTownOrgs();
        // Looking fragments up by tag reuses the ones the fragment manager restores after
        // recreation, instead of adding second copies under the same tags.
        daiShouJiFragment = (DaiShouJIFragment) getSupportFragmentManager().findFragmentByTag("receive");
        daiYiJiaoFragment = (DaiYiJiaoFragment) getSupportFragmentManager().findFragmentByTag("record");
        yiJiaoJiLuFragment = (YiJiaoJiLuFragment) getSupportFragmentManager().findFragmentByTag("move");
        // This runs before setupTownDialog, so on first launch its showPanel call receives a null
        // townCarDialogView and only detaches views. setupTownDialog then attaches the town panel
        // itself.
        showCollectFragment();
        setupTownDialog();//村弹出Dialog
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                result = null;
                // receive shows DaiShouJIFragment, move shows YiJiaoJiLuFragment through
                // showRecordFragment, and record shows DaiYiJiaoFragment through
                // showHandoverFragment.
                switch (checkedId) {
                    case R.id.rb_collection_receive://待收集
                        PreferenceUtil.putBoolean(ShouJiCarFeiActivity.this, "isrefresh", true);
                        findViews();
                        showCollectFragment();
                        break;

                    case R.id.rb_collection_move://待移交
                        findViews();
                        showRecordFragment();
                        break;
                    case R.id.rb_collection_record://交接记录
                        findViews();
                        showHandoverFragment();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        findViews();
        // When either slideMenuLayout.c() or g() returns true, back calls b() and then f() instead
        // of leaving. Otherwise the default handling finishes the activity.
        if (slideMenuLayout.c() || slideMenuLayout.g()) {
            slideMenuLayout.b();
            slideMenuLayout.f();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示移交记录
     */
    private void showRecordFragment() {
        // Hides the other two fragments, shows the filter header with its icon, and shows
        // YiJiaoJiLuFragment under tag move, creating it on first use.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (daiYiJiaoFragment != null) {
            transaction.hide(daiYiJiaoFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);//是否允许点击切换状态
        tvSearchCollect.setText("筛选");
        // On first use, the header click handler and a new date panel are set up. Later visits
        // reuse the existing date panel and reattach it through showPanel, so dates chosen earlier
        // survive.
        if (yiJiaoJiLuFragment == null) {
            collectionLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViews();
                    slideMenuLayout.d();
                }
            });
            setupCollectDialog();
            // Created with type and vehicleID only; start and end arguments are added only when
            // the date panel's search button rebuilds it.
            yiJiaoJiLuFragment = new YiJiaoJiLuFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("vehicleID", vehicleId);
            yiJiaoJiLuFragment.setArguments(bundle);
            transaction.add(R.id.frame_collection, yiJiaoJiLuFragment, "move").commit();
        } else {
            if (collectionDialogView == null) {
                setupCollectDialog();
            }
            showPanel(collectionDialogView);
            transaction.show(yiJiaoJiLuFragment).commit();
        }
    }

    /**
     * Detaches every other panel from its parent, which is cast to LinearLayout. The given panel
     * is attached only when it has no parent, so repeated calls never add it twice; a null panel
     * just clears the others.
     */
    private void showPanel(View panel) {
        for (View v : new View[]{topDialogView, collectionDialogView, townCarDialogView}) {
            if (v != null && v != panel && v.getParent() != null) {
                ((LinearLayout) v.getParent()).removeView(v);
            }
        }
        if (panel != null && panel.getParent() == null) {
            layoutRight.addView(panel);
        }
    }


    /**
     * 显示交接记录
     */
    private void showHandoverFragment() {
        // Rebuilds the date panel on every call. Each switch to this tab therefore resets the
        // range to the month ending today.
        setupCollectDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (yiJiaoJiLuFragment != null) {
            transaction.hide(yiJiaoJiLuFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        slideMenuLayout.setAllowTogging(true);//是否允许点击切换状态
        tvSearchCollect.setText("筛选");
        // Only the first creation installs the header click handler. Later calls rely on the
        // handler left by whichever method set it last.
        if (daiYiJiaoFragment == null) {
            collectionLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViews();
                    slideMenuLayout.d();
                }
            });
            daiYiJiaoFragment = new DaiYiJiaoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("vehicleID", vehicleId);
            daiYiJiaoFragment.setArguments(bundle);
            transaction.add(R.id.frame_collection, daiYiJiaoFragment, "record").commit();
        } else {
            transaction.show(daiYiJiaoFragment).commit();
        }
    }


    /**
     * 显示收集
     */
    private void showCollectFragment() {
        // Swaps the side panel to the town picker and detaches the date panel.
        showPanel(townCarDialogView);
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.GONE);
        slideMenuLayout.setAllowTogging(false);
        tvSearchCollect.setText("扫码接收");
        // Replaces the header click handler set by the other tabs. Here it opens
        // NewCollectionActivity with type 13 and request code 13, which onActivityResult matches.
        collectionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouJiCarFeiActivity.this, NewCollectionActivity.class);
                intent.putExtra("type", 13);
                intent.putExtra("vehicleID", vehicleId);
                startActivityForResult(intent, 13);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (yiJiaoJiLuFragment != null) {
            transaction.hide(yiJiaoJiLuFragment);
        }
        if (daiYiJiaoFragment != null) {
            transaction.hide(daiYiJiaoFragment);
        }

        // The first DaiShouJIFragment gets the current town, organization, scan result and
        // vehicle. Later calls only show it again; the town panel's confirm button is what
        // rebuilds it with new filters.
        if (daiShouJiFragment == null) {
            daiShouJiFragment = new DaiShouJIFragment();
            Bundle bundle = new Bundle();
            bundle.putString("town", townId);
            bundle.putInt("checkOrgID", checkOrgId);
            bundle.putString("result", result);
            bundle.putInt("vehicleID", vehicleId);
            daiShouJiFragment.setArguments(bundle);
            transaction.add(R.id.frame_collection, daiShouJiFragment, "receive").commit();
        } else {
            transaction.show(daiShouJiFragment).commit();
        }
    }

    /**
     * 待收集过程中扫描二维码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 13 together with result code 13. In that case the launched
        // activity must return an intent carrying the result extra, because data is read directly.
        if (requestCode == 13 && resultCode == 13) {
            result = data.getStringExtra("result");
            findViews();
            if (daiShouJiFragment != null) {
                // The existing fragment queries again with the scanned code instead of being
                // recreated.
                daiShouJiFragment.queryByCode(result);//刷新查询待收集中的列表
            }
        }
    }

    /**
     * 加载区域
     */
    private void loadCollectionRegion() {
        // Sends the preference stored under 时间 together with vehicleId to fetch the areas for this
        // vehicle.
        Call<ResultGetRegion> call = CallManager.getAPI().NewGetCollectionPointResponsibleArea(PreferenceUtil.getString2("时间", this), vehicleId);
        Log.i("ada", PreferenceUtil.getString2("时间", this) + "====" + vehicleId);
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                ResultGetRegion result = response.body();
                // A null body or an error flag leaves townItems unchanged. Otherwise each area is
                // appended unchecked, without clearing earlier entries.
                if (result != null && !result.isIsError()) {
                    List<ResultGetRegion.DataBean> data = result.getData();
                    for (int i = 0; i < data.size(); i++) {
                        townItems.add(new TownItemBean(data.get(i).getId(), data.get(i).getName(), false));
                    }
                    // Before setupTownDialog runs the adapter is null. Its later adapter then
                    // wraps the already filled list.
                    if (townAdapter != null) {
                        townAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {

            }
        });
    }
    /**
     * 开始时间
     */
    private DatePickerDialog.OnDateSetListener startDateListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // month is zero-based, as DatePickerDialog delivers it.
            setStartDate(year, month, dayOfMonth);
        }
    };

    /**
     * 解析日期，返回该日期一个月前的日期
     */
    public static Calendar parseDate(String strDate) {
        // Parses with the device's default locale and returns a copy moved back one month. Text
        // that does not match the pattern throws IllegalArgumentException containing the input;
        // for example, a January date yields a Calendar in December of the previous year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date date = sdf.parse(strDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return previousMonth(calendar);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date format(yyyy年MM月dd日): " + strDate);
        }
    }

    public static Calendar previousMonth(Calendar calendar) {
        // Works on a clone, so the caller's Calendar is unchanged. Calendar.add clamps the day, so
        // the 31st of a month that follows a 30-day month becomes the 30th.
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.MONTH, -1);
        return c;
    }

    /**
     * Detaches all panels, inflates a new date panel into layoutRight, and resets the range so
     * that the end is today and the start one month earlier. The picker fields hold zero-based
     * months, while the texts show one-based months.
     */
    private void setupCollectDialog() {
        if (topDialogView != null) {
            LinearLayout parent = (LinearLayout) topDialogView.getParent();
            if (parent != null) {
                parent.removeView(topDialogView);
            }

        }
        if (townCarDialogView != null) {
            LinearLayout parent = (LinearLayout) townCarDialogView.getParent();
            if (parent != null) {
                parent.removeView(townCarDialogView);
            }

        }
        if (collectionDialogView != null) {
            LinearLayout parent = (LinearLayout) collectionDialogView.getParent();
            if (parent != null) {
                parent.removeView(collectionDialogView);
            }

        }
        // A new view is inflated on every call, so the date texts and listeners of any earlier
        // panel are replaced.
        collectionDialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_collection, null);
        // layoutRight can be null here, for example after the binder's unbind, so it is looked up
        // again before use.
        if (layoutRight == null) {
            layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        }
        layoutRight.addView(collectionDialogView);
        final RelativeLayout relStartTime = (RelativeLayout) collectionDialogView.findViewById(R.id.rel_yijiao_start);
        final RelativeLayout relEndTime = (RelativeLayout) collectionDialogView.findViewById(R.id.rel_yijiao_end);
        startDateText = (TextView) collectionDialogView.findViewById(R.id.tv_yijiao_start);
        endDateText = (TextView) collectionDialogView.findViewById(R.id.tv_yijiao_end);
        final RelativeLayout btnSearch = (RelativeLayout) collectionDialogView.findViewById(R.id.bt_yijiao);
        final ImageView btClose = (ImageView) collectionDialogView.findViewById(R.id.bt_yijiao_close);
        /**
         * 默认结束时间为当前日期
         */
        final Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH);
        endDay = c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String endTime = sdf.format(new Date());
        // Today is formatted and parsed back, which yields a Calendar at midnight one month
        // earlier.
        Calendar dt = parseDate(endTime);
        //默认开始日期为当前日期的的一个月前
        String startTime = sdf.format(dt.getTime());
        startYear = dt.get(Calendar.YEAR);
        startMonth = dt.get(Calendar.MONTH);
        startDay = dt.get(Calendar.DAY_OF_MONTH);
        startDateText.setText(startTime);
        endDateText.setText(endTime);
        relStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the last stored start date, so the picker reflects earlier choices made
                // in this panel.
                new DatePickerDialog(ShouJiCarFeiActivity.this, startDateListener, startYear, startMonth, startDay).show();
            }
        });
        relEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ShouJiCarFeiActivity.this, endDateListener, endYear, endMonth, endDay).show();
            }
        });
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViews();
                slideMenuLayout.d();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViews();
                // Only the checked tab's fragment is rebuilt. The old fragment is removed and a
                // new one is added under the same tag with the shown date texts as start and end,
                // in two separate transactions.
                if (rgTabLemove.getCheckedRadioButtonId() == moveRadio.getId()) {
                    getSupportFragmentManager().beginTransaction().remove(yiJiaoJiLuFragment).commit();
                    yiJiaoJiLuFragment = new YiJiaoJiLuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    bundle.putInt("type", type);
                    bundle.putInt("vehicleID", vehicleId);
                    yiJiaoJiLuFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_collection, yiJiaoJiLuFragment, "move").commit();
                    slideMenuLayout.d();
                }
                // Only one radio in the group can be checked, so at most one of these two branches
                // runs per click.
                if (rgTabLemove.getCheckedRadioButtonId() == recordRadio.getId()) {
                    getSupportFragmentManager().beginTransaction().remove(daiYiJiaoFragment).commit();
                    daiYiJiaoFragment = new DaiYiJiaoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("vehicleID", vehicleId);
                    bundle.putString("start", startDateText.getText().toString());
                    bundle.putString("end", endDateText.getText().toString());
                    daiYiJiaoFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.frame_collection, daiYiJiaoFragment, "record").commit();
                    slideMenuLayout.d();
                }
            }
        });
    }

    /**
     * 搜索时候加载村
     */
    private void setupTownDialog() {
        // Follows the same detach-then-inflate order as setupCollectDialog, but for the town
        // panel. The grid adapter wraps townItems by reference, so later region results appear
        // after notifyDataSetChanged.
        if (townCarDialogView != null) {
            LinearLayout parent = (LinearLayout) townCarDialogView.getParent();
            if (parent != null) {
                parent.removeView(townCarDialogView);
            }
        }
        if (collectionDialogView != null) {
            LinearLayout parent = (LinearLayout) collectionDialogView.getParent();
            if (parent != null) {
                parent.removeView(collectionDialogView);
            }
        }
        if (topDialogView != null) {
            LinearLayout parent = (LinearLayout) topDialogView.getParent();
            if (parent != null) {
                parent.removeView(topDialogView);
            }
        }
        townCarDialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_collection_town_car, null);
        if (layoutRight == null) {
            layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        }
        if (layoutRight == null) {
            layoutRight = (LinearLayout) findViewById(R.id.layout_right);
        }
        layoutRight.addView(townCarDialogView);
        townGrid = (NoScrollGridView) townCarDialogView.findViewById(R.id.gv_sml_survey_list);
        townHintText = (TextView) townCarDialogView.findViewById(R.id.tv_dialog_coll_town);
        townGridSecond = (NoScrollGridView) townCarDialogView.findViewById(R.id.gv_sml_survey_list_2);
        townConfirmButton = (Button) townCarDialogView.findViewById(R.id.btn_sml_survey_list);
        final TextView townOrgTextView = (TextView) townCarDialogView.findViewById(R.id.tv_dialog_town_jg);
        // townOrgs is read here only once. The popup reads it again each time it opens, so
        // organizations that arrive later are still offered there.
        if (townOrgs.size() == 1) {
            townOrgTextView.setText(townOrgs.get(0).getOUNAME());
            checkOrgId = townOrgs.get(0).getID();
        }
        townOrgTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTownPopup(townOrgTextView);
            }
        });
        townGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);

        townAdapter = new TownGridAdapter2(this, townItems);
        townGrid.setAdapter(townAdapter);
        townHintText.setVisibility(View.GONE);
        townConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确定按钮时
                findViews();
                // Takes the first checked item's ID. If the list is non-empty and nothing is
                // checked, townId becomes empty, and an empty list keeps the previous townId. For
                // example, items with IDs 4, 9 and 12 where only 9 is checked give "9".
                if (townAdapter != null) {
                    List<TownItemBean> items = townAdapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isCheck()) {
                            townId = items.get(i).getId() + "";
                            break;
                        } else {
                            if (i == items.size() - 1) {
                                townId = "";
                            }
                        }
                    }
                }
                PreferenceUtil.putBoolean(ShouJiCarFeiActivity.this, "isrefresh", true);
                // The receive fragment is replaced by a new one under the same tag. Its bundle
                // holds town, result and vehicleID.
                getSupportFragmentManager().beginTransaction().remove(daiShouJiFragment).commit();
                daiShouJiFragment = new DaiShouJIFragment();
                FragmentTransaction ftTownChoose = getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("town", townId);
                bundle.putString("result", result);
                bundle.putInt("vehicleID", vehicleId);
                daiShouJiFragment.setArguments(bundle);
                ftTownChoose.add(R.id.frame_collection, daiShouJiFragment, "receive");
                ftTownChoose.commit();
                slideMenuLayout.d();
            }
        });
    }

    /**
     * 加载乡镇机构列表
     */

    public void loadTownOrgs() {
        // CountyID must be stored as a decimal integer string, because Integer.parseInt runs on it
        // before the call is even made.
        Call<GetTownOrgBean> getCountyOrgCall = CallManager.getAPI().GetTownOrgType1(PreferenceUtil.getString2("时间", this) + "", Integer.parseInt(PreferenceUtil.getString2("CountyID", this)));
        DebugLog.log("qwe", "---" + PreferenceUtil.getString2("CountyID", this));
        getCountyOrgCall.enqueue(new Callback<GetTownOrgBean>() {
            @Override
            public void onResponse(Call<GetTownOrgBean> call, Response<GetTownOrgBean> response) {
                if (response.body() != null) {
                    DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                    if (!response.body().isIsError()) {
                        // townOrgs is replaced only by a non-empty list. An empty or failed reply
                        // keeps the previous organizations.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            townOrgs = response.body().getData();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<GetTownOrgBean> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the current organization names in a drop-down as wide as textView and dims the window
     * to half opacity until dismissal. Because the names are built from townOrgs in order, row
     * index i maps straight back to townOrgs for the name and ID.
     */
    private void showTownPopup(final TextView textView) {
        ListView listView = new ListView(this);
        final PopupWindow popupWindow = new PopupWindow(listView, textView.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_white));
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWindowAlpha(0.5f);
        popupWindow.showAsDropDown(textView, 0, 5);
        final List<String> childrenCountyString = new ArrayList<>();
        for (int i = 0; i < townOrgs.size(); i++) {
            childrenCountyString.add(townOrgs.get(i).getOUNAME());
        }
        popupWindow.setOnDismissListener(new PopupDismissListener());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, childrenCountyString);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textView.setText(townOrgs.get(i).getOUNAME());
                checkOrgId = townOrgs.get(i).getID();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Restores full window opacity however the popup is closed.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * alpha ranges from 0 for transparent to 1 for opaque and applies to the whole activity
     * window.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Texts in the current date panel. They are reassigned each time setupCollectDialog inflates a
     * panel and are passed as-is to the fragments as start and end.
     */
    private TextView startDateText, endDateText;
    /**
     * The dates the pickers open on. Months are zero-based, as in Calendar and DatePickerDialog.
     */
    int startYear, startMonth, startDay, endYear, endMonth, endDay;

    /**
     * Month 0 with day 5 is shown as the year followed by 1月5日. This text has no zero padding,
     * unlike the default text that SimpleDateFormat produces as 01月05日.
     */
    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startDay = day;
        startMonth = month;
        startDateText.setText(new StringBuffer().append(year).append("年").append(
                (month + 1)).append("月").append(day).append("日"));
    }

    /**
     * Mirrors setStartDate for the end of the range, storing the zero-based month and showing it
     * one-based.
     */
    public void setEndDate(int year, int month, int day) {
        endYear = year;
        endDay = day;
        endMonth = month;
        endDateText.setText(new StringBuffer().append(year).append("年").append(
                (month + 1)).append("月").append(day).append("日"));
    }

    /**
     * 结束时间
     */
    private DatePickerDialog.OnDateSetListener endDateListener
            = new DatePickerDialog.OnDateSetListener() {
        // One listener instance serves the end picker of every date panel inflated.
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            setEndDate(year, month, day);
        }
    };

}
