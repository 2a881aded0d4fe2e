/*
 * Runs the processing-plant receiving screen: a radio group switches the frame_collection
 * container between three fragments, shown and hidden in place so each keeps its state once added.
 * On start it fetches the managed areas into factories. The filter tabs rebuild a slide-out panel
 * whose county grid comes from those areas; picking a county fetches its towns, and OK passes
 * countyId and townId to the visible fragment. The collection tab instead opens a scan screen with
 * request code 13 and hands the returned string to its fragment. Most handlers call bindViews
 * before touching views.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultFactorys;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.NewCollectionActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.function.siteSurvey.adapter.DefaultSelectAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionChangFeiActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.SlideMenu_coll)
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
    @Bind(R.id.tv_search_collect)
    TextView tvSearchCollect;
    @Bind(R.id.tv_search_collect_icon)
    TextView tvSearchCollectIcon;
    @Bind(R.id.fm_slide_content)
    LinearLayout fmSlideContent;
    @Bind(R.id.ll_coll_2)
    LinearLayout ll2;
    /**
     * Last string returned by the scan screen, passed to the collection fragment.
     */
    private String result;
    //管场集合
    private List<ResultFactorys.DataBean> factories = new ArrayList<>();
    /**
     * Region id of the selected county, or "" when nothing is picked; reset each time the panel is
     * rebuilt or cancelled.
     */
    private String countyId;//县代码
    /**
     * Town id as a string, or ""; cleared whenever a new county is chosen, so a stale town can
     * never be sent with a different county.
     */
    private String townId;
    private DefaultSelectAdapter townAdapter;
    /**
     * The three tab fragments are held here so show methods can hide the others; null until first
     * shown or found by tag.
     */
    DaiShouJIChangFragment daiShouJiFragment;
    ChuLiRecordFragment chuLiRecordFragment;
    KuCunFragment kuCunFragment;
    View collectionViewOne;
    View collectionViewTwo;
    /**
     * The panel inflated by the latest initRegionPanel call; the next call detaches it before
     * inflating a replacement.
     */
    View regionPanelView;
    RecyclerView townRecyclerView;
    List<String> townNames = new ArrayList<>();//镇名集合
    List<String> countyNames = new ArrayList<>();//县名集合
    /**
     * Town records from the latest loadTowns response, parallel by name to townNames and used to
     * map a clicked name back to its id.
     */
    List<ResultGetRegion.DataBean> towns = new ArrayList<>();
    /**
     * Date parts stored by the picker listeners; month is the zero-based value the Android
     * DatePicker reports, so January arrives as 0.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {
            setStartDate(year, month, day);
        }
    };
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int day) {
            setEndDate(year, month, day);
        }
    };

    /**
     * Binds the annotated fields once the base class has finished its own onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * While either of the slide menu's state checks is true, back is consumed by the two menu
     * calls and the activity stays open; otherwise the default back behaviour runs.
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

    @Override
    public void initView() {

        // Asks for the camera permission with request code 1 when it is missing, ahead of the scan
        // screen reached from the collection tab.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }


        bindViews();
        //侧滑动关闭
        slideMenuLayout.setAllowTogging(false);

        rb1.setText("病死畜收集");
        rb2.setText("库存");
        rb3.setText("处理记录");
        // Reuses fragments the manager already holds under these tags, for example after the
        // activity is recreated, so the show methods show them rather than adding second copies.
        daiShouJiFragment = (DaiShouJIChangFragment) getSupportFragmentManager().findFragmentByTag("receive");
        kuCunFragment = (KuCunFragment) getSupportFragmentManager().findFragmentByTag("record");
        chuLiRecordFragment = (ChuLiRecordFragment) getSupportFragmentManager().findFragmentByTag("move");
        // Shows the collection tab first, then starts the area request; the county grid is built
        // only on a later switch to a filter tab, by which time the response may have filled
        // factories.
        showDaiShouJiFragment();
        loadFactories();
        // Each case maps a radio button id to one fragment; the tags match the fragment tags, so
        // rb2 (inventory) uses "record" and rb3 (processing records) uses "move".
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_collection_move://处理记录
                        bindViews();
                        showChuLiRecordFragment();
                        break;
                    case R.id.rb_collection_receive://病死畜收集
                        bindViews();
                        showDaiShouJiFragment();
                        break;
                    case R.id.rb_collection_record://库存
                        bindViews();
                        showKuCunFragment();
                        break;
                }
            }
        });
    }

    /**
     * Hides the other two fragments in the same transaction that adds or shows this one, so only
     * one tab's content is visible after the commit.
     */
    private void showChuLiRecordFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (kuCunFragment != null) {
            transaction.hide(kuCunFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        // Rebuilds the filter panel, which also resets countyId and townId to "", so switching
        // tabs drops any earlier selection.
        initRegionPanel();
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        // Sliding is enabled only on the two filter tabs; showDaiShouJiFragment turns it off
        // again.
        slideMenuLayout.setAllowTogging(true);
        // On first use the fragment is added with tag "move", the tag initView searches for;
        // afterwards it is only shown.
        if (chuLiRecordFragment == null) {
            chuLiRecordFragment = new ChuLiRecordFragment();
            Bundle args = new Bundle();
            chuLiRecordFragment.setArguments(args);
            transaction.add(R.id.frame_collection, chuLiRecordFragment, "move").commit();
        } else {
            transaction.show(chuLiRecordFragment).commit();
        }
    }


    /**
     * Same sequence as the processing-records tab, but adds KuCunFragment under tag "record" and
     * leaves setArguments unset.
     */
    private void showKuCunFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (chuLiRecordFragment != null) {
            transaction.hide(chuLiRecordFragment);
        }
        if (daiShouJiFragment != null) {
            transaction.hide(daiShouJiFragment);
        }
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.VISIBLE);
        tvSearchCollect.setText("筛选");
        slideMenuLayout.setAllowTogging(true);
        initRegionPanel();
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        if (kuCunFragment == null) {
            kuCunFragment = new KuCunFragment();
            transaction.add(R.id.frame_collection, kuCunFragment, "record").commit();
        } else {
            transaction.show(kuCunFragment).commit();
        }
    }

    /**
     * On the collection tab the header label changes to the scan action and the filter icon is
     * hidden; ll2 now starts scanning instead of opening the panel.
     */
    private void showDaiShouJiFragment() {
        tvSearchCollect.setVisibility(View.VISIBLE);
        tvSearchCollectIcon.setVisibility(View.GONE);
        slideMenuLayout.setAllowTogging(false);
        tvSearchCollect.setText("扫码接收");
        //跳转扫码界面
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scan screen with type 13 and request code 13; onActivityResult reacts
                // only when that screen also finishes with result code 13.
                Intent intent = new Intent(CollectionChangFeiActivity.this, NewCollectionActivity.class);
                intent.putExtra("type", 13);
                startActivityForResult(intent, 13);
            }
        });
        // The transaction is built after the header changes but follows the same hide, then
        // add-or-show order as the other tabs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (kuCunFragment != null) {
            transaction.hide(kuCunFragment);
        }
        if (chuLiRecordFragment != null) {
            transaction.hide(chuLiRecordFragment);
        }
        if (daiShouJiFragment == null) {
            daiShouJiFragment = new DaiShouJIChangFragment();
            Bundle args = new Bundle();
            daiShouJiFragment.setArguments(args);
            transaction.add(R.id.frame_collection, daiShouJiFragment, "receive").commit();
        } else {
            transaction.show(daiShouJiFragment).commit();
        }
    }

    /**
     * Accepts only request 13 with result 13; for example a cancelled scan returning another code
     * leaves result and the fragment untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && resultCode == 13) {
            result = data.getStringExtra("result");
            bindViews();
            if (daiShouJiFragment != null) {
                daiShouJiFragment.loadRows(result);
            }
        }
    }

    /**
     * Requests the managed areas once, using two stored preferences as the query values, and shows
     * a loading dialog that every callback path dismisses.
     */
    private void loadFactories() {
        DialogUtil.showLoading(this);
        Call<ResultFactorys> call = CallManager.getAPI().GetFactory(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("OuId", this));
        Log.i("asd", PreferenceUtil.getString2("时间", this)+PreferenceUtil.getString2("OuId", this));
        call.enqueue(new Callback<ResultFactorys>() {
            @Override
            public void onResponse(Call<ResultFactorys> call, Response<ResultFactorys> response) {
                DialogUtil.dismissProgress();
                ResultFactorys body = response.body();
                // factories is created at declaration and never set to null, so in practice this
                // branch is reached when the response has no body.
                if (factories == null || body == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(CollectionChangFeiActivity.this, "请检查网络");
                } else {
                    Log.i("qwe", new Gson().toJson(body));
                    // An error flag in the body shows the server message; an empty or missing data
                    // list shows a notice and leaves factories empty, so the county grid stays
                    // blank.
                    if (!body.isIsError()) {
                        if (body.getData() != null && body.getData().size() > 0) {
                            // Appends rather than replaces, so factories holds exactly one copy of
                            // the response only because this request is made once per activity.
                            factories.addAll(body.getData());
                        } else {
                            DialogUtil.showBottomTip(CollectionChangFeiActivity.this, "无管辖区域");
                        }
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(CollectionChangFeiActivity.this, body.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultFactorys> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(CollectionChangFeiActivity.this, "网络请求失败，稍后再试");
            }
        });

    }

    /**
     * Looks up nine views again by id through the base class and writes them back into the bound
     * fields; handlers call this first so they act on the views of the layout now shown.
     */
    private void bindViews() {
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
     * Builds a fresh filter panel each time a filter tab is shown, wiring its county grid, town
     * grid and buttons to the activity's selection state.
     */
    private void initRegionPanel() {
        // Detaches the previous views from their parents before inflating a new panel, so repeated
        // tab switches do not stack several panels inside ll1.
        if (collectionViewOne != null) {
            LinearLayout parent = (LinearLayout) collectionViewOne.getParent();
            if (null != parent) {
                parent.removeView(collectionViewOne);
            }
        }
        if (collectionViewTwo != null) {
            LinearLayout parent = (LinearLayout) collectionViewTwo.getParent();
            if (null != parent) {
                parent.removeView(collectionViewTwo);
            }
        }
        if (regionPanelView != null) {
            LinearLayout parent = (LinearLayout) regionPanelView.getParent();
            if (null != parent) {
                parent.removeView(regionPanelView);
            }
        }

        regionPanelView = LayoutInflater.from(CollectionChangFeiActivity.this).inflate(R.layout.dialog_collection_chang, null);
        ll1.addView(regionPanelView);

        final RecyclerView countyRecycler = (RecyclerView) regionPanelView.findViewById(R.id.rv_chang_xian);
        townRecyclerView = (RecyclerView) regionPanelView.findViewById(R.id.rv_chang_town);
        //县
        countyNames.clear();
        // Builds county names from factories as they are at this moment, in the same order, giving
        // the county adapter a new list.
        countyNames = new ArrayList<>(Stream.of(factories).map((Function<ResultFactorys.DataBean, String>) ResultFactorys.DataBean::getShortName).collect(Collectors.toList()));
        countyId = "";
        townId = "";
        // Both grids use three columns; for example nine counties fill three rows.
        countyRecycler.setLayoutManager(new GridLayoutManager(CollectionChangFeiActivity.this, 3));
        countyRecycler.addItemDecoration(new DividerItemDecoration(10, 10, 20, 20));
        final DefaultSelectAdapter countyAdapter = new DefaultSelectAdapter(countyNames, this);
        countyRecycler.setAdapter(countyAdapter);
        countyAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A new county clears the town highlight and townId before the town list reloads.
                townAdapter.setSelectedPosition(-1);
                townId = "";
                // Finds the area whose short name equals the clicked name; single() needs exactly
                // one match, so two areas sharing a short name, or none, make it throw.
                countyId = Stream.of(factories).filter((Predicate<ResultFactorys.DataBean>) bean -> {
                    return bean.getShortName().equals(countyNames.get(position));
                }).single().getRegionID();
                // Fetches towns for the chosen county; the town grid refills when the response
                // arrives.
                loadTowns(countyId);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        //镇
        townNames.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CollectionChangFeiActivity.this, 3);
        townRecyclerView.setLayoutManager(gridLayoutManager);
        townRecyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 20, 20));
        // townAdapter holds townNames itself, so loadTowns refreshes it by editing that list in
        // place and notifying, without replacing the adapter.
        townAdapter = new DefaultSelectAdapter(townNames, this);
        townRecyclerView.setAdapter(townAdapter);
        townAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Maps the clicked name back to its town record by name and turns the id into a
                // string by appending "".
                townId = Stream.of(towns).filter((Predicate<ResultGetRegion.DataBean>) bean -> {
                    return bean.getName().equals(townNames.get(position));
                }).single().getId() + "";
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        ImageView bt_yijiao_close = (ImageView) regionPanelView.findViewById(R.id.bt_yijiao_close);
        TextView tv_chang_select_cancel = (TextView) regionPanelView.findViewById(R.id.tv_chang_select_cancel);
        TextView tv_chang_select_ok = (TextView) regionPanelView.findViewById(R.id.tv_chang_select_ok);

        bt_yijiao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                slideMenuLayout.d();
            }
        });
        // Cancel clears both highlights, the town list and both ids, but leaves the panel open.
        tv_chang_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countyAdapter.setSelectedPosition(-1);
                townNames.clear();
                townAdapter.notifyDataSetChanged();
                townAdapter.setSelectedPosition(-1);
                townId = "";
                countyId = "";
            }
        });
        // OK applies the current ids only when the processing-records or inventory tab is checked;
        // on the collection tab it does nothing. Empty ids are passed unchanged when nothing is
        // selected.
        tv_chang_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindViews();
                // Radio buttons are compared by id, which works because bindViews has just
                // refreshed rgTabLemove, rb2 and rb3.
                if (rgTabLemove.getCheckedRadioButtonId() == rb3.getId()) {
                    if (chuLiRecordFragment != null) {
                        chuLiRecordFragment.loadRecords(true, countyId, townId);
                    }
                    slideMenuLayout.d();
                }
                if (rgTabLemove.getCheckedRadioButtonId() == rb2.getId()) {
                    if (kuCunFragment != null) {
                        kuCunFragment.loadStoreTable(countyId, townId);
                    }
                    slideMenuLayout.d();
                }
            }
        });
    }


    /**
     * Loads the towns of one region and refills the town grid; a missing body or a failed call
     * shows a network notice and keeps the old towns.
     */
    private void loadTowns(String region) {
        DialogUtil.showLoading(this);
        Call<ResultGetRegion> call = CallManager.getAPI().GetRegion(PreferenceUtil.getString2("时间", this), region);
        call.enqueue(new Callback<ResultGetRegion>() {
            @Override
            public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                DialogUtil.dismissProgress();
                ResultGetRegion body = response.body();
                if (body == null) {
                    DialogUtil.showBottomTip(CollectionChangFeiActivity.this, "无法获取乡镇，请检查网络");
                } else {
                    Log.i("qwe", new Gson().toJson(body));
                    if (!body.isIsError()) {
                        // Replaces towns and townNames in place, keeping them in the same order so
                        // a clicked position still resolves to the matching record.
                        towns.clear();
                        towns.addAll(body.getData());
                        // Creates the adapter only if none exists; normally initRegionPanel has
                        // already made it.
                        if (townAdapter == null) {
                            townAdapter = new DefaultSelectAdapter(townNames, CollectionChangFeiActivity.this);
                            townRecyclerView.setAdapter(townAdapter);
                        }
                        townNames.clear();
                        townNames.addAll(Stream.of(towns).map((Function<ResultGetRegion.DataBean, String>) ResultGetRegion.DataBean::getName).collect(Collectors.toList()));
                        townAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtil.showBottomTip(CollectionChangFeiActivity.this, body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(CollectionChangFeiActivity.this, "无法获取乡镇，请检查网络");
            }
        });
    }

    /**
     * Called from startDateListener; stores the picker values as given, without converting the
     * zero-based month.
     */
    public void setStartDate(int year, int month, int day) {
        this.startYear = year;
        this.startDay = day;
        this.startMonth = month;
    }

    /**
     * Called from endDateListener; same storage rule as setStartDate.
     */
    public void setEndDate(int year, int month, int day) {
        this.endYear = year;
        this.endDay = day;
        this.endMonth = month;
    }

    /**
     * Sets the header title and shows the back text.
     */
    @Override
    public void initListener() {

        suchdeathsTv.setText("处理厂接收");
        getBackTv.setVisibility(View.VISIBLE);

    }

    /**
     * Registers the back text, the only id that processOnclick handles.
     */
    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    /**
     * The back text hides the soft keyboard before finishing, so it does not linger over the
     * previous screen.
     */
    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * Supplies activity_collection, the layout holding every id bound above.
     */
    @Override
    public int getLayoutId() {

        return R.layout.activity_collection;
    }
}
