/*
 * Collects the inputs for a collective insurance policy and submits them as one create request.
 * initListener starts a location client and fetches the clause list, while initView fetches either
 * the station list or, for stored region type "4", the town list directly. Choosing a station
 * refetches its towns, and choosing a clause fixes the group code and fills the start and end
 * dates from its month count. Saving checks town, clause and policy name in that order, then sends
 * the chosen ids, the entered text, the last captured coordinates and stored preference values.
 * The screen closes once the user confirms the success dialog.
 */
package com.drarivia.yz365.piccpolicynew;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CreateInsBean;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.bean.GetTownOrgBean;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 集体投保
 *
 */

public class PiccCollectivelyActivity extends BaseActivity {
    //标题
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    //分站
    @Bind(R.id.lilaDj)
    LinearLayout LilaDj;
    @Bind(R.id.tv_name_dj)
    TextView mDjName;
    //所属乡镇
    @Bind(R.id.tv_name_towns)
    TextView mTownName;
    //条款
    @Bind(R.id.tv_terms_base_info)
    TextView tvTermsBaseInfo;
    //数量
    @Bind(R.id.lila_amount)
    LinearLayout LilaAmount;
    @Bind(R.id.et_amount)
    EditText mAmount;
    //保单名称
    @Bind(R.id.et_name_policy)
    EditText mPolicyName;
    //保单开始时间
    @Bind(R.id.tv_start_time_base_info)
    TextView startTime;
    //保单到期时间
    @Bind(R.id.tv_end_time_base_info)
    TextView endTime;
    //操作
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_delel)
    TextView tvDelel;
    /**
     * Picker index maps straight to an element here, because the station dialog lists names in
     * this list's order; index 0 is the added "全部" entry with ID 0.
     */
    private ArrayList<GetTownOrgBean.DataBean> townOrgs = new ArrayList<>();//分站列表
    /**
     * Replaced wholesale by each successful region load; the town dialog reads the tapped index
     * back from this list.
     */
    private ArrayList<ResultGetRegion.DataBean> towns = new ArrayList<>();//乡镇列表
    private ArrayList<ClauseBeanInfo> clauses = new ArrayList<>();//条款列表
    /**
     * Starts as an empty bean rather than null, so getClauseId can be read before any pick; the
     * save and date checks treat a clause id of 0 as nothing chosen.
     */
    private ClauseBeanInfo selectedClause = new ClauseBeanInfo();//选中条款
    /**
     * townId 0 means no town chosen and blocks saving; townOrgId is sent as the station id except
     * for region type "4".
     */
    private int townOrgId, townId;
    /**
     * Sent with the policy; stays 1 until a clause is picked, then takes that clause's group code.
     */
    private int groupCode = 1;
    private String regionType;
    /**
     * Stay 0.0 until the first successful fix, so a save before then sends "0.0" for both
     * coordinates.
     */
    public double latitude, longitude;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field from the activity's views; those fields stay null until this has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // locationClient is only created in initListener, so the null check covers a teardown
        // before that ran; stopping and then destroying ends its updates.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The stored region type picks the flow. For "4" the station row is hidden, the stored
        // RegionId stands in as the station id, and towns load at once through loadRegions(0). Any
        // other value loads the station list and waits for a station pick before towns load.
        regionType = PreferenceUtil.getString2("RrgionType", this);
        if (regionType.equals("4")) {
            LilaDj.setVisibility(View.GONE);
            // RegionId must be numeric text, or Integer.valueOf throws NumberFormatException.
            townOrgId = Integer.valueOf(PreferenceUtil.getString2("RegionId", this));
            loadRegions(0);
        } else {
            loadTownOrgs();
            LilaDj.setVisibility(View.VISIBLE);
        }

        mTitle.setText("创建集体投保单");
        // This screen uses neither the amount row nor the delete action, so both stay hidden.
        LilaAmount.setVisibility(View.GONE);
        tvDelel.setVisibility(View.GONE);
    }

    /**
     * Fetches the stations for the stored county and appends them to townOrgs without clearing it
     * first; initView is its only caller here.
     */
    private void loadTownOrgs() {
        DialogUtil.showLoading(this);
        // CountyID must parse as an int before the request is even built.
        CallManager.getAPI().GetTownOrgType1("" + PreferenceUtil.getString2("时间", this), Integer.parseInt(PreferenceUtil.getString2("CountyID", this)))
                .enqueue(new Callback<GetTownOrgBean>() {
                    @Override
                    public void onResponse(Call<GetTownOrgBean> call, Response<GetTownOrgBean> response) {
                        DialogUtil.dismissProgress();
                        if (response.body() != null) {
                            DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                            // An error flag or missing data shows the network tip. An empty but
                            // valid list shows the no-station tip and leaves townOrgs empty, so
                            // tapping the station field then opens nothing.
                            if (!response.body().isIsError() && response.body().getData() != null) {
                                GetTownOrgBean mGetTownOrgBean = response.body();
                                if (mGetTownOrgBean.getData().size() > 0) {
                                    for (int i = 0; i < mGetTownOrgBean.getData().size(); i++) {
                                        townOrgs.add(mGetTownOrgBean.getData().get(i));
                                    }
                                    //默认为全部
                                    GetTownOrgBean.DataBean defaultBean = new GetTownOrgBean.DataBean();
                                    defaultBean.setID(0);
                                    defaultBean.setOUNAME("全部");
                                    townOrgs.add(0, defaultBean);
                                } else {
                                    DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "未获取到相应的分站");
                                }
                            } else {
                                DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "请检查网络");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTownOrgBean> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, t.toString());
                    }
                });
    }

    @Override
    public void initListener() {
        // The client must exist before configureLocation runs, since that method applies the
        // options to it and starts it.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        configureLocation();
        DialogUtil.showLoading(this);
        // Clause options are looked up by the stored org type and the stored county, city and
        // province ids.
        CallManager.getAPI().GetClauseConfig(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("CountyID", this), PreferenceUtil.getString2("CityID", this), PreferenceUtil.getString2("ProvinceID", this))
                .enqueue(new Callback<GetClauseBean>() {
                    @Override
                    public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {
                        if (response.body() != null) {
                            DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                            if (!response.body().isError() && response.body().getData() != null) {
                                GetClauseBean bean = response.body();
                                if (bean.isError()) {
                                    ToastUtils.showToast(PiccCollectivelyActivity.this, TextUtils.isEmpty(bean.getMessage()) ? "未获取到条款！" : bean.getMessage());
                                } else {
                                    // An empty list keeps any clauses already held, so the clause
                                    // dialog shows the previous set.
                                    if (!bean.getData().isEmpty()) {
                                        clauses.clear();
                                        clauses.addAll(bean.getData());
                                    }
                                }
                            } else {
                                DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "请检查网络");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClauseBean> call, Throwable t) {
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "请检查网络");
                    }
                });

    }

    /**
     * Chooses the endpoint from the station id and region type. A non-zero id asks
     * GetTownOuResponsible for that station's towns; 0 with type "4" asks it for the stored OuId;
     * 0 otherwise asks GetRegion for every town in the county. A success replaces towns, while a
     * null body or an error flag keeps the old list and shows the server message or the network
     * tip.
     */
    private void loadRegions(int townOrgId) {
        DialogUtil.showLoading(this);
        if (townOrgId == 0) {
            if (regionType.equals("4")) {
                // OuId must be numeric text for Integer.valueOf.
                CallManager.getAPI().GetTownOuResponsible(PreferenceUtil.getString2("时间", this), Integer.valueOf(PreferenceUtil.getString2("OuId", this))).enqueue(new Callback<ResultGetRegion>() {
                    @Override
                    public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                        ResultGetRegion bean = response.body();
                        DialogUtil.dismissProgress();
                        if (bean != null && !bean.isIsError()) {
                            towns.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                towns.add(bean.getData().get(i));
                            }
                        } else {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(PiccCollectivelyActivity.this, bean == null ? "请检查网络" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, t.toString());
                    }
                });
            } else {
                CallManager.getAPI().GetRegion(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("CountyID", this)).enqueue(new Callback<ResultGetRegion>() {
                    @Override
                    public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                        ResultGetRegion bean = response.body();
                        DialogUtil.dismissProgress();
                        if (bean != null && !bean.isIsError()) {
                            towns.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                towns.add(bean.getData().get(i));
                            }
                        } else {
                            DialogUtil.dismissProgress();
                            DialogUtil.showBottomTip(PiccCollectivelyActivity.this, bean == null ? "请检查网络" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "请检查网络");
                    }
                });
            }

        } else {
            CallManager.getAPI().GetTownOuResponsible(PreferenceUtil.getString2("时间", this), townOrgId).enqueue(new Callback<ResultGetRegion>() {
                @Override
                public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
                    ResultGetRegion bean = response.body();
                    DialogUtil.dismissProgress();
                    if (bean != null && !bean.isIsError()) {
                        towns.clear();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            towns.add(bean.getData().get(i));
                        }
                    } else {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, bean == null ? "请检查网络" : bean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultGetRegion> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccCollectivelyActivity.this, t.toString());
                }
            });
        }
    }

    @Override
    public void initData() {
        // Each view registered here has a matching branch in processOnclick; mAmount and tvDelel
        // are not registered.
        setOnClick(mReturn);
        setOnClick(mDjName);
        setOnClick(mTownName);
        setOnClick(tvTermsBaseInfo);
        setOnClick(startTime);
        setOnClick(endTime);
        setOnClick(tvSave);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(PiccCollectivelyActivity.this);
                finish();
                break;
            // With no stations loaded the builder is never shown, so the tap does nothing.
            case R.id.tv_name_dj:
                AlertDialog.Builder dj = new AlertDialog.Builder(PiccCollectivelyActivity.this);
                if (!townOrgs.isEmpty()) {
                    final String[] names = new String[townOrgs.size()];
                    for (int i = 0; i < townOrgs.size(); i++) {
                        names[i] = townOrgs.get(i).getOUNAME();
                    }
                    dj.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDjName.setText(names[which]);
                            townOrgId = townOrgs.get(which).getID();
                            // Changing station clears the town choice and reloads towns for the
                            // new station, so a town from the previous station cannot be saved.
                            // For example, picking index 0 sets townOrgId to 0 and reloads the
                            // county's towns.
                            townId = 0;
                            mTownName.setText("");
                            loadRegions(townOrgId);
                        }
                    });
                    dj.create().show();
                }
                break;
            case R.id.tv_name_towns:
                AlertDialog.Builder dialog = new AlertDialog.Builder(PiccCollectivelyActivity.this);
                if (!towns.isEmpty()) {
                    final String[] names = new String[towns.size()];
                    for (int i = 0; i < towns.size(); i++) {
                        names[i] = towns.get(i).getName();
                    }
                    dialog.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTownName.setText(names[which]);
                            // Removes the error mark left by a save that failed for a missing
                            // town.
                            mTownName.setError(null);
                            townId = towns.get(which).getId();
                        }
                    });
                    dialog.create().show();
                }
                break;
            case R.id.tv_terms_base_info:

                AlertDialog.Builder termsDialog = new AlertDialog.Builder(PiccCollectivelyActivity.this);
                // Unlike the station and town pickers, this dialog opens even when no clauses are
                // loaded, showing an empty list.
                final CharSequence[] names = new CharSequence[clauses.size()];
                for (int i = 0; i < clauses.size(); i++) {
                    names[i] = clauses.get(i).getClauseName();
                }
                termsDialog.setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvTermsBaseInfo.setText(names[which]);
                        tvTermsBaseInfo.setError(null);
                        // Picking a clause also resets both dates from its month count,
                        // overwriting dates the user already changed.
                        selectedClause = clauses.get(which);
                        groupCode = selectedClause.getClauseGroupCode();
                        setDateRange(selectedClause.getMonth());
                    }
                });
                termsDialog.create().show();
                break;

            case R.id.tv_save:
                // Checks run town, then clause, then policy name, and stop at the first failure,
                // focusing that field and marking it with an error.
                if (townId == 0) {
                    mTownName.requestFocus();
                    mTownName.setError("所属乡镇不可为空");
                    Toast.makeText(this, "请选择所属乡镇！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requires both label text and a non-zero clause id from the selected bean.
                if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString().trim())
                        || selectedClause.getClauseId() == 0) {
                    tvTermsBaseInfo.requestFocus();
                    tvTermsBaseInfo.setError("保险条款不能为空");
                    Toast.makeText(this, "请选择对应的保险条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mPolicyName.getText().toString().trim())) {
                    mPolicyName.requestFocus();
                    mPolicyName.setError("保单名不可为空");
                    Toast.makeText(this, "请输入保单名！", Toast.LENGTH_SHORT).show();
                    return;
                }

                DialogUtil.showLoading(this);
                // The station id goes out as "0" for region type "4", where townOrgId holds the
                // stored RegionId rather than a picked station. Dates are sent as the shown text,
                // either yyyy-MM-dd or the unpadded form the date picker writes.
                CreateInsBean.CreateInsBaseBean mCreateInsBaseBean =
                        new CreateInsBean.CreateInsBaseBean("2", "", mPolicyName.getText().toString().trim(),
                                regionType.equals("4") ? "0" : String.valueOf(townOrgId),
                                "", "", "",
                                String.valueOf(selectedClause.getInsuranceItemCode()), "",
                                "0", startTime.getText().toString(), endTime.getText().toString(),
                                String.valueOf(townId), "养殖场id", "", 0, groupCode, "",
                                2, "", 0, "",selectedClause.getClauseId());

                // Wraps the base fields with the user id, stored region values and the captured
                // position; longitude comes before latitude in the argument list.
                CreateInsBean bean = new CreateInsBean(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this),
                        mCreateInsBaseBean, new CreateInsBean.CreateInsPhotoBean(), "", "",
                        String.valueOf(longitude), String.valueOf(latitude), PreferenceUtil.getString2("RegionCode", this),
                        PreferenceUtil.getString2("OuType", this), PreferenceUtil.getString2("ParentId", this), PreferenceUtil.getString2("RegionId", this),
                        PreferenceUtil.getString2("RrgionType", this), "");//最外层

                Log.i("asd", "newCollectUploadInfo: " + new Gson().toJson(bean));
                CallManager.getAPI().CreateIns(bean).enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                        DialogUtil.dismissProgress();
                        if (response.body() == null) {
                            DialogUtil.showBottomTip(PiccCollectivelyActivity.this, "请检查网络");
                            return;
                        }
                        Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                        ResultPublic bean = response.body();
                        // The log entry is written at once, but the screen only closes when the
                        // confirm dialog's button is pressed.
                        if (!bean.isIsError()) {
                            DialogUtil.showConfirmDialog(PiccCollectivelyActivity.this, bean.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            OperationLogger mOperationLogger = new OperationLogger(PiccCollectivelyActivity.this);
                            mOperationLogger.log("创建集体保单");
                        } else {
                            DialogUtil.showBottomTip(PiccCollectivelyActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyActivity.this, t.toString());
                    }
                });

                break;

            case R.id.tv_start_time_base_info:
                if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || selectedClause == null || selectedClause.getClauseId() == 0) {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The field text is split on "-" into year, month and day, and the month is
                // lowered by one because DatePickerDialog counts months from 0; onDateSet adds it
                // back. The text must already hold a date, which a clause pick has set through
                // setDateRange.
                String[] dates4Start = startTime.getText().toString().split("-");
                DatePickerDialog sdialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Written without zero padding; for example, month index 2 becomes "3" and
                        // day 5 stays "5". split and parseInt read this back the same way as
                        // padded text.
                        startTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, Integer.parseInt(dates4Start[0]), Integer.parseInt(dates4Start[1]) - 1, Integer.parseInt(dates4Start[2]));
                sdialog.show();
                break;

            case R.id.tv_end_time_base_info:
                if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) || selectedClause == null || selectedClause.getClauseId() == 0) {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Same parsing as the start date: the month is lowered by one for the picker and
                // raised back when the date is written.
                String[] dates4End = endTime.getText().toString().split("-");
                DatePickerDialog ediaog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        endTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, Integer.parseInt(dates4End[0]), Integer.parseInt(dates4End[1]) - 1, Integer.parseInt(dates4End[2]));
                ediaog.show();
                break;
        }
    }

    /**
     * Sets the start to today and the end to today plus month months, minus one day. Calendar is
     * lenient, so a month sum past 11 rolls into the next year. From the 15th of month index 2
     * with month 12, MONTH becomes 14, giving the 15th of index 2 the next year, and minus one day
     * gives the 14th.
     */
    private void setDateRange(int month) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        startTime.setText(format.format(c.getTime()));
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + month);
        c.add(Calendar.DAY_OF_MONTH, -1);
        endTime.setText(format.format(c.getTime()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_collectively;
    }

    /**
     * Keeps only the first successful fix: both coordinates pass through
     * CoordinateUtils.formatCoordinate and the client is stopped, so later saves reuse them. A
     * non-zero error code only logs and leaves updates running, so another fix can still arrive.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = CoordinateUtils.formatCoordinate(aMapLocation.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(aMapLocation.getLongitude());

                    locationClient.stopLocation();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Requests repeated high-accuracy fixes every 3000 ms with mock locations disabled and caching
     * off. Repeated mode lets failed attempts keep retrying, and the listener itself stops the
     * client after the first good fix.
     */
    private void configureLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
}
