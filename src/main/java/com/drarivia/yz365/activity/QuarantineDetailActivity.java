/*
 * Shows the details of one quarantine record, fetched by the id passed in the intent. initView
 * builds a non-cancelable progress dialog, sends the record id and a stored code to the
 * api/Jydj/Quarantine endpoint, and parses the JSON reply into quarantineItem. If the reply
 * carries an error flag, or the network fails, a confirm dialog closes the screen when tapped;
 * otherwise dataHandler copies the record's fields into the bound text views. The type extra
 * chooses the title and is passed on, with the id, to ShowQRCodeActivity when the button is
 * pressed.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.QuarantineItemBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class QuarantineDetailActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.bt_pingjia)
    Button btPingjia;
    @Bind(R.id.baodan)
    TextView baodan;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.taobao_start)
    TextView taobaoStart;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.taobao_stop)
    TextView taobaoStop;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.qianyue_dada)
    TextView qianyueDada;
    @Bind(R.id.toubao_xuzhong)
    TextView toubaoXuzhong;
    @Bind(R.id.taobao_number)
    TextView taobaoNumber;
    @Bind(R.id.toubao_person)
    TextView toubaoPerson;
    @Bind(R.id.fafang_person)
    TextView fafangPerson;
    @Bind(R.id.qianshou_person)
    TextView qianshouPerson;
    /**
     * Created in initView. showProgressDialog and hideLoading check for null and for the showing
     * state, so either can be called before creation or repeatedly without effect.
     */
    private ProgressDialog progressDialog19;
    /**
     * Starts as an empty bean and is replaced by the parsed reply in onSuccess. dataHandler reads
     * whichever instance the field holds at the moment the message is handled.
     */
    private QuarantineItemBean quarantineItem = new QuarantineItemBean();
    /**
     * Built when the activity is constructed, so its messages run on that thread's looper.
     * onSuccess only posts an empty message, and all view updates happen here.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every setter below dereferences getData(); this message is sent only when the
            // reply's error flag is false. The insured quantity is cast to int before display, so
            // if it is a floating value, 12.7 would show as 12.
            super.handleMessage(msg);
            // 投保单号
            baodan.setText(quarantineItem.getData().getInsuredCode());
            // 联系人
            name.setText(quarantineItem.getData().getLinkMan());
            // 投保期始
            taobaoStart.setText(quarantineItem.getData().getInsuredStartDate());
            // 投保期止
            taobaoStop.setText(quarantineItem.getData().getInsuredEndDate());
            // 联系方式
            phone.setText(quarantineItem.getData().getTel());
            // 联系地址
            address.setText(quarantineItem.getData().getAddress());
            // 动物种类
            toubaoXuzhong.setText(quarantineItem.getData().getAnimal());
            // 投保头数
            taobaoNumber.setText((int) quarantineItem.getData().getInsuredQty() + "");
            // 投保人
            toubaoPerson.setText(quarantineItem.getData().getInsuredUser());
            // The last two views show the ear tag value and the ear tag count; the count becomes
            // text by concatenation with an empty string.
            fafangPerson.setText(quarantineItem.getData().getEarmark());
            qianshouPerson.setText(quarantineItem.getData().getEarmarkCount() + "");
        }
    };

    @Override
    public void initView() {
        // 动态初始化加载数据对话框
        progressDialog19 = new ProgressDialog(this);
        // Neither the back key nor an outside touch can dismiss the dialog, so it stays up until
        // hideLoading runs in one of the callbacks.
        progressDialog19.setCancelable(false);
        progressDialog19.setCanceledOnTouchOutside(false);
        // The code parameter comes from the preference stored under 时间, and quarantineId comes
        // from the id extra. A missing extra puts null into the map.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("code", PreferenceUtil.getString2("时间", this));
        // 检疫单ID
        paramMap.put("quarantineId", getIntent().getStringExtra("id"));
        Log.i("qwe", paramMap.toString());
        // 加载数据对话框显示
        showProgressDialog();
        // Both callbacks hide the dialog first, so it is dismissed whatever the outcome.
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Jydj/Quarantine", paramMap, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                hideLoading();
                Log.i("qwe", result);
                Gson gson = new Gson();
                // The reply replaces quarantineItem. Its error flag then decides between a dialog
                // showing the server message, which closes the screen on tap, and the handler that
                // fills the views.
                quarantineItem = gson.fromJson(result, QuarantineItemBean.class);
                if (quarantineItem.isIsError()) {
                    DialogUtil.showConfirmDialog(QuarantineDetailActivity.this, quarantineItem.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // Message 0 carries no data; the handler reads quarantineItem directly.
                    dataHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                hideLoading();
                // An IOException ends the screen once the user confirms the network prompt.
                DialogUtil.showConfirmDialog(QuarantineDetailActivity.this, "请检查网络", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        // A type extra of 1 gives the outbound quarantine title. Any other value, including the -1
        // default when the extra is absent, gives the on-site survey title.
        if (getIntent().getIntExtra("type", -1) == 1) {
            suchdeathsTv.setText("出栏检疫详情");
        } else {
            suchdeathsTv.setText("现场查勘详情");
        }
        getBackTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Registers the back text and the button with setOnClick; processOnclick below handles
        // both ids.
        setOnClick(this.getBackTv);
        setOnClick(this.btPingjia);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_pingjia:
                // Forwards the same record id under the key ID, a fixed item value of 1, and the
                // incoming type (or -1) to ShowQRCodeActivity. This screen is not finished and
                // stays underneath.
                Intent intent = new Intent(this, ShowQRCodeActivity.class);
                intent.putExtra("ID", getIntent().getStringExtra("id"));
                intent.putExtra("item", 1);
                intent.putExtra("type", getIntent().getIntExtra("type", -1));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bind call below fills the @Bind fields through QuarantineDetailActivity$$ViewBinder;
        // until it runs, those fields are null.
        super.onCreate(savedInstanceState);
        // 控件注入框架
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qt_detail;
    }

    public void showProgressDialog() {
        // Shows the dialog only when it exists and is not already visible.
        if (progressDialog19 != null && !progressDialog19.isShowing()) {
            progressDialog19.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog19 != null && progressDialog19.isShowing()) {
            progressDialog19.dismiss();
        }
    }
}
