/*
 * Second step of the adjustment. It shows the code and the location text received from
 * AdjustManualActivity, lets the user pick a target OU, and submits the move to the server.
 * initListener reads the "msg", "type" and "code" extras and loads the OU list asynchronously into
 * ouList and the parallel ouNames array, appending one entry built from preferences. Tapping the
 * picker opens showOuDialog, whose choice sets selectedOuName and selectedOuId. The OK button
 * needs a choice and asks for confirmation before submitAdjust sends a box (type 2) or pack (type
 * 3) request, and a successful submit is logged.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.SubmitByBoxBean;
import com.drarivia.yz365.API.paramsBean.SubmitByPackBean;
import com.drarivia.yz365.API.resultBean.ResultGetTownOU;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarmarkAdjust2Activity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.tv_code_adjust2)
    TextView mCode;
    @Bind(R.id.tv_where_adjust2)
    TextView mWhere;
    @Bind(R.id.tv_getName_adjust2)
    TextView mGetDJ;
    @Bind(R.id.btn_ok_adjust2)
    Button mOk;
    @Bind(R.id.btn_cancel_adjust2)
    Button mCancel;
    private String code;
    /**
     * Filled only by a successful GetTownOU response. Index i of ouList matches index i of
     * ouNames, which lets a tapped picker row be mapped back to its ID.
     */
    private List<ResultGetTownOU.DataBean> ouList;
    private String[] ouNames;
    private int adjustType;
    /**
     * Set from the chosen entry's double ID cast to int, so 12.0 becomes 12, and sent as a string
     * in the submit beans.
     */
    private int selectedOuId;
    /**
     * Null until the user picks an entry; the OK button refuses to submit while it is null.
     */
    private String selectedOuName;

    @Override
    public void initListener() {
        mTitle.setText("耳标调剂");
        String msg = getIntent().getStringExtra("msg");
        adjustType = getIntent().getIntExtra("type", -1);
        code = getIntent().getStringExtra("code");
        // Keeps the part of the message before the first full-width comma "，". For the message
        // "A给B，C" the view shows "A给B", and the OK handler later splits this text on "给".
        mWhere.setText(msg.split("，")[0]);
        if (adjustType == 2) {
            mCode.setText("箱号 : " + code);
        } else if (adjustType == 3) {
            mCode.setText("盒号 : " + code);
        }

        // Requests the OU list using the "时间" and "ID" preferences; ouNames stays null until this
        // call succeeds.
        Call<ResultGetTownOU> callGetTownOU = CallManager.getAPI().GetTownOU(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this));
        DialogUtil.showLoading(this);
        callGetTownOU.enqueue(new Callback<ResultGetTownOU>() {
            @Override
            public void onResponse(Call<ResultGetTownOU> call, Response<ResultGetTownOU> response) {
                DialogUtil.dismissProgress();
                ResultGetTownOU ou = response.body();
                if (ou == null) {
                    DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "获取分所失败");
                    return;
                }
                if (!ou.isIsError()) {
                    ouList = ou.getData();
                    // Appends one more entry built from the "OuId" preference, parsed as a double
                    // to match the DataBean ID, and the "监督名称" preference, so it appears last in
                    // the picker.
                    ouList.add(new ResultGetTownOU.DataBean(
                            Double.parseDouble(PreferenceUtil.getString2("OuId", EarmarkAdjust2Activity.this)),
                            PreferenceUtil.getString2("监督名称", EarmarkAdjust2Activity.this)
                    ));
                    // Names are built in the same order as ouList, so a dialog row index
                    // identifies both the name and the ID.
                    ouNames = new String[ouList.size()];
                    for (int i = 0; i < ouList.size(); i++) {
                        ouNames[i] = ouList.get(i).getOUNAME();
                    }
                } else {
                    DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, ou.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetTownOU> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "获取分所失败,请检查网络");
            }
        });
    }

    @Override
    public void initData() {

        setOnClick(mReturn);
        setOnClick(mGetDJ);
        setOnClick(mOk);
        setOnClick(mCancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmarkadjust2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.tv_getName_adjust2:
                showOuDialog(ouNames);
                break;
            case R.id.btn_ok_adjust2:
                // Submission needs a selected target; without one the tip is shown and the switch
                // is left.
                if (selectedOuName == null) {
                    DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "请选择调剂到的分所");
                    break;
                }
                // Uses the text after "给" in the location line as the source. For "A给B" the
                // question reads 确定从B调剂到 followed by the target and 吗?.
                String msg = "确定从" + mWhere.getText().toString().split("给")[1] + "调剂到" + selectedOuName + "吗?";
                DialogUtil.showPermissionDialog(EarmarkAdjust2Activity.this,
                        msg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button submits; the negative one just closes
                                // the dialog.
                                submitAdjust();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                break;

            case R.id.btn_cancel_adjust2:
                finish();
                break;
        }
    }

    /**
     * 耳标调剂:按箱或盒提交
     */
    private void submitAdjust() {
        // Type 2 sends SubmitByBox and type 3 sends SubmitByPack. Each carries "时间", the code, the
        // target ID as a string and the "ID" preference; any other type sends nothing.
        if (adjustType == 2) {
            SubmitByBoxBean submitBoxBean = new SubmitByBoxBean(PreferenceUtil.getString2("时间", this), code, selectedOuId + "",
                    PreferenceUtil.getString2("ID", this));
            Call<ResultPublic> submitbyBox = CallManager.getAPI().SubmitByBox(submitBoxBean);
            DialogUtil.showLoading(this);
            submitbyBox.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    ResultPublic rp = response.body();
                    // A null body is reported as a failed submit.
                    if (rp == null) {
                        DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "提交失败");
                        return;
                    }
                    if (!rp.isIsError()) {
                        // On success the server message is shown, and the activity finishes only
                        // when that dialog's button is pressed.
                        DialogUtil.showConfirmDialog(EarmarkAdjust2Activity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EarmarkAdjust2Activity.this.finish();
                            }
                        });
                        // The log entry is written as soon as the success response arrives, before
                        // the user closes the dialog.
                        OperationLogger logger = new OperationLogger(EarmarkAdjust2Activity.this);
                        logger.log("耳标调剂");
                    } else {
                        DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "请检查网络");
                }
            });
        } else if (adjustType == 3) {
            // The pack path mirrors the box path above, using SubmitByPackBean and the
            // SubmitByPack endpoint.
            SubmitByPackBean submitPackBean = new SubmitByPackBean(PreferenceUtil.getString2("时间", this), code, selectedOuId + "",
                    PreferenceUtil.getString2("ID", this));
            Call<ResultPublic> submitbyPack = CallManager.getAPI().SubmitByPack(submitPackBean);
            DialogUtil.showLoading(this);
            submitbyPack.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    ResultPublic rp = response.body();
                    if (rp == null) {
                        DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "提交失败");
                        return;
                    }
                    if (!rp.isIsError()) {
                        DialogUtil.showConfirmDialog(EarmarkAdjust2Activity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EarmarkAdjust2Activity.this.finish();
                            }
                        });
                        OperationLogger logger = new OperationLogger(EarmarkAdjust2Activity.this);
                        logger.log("耳标调剂");
                    } else {
                        DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(EarmarkAdjust2Activity.this, "请检查网络");
                }
            });
        }

    }

    /**
     * 选择调剂到的分所
     */

    private void showOuDialog(final String[] ouNames) {
        // Lists the names as tappable rows; which is the row index, used to look up both ouNames
        // and ouList.
        AlertDialog.Builder dialog = new AlertDialog.Builder(EarmarkAdjust2Activity.this);
        dialog.setItems(ouNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedOuName = ouNames[which];
                mGetDJ.setText(selectedOuName);
                // Black text marks the picker as filled in.
                mGetDJ.setTextColor(Color.BLACK);
                selectedOuId = (int) ouList.get(which).getID();
                Log.i("TAG", "onClick: " + selectedOuName + "   GiveOUID:" + selectedOuId);
                dialog.dismiss();
            }
        });
        AlertDialog dlg = dialog.create();
        dlg.show();
    }
}
