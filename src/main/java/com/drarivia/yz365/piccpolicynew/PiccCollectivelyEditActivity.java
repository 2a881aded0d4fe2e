/*
 * Lets a user edit or delete an existing collective insurance policy. initView and initListener
 * each start one request: the policy details and the clause list. The details response always
 * matches the clause through fillViews. The clause response matches again when insInfo is already
 * set, so the clause label settles whichever reply lands last. fillViews turns the details into
 * region, town, clause, name, quantity and date fields. processOnclick drives the pickers, checks
 * the input, and sends either an update or a delete. The update combines the edited fields with
 * the policy, expand and signature data. A location listener stores the first successful fix for
 * the update request.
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
import com.drarivia.yz365.API.paramsBean.DelParamsBean;
import com.drarivia.yz365.API.resultBean.ResultGetInsDetails;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.GetClauseBean;
import com.drarivia.yz365.library_qrscan.utils.ToastUtils;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 编辑集体保单
 */
public class PiccCollectivelyEditActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.lilaDj)
    LinearLayout LilaDj;
    @Bind(R.id.tv_name_dj)
    TextView mDjName;
    @Bind(R.id.tv_name_towns)
    TextView mTownName;
    @Bind(R.id.tv_terms_base_info)
    TextView tvTermsBaseInfo;
    @Bind(R.id.lila_amount)
    LinearLayout LilaAmount;
    @Bind(R.id.et_amount)
    EditText mAmount;
    @Bind(R.id.et_name_policy)
    EditText mPolicyName;
    @Bind(R.id.tv_start_time_base_info)
    TextView startTime;
    @Bind(R.id.tv_end_time_base_info)
    TextView endTime;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_delel)
    TextView tvDelel;
    /**
     * Set only by a successful details response. fillViews, matchClause and the save branch read
     * it directly, so they depend on that response having arrived.
     */
    private ResultGetInsDetails.DataBean.InsBean insInfo;
    /**
     * Photo, bank and coordinate data from the details response, passed back unchanged as the
     * photo part of the update request.
     */
    private ResultGetInsDetails.DataBean.ExpandBean expandInfo;
    /**
     * Signature records from the details response. Save takes from it the photos with receiver
     * type 0 and 2.
     */
    private List<ResultGetInsDetails.DataBean.ListSignBean> signList;

    /**
     * Ids chosen in the region and town pickers, with 0 meaning nothing chosen. Save refuses
     * townId 0. djRegionId 0 makes fillViews fall back to the first region entry.
     */
    private int djRegionId, townId;
    /**
     * Read from preferences under the key "RrgionType". The value "4" hides the LilaDj row.
     */
    private String regionType;
    /**
     * Replaced by the server list in the details response. It then gets a synthetic "全部" entry at
     * index 0 that holds every responsible town.
     */
    private List<ResultGetInsDetails.DataBean.AffiliationDjOuBean> djOuList = new ArrayList<>();
    /**
     * The server's responsible towns. Its first entry flagged isSelect gives the policy's current
     * townId.
     */
    private List<ResultGetInsDetails.DataBean.ResponsibleTownBean> townList = new ArrayList<>();
    /*全部乡镇*/
    private List<ResultGetInsDetails.DataBean.AffiliationDjOuBean.ResponsibleTownBean> selectedTowns = new ArrayList<>();
    /**
     * Choices shown in the town picker: the towns of whichever region entry is current, refilled
     * by fillViews and by each region pick.
     */
    private List<ResultGetInsDetails.DataBean.AffiliationDjOuBean.ResponsibleTownBean> townItems = new ArrayList<>();

    private ArrayList<ClauseBeanInfo> clauseList = new ArrayList<>();    //存储所有保险条款对象
    /**
     * Replaced by matchClause or by the clause picker. Save and both date pickers require it to
     * carry a nonzero clause id.
     */
    private ClauseBeanInfo selectedClause = new ClauseBeanInfo();     //被选中的保险条款
    /**
     * Overwritten by matchClause and by the clause picker with the chosen clause's group code.
     * Save sends it with the update.
     */
    private int clauseGroupCode = 1;  //保险条款的代码

    /**
     * Copied from the details response and passed back unchanged as the last argument of the
     * update request.
     */
    private String zjExpiry = "";

    //定位参数
    public AMapLocationClientOption locationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    /**
     * Stay 0.0 until the first successful location fix. Save sends whatever they hold at that
     * moment.
     */
    public double latitude, longitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picc_collectively;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through the generated binder; those fields are null until this
        // call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initListener created the client.
        // Location is stopped before the client is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        regionType = PreferenceUtil.getString2("RrgionType", this);
        // Region type "4" hides the LilaDj row; any other value shows it.
        LilaDj.setVisibility(regionType.equals("4") ? View.GONE : View.VISIBLE);
        mTitle.setText("编辑集体投保单");
        // In edit mode the quantity row and the delete button are always shown.
        LilaAmount.setVisibility(View.VISIBLE);
        tvDelel.setVisibility(View.VISIBLE);
        // The clause request started in initListener runs alongside this one. The clause is
        // matched again against clauseList when that response lands after this one.
        loadInsDetails();
    }

    //载入保单详情信息
    private void loadInsDetails() {
        DialogUtil.showLoading(this);
        // Sends the stored "时间" value, the policy id from the intent extra "insID" and the stored
        // "ID". On Android, Retrofit runs these callbacks on the main thread, so they can update
        // views.
        CallManager.getAPI().GetInsDetails(
                PreferenceUtil.getString2("时间", this),
                getIntent().getStringExtra("insID"),
                PreferenceUtil.getString2("ID", this)).enqueue(new Callback<ResultGetInsDetails>() {
            @Override
            public void onResponse(Call<ResultGetInsDetails> call, Response<ResultGetInsDetails> response) {
                ResultGetInsDetails result = response.body();
                // A null body means the response could not be read as a result; it is reported as
                // a network problem. A set error flag shows the server's message instead.
                if (result != null && !result.isIsError()) {
                    insInfo = result.getData().getIns();
                    expandInfo = result.getData().getExpand();
                    signList = result.getData().getListSign();
                    zjExpiry = result.getData().getZJExpiry();
                    //加载基本保单信息
                    djOuList = result.getData().getAffiliationDjOu();
                    townList = result.getData().getResponsibleTown();
                    //填充全部所用乡镇选项
                    ResultGetInsDetails.DataBean.AffiliationDjOuBean all =
                            new ResultGetInsDetails.DataBean.AffiliationDjOuBean();
                    // The synthetic "全部" entry has id and regionId 0, so choosing it leaves
                    // djRegionId at 0.
                    all.setId(0);
                    all.setName("全部");
                    all.setRegionId(0);

                    // Copies each town of townList into the nested town type, so the "全部" entry
                    // can offer every town. Each call appends to selectedTowns without clearing
                    // it.
                    for (int i = 0; i < townList.size(); i++) {
                        ResultGetInsDetails.DataBean.AffiliationDjOuBean.ResponsibleTownBean resTowns =
                                new ResultGetInsDetails.DataBean.AffiliationDjOuBean.ResponsibleTownBean();
                        resTowns.setId(townList.get(i).getId());
                        resTowns.setName(townList.get(i).getName());
                        selectedTowns.add(resTowns);
                    }
                    all.setResponsibleTown(selectedTowns);
                    // Placed at index 0 so that fillViews can fall back to djOuList.get(0) when no
                    // region fits.
                    djOuList.add(0, all);
                    fillViews();
                    DialogUtil.dismissProgress();
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, result == null ? "请检查网络" : result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetInsDetails> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, t.toString());
            }
        });
    }

    //加载保单详情
    private void fillViews() {
        // Takes the first region flagged isSelect: it shows that region's name, loads its towns
        // and keeps its regionId in djRegionId.
        if (!djOuList.isEmpty()) {
            for (int i = 0; i < djOuList.size(); i++) {
                if (djOuList.get(i).isSelect()) {
                    mDjName.setText(djOuList.get(i).getName());
                    djRegionId = djOuList.get(i).getRegionId();
                    townItems.clear();
                    townItems.addAll(djOuList.get(i).getResponsibleTown());
                    break;
                }
            }
        }

        // When no entry is flagged, or the flagged one has regionId 0, the "全部" entry at index 0
        // is shown with all towns. djRegionId then stays 0.
        if (djRegionId == 0) {
            mDjName.setText(djOuList.get(0).getName());
            townItems.clear();
            townItems.addAll(djOuList.get(0).getResponsibleTown());
        }


        // townId takes the id of the first town flagged isSelect. It stays 0 when none is flagged,
        // and save then rejects it.
        if (!townList.isEmpty()) {
            for (int i = 0; i < townList.size(); i++) {
                if (townList.get(i).isSelect()) {
                    townId = townList.get(i).getId();
                    break;
                }
            }
        }

        // The town name appears only when townId is among the current region's towns. Otherwise
        // the field stays empty although townId is still set.
        if (!townItems.isEmpty()) {
            for (int i = 0; i < townItems.size(); i++) {
                if (townItems.get(i).getId() == townId) {
                    mTownName.setText(townItems.get(i).getName());
                    break;
                }
            }
        }

        // If clauseList is still empty, this leaves selectedClause as it was but still writes its
        // name into the clause field.
        matchClause();
        /* 被保险人名称*/
        if (!TextUtils.isEmpty(insInfo.getINSUREDNAME())) {
            mPolicyName.setText(insInfo.getINSUREDNAME());
        }
        /*投保数量*/
        if (insInfo.getINSUREDQTY() != 0) {
            mAmount.setText(insInfo.getINSUREDQTY() + "");
        }
        /*保险起期*/
        if (!TextUtils.isEmpty(insInfo.getINSUREDSTARTDATE())) {
            // A value like yyyy-MM-ddTHH:mm:ss keeps only yyyy-MM-dd. That is the dash-separated
            // form the date pickers later split into three numbers.
            startTime.setText(insInfo.getINSUREDSTARTDATE().split("T")[0]);
        }
        /*保险止期*/
        if (!TextUtils.isEmpty(insInfo.getINSUREDENDDATE())) {
            endTime.setText(insInfo.getINSUREDENDDATE().split("T")[0]);
        }
        if (!TextUtils.isEmpty(insInfo.getUNIONUSERQTY())) {
            // A UNIONUSERQTY above 0 locks the region field. The string is parsed with
            // Double.valueOf, which throws on non-numeric text.
            if (Double.valueOf(insInfo.getUNIONUSERQTY()) > 0)
                mDjName.setEnabled(false);
        }

        // A DROWQTY above 0 locks the clause field.
        if (insInfo.getDROWQTY() > 0) {
            tvTermsBaseInfo.setEnabled(false);
        }
    }

    /**
     * Picks selectedClause from clauseList, taking the first hit. A policy with CLAUSE_ID 0 is
     * matched by its INSURANCECLAUSE group code; any other is matched by clause id. When nothing
     * matches, selectedClause keeps its previous value. Either way, its name is shown and its
     * group code is stored.
     */
    private void matchClause() {
        if (insInfo.getCLAUSE_ID() == 0) {
            // clauseGroupCode holds the policy's INSURANCECLAUSE only while searching. It is
            // overwritten with selectedClause's code at the end.
            clauseGroupCode = insInfo.getINSURANCECLAUSE();
            for (int i = 0; i < clauseList.size(); i++) {
                if (clauseList.get(i).getClauseGroupCode() == clauseGroupCode) {
                    selectedClause = clauseList.get(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < clauseList.size(); i++) {
                if (clauseList.get(i).getClauseId() == insInfo.getCLAUSE_ID()) {
                    selectedClause = clauseList.get(i);
                    break;
                }
            }
        }
        /* 保险条款*/
        tvTermsBaseInfo.setText(selectedClause.getClauseName());
        // Because the final code always comes from selectedClause, a failed match also replaces
        // the INSURANCECLAUSE value set above.
        clauseGroupCode = selectedClause.getClauseGroupCode();
    }

    @Override
    public void initListener() {
        locationClient = new AMapLocationClient(getApplicationContext());
        // The listener is registered before setupLocation starts updates, so the first fix is not
        // missed.
        locationClient.setLocationListener(locationListener);
        setupLocation();
        DialogUtil.showLoading(this);
        // Clauses are requested for the stored organisation type and the stored county, city and
        // province ids.
        CallManager.getAPI().GetClauseConfig(
                PreferenceUtil.getString2("时间", this),
                PreferenceUtil.getString2("OuType", this),
                PreferenceUtil.getString2("CountyID", this),
                PreferenceUtil.getString2("CityID", this),
                PreferenceUtil.getString2("ProvinceID", this)
        ).enqueue(new Callback<GetClauseBean>() {
            @Override
            public void onResponse(Call<GetClauseBean> call, Response<GetClauseBean> response) {

                // A null body leaves clauseList untouched and shows nothing.
                if (response.body() != null) {
                    DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
                    if (response.body().isError() || response.body().getData() == null) {
                        DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, "请检查网络");
                        return;
                    }
                    GetClauseBean bean = response.body();
                    if (bean.isError()) {
                        ToastUtils.showToast(PiccCollectivelyEditActivity.this,
                                TextUtils.isEmpty(bean.getMessage()) ? "未获取到条款！" : bean.getMessage());
                    } else {
                        // An empty clause list keeps the previous clauseList and skips matching.
                        if (!bean.getData().isEmpty()) {
                            clauseList.clear();
                            clauseList.addAll(bean.getData());
                            // Re-matches only if the details response already set insInfo.
                            // Otherwise fillViews will match against this list when it runs.
                            if (insInfo != null) matchClause();
                        }
                    }
                    return;
                }
            }

            @Override
            public void onFailure(Call<GetClauseBean> call, Throwable t) {
                DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, "请检查网络");
                return;
            }
        });
    }

    /**
     * Sets the start to today and the end to the day before the same date, month months later. For
     * example, month 12 starting on the 10th ends on the 9th of the same month next year. Calendar
     * is lenient by default, so a MONTH value past 11 rolls into the next year.
     */
    private void setDateRange(int month) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        startTime.setText(format.format(calendar.getTime()));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + month);
        calendar.add(Calendar.DATE, -1);
        endTime.setText(format.format(calendar.getTime()));
    }

    @Override
    public void initData() {
        // The eight views registered here match the eight ids that processOnclick handles.
        setOnClick(mReturn);
        setOnClick(mDjName);
        setOnClick(mTownName);
        setOnClick(tvTermsBaseInfo);
        setOnClick(startTime);
        setOnClick(endTime);
        setOnClick(tvSave);
        setOnClick(tvDelel);

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv: //返回
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_name_dj:
                AlertDialog.Builder builderDj = new AlertDialog.Builder(this);
                // With an empty djOuList the tap does nothing.
                if (!djOuList.isEmpty()) {
                    final String[] names = new String[djOuList.size()];
                    for (int i = 0; i < djOuList.size(); i++) {
                        names[i] = djOuList.get(i).getName();
                    }
                    builderDj.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            mDjName.setText(names[i]);
                            // This replaces the town choices and clears townId and the shown town
                            // name.
                            djRegionId = djOuList.get(i).getRegionId();
                            townItems.clear();
                            townItems.addAll(djOuList.get(i).getResponsibleTown());
                            townId = 0;
                            mTownName.setText("");
                        }
                    });
                    AlertDialog dialogDj = builderDj.create();
                    dialogDj.show();
                }
                break;
            case R.id.tv_name_towns://选择所属乡镇
                AlertDialog.Builder builderTown = new AlertDialog.Builder(this);
                // The dialog opens only when the current region has towns. A pick also clears the
                // error mark save may have set on the town field.
                if (!townItems.isEmpty()) {
                    final String[] names = new String[townItems.size()];
                    for (int i = 0; i < townItems.size(); i++) {
                        names[i] = townItems.get(i).getName();
                    }
                    builderTown.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            mTownName.setText(names[i]);
                            mTownName.setError(null);
                            townId = townItems.get(i).getId();
                        }
                    });
                    AlertDialog dialogTn = builderTown.create();
                    dialogTn.show();
                }
                break;
            case R.id.tv_terms_base_info:/* 选择保险条款*/
                AlertDialog.Builder buildist = new AlertDialog.Builder(this);

                // Unlike the region and town pickers, this dialog opens even when clauseList is
                // empty, and then lists no items.
                CharSequence[] names = new CharSequence[clauseList.size()];
                for (int i = 0; i < clauseList.size(); i++) {
                    names[i] = clauseList.get(i).getClauseName();
                }
                buildist.setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        tvTermsBaseInfo.setText(names[i]);
                        tvTermsBaseInfo.setError(null);
                        // Picking a clause also resets both dates through setDateRange from the
                        // clause's month count, overwriting any dates chosen earlier.
                        selectedClause = clauseList.get(i);
                        clauseGroupCode = selectedClause.getClauseGroupCode();
                        setDateRange(selectedClause.getMonth()); //保险周期 单位:月
                    }
                });
                AlertDialog alerdist = buildist.create();
                alerdist.show();
                break;
            case R.id.tv_start_time_base_info:/*保险起期*/
                // Dates can change only after a clause with a nonzero id is selected. The current
                // text is split on "-" into year, month and day, so it must hold three numbers.
                // The picker month is 0-based, hence the -1 here and the +1 when the result is
                // written back.
                if (!TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) && selectedClause != null && selectedClause.getClauseId() != 0) {
                    String[] date1 = startTime.getText().toString().split("-");
                    DatePickerDialog dp = new DatePickerDialog(PiccCollectivelyEditActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The result is not zero-padded; a March pick gives year-3-day. It
                            // still splits into three numbers on the next open.
                            startTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]));
                    dp.show();
                } else {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case R.id.tv_end_time_base_info: /*保险止期*/
                // Same rule and parsing as the start date, applied to the end date.
                if (!TextUtils.isEmpty(tvTermsBaseInfo.getText().toString()) && selectedClause != null && selectedClause.getClauseId() != 0) {
                    String[] date2 = endTime.getText().toString().split("-");
                    DatePickerDialog dp = new DatePickerDialog(PiccCollectivelyEditActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            endTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, Integer.parseInt(date2[0]), Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]));
                    dp.show();
                } else {
                    Toast.makeText(this, "请首先选择对应的保险条款，方可修改保单的时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_save:   //保存
                // Checks run in the order town, clause, name, quantity. The first failure marks
                // its field, shows a toast and returns before any request is sent.
                if (townId == 0) {
                    mTownName.requestFocus();
                    mTownName.setError("所属乡镇不可为空");
                    Toast.makeText(this, "请选择所属乡镇！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both a shown clause name and a selectedClause with a nonzero id are required.
                if (TextUtils.isEmpty(tvTermsBaseInfo.getText().toString().trim()) || selectedClause.getClauseId() == 0) {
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
                // The quantity is sent as trimmed text and is not parsed into a number here.
                String num3 = mAmount.getText().toString().trim();
                if (TextUtils.isEmpty(num3)) {
                    mAmount.requestFocus();
                    mAmount.setError("投保数量不可为空");
                    Toast.makeText(this, "投保数量,不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogUtil.showLoading(this);

                // The positional arguments mix edited fields with values copied from insInfo. The
                // clause id and clauseGroupCode come from the latest match or pick.
                CreateInsBean.CreateInsBaseBean insbean = new CreateInsBean.CreateInsBaseBean(
                        "2",
                        insInfo.getFARMNAME(),
                        mPolicyName.getText().toString().trim(),//保单名称
                        String.valueOf(djRegionId),
                        "",
                        "",
                        "",
                        String.valueOf(selectedClause.getInsuranceItemCode()),//险种代码
                        "",
                        TextUtils.isEmpty(num3) ? "0" : num3,
                        startTime.getText().toString(),
                        endTime.getText().toString(),
                        String.valueOf(townId),
                        insInfo.getFARMID(),
                        "",
                        0,
                        clauseGroupCode,
                        insInfo.getID(),
                        2,
                        "",
                        insInfo.getNOIDTYPE(),
                        "",
                        selectedClause.getClauseId());
                // The photo and bank part is copied from expandInfo unchanged. GSZL_PHOTO is set
                // through a setter after construction.
                CreateInsBean.CreateInsPhotoBean photoBean = new CreateInsBean.CreateInsPhotoBean(
                        expandInfo.getID(),
                        expandInfo.getZJ_PHOTO(),
                        expandInfo.getXC_PHOTO(),
                        expandInfo.getYYZZ_PHOTO(),
                        expandInfo.getYHK_PHOTO(),
                        expandInfo.getBANKCODE(),
                        expandInfo.getBANKACCOUNT(),
                        expandInfo.getBANKNAME(),
                        expandInfo.getBANKADDRESS(),
                        expandInfo.getBANKPROVINCE(),
                        expandInfo.getBANKCITY(),
                        expandInfo.getLONGITUDE(),
                        expandInfo.getLATITUDE()
                );
                photoBean.setGSZL_PHOTO(expandInfo.getGSZL_PHOTO());

                // signPhoto keeps the last record of receiver type 0 whose photo is neither empty
                // nor the text "null"; later matches overwrite earlier ones.
                String signPhoto = "";
                if (signList != null && signList.size() != 0) {
                    for (int i = 0; i < signList.size(); i++) {
                        ResultGetInsDetails.DataBean.ListSignBean signBean = signList.get(i);

                        int replier = signBean.getRECEIVERTYPE();
                        if (!TextUtils.isEmpty(signBean.getSIGNPHOTO())
                                && !signBean.getSIGNPHOTO().equals("null")) {
                            if (replier == 0) {
                                signPhoto = signList.get(i).getSIGNPHOTO();
                            }
                        }
                    }
                }


                // checkerSign follows the same rule for receiver type 2; records of other types
                // are ignored by both loops.
                String checkerSign = "";
                if (signList != null && signList.size() != 0) {
                    for (int i = 0; i < signList.size(); i++) {
                        ResultGetInsDetails.DataBean.ListSignBean signBean = signList.get(i);

                        int replier = signBean.getRECEIVERTYPE();
                        if (!TextUtils.isEmpty(signBean.getSIGNPHOTO())
                                && !signBean.getSIGNPHOTO().equals("null")) {
                            if (replier == 2) {
                                checkerSign = signList.get(i).getSIGNPHOTO();
                            }
                        }
                    }
                }

                // Session values come from preferences, including the "RrgionType" key as stored.
                // The coordinates are whatever the listener last recorded, or 0.0 when no fix has
                // arrived.
                CreateInsBean createBean = new CreateInsBean(
                        PreferenceUtil.getString2("时间", this),
                        PreferenceUtil.getString2("ID", this),
                        insbean,
                        photoBean,
                        signPhoto,
                        checkerSign,
                        String.valueOf(longitude),
                        String.valueOf(latitude),
                        PreferenceUtil.getString2("RegionCode", this),
                        PreferenceUtil.getString2("OuType", this),
                        PreferenceUtil.getString2("ParentId", this),
                        PreferenceUtil.getString2("RegionId", this),
                        PreferenceUtil.getString2("RrgionType", this),
                        zjExpiry

                );

                Log.i("asd", "upCollectloadInfo: " + new Gson().toJson(createBean));
                CallManager.getAPI().UpdateIns(createBean).enqueue(new Callback<ResultPublic>() {
                    @Override
                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                        // The progress dialog is dismissed first in both callbacks, before any
                        // message is shown.
                        DialogUtil.dismissProgress();
                        if (response.body() == null) {
                            DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, "请检查网络");
                            return;
                        }
                        Log.i("TAG", "onResponse: " + response.body().isIsError() + "--" + response.body().getMessage() + "--" + response.body().getData());
                        ResultPublic result = response.body();
                        // On success the screen closes only when the confirm dialog is tapped, but
                        // the operation is logged right away.
                        if (!result.isIsError()) {
                            DialogUtil.showConfirmDialog(PiccCollectivelyEditActivity.this, result.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            OperationLogger logger = new OperationLogger(PiccCollectivelyEditActivity.this);
                            logger.log("创建集体保单");
                        } else {
                            DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                        DialogUtil.dismissProgress();
                        DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, t.toString());
                    }
                });

                break;

            case R.id.tv_delel:
                deleteIns();
                break;
            default:
                break;
        }

    }

    /**
     * Works only after the details response has set insInfo with a non-empty ID. It sends type "1"
     * with the policy's id and region id. A success closes the screen. A null body only dismisses
     * the progress dialog.
     */
    private void deleteIns() {
        if (insInfo != null && !TextUtils.isEmpty(insInfo.getID())) {
            DialogUtil.showLoading(this);
            CallManager.getAPI().Del(new DelParamsBean(
                    PreferenceUtil.getString2("时间", this),
                    "1",
                    insInfo.getID(),
                    insInfo.getREGIONID() + "", ""
            )).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    ResultPublic result = response.body();
                    if (result != null) {
                        if (result.isIsError()) {
                            DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, "删除失败" + result.getMessage());
                        } else {
                            Toast.makeText(PiccCollectivelyEditActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(PiccCollectivelyEditActivity.this, t.toString());
                }
            });
        } else {
            Toast.makeText(this, "未找到待删除的单据", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Asks for high-accuracy fixes with address data every 3000 ms, without cache or mock
     * locations. Updates continue until the listener receives a successful fix.
     */
    private void setupLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回逆地理地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(false);
        //设置是否使用WIFI命令集
        locationOption.setWifiActiveScan(true);
        //设置是否使用模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔时间
        locationOption.setInterval(3000);
        //设置是否使用缓存直接定位
        locationOption.setLocationCacheEnable(false);
        // The option is applied before startLocation so that the first request already uses these
        // settings.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) { //定位成功，记录经纬度后停止定位
                    latitude = CoordinateUtils.formatCoordinate(loc.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(loc.getLongitude());
                    locationClient.stopLocation();
                } else { //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    // Failures are only logged. Updates keep running at the set interval, so a
                    // later fix can still fill the coordinates.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
                }
            }
        }
    };
}
