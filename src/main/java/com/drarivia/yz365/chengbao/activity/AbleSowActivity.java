/*
 * Shows the sow tagging screen for the record whose id arrives in the intent extra "ID". On each
 * resume where the "shuaxin" preference is true, it pulls that record's earmark list from the
 * server and reconciles it with the local database. A successful reply replaces dataBeans; if
 * local rows exist, four passes are queued on the shared single-thread executor, otherwise every
 * server row is inserted on a fresh thread. Only after that does setupTabListener put the no-tab
 * fragment in the frame and start swapping fragments on tab changes. Preference keys "size" to
 * "size4" hold the server count and per-pass markers, and onPause closes the database helper.
 */
package com.drarivia.yz365.chengbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.NewAbleSowBean;
import com.drarivia.yz365.chengbao.fragment.AbleSowYesFragment;
import com.drarivia.yz365.chengbao.fragment.AblesowNoFragment;
import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.db.AbleSowDaoHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//母猪承保戴标页面，把服务端的耳标数据同步到本地数据库
public class AbleSowActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.rb_ablesow_no)
    RadioButton rbAblesowNo;
    @Bind(R.id.rb_ablesow_yes)
    RadioButton rbAblesowYes;
    @Bind(R.id.rg_tab_lemove)
    RadioGroup rgTabLemove;
    @Bind(R.id.frame_able_sow)
    FrameLayout frameAbleSow;
    @Bind(R.id.tv_ablesow_many)
    TextView tvAblesowMany;
    /**
     * Set in the fetch callback for the intent's "ID"; the background passes use whichever helper
     * this field holds when they run.
     */
    private AbleSowDaoHelper daoHelper;
    /**
     * Replaced wholesale by the server list on each successful fetch and read from background
     * threads afterwards; it starts empty, so size checks never meet null.
     */
    private List<NewAbleSowBean.DataBean> dataBeans = new ArrayList<NewAbleSowBean.DataBean>();
    /**
     * Holds the local rows as read just before the passes are queued; deleteStaleRecords and
     * insertMissingRecords read this list, while syncCommitFlags reloads it.
     */
    private List<AbleSowBean> dbBeans;
    /**
     * Static, so every instance of this screen shares one worker thread, and all queued passes,
     * even from separate fetches, run one at a time in submission order.
     */
    private static final ExecutorService syncExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("qwe", PreferenceUtil.getBoolean2(AbleSowActivity.this, "shuaxin", false) + "");
        // When the flag is false no fetch happens, so the frame keeps whatever it held, and this
        // instance gets no tab listener until some fetch succeeds.
        if (PreferenceUtil.getBoolean2(AbleSowActivity.this, "shuaxin", false)) {
            // On the first fetch no listener is attached yet, so this only checks the button; on
            // later ones, if the yes tab was selected, the existing listener fires and swaps in a
            // new no-tab fragment.
            rbAblesowNo.setChecked(true);
            fetchEarmarkInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the view binder; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ablesow_new;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("母猪承保戴标");
        // Opens ManyAbleSowActivity with no extras on the intent.
        tvAblesowMany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AbleSowActivity.this, ManyAbleSowActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // Registers the back view so its clicks reach processOnclick.
        setOnClick(getBackTv);

    }

    @Override
    public void processOnclick(View v) {
        // Only the back view is handled; any other id passes through with no effect.
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
        }

    }

    private void setupTabListener() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        AblesowNoFragment fragment = new AblesowNoFragment();
        ft.replace(R.id.frame_able_sow, fragment);
        // Uses commitAllowingStateLoss because this runs from a network callback, which can arrive
        // after the activity state has been saved, when a plain commit would throw.
        ft.commitAllowingStateLoss();
        // Each tab change creates a new fragment instance and replaces the frame contents, so no
        // fragment state survives a switch; calling this again after a later fetch replaces the
        // listener.
        rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                AblesowNoFragment fragment = null;
                AbleSowYesFragment yesFragment = null;
                switch (i) {
                    case R.id.rb_ablesow_no:
                        fragment = new AblesowNoFragment();
                        AbleSowActivity.this.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_able_sow, fragment).commit();
                        break;
                    case R.id.rb_ablesow_yes:
                        yesFragment = new AbleSowYesFragment();
                        AbleSowActivity.this.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_able_sow, yesFragment).commit();
                        break;
                }
            }
        });
    }

    //通过服务端的数据去同步更改本地的数据
    private void fetchEarmarkInfo() {
        // The second argument is always an empty string here, and the id is read from the intent
        // on every call, so the screen must be started with an "ID" extra.
        Call<NewAbleSowBean> call = CallManager.getAPI().GetEarmarkInfo(getIntent().getStringExtra("ID"), "");
        Log.i("qwe", getIntent().getStringExtra("ID"));
        // Every outcome of the call below dismisses this dialog: empty body, server error, success
        // and transport failure.
        DialogUtil.showProgress(AbleSowActivity.this,"正在从服务器更新数据中...");
        call.enqueue(new Callback<NewAbleSowBean>() {
            @Override
            public void onResponse(Call<NewAbleSowBean> call, Response<NewAbleSowBean> response) {
                // Retrofit leaves the body null on a non-success HTTP status; that case closes the
                // dialog and shows no message.
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    return;
                }
                NewAbleSowBean bean = response.body();
                Log.i("qwe",new Gson().toJson(bean));
                // Appending an empty string turns a null message into the text "null" rather than
                // passing null to the tip.
                if (bean.isIsError()) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(AbleSowActivity.this, bean.getMessage() + "");
                } else {
                    dataBeans = bean.getData();
                    // The helper is looked up with the same "ID" the request used.
                    daoHelper = AbleSowDaoHelper.getInstance(AbleSowActivity.this, AbleSowActivity.this.getIntent().getStringExtra("ID"));
                    Log.i("qwe", daoHelper.getAllData().toString());
                    dbBeans = daoHelper.getAllData();
                    Log.i("qwe", dataBeans.size() + "-----");
                    // Stores the server row count as text; an empty reply still writes "0".
                    PreferenceUtil.putString("size", dataBeans.size()+"",AbleSowActivity.this);
                    // When local rows exist, the four passes below are queued on one background
                    // thread and run one after another in this order. Each pass first has
                    // its key set to "1" and changes it to "0.25" when its loop ends.
                    if (dbBeans != null && dbBeans.size() > 0) {
                        PreferenceUtil.putString("size1", "1",AbleSowActivity.this);
                        PreferenceUtil.putString("size2", "1",AbleSowActivity.this);
                        PreferenceUtil.putString("size3", "1",AbleSowActivity.this);
                        PreferenceUtil.putString("size4", "1",AbleSowActivity.this);
                        // Runs first against the dbBeans list, so rows it deletes are still listed
                        // there when insertMissingRecords reads it.
                        deleteStaleRecords();
                        insertMissingRecords();
                        mergePhotos();
                        // Queued last, so its reload of all rows sees the rows inserted and the
                        // photos merged by the passes before it.
                        syncCommitFlags();

                    } else {
                        PreferenceUtil.putString("size", dataBeans.size()+"",AbleSowActivity.this);
                        // With no local rows, the server list is written in one go on its own
                        // thread outside the executor, and no key beyond "size" is set.
                        insertRecords();
                    }
                    // This runs right after the passes are queued, without waiting for them to
                    // finish.
                    setupTabListener();
                    DialogUtil.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<NewAbleSowBean> call, Throwable t) {
                // A transport failure only closes the dialog; the tabs stay unset and nothing is
                // retried.
                DialogUtil.dismissProgress();
            }
        });
    }

    //把数据插入数据库
    private void insertRecords() {
        // Row ids are the list positions 0 to n-1; this path runs only when the local table had no
        // rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Serves only as the constant false for the flags below.
                Boolean isChanged = false;
                for (int i = 0; i < dataBeans.size(); i++) {
                    // A server photo here means a non-empty string with no "/storage" path. Only
                    // then is one of the three flags set: the second when "IsRenew" is false, the
                    // first when it is true. Example: position 2 with photos "a.jpg" and IsRenew
                    // false gives id 2 with flags false, true, false; photos "/storage/p.jpg"
                    // leave all three false.
                    if ((dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) && !dataBeans.get(i).getPhotos().contains("/storage")) {
                        if (!PreferenceUtil.getBoolean2(AbleSowActivity.this, "IsRenew",false)){
                            daoHelper.addData(new AbleSowBean(
                                    Long.valueOf(i),
                                    dataBeans.get(i).getEarmark(),
                                    dataBeans.get(i).getPhotos(),
                                    isChanged,
                                    true,
                                    isChanged,
                                    dataBeans.get(i).getMonthAge()));
                        }else {
                            daoHelper.addData(new AbleSowBean(
                                    Long.valueOf(i),
                                    dataBeans.get(i).getEarmark(),
                                    dataBeans.get(i).getPhotos(),
                                    true,
                                    isChanged,
                                    isChanged,
                                    dataBeans.get(i).getMonthAge()));
                        }

                    } else {
                        daoHelper.addData(new AbleSowBean(
                                Long.valueOf(i),
                                dataBeans.get(i).getEarmark(),
                                dataBeans.get(i).getPhotos(),
                                isChanged,
                                isChanged,
                                isChanged,
                                dataBeans.get(i).getMonthAge()));
                    }

                }
            }
        }).start();
    }

    //根据照片状态同步本地记录的提交标记
    private void syncCommitFlags() {
        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Reloads every row so the check sees current photos rather than the list read
                // before the passes.
                dbBeans = daoHelper.getAllData();
                for (int i = 0; i < dbBeans.size(); i++) {
                    Log.i("qwe", "=======" + i);
                    // Commit is set for a row whose photos are non-empty, contain no "/storage"
                    // path and are not marked changed; every other row has commit cleared.
                    // Example: photos "a.jpg,/storage/p.jpg" contain "/storage", so commit becomes
                    // false.
                    if ((dbBeans.get(i).getPhotos() != null && dbBeans.get(i).getPhotos().length() > 0) && !dbBeans.get(i).getPhotos().contains("/storage") && !dbBeans.get(i).getIsChanged()) {
                        Log.i("qwe", dbBeans.get(i).toString());
                        dbBeans.get(i).setIsCommit(true);
                        daoHelper.updateData(dbBeans.get(i));

                    } else {
                        // Writes only when the flag actually flips, so rows already false cost no
                        // update.
                        if (dbBeans.get(i).getIsCommit()){
                            dbBeans.get(i).setIsCommit(false);
                            daoHelper.updateData(dbBeans.get(i));
                        }

                    }
                }
                PreferenceUtil.putString("size1", "0.25",AbleSowActivity.this);

            }
        });
    }

    //用服务端的月龄和照片更新本地已有的记录
    private void mergePhotos() {
        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dataBeans.size(); i++) {
                    // The local row is found by the server earmark; a server row with no local
                    // match is skipped.
                    AbleSowBean dbBean = daoHelper.getDataByGuid(dataBeans.get(i).getEarmark());

                    if (dbBean != null && dbBean.getEarmark() != null && dataBeans.get(i).getEarmark().equals(dbBean.getEarmark())) {
                        //月龄不同且本地没有修改过时，以服务端的月龄为准
                        if (dataBeans.get(i).getMonthAge() != dbBean.getMonthAge() && !dbBean.getIsChanged()) {
                            dbBean.setMonthAge(dataBeans.get(i).getMonthAge());
                        }
                        //本地和服务端都有照片时，服务端和数据库的照片可合并
                        if (dbBean.getPhotos() != null && dbBean.getPhotos().length() > 0) {
                            if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) {
                                // Local "/storage" paths are appended to the server list only when
                                // the local string holds such a path and differs from the server
                                // string; otherwise the server string replaces the local one as it
                                // is.
                                if (dbBean.getPhotos().contains("/storage") && !dbBean.getPhotos().equals(dataBeans.get(i).getPhotos())) {
                                    List<String> dbPhotos = Arrays.asList(dbBean.getPhotos().trim().split(","));
                                    List<String> expectPhotos = new ArrayList<>();
                                    List<String> detelePhotos = new ArrayList<>();
                                    expectPhotos.addAll(dbPhotos);
                                    //只保留本地拍摄的照片，其路径含有/storage
                                    for (int s = 0; s < expectPhotos.size(); s++) {
                                        if (expectPhotos.get(s).contains("/storage")) {
                                            // At least one element matches, since the whole string
                                            // contains "/storage" and that text has no comma, so
                                            // the appended part is never empty.
                                            detelePhotos.add(expectPhotos.get(s));
                                        }
                                    }
                                    // List toString gives "[x, y]", and cutting its first and last
                                    // character leaves the paths joined by a comma and a space.
                                    // Example: local "a.jpg,/storage/p1.jpg" and server
                                    // "a.jpg,b.jpg" give "a.jpg,b.jpg,/storage/p1.jpg".
                                    dbBean.setPhotos(dataBeans.get(i).getPhotos() + "," + detelePhotos.toString().substring(1, detelePhotos.toString().length() - 1));
                                    daoHelper.updateData(dbBean);
                                } else {

                                    dbBean.setPhotos(dataBeans.get(i).getPhotos());
                                    daoHelper.updateData(dbBean);

                                }

                            }

                        } else {
                            //本地没有照片而服务端有照片时，以服务端为准
                            if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) {
                                // Adopted server photos count as committed and unchanged, so
                                // syncCommitFlags keeps commit set for this row unless the server
                                // string itself contains "/storage".
                                dbBean.setPhotos(dataBeans.get(i).getPhotos());
                                dbBean.setIsCommit(true);
                                dbBean.setIsChanged(false);
                                daoHelper.updateData(dbBean);
                            }
                        }

                    }

                }
                PreferenceUtil.putString("size2", "0.25",AbleSowActivity.this);

            }
        });
    }

    //插入服务端新增的但本地没有的承保数据
    private void insertMissingRecords() {

        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> strings = new ArrayList<>();
                Boolean isChanged = false;
                // Earmarks come from the dbBeans list read before the passes were queued; rows
                // this loop inserts are not added to the list it builds.
                for (int i = 0; i < dbBeans.size(); i++) {
                    strings.add(dbBeans.get(i).getEarmark());
                }
                for (int j = 0; j < dataBeans.size(); j++) {
                    // Presence is tested against the joined list text with spaces removed.
                    // Example: local earmarks A1 and B2 give "[A1,B2]"; server earmark B2 is found
                    // and skipped, while C3 is not found and is inserted.
                    if (!strings.toString().replace(" ", "").contains(dataBeans.get(j).getEarmark())) {
                        // As in insertRecords, a server row with photos gets the second flag set
                        // and the others false, but here the photos need only be non-empty, with
                        // no "/storage" test.
                        if (dataBeans.get(j).getPhotos() != null && dataBeans.get(j).getPhotos().length() > 0) {
                            // The new id is one above the highest stored id, so stored ids up
                            // to 4 give new ids 5, 6, 7.
                            daoHelper.addData(new AbleSowBean(Long.valueOf(daoHelper.nextId()),
                                    dataBeans.get(j).getEarmark(), dataBeans.get(j).getPhotos(), isChanged, true, isChanged, dataBeans.get(j).getMonthAge()));
                            // Refreshes the shared field after each insert; the earmark list built
                            // above is not rebuilt, so later checks are unchanged.
                            dbBeans = daoHelper.getAllData();
                        } else {
                            daoHelper.addData(new AbleSowBean(Long.valueOf(daoHelper.nextId()),
                                    dataBeans.get(j).getEarmark(), dataBeans.get(j).getPhotos(), isChanged, isChanged, isChanged, dataBeans.get(j).getMonthAge()));
                            dbBeans = daoHelper.getAllData();
                        }

                    }
                }
                PreferenceUtil.putString("size3", "0.25",AbleSowActivity.this);
            }
        });

    }

    //删除本地有但服务端已没有的数据
    private void deleteStaleRecords() {

        syncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Server earmarks are joined the same way as in insertMissingRecords, and a local
                // earmark is kept when it appears in that text.
                List<String> earmarks = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    earmarks.add(dataBeans.get(i).getEarmark());
                }
                for (int i = 0; i < dbBeans.size(); i++) {
                    if (!earmarks.toString().replace(" ", "").contains(dbBeans.get(i).getEarmark())) {
                        // Example: server earmarks A1 and B2 give "[A1,B2]", so a local row with
                        // C3 is deleted and one with B2 is kept.
                        daoHelper.deleteData(dbBeans.get(i).getEarmark());
                    }
                }
                PreferenceUtil.putString("size4", "0.25",AbleSowActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the helper for this record's id on every pause, including when another screen
        // opens over this one; the next fetch gets the helper again through getInstance.
        AbleSowDaoHelper.getInstance(this, getIntent().getStringExtra("ID")).closeHelper();
        // Only when the screen is really finishing is the "ID" preference overwritten with the
        // stored "AccountID" value.
        if (isFinishing()) PreferenceUtil.putString("ID", PreferenceUtil.getString2("AccountID", this), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
