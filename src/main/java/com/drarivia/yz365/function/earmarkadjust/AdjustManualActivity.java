/*
 * Lets the user type a 箱号 or 盒号 by hand, checks it with the server and, if it is accepted, opens
 * EarmarkAdjust2Activity with it. The int extra "type" picks the path: 2 uses the box prompt, the
 * "boxbiaohao" preference and IsValidBox, and 3 uses the pack prompt, "packbiaohao" and
 * IsValidPack. initListener prefills the field from that preference. The back and OK views go
 * through processOnclick, and checkCode validates the trimmed text, sends the request and saves
 * the first 11 characters for the next visit. The server's message, the type and the code are
 * passed on as extras.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.IsValidBoxBean;
import com.drarivia.yz365.API.paramsBean.IsValidPackBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//手动添加框号的提交接口
public class AdjustManualActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.et_manual_adjust_manual)
    EditText mManual;
    @Bind(R.id.btn_adjust_manual)
    Button mOk;
    /**
     * Read from the "type" extra and set to -1 when the extra is absent. Only 2 and 3 change the
     * title, the prefill and the submission; any other value keeps the layout's title and makes
     * checkCode send nothing.
     */
    private int adjustType;

    @Override
    public void initListener() {
        adjustType = getIntent().getIntExtra("type", -1);
        String code = null;
        if (adjustType == 2) {
            mTitle.setText("请输入箱号");
            mManual.setHint("请输入箱号");
            code = PreferenceUtil.getString2("boxbiaohao", this);
        } else if (adjustType == 3) {
            mTitle.setText("请输入盒号");
            mManual.setHint("请输入盒号");
            code = PreferenceUtil.getString2("packbiaohao", this);
        }
        // The stored value is the 11-character prefix saved by checkCode, so the user only has to
        // type the rest, and the cursor is placed after it. A null or empty preference leaves the
        // field blank.
        if (!TextUtils.isEmpty(code)) {
            mManual.setText(code);
            mManual.setSelection(code.length());
        }
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mOk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the layout; initListener and initData read these fields, so
        // they only work once binding has run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjust_manual;
    }

    @Override
    public void initView() {

    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_adjust_manual:
                // The text is trimmed first, so leading or trailing spaces don't count toward the
                // 19-character check.
                String code = mManual.getText().toString().trim();
                checkCode(code);
                break;
        }
    }


    private void checkCode(final String code) {
        Log.i("TAG", "showResult: " + code);

        // Only input of exactly 19 characters passes. Shorter or longer input gets a tip that
        // depends on the type (none for other types), and nothing is sent.
        if (code.length() != 19) {
            if (adjustType == 2) {
                DialogUtil.showBottomTip(AdjustManualActivity.this, "请输入正确箱号");
            } else if (adjustType == 3) {
                DialogUtil.showBottomTip(AdjustManualActivity.this, "请输入正确盒号");
            }
            return;
        }
        // A 19-character code must also contain a hyphen; without one the method returns with no
        // tip.
        if(!code.contains("-")){
            return;
        }

        // Pack path: the request carries the "时间" and "OuId" preferences along with the code. The
        // loading dialog is shown before the call is queued, and each callback dismisses it first.
        if (adjustType == 3) {
            //提交接口
            IsValidPackBean box = new IsValidPackBean(PreferenceUtil.getString2("时间", AdjustManualActivity.this), code, PreferenceUtil.getString2("OuId", AdjustManualActivity.this));
            Call<ResultPublic> veriBox = CallManager.getAPI().IsValidPack(box);
            DialogUtil.showLoading(AdjustManualActivity.this);
            veriBox.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    final ResultPublic rp = response.body();
                    // A null body, which is what Retrofit gives for a non-2xx HTTP status, is
                    // reported as a network problem.
                    if (rp == null) {
                        DialogUtil.showBottomTip(AdjustManualActivity.this, "请检查网络");
                        return;
                    }
                    // When isIsError is false the code was accepted. The server's message is shown
                    // in a two-button dialog, and only the positive button opens the next screen
                    // with the message, the type and the code; the other button just closes the
                    // dialog.
                    if (!rp.isIsError()) {
                        Log.i("TAG", "onResponse: " + rp.getMessage());
                        DialogUtil.showPermissionDialog(AdjustManualActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(AdjustManualActivity.this, EarmarkAdjust2Activity.class);
                                i.putExtra("msg", rp.getMessage());
                                i.putExtra("type", adjustType);
                                i.putExtra("code", code);
                                startActivity(i);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        // A rejection shows the server's own message.
                        DialogUtil.showBottomTip(AdjustManualActivity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, final Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(AdjustManualActivity.this, "请检查网络");
                }
            });
            // This runs right after the call is queued, not in a callback, so the prefix is saved
            // whatever the server answers. For the input "1234567890-12345678" the saved prefix is
            // "1234567890-", which initListener puts back next time.
            PreferenceUtil.putString("packbiaohao", code.substring(0, 11), AdjustManualActivity.this);
        } else if (adjustType == 2) {
            //提交接口
            IsValidBoxBean box = new IsValidBoxBean(PreferenceUtil.getString2("时间", AdjustManualActivity.this), code, PreferenceUtil.getString2("OuId", AdjustManualActivity.this));
            // Box path: the same steps as the pack path, but with IsValidBoxBean and the
            // IsValidBox endpoint.
            Call<ResultPublic> veriBox = CallManager.getAPI().IsValidBox(box);
            DialogUtil.showLoading(AdjustManualActivity.this);
            veriBox.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    DialogUtil.dismissProgress();
                    final ResultPublic rp = response.body();
                    if (rp == null) {
                        DialogUtil.showBottomTip(AdjustManualActivity.this, "请检查网络");
                        return;
                    }
                    if (!rp.isIsError()) {
                        Log.i("TAG", "onResponse: " + rp.getMessage());
                        DialogUtil.showPermissionDialog(AdjustManualActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(AdjustManualActivity.this, EarmarkAdjust2Activity.class);
                                i.putExtra("msg", rp.getMessage());
                                i.putExtra("type", adjustType);
                                i.putExtra("code", code);
                                startActivity(i);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        DialogUtil.showBottomTip(AdjustManualActivity.this, rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, final Throwable t) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(AdjustManualActivity.this, "请检查网络");

                }
            });
            // Saves the same 11-character prefix as the pack path, but under "boxbiaohao".
            PreferenceUtil.putString("boxbiaohao", code.substring(0, 11), AdjustManualActivity.this);
        }
    }

}
