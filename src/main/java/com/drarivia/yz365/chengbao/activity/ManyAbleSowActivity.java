/*
 * Collects several scanned sow earmarks, loads their records from the server, merges them into a
 * local store of photo records and then shows tabbed fragments for them. The earmark list is kept
 * in preferences under "earmarks" as a comma-joined string. Tapping the scan view starts
 * ReadEarMarkActivity, and its result is saved as the single pending "earmark". onResume merges
 * that pending scan into the list and calls fetchEarmarkInfo. The response callback reconciles the
 * server data with the store, which is opened per phone number, sets the "shuaxin" flag and calls
 * initFragments, which places a fragment in the frame and wires the radio tabs.
 */
package com.drarivia.yz365.chengbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ReadEarMarkActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.NewAbleSowBean;
import com.drarivia.yz365.chengbao.fragment.AbleSowYesManyFragment;
import com.drarivia.yz365.chengbao.fragment.AblesowNoManyFragment;
import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.db.AbleSowDaoHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 多个耳标的可繁母猪拍照上传
 */
public class ManyAbleSowActivity extends BaseActivity {
    /**
     * These annotated fields are filled by the generated ViewBinder when ButterKnife.bind runs in
     * onCreate, and they stay null until then.
     */
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.tv_ablesow_many)
    TextView tvAblesowMany;
    @Bind(R.id.rb_ablesow_no_many)
    RadioButton rbAblesowNoMany;
    @Bind(R.id.rb_ablesow_yes_many)
    RadioButton rbAblesowYesMany;
    @Bind(R.id.rg_tab_lemove_many)
    RadioGroup rgTabLemoveMany;
    @Bind(R.id.frame_able_sow_many)
    FrameLayout frameAbleSowMany;
    /**
     * Holds the server records from the latest successful response, and is replaced on each one.
     */
    private List<NewAbleSowBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Holds a snapshot of the local store rows; it is reloaded after writes that later steps must
     * see.
     */
    private List<AbleSowBean> ableSowBeans;
    /**
     * Holds the store helper, obtained again in each response for the phone number saved under
     * "手机号码".
     */
    private AbleSowDaoHelper daoHelper;

    /**
     * Fetches only when an earmark list is already saved, so reopening the screen reloads the
     * earlier scans without a new one.
     */
    @Override
    public void initView() {
        if (PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this) != null && PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this).length() > 0) {
            Log.i("qwe", PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this));
            fetchEarmarkInfo();
        }
    }

    /**
     * Runs on return from the scanner. A non-empty pending "earmark" is first merged into
     * "earmarks", and then the merged list is fetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this) != null && PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this).length() > 0) {
            if (PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this) != null && PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this).length() > 0) {
                // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
                // list that cannot be added to.
                List<String> list = Arrays.asList(PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this).split(","));
                List<String> strings = new ArrayList<>();
                strings.addAll(list);
                // The check looks for the scan anywhere in the list's text, for example "[a, b]",
                // and not for an equal element.
                if (!list.toString().contains(PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this))) {
                    strings.add(PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this));
                }
                // List.toString gives "[a, b, c]". Dropping the brackets and removing the spaces
                // stores "a,b,c".
                PreferenceUtil.putString("earmarks", strings.toString().substring(1, strings.toString().length() - 1).replace(" ", ""), ManyAbleSowActivity.this);
            } else {
                // With no saved list, the first scan becomes the whole list.
                PreferenceUtil.putString("earmarks", PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this), ManyAbleSowActivity.this);
            }
        }

        // The pending scan is cleared by the error, data and failure paths of fetchEarmarkInfo, so
        // the same scan is not merged again on a later resume.
        if (PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this) != null && PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this).length() > 0 && PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this) != null && PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this).length() > 0) {
            Log.i("qwe", PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this));
            // This returns the tabs to the first one, which matches the fragment that
            // initFragments places in the frame.
            rbAblesowNoMany.setChecked(true);
            fetchEarmarkInfo();
        }
    }

    /**
     * The store is closed on every pause. Each later response obtains the helper again through
     * getInstance before it uses the store.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AbleSowDaoHelper daoHelper = AbleSowDaoHelper.getInstance(this, PreferenceUtil.getString2("手机号码", ManyAbleSowActivity.this));
        daoHelper.closeHelper();
    }

    /**
     * 根据耳标码获取耳标信息
     */
    private void fetchEarmarkInfo() {
        // The request sends the stored "时间" value, the comma-joined earmark list and the stored
        // "ID".
        Call<NewAbleSowBean> call = CallManager.getAPI().GetEarmarkInfoByEarmarks(PreferenceUtil.getString2("时间", ManyAbleSowActivity.this), PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this), PreferenceUtil.getString2("ID", ManyAbleSowActivity.this));
        Log.i("qwe", PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this) + "--" + PreferenceUtil.getString2("ID", ManyAbleSowActivity.this));
        // The loading dialog is shown before the call is enqueued, and every exit of both
        // callbacks dismisses it.
        DialogUtil.showLoading(ManyAbleSowActivity.this);
        call.enqueue(new Callback<NewAbleSowBean>() {
            @Override
            public void onResponse(Call<NewAbleSowBean> call, Response<NewAbleSowBean> response) {
                // An empty body only ends the loading: "earmark" stays set and "shuaxin" is left
                // unchanged.
                if (response.body() == null) {
                    DialogUtil.dismissProgress();
                    return;
                }
                Log.i("qwe", response.body().toString());
                NewAbleSowBean bean = response.body();
                // On a server error, "shuaxin" is set to false, the message is shown and the
                // pending scan is taken out of the list, so a rejected earmark is not fetched
                // again.
                if (bean.isIsError()) {
                    PreferenceUtil.putBoolean(ManyAbleSowActivity.this, "shuaxin", false);
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(ManyAbleSowActivity.this, "" + bean.getMessage());
                    List<String> list = Arrays.asList(PreferenceUtil.getString2("earmarks", ManyAbleSowActivity.this).split(","));
                    List<String> strings = new ArrayList<>();
                    strings.addAll(list);
                    // remove(Object) drops the first element equal to the scan. The ArrayList copy
                    // is needed because the Arrays.asList view cannot shrink.
                    strings.remove(PreferenceUtil.getString2("earmark", ManyAbleSowActivity.this));
                    // For example, "a,b" with "b" rejected is stored as "a". A list that ends up
                    // empty is stored as "", which initView and onResume treat as having no list.
                    if (strings.size() > 0) {
                        PreferenceUtil.putString("earmarks", strings.toString().substring(1, strings.toString().length() - 1).replace(" ", ""), ManyAbleSowActivity.this);
                    } else {
                        PreferenceUtil.putString("earmarks", "", ManyAbleSowActivity.this);
                    }
                    PreferenceUtil.removeKey("earmark", ManyAbleSowActivity.this);
                    // The fragments read the store this screen keeps (keyed by "手机号码"); open it before they do.
                    daoHelper = AbleSowDaoHelper.getInstance(ManyAbleSowActivity.this, PreferenceUtil.getString2("手机号码", ManyAbleSowActivity.this));
                    // The fragments are still shown on an error, with whatever the store already
                    // holds.
                    initFragments();
                } else {
                    // On success the pending scan is consumed, since it is already part of
                    // "earmarks".
                    PreferenceUtil.removeKey("earmark", ManyAbleSowActivity.this);
                    dataBeans = bean.getData();
                    // With no records, the whole list is dropped and a warning is shown. The store
                    // and the fragments are left untouched.
                    if (dataBeans == null || dataBeans.size() < 1) {
                        PreferenceUtil.removeKey("earmarks", ManyAbleSowActivity.this);
                        DialogUtil.dismissProgress();
                        PreferenceUtil.putBoolean(ManyAbleSowActivity.this, "shuaxin", false);
                        DialogUtil.showWarningDialog(ManyAbleSowActivity.this, "请查看扫描的耳标是否正确！");

                        return;
                    }
                    daoHelper = AbleSowDaoHelper.getInstance(ManyAbleSowActivity.this, PreferenceUtil.getString2("手机号码", ManyAbleSowActivity.this));
                    // A store that already has rows is reconciled in four passes. An empty store
                    // simply receives every server record.
                    ableSowBeans = daoHelper.getAllData();
                    try {
                        if (ableSowBeans != null && ableSowBeans.size() > 0) { //当本地库中有数据
                            List<String> serverEarmarks = new ArrayList<>();
                            // The first pass deletes local rows whose earmark is absent from the
                            // server list.
                            for (int i = 0; i < dataBeans.size(); i++) {// 看新获取到的数据有没有已经不存在的耳标，并删除
                                serverEarmarks.add(dataBeans.get(i).getEarmark());
                            }
                            for (int i = 0; i < ableSowBeans.size(); i++) {
                                // The test matches against the joined text of the server earmarks,
                                // not against whole elements.
                                if (!serverEarmarks.toString().replace(" ", "").contains(ableSowBeans.get(i).getEarmark())) {
                                    daoHelper.deleteData(ableSowBeans.get(i).getEarmark());
                                }
                            }

                            List<String> localEarmarks = new ArrayList<>();
                            for (int i = 0; i < ableSowBeans.size(); i++) {
                                localEarmarks.add(ableSowBeans.get(i).getEarmark());
                            }
                            // The second pass inserts server earmarks that have no local row.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (!localEarmarks.toString().replace(" ", "").contains(dataBeans.get(i).getEarmark())) { //对比本地有的没有的。没有的添加
                                    if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) {
                                        // The id is one above the highest stored id: with ids up
                                        // to 2 the new ids are 3, then 4. The fifth flag is true
                                        // only when the server sent photos.
                                        daoHelper.addData(new AbleSowBean(Long.valueOf(daoHelper.nextId()), dataBeans.get(i).getEarmark(),
                                                dataBeans.get(i).getPhotos(), false, true,
                                                false, dataBeans.get(i).getMonthAge()));
                                        ableSowBeans = daoHelper.getAllData();
                                    } else {
                                        daoHelper.addData(new AbleSowBean(Long.valueOf(daoHelper.nextId()), dataBeans.get(i).getEarmark(),
                                                dataBeans.get(i).getPhotos(), false, false,
                                                false, dataBeans.get(i).getMonthAge()));
                                        ableSowBeans = daoHelper.getAllData();
                                    }
                                }
                            }

                            // The third pass updates each row whose earmark the server returned.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                AbleSowBean ableSowBean;
                                ableSowBean = daoHelper.getDataByGuid(dataBeans.get(i).getEarmark());
                                if (ableSowBean != null && ableSowBean.getEarmark() != null && dataBeans.get(i).getEarmark().equals(ableSowBean.getEarmark())) {
                                    // A month age edited locally, marked by getIsChanged, is kept.
                                    // setMonthAge changes only this object, and it reaches the
                                    // store through the updateData calls below.
                                    if (dataBeans.get(i).getMonthAge() != ableSowBean.getMonthAge() && !ableSowBean.getIsChanged()) {
                                        ableSowBean.setMonthAge(dataBeans.get(i).getMonthAge());
                                    }
                                    // Photos are comma-joined entries, and an entry containing
                                    // "/storage" is a local file that has not been uploaded. When
                                    // the local row has photos but the server sends none, the row
                                    // is left as it is.
                                    if (ableSowBean.getPhotos() != null && ableSowBean.getPhotos().length() > 0) {
                                        if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) {
                                            if (!ableSowBean.getPhotos().contains("/storage")) { //本地没有未上传的图片，就用服务器端的
                                                ableSowBean.setPhotos(dataBeans.get(i).getPhotos());
                                                daoHelper.updateData(ableSowBean);
                                            } else { //有，且新请求过来的也有图片 就和新的拼一起
                                                // Only the local "/storage" entries are kept, and
                                                // they are appended after the server list. For
                                                // example, local "p1,/storage/a.jpg" with server
                                                // "p1,p2" becomes "p1,p2,/storage/a.jpg".
                                                List<String> bendiList = Arrays.asList(ableSowBean.getPhotos().trim().split(","));
                                                List<String> iList = new ArrayList<>();
                                                List<String> zList = new ArrayList<>();
                                                iList.addAll(bendiList);
                                                for (int m = 0; m < iList.size(); m++) {
                                                    if (iList.get(m).contains("/storage")) {
                                                        zList.add(iList.get(m));
                                                    }
                                                }
                                                ableSowBean.setPhotos(dataBeans.get(i).getPhotos() + "," + zList.toString().substring(1, zList.toString().length() - 1));
                                                daoHelper.updateData(ableSowBean);
                                            }
                                        }
                                    } else { //本地没有拍照记录{如果服务器端有图片提交记录，就用服务器端的}
                                        // A row with no photos takes the server's photos and is
                                        // marked committed and unchanged.
                                        if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0) {
                                            ableSowBean.setPhotos(dataBeans.get(i).getPhotos());
                                            ableSowBean.setIsCommit(true);
                                            ableSowBean.setIsChanged(false);
                                            daoHelper.updateData(ableSowBean);
                                        }
                                    }
                                }
                            }
                            // The last pass derives the commit flag from the final rows. A row is
                            // committed only when it has photos, none of them "/storage", and no
                            // local change. Otherwise a set flag is cleared, and a row is written
                            // only when its flag actually changes.
                            ableSowBeans = daoHelper.getAllData();
                            for (int i = 0; i < ableSowBeans.size(); i++) {
                                if (ableSowBeans.get(i).getPhotos() != null && ableSowBeans.get(i).getPhotos().length() > 0 && !ableSowBeans.get(i).getPhotos().contains("/storage") && !ableSowBeans.get(i).getIsChanged()) {  //图片都已上传，标记为已提交
                                    ableSowBeans.get(i).setIsCommit(true);
                                    daoHelper.updateData(ableSowBeans.get(i));
                                } else {
                                    if (ableSowBeans.get(i).getIsCommit()) { //标记为未提交
                                        ableSowBeans.get(i).setIsCommit(false);
                                        daoHelper.updateData(ableSowBeans.get(i));
                                    }
                                }
                            }
                        } else {
                            // When the store is empty, the ids follow the position in the
                            // response: 0, 1, 2 and so on. The fifth argument is true when the
                            // server photos are present and none is a local path.
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getPhotos() != null && dataBeans.get(i).getPhotos().length() > 0 && !dataBeans.get(i).getPhotos().contains("/storage")) {
                                    daoHelper.addData(new AbleSowBean(Long.valueOf(i), dataBeans.get(i).getEarmark(),
                                            dataBeans.get(i).getPhotos(), false, true,
                                            false, dataBeans.get(i).getMonthAge()));
                                } else {
                                    daoHelper.addData(new AbleSowBean(Long.valueOf(i), dataBeans.get(i).getEarmark(),
                                            dataBeans.get(i).getPhotos(), false, false,
                                            false, dataBeans.get(i).getMonthAge()));
                                }
                            }
                        }

                        // "shuaxin" becomes true only after the whole sync completes without an
                        // exception.
                        PreferenceUtil.putBoolean(ManyAbleSowActivity.this, "shuaxin", true);
                        initFragments();
                        DialogUtil.dismissProgress();
                    } catch (Exception e) {
                        // Failures during the local sync are logged, with the line of the
                        // first stack frame, and end the loading like the other error paths.
                        Log.i("qwe", e.toString() + e.getStackTrace()[0].getLineNumber());
                        PreferenceUtil.putBoolean(ManyAbleSowActivity.this, "shuaxin", false);
                        DialogUtil.dismissProgress();
                    }
                }
            }

            // On a network failure, "earmark" is cleared so that later resumes do not merge it
            // again. The merged "earmarks" list still contains it.
            @Override
            public void onFailure(Call<NewAbleSowBean> call, Throwable t) {
                PreferenceUtil.removeKey("earmark", ManyAbleSowActivity.this);
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * This can run from the network callback after the activity state has been saved, which is why
     * commitAllowingStateLoss is used. Each call starts on AblesowNoManyFragment and replaces the
     * tab listener.
     */
    private void initFragments() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        AblesowNoManyFragment ablesowNoFragment = new AblesowNoManyFragment();
        fm.replace(R.id.frame_able_sow_many, ablesowNoFragment);
        fm.commitAllowingStateLoss();
        //设置导航栏改变切换布局的监听
        rgTabLemoveMany.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each tab switch creates a new fragment instance and replaces the fragment in the
                // frame with a plain commit.
                switch (checkedId) {
                    case R.id.rb_ablesow_no_many:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_able_sow_many, new AblesowNoManyFragment()).commit();
                        break;
                    case R.id.rb_ablesow_yes_many:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_able_sow_many, new AbleSowYesManyFragment()).commit();
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("拍照上传");
    }

    @Override
    public void initData() {
        // These are the two views that processOnclick handles.
        setOnClick(getBackTv);
        setOnClick(tvAblesowMany);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.tv_ablesow_many:
                //跳转去扫描耳标
                Intent intent = new Intent(this, ReadEarMarkActivity.class);
                // Request code 5 and "type" 5 are used here. onActivityResult accepts only request
                // code 5 with result code 5.
                intent.putExtra("type", 5);
                startActivityForResult(intent, 5);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ablesow_many;
    }

    /**
     * Any other code, such as a cancelled scan, leaves "earmark" unchanged, so onResume has
     * nothing new to merge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned earmark is the single pending scan that onResume merges into "earmarks".
        if (requestCode == 5 && resultCode == 5) PreferenceUtil.putString("earmark", data.getStringExtra("earmark"), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs after super.onCreate, so the view fields are still null in anything that
        // super.onCreate itself calls.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
