/*
 * Shows the outcome of an ear-tag check and, when it passed, fetches the insurance policy linked
 * to that tag and fills it in. The launching intent supplies a type, where 1 means passed, and the
 * mark; initView shows the mark and calls loadInsInfo. loadInsInfo either queries the server
 * through Retrofit and writes the reply into the detail views, or switches the screen to the
 * failed state. The 下一个 button starts a fresh two-scan cycle in which onActivityResult chains two
 * ReadEarMarkActivity launches, rebuilds the expected first mark from the second, and calls
 * loadInsInfo again. queryType is the shared state that picks loadInsInfo's branch, so it must be
 * set before each call.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsInfoByEarmark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.TextMaskUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeYanCodeActivity extends BaseActivity {
    /**
     * Hold the marks returned by the first and second scans of the next-cycle flow. firstEarMark
     * is the value that the transformed second mark must equal.
     */
    private String firstEarMark, secondEarMark;
    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * HeYanCodeActivity$$ViewBinder, and must stay non-private so that class can assign them.
     */
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_heyan_code)
    TextView tvHeyanCode;
    @Bind(R.id.tv_heyan_result)
    TextView tvHeyanResult;
    @Bind(R.id.result_heyan1)
    ImageView resultHeyan1;
    @Bind(R.id.tv_id_heyan)
    TextView tvId;
    @Bind(R.id.tv_type_heyan)
    TextView tvType;
    @Bind(R.id.tv_people_heyan)
    TextView tvPeople;
    @Bind(R.id.tv_id_card_heyan)
    TextView tvIdCard;
    @Bind(R.id.tv_phone_heyan)
    TextView tvPhone;
    @Bind(R.id.tv_address_heyan)
    TextView tvAddress;
    @Bind(R.id.tv_animalType_heyan)
    TextView tvAnimalType;
    @Bind(R.id.tv_bxType_heyan)
    TextView tvBxType;
    @Bind(R.id.tv_number_heyan)
    TextView tvNumber;
    @Bind(R.id.tv_start_time_heyan)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time_heyan)
    TextView tvEndTime;
    @Bind(R.id.ll_heyan)
    LinearLayout llHeyan;
    @Bind(R.id.nothing_heyan)
    TextView nothing;
    @Bind(R.id.title_other)
    TextView titleOther;
    // 1 表示核验通过，其他表示未通过
    private int queryType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_heyan;
    }

    @Override
    public void initView() {
        // queryType is 0 when the intent carries no type, and loadInsInfo treats 0 as a failed
        // check.
        queryType = getIntent().getIntExtra("type", 0);
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("下一个");
        String mark = getIntent().getStringExtra("mark");

        // The success icon and text are set without any condition. loadInsInfo overwrites them
        // with the failure versions when queryType is not 1, so these lines must run before that
        // call.
        resultHeyan1.setImageResource(R.drawable.right);
        tvHeyanResult.setText("标识核验成功");
        tvHeyanCode.setText(mark);
        loadInsInfo(mark);
    }

    /**
     * The branch is chosen by queryType, not by the mark. In the failed branch the mark argument
     * is never used, which is why onActivityResult can pass an empty string.
     */
    private void loadInsInfo(String mark) {
        // 成功
        if (queryType == 1) {
            llHeyan.setVisibility(View.VISIBLE);
            nothing.setVisibility(View.GONE);
            // Retrofit查询保险信息
            Call<ResultGetInsInfoByEarmark> resultGetInsInfoByEarmark = CallManager.getAPI().GetInsInfoByEarmark(mark);
            // The loading dialog is dismissed first in both onResponse and onFailure, so every way
            // the call can finish closes it.
            DialogUtil.showLoading(HeYanCodeActivity.this);
            resultGetInsInfoByEarmark.enqueue(new Callback<ResultGetInsInfoByEarmark>() {
                @Override
                public void onResponse(Call<ResultGetInsInfoByEarmark> call, Response<ResultGetInsInfoByEarmark> response) {
                    DialogUtil.dismissProgress();
                    ResultGetInsInfoByEarmark body = response.body();
                    // A null body, an error flag or missing data all lead to the else branch,
                    // which shows the empty-result view.
                    if (body != null && !body.isIsError() && body.getData() != null) {
                        ResultGetInsInfoByEarmark.DataBean data = body.getData();
                        // tvId and tvNumber are left out of this reset. tvId gets its placeholder
                        // in its own else branch, and tvNumber is always written further down.
                        tvType.setText("- -");
                        tvPeople.setText("- -");
                        tvIdCard.setText("- -");
                        tvPhone.setText("- -");
                        tvAddress.setText("- -");
                        tvAnimalType.setText("- -");
                        tvBxType.setText("- -");
                        tvStartTime.setText("- -");
                        tvEndTime.setText("- -");
                        // 保险单号
                        String insurancecode = data.getINSURANCECODE();
                        // The server may send the literal text "null"; it is treated like an empty
                        // value. Fields are first reset to a "- -" placeholder, which stays when
                        // no usable value arrives.
                        if (!TextUtils.isEmpty(insurancecode) && !insurancecode.equals("null")) {
                            tvId.setText(insurancecode);
                        } else {
                            tvId.setText("- -");
                        }
                        // 保险类型
                        int instype = data.getINSTYPE();
                        // Only codes 1 and 3 are mapped. Any other code leaves the "- -"
                        // placeholder.
                        if (instype == 1) {
                            tvType.setText("个人投保");
                        } else if (instype == 3) {
                            tvType.setText("集体投保");
                        }
                        // 投保人
                        String insuredname = data.getINSUREDNAME();
                        if (!TextUtils.isEmpty(insuredname) && !insuredname.equals("null")) {
                            tvPeople.setText(insuredname);
                        }
                        // 身份证号
                        String noid = data.getNOID();
                        // An ID number of "0" is also treated as absent. Any other usable value is
                        // passed through TextMaskUtils.maskIdCard before it is shown.
                        if (!TextUtils.isEmpty(noid) && !noid.equals("null") && !noid.equals("0")) {
                            tvIdCard.setText(TextMaskUtils.maskIdCard(noid));
                        }
                        // 手机号
                        String phone = data.getTELEPHONE();
                        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
                            // The mask arguments depend on the length: 11 characters use (3, 4), 8
                            // use (3, 0), and any other length uses (1, 0). For example, a
                            // 7-character number takes the default branch.
                            int length = phone.length();
                            switch (length) {
                                default:
                                    tvPhone.setText(TextMaskUtils.mask(phone, 1, 0));
                                    break;
                                case 11:
                                    tvPhone.setText(TextMaskUtils.mask(phone, 3, 4));
                                    break;
                                case 8:
                                    tvPhone.setText(TextMaskUtils.mask(phone, 3, 0));
                                    break;
                            }
                        }
                        // 投保地址  ====================
                        String township = data.getTOWNNAME();
                        if (!TextUtils.isEmpty(township) && !township.equals("null")) {
                            tvAddress.setText(township);
                        }
                        // 品种
                        int animalType = data.getANIMALTYPE();
                        // Only animal codes 1 and 7 are mapped; any other code keeps the
                        // placeholder.
                        if (animalType == 1) {
                            tvAnimalType.setText("育肥猪");
                        } else if (animalType == 7) {
                            tvAnimalType.setText("能繁母猪");
                        }
                        // 保险条款
                        int insuranceclause = data.getINSURANCECLAUSE();
                        // Only clauses 1 to 3 are mapped; any other value keeps the placeholder.
                        if (insuranceclause == 1) {
                            tvBxType.setText("A条款");
                        } else if (insuranceclause == 2) {
                            tvBxType.setText("B条款");
                        } else if (insuranceclause == 3) {
                            tvBxType.setText("能繁母猪专用保险");
                        }
                        // 保险数量
                        int number = data.getINSUREDQTY();
                        // No placeholder applies here: the quantity is always shown as a number,
                        // including 0.
                        tvNumber.setText(number + "");
                        // 保险时间  ---------------------
                        String startDate = data.getINSUREDSTARTDATE();
                        // Only values containing "T" are shown, trimmed to the text before the
                        // first "T". Other values leave the "- -" placeholder.
                        if (!TextUtils.isEmpty(startDate) && !startDate.equals("null") && startDate.contains("T")) {
                            // split keeps the text before the first T. A value that starts with T
                            // would show an empty string.
                            tvStartTime.setText(startDate.split("T")[0]);
                        }
                        String endDate = data.getINSUREDENDDATE();
                        if (!TextUtils.isEmpty(endDate) && !endDate.equals("null") && endDate.contains("T")) {
                            tvEndTime.setText(endDate.split("T")[0]);
                        }
                        // The operation is logged only on this path, after the details have been
                        // filled in; failures and empty results are not logged.
                        new OperationLogger(HeYanCodeActivity.this).log("母猪标核验");
                    } else {
                        // Hides the detail block and shows the empty-result text instead.
                        llHeyan.setVisibility(View.GONE);
                        nothing.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResultGetInsInfoByEarmark> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    // A transport failure shows a bottom tip and then the same empty-result view
                    // as a missing body.
                    DialogUtil.showBottomTip(HeYanCodeActivity.this, "网络连接失败");
                    llHeyan.setVisibility(View.GONE);
                    nothing.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // In the failed branch no request is made, and the success header set in initView is
            // replaced with the failure icon and text.
            resultHeyan1.setImageResource(R.drawable.wrong);
            tvHeyanResult.setText("标识核验未通过");
            tvHeyanCode.setText("两次扫码结果不一样");
            llHeyan.setVisibility(View.GONE);
            nothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Sets up the header's back button and title. The click handling itself is registered in
        // initData.
        getBackTv.setVisibility(View.VISIBLE);
        suchdeathsTv.setText("核验结果");
    }

    @Override
    public void initData() {
        // Registers the two views whose ids processOnclick handles.
        setOnClick(getBackTv);
        setOnClick(titleOther);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.title_other:
                // Starts the first scan with type 1 under request code 2. onActivityResult waits
                // for result code 2 on that request before it asks for the second scan.
                Intent intent = new Intent(HeYanCodeActivity.this,
                        ReadEarMarkActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated HeYanCodeActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one of the cycle requires request code 2 and result code 2. The returned marknum
        // becomes firstEarMark, and the second scan is launched with type 2 under request code 3.
        if (requestCode == 2 && resultCode == 2) {
            firstEarMark = data.getStringExtra("marknum");
            Log.i("qwe", "onActivityResult:mark1 " + firstEarMark);
            Intent intent = new Intent(HeYanCodeActivity.this,
                    ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        }
        // Step two takes the last 8 characters of the second mark, parses them as an integer, XORs
        // them with a fixed constant and pads the result back to 8 digits. It then joins this to
        // the unchanged prefix, and the check passes only if the rebuilt mark equals firstEarMark.
        // The second mark therefore needs at least 8 trailing digits.
        if (requestCode == 3 && resultCode == 3) {
            secondEarMark = data.getStringExtra("marknum");
            Log.i("qwe", "onActivityResult: mark2:" + secondEarMark);
            String substring = secondEarMark.substring(secondEarMark.length() - 8, secondEarMark.length());
            int i = Integer.parseInt(substring);
            int k = i ^ 0xcf1974;
            String h = "" + k;
            Log.i("qwe", h + "=========" + h.length());
            // 左侧补零到8位
            int missing = 8 - h.length();
            for (int j = 0; j < missing; j++) {
                h = "0" + h;
            }
            Log.i("qwe", secondEarMark.substring(0, secondEarMark.length() - 8) + h + "--------" + firstEarMark);
            // The prefix is everything before the last 8 characters; for a 15-character mark that
            // is its first 7.
            if ((secondEarMark.substring(0, secondEarMark.length() - 8) + h).equals(firstEarMark)) {
                resultHeyan1.setImageResource(R.drawable.right);
                tvHeyanCode.setText(firstEarMark);
                tvHeyanResult.setText("标识核验成功");
                // queryType is updated before loadInsInfo so that the call takes the branch
                // matching this comparison.
                queryType = 1;
                loadInsInfo(firstEarMark);
            } else {
                resultHeyan1.setImageResource(R.drawable.wrong);
                tvHeyanCode.setText("两次扫码结果不一样");
                tvHeyanResult.setText("标识核验未通过");
                queryType = 0;
                // The failure path passes an empty mark, because loadInsInfo does not use the mark
                // when queryType is 0.
                loadInsInfo("");
            }
        }
    }
}
