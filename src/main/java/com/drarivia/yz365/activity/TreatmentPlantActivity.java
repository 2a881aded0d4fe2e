/*
 * Collects scanned treatment-plant bills into a per-user list and then submits them as received,
 * with an optional watermarked signature. A scanned code comes in the launching intent; initView
 * checks it against the pipe-separated codes kept in the "QRcode" preference, and a new code is
 * fetched by fetchRegistration, whose result the handler accepts only when its region is in the
 * user's responsible areas. Accepted bills are stored as JSON through loadBeanList and
 * saveBeanList, and their codes are appended to "QRcode" in the same order, so a list position
 * indexes both. The footer's button either uploads the signature file and then submits, or submits
 * straight away; a successful submit empties both stores and closes the screen.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.RreatmentPlantAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.TreatPlantBean;
import com.drarivia.yz365.dianziqianming.SignaActivity;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.HttpHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TreatmentPlantActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_treatment)
    ListView lvTreatment;
    /**
     * Rebuilt by each setupFooter call over the list freshly loaded from preferences.
     */
    private RreatmentPlantAdapter adapter;
    /**
     * Holds the latest registration parsed by fetchRegistration; handler case 0 reads its region
     * and appends it to the stored list.
     */
    private TreatPlantBean treatPlantBean = new TreatPlantBean();
    /**
     * Scanned code taken from the intent extra "result" in initView.
     */
    private String qrCode;
    /**
     * Working copy only: it is reloaded from preferences before each change and saved back right
     * after.
     */
    private List<TreatPlantBean> beanList = new ArrayList<>();
    /**
     * SharedPreferences file name, suffixed with the stored "ID" so each user keeps a separate
     * list; initView sets it, and loadBeanList and saveBeanList depend on it being set first.
     */
    private String spKey;
    private TextView tvResign, tvClear, tvInfo;
    private RelativeLayout signLayout;
    private ImageView signatureImage;
    /**
     * Set to true by saveBitmap when a signature image is written with type 1.
     */
    public boolean signed = false;
    private EditText etReceiver;

    /**
     * Computed once per instance with a timestamp; whether this file exists decides at submit time
     * if a signature is uploaded first.
     */
    private String signatureFilePath = Environment.getExternalStorageDirectory() + File.separator + "yz365"
            + File.separator + System.currentTimeMillis() + "whh" + ".jpg";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Example: areas "A,B" and region "B": at i=0 there is no match and 0 is not
                    // the last index, so the loop goes on; at i=1 it matches and the bill is
                    // stored. With no match the last pass shows a toast and returns, so nothing is
                    // stored and no footer is built.
                    String[] ouResponsibleArea = PreferenceUtil.getString2("OuResponsibleArea", TreatmentPlantActivity.this).split(",");
                    for (int i = 0; i < ouResponsibleArea.length; i++) {
                        Log.i("qwe", ouResponsibleArea[i] + "+========" + treatPlantBean.getData().getBill().getRegionid());
                        if (ouResponsibleArea[i].equals(treatPlantBean.getData().getBill().getRegionid())) {
                            // Reloads first so bills saved by earlier scans are kept when the list
                            // is written back.
                            beanList = loadBeanList();
                            Log.i("qwe", beanList.toString());
                            beanList.add(treatPlantBean);
                            saveBeanList(beanList);


                            // Appends with "|" so the codes stay in the same order as the bean
                            // list; stored "X" plus a new "Y" gives "X|Y".
                            if (PreferenceUtil.getString2("QRcode", TreatmentPlantActivity.this) != null && PreferenceUtil.getString2("QRcode", TreatmentPlantActivity.this).length() > 0) {
                                PreferenceUtil.putString("QRcode", PreferenceUtil.getString2("QRcode", TreatmentPlantActivity.this) + "|" + qrCode, TreatmentPlantActivity.this);
                            } else {
                                PreferenceUtil.putString("QRcode", qrCode, TreatmentPlantActivity.this);
                            }

                            setupFooter();
                            // Leaves handleMessage after the first matching area, so a bill is
                            // added at most once.
                            return;
                        } else {
                            if (i == ouResponsibleArea.length - 1) {
                                Toast.makeText(TreatmentPlantActivity.this, "该单不在管辖区域内", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                    }
                    break;
                case 1:
                    // Reached only after uploadSignature has set signatureUrl.
                    submitReceive();
                    break;
            }
        }
    };

    /**
     * Inflates a new footer each time and points the signature fields and etReceiver at its views;
     * the activity itself is the click listener for the signature area, clear and re-sign, so
     * those clicks reach processOnclick.
     */
    private void setupFooter() {
        final View footView = LayoutInflater.from(this).inflate(R.layout.foot_treat, null);
        Button btFoot = (Button) footView.findViewById(R.id.bt_foot);
        TextView btBack = (TextView) footView.findViewById(R.id.bt_foot_next);
        etReceiver = (EditText) footView.findViewById(R.id.et_foot_treat);
        tvResign = (TextView) footView.findViewById(R.id.tv_chongxinbianji1_base_info);
        tvClear = (TextView) footView.findViewById(R.id.tv_clear1_base_info);
        tvInfo = (TextView) footView.findViewById(R.id.tv_info1_base_info);
        signLayout = (RelativeLayout) footView.findViewById(R.id.rl1_aaaa);
        signatureImage = (ImageView) footView.findViewById(R.id.img_qianming1_base_info);
        signLayout.setOnClickListener(this);

        tvClear.setOnClickListener(this);
        tvResign.setOnClickListener(this);

        btFoot.setText("接收");
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        lvTreatment.addFooterView(footView);
        adapter = new RreatmentPlantAdapter(loadBeanList(), this);
        lvTreatment.setAdapter(adapter);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a signature file present the upload runs first and submitReceive follows
                // through handler message 1; otherwise the bills are submitted with an empty
                // FactorySign.
                if (new File(signatureFilePath).exists()) {
                    uploadSignature();
                } else {
                    submitReceive();
                }
            }
        });
        Log.i("qwe", PreferenceUtil.getString2("QRcode", this));
        adapter.setDeleteListener(new RreatmentPlantAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the same index from the code string and from the stored bean list,
                // relying on both being kept in the same order.
                List<String> storedCodes = Arrays.asList(PreferenceUtil.getString2("QRcode", TreatmentPlantActivity.this).split("\\|"));
                // Copies into an ArrayList because the list from Arrays.asList is fixed-size and
                // remove would throw UnsupportedOperationException.
                ArrayList<String> strings = new ArrayList<String>();
                for (int i = 0; i < storedCodes.size(); i++) {
                    strings.add(storedCodes.get(i));
                }
                // remove(int) drops by index, not by value.
                strings.remove(position);

                for (int j = 0; j < strings.size(); j++) {
                    Log.i("qwe", strings.get(j));
                }
                String QrCode = "";
                // With two or more codes left, they are joined with "|" and no trailing separator,
                // e.g. "A|B", as the scan handler appends them. One code is stored bare, and none
                // leaves "".
                if (strings.size() > 1) {
                    for (int i = 0; i < strings.size(); i++) {
                        QrCode = QrCode + (i > 0 ? "|" : "") + strings.get(i);
                    }
                } else if (strings.size() == 1) {
                    QrCode = strings.get(0);
                }


                PreferenceUtil.putString("QRcode", QrCode, TreatmentPlantActivity.this);

                beanList = loadBeanList();
                beanList.remove(position);
                saveBeanList(beanList);
                // The footer is removed and rebuilt, which also creates a new adapter over the
                // just-saved list and resets the signature views to the fresh layout.
                lvTreatment.removeFooterView(footView);
                setupFooter();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a progress dialog, uploads the signature file through QiniuUploader, and on success
     * stores the returned URL and posts message 1 so the submit runs from the handler; on failure
     * it dismisses the progress and shows a bottom tip with the error.
     */
    private void uploadSignature() {
        DialogUtil.showProgress(this, "数据上传中...");
        // Storage key built from a date path, a fixed "12" segment, the user "ID", a timestamp and
        // a random number.
        String key = "register/" + RandomNumberActivity.getDatePath() + "/" + "12" + "/" + PreferenceUtil.getString2("ID", this) + "/"
                + RandomNumberActivity.getTimeStamp() + RandomNumberActivity.getRandomNumber() + ".jpg";
        QiniuUploader.getInstance().upload(signatureFilePath, key, new StatusCallback() {
            @Override
            public void onResult(String downloadUrl) {
                signatureUrl = downloadUrl;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(TreatmentPlantActivity.this, "上传失败,请检查网络" + msg);
            }
        });
    }

    /**
     * Stays empty until an upload succeeds, in which case submitReceive sends "" as FactorySign.
     */
    private String signatureUrl;

    /**
     * Posts every stored bill as received; an empty list only dismisses any progress dialog left
     * by an upload and returns without a request.
     */
    private void submitReceive() {
        beanList = loadBeanList();
        if (beanList.isEmpty()) {
            DialogUtil.dismissProgress();
            return;
        }
        String billids = "";
        // Builds ids with a trailing comma that substring then drops: ids 7 and 9 give "7,9," and
        // then "7,9". The empty check above keeps the string non-empty here.
        for (int i = 0; i < beanList.size(); i++) {
            billids = billids + beanList.get(i).getData().getBill().getBillid() + ",";
            Log.i("qwe", billids);
        }
        Log.i("qwe", billids);
        Map<String, String> param = new HashMap<>();
        param.put("BillIDs", billids.substring(0, billids.length() - 1));
        param.put("LoginID", PreferenceUtil.getString2("手机号码", TreatmentPlantActivity.this));
        param.put("ReceiveMan", etReceiver.getText().toString());
        if (!TextUtils.isEmpty(signatureUrl)) {
            param.put("FactorySign", signatureUrl);
        } else {
            param.put("FactorySign", "");
        }
        // Location comes from the launching intent and is sent unchanged.
        param.put("lon", getIntent().getStringExtra("lon"));
        param.put("lat", getIntent().getStringExtra("lat"));
        Log.i("qwe", param.toString());
        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/WHHfactory", param, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String s) throws Exception {
                Log.i("qwe", s);
                Gson gson = new Gson();
                ResultPublic resultPublic = gson.fromJson(s, ResultPublic.class);
                // On success the stored list and the "QRcode" string are both emptied before
                // finish, so the next visit starts fresh; on error the server's data is shown and
                // everything stays stored for a retry.
                if (!resultPublic.isIsError()) {
                    DialogUtil.dismissProgress();
                    saveBeanList(new ArrayList<TreatPlantBean>());
                    PreferenceUtil.putString("QRcode", "", TreatmentPlantActivity.this);
                    Toast.makeText(TreatmentPlantActivity.this, "接收成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    DialogUtil.dismissProgress();
                    Toast.makeText(TreatmentPlantActivity.this, resultPublic.getData().toString(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(TreatmentPlantActivity.this, "上传失败,请检查网络");
            }
        });
    }

    /**
     * Skips the fetch for a code already stored and only shows the current list.
     */
    @Override
    public void initView() {
        qrCode = getIntent().getStringExtra("result");
        spKey = "SP_ReceiveMarkBean_List" + PreferenceUtil.getString2("ID", this);
        if (PreferenceUtil.getString2("QRcode", this) != null && PreferenceUtil.getString2("QRcode", this).length() > 0) {
            // Splits on "\\|" because split takes a regex where a bare "|" is alternation. With
            // "A|B" stored, scanning "B" matches at i=1, shows a toast and builds the footer;
            // scanning "C" reaches the last index without a match and fetches it.
            List<String> storedCodes = Arrays.asList(PreferenceUtil.getString2("QRcode", this).split("\\|"));
            for (int i = 0; i < storedCodes.size(); i++) {
                if (qrCode.equals(storedCodes.get(i))) {
                    Toast.makeText(this, "已添加过此单", Toast.LENGTH_SHORT).show();
                    setupFooter();
                    break;
                }
                if (i == storedCodes.size() - 1) {
                    fetchRegistration();
                }
            }

        } else {
            fetchRegistration();
        }
    }

    /**
     * Reads the JSON kept under key "TreatmentPlantActivity" in the spKey file; the "" default
     * means nothing was saved and gives an empty list. The TypeToken keeps the element type so
     * Gson builds TreatPlantBean objects, not maps.
     */
    public List<TreatPlantBean> loadBeanList() {
        List<TreatPlantBean> beanList = new ArrayList<>();
        SharedPreferences preference = getSharedPreferences(spKey, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preference.getString("TreatmentPlantActivity", "");
        if (!json.equals("")) {
            beanList = gson.fromJson(json, new TypeToken<List<TreatPlantBean>>() {
            }.getType());
            return beanList;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Overwrites the whole stored list with its JSON; commit writes before returning, so a
     * following loadBeanList sees the new list.
     */
    private void saveBeanList(List<TreatPlantBean> beanList) {
        SharedPreferences preference = getSharedPreferences(spKey, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(beanList);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("TreatmentPlantActivity", json);
        editor.commit();
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("处理厂接收");
        getBackTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    /**
     * Routes back, clear, re-sign and the signature area; the signature screen opens with request
     * code 1, which onActivityResult checks.
     */
    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_clear1_base_info:
                confirmClear();
                break;
            case R.id.tv_chongxinbianji1_base_info: {
                confirmResign();
                break;
            }
            case R.id.rl1_aaaa: {
                Intent intent = new Intent(TreatmentPlantActivity.this, SignaActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    /**
     * Asks for confirmation; on confirm it resets the signature views as clearing does, deletes
     * the saved file and opens the signature screen again.
     */
    private void confirmResign() {
        DialogUtil.showPermissionDialog(this, "此操作会清除交送人员签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                tvClear.setVisibility(View.INVISIBLE);
                tvResign.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                signLayout.setClickable(true);
                signatureImage.setVisibility(View.GONE);
                ImageUtils.recycleImageView(signatureImage);
                new File(signatureFilePath).delete();
                Intent intent = new Intent(TreatmentPlantActivity.this, SignaActivity.class);
                startActivityForResult(intent, 1);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles only request code 1 with SignaActivity's result code; anything else is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == SignaActivity.resultCode) {

            tvInfo.setVisibility(View.GONE);
            // The signature area stops opening the signature screen while a signature is shown;
            // clear and re-sign make it clickable again.
            signLayout.setClickable(false);
            signatureImage.setVisibility(View.VISIBLE);

            tvClear.setVisibility(View.VISIBLE);
            tvResign.setVisibility(View.VISIBLE);

            // The signature screen returns a file path under the extra "bitmap".
            final String filePath = data.getStringExtra("bitmap");
            final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // Watermarking waits for the server time, so the image appears only after that
            // callback; the watermark carries the time and "lon,lat" from the intent.
            ServerTimeSync.requestServerTime(this, new TimeCallback() {
                @Override
                public void onTime(String time) {
                    Bitmap newBitmap = WatermarkUtils.compressBitmap(WatermarkUtils.addWatermark(bitmap, time, getIntent().getStringExtra("lon") + "," + getIntent().getStringExtra("lat"), "", "签名时间", ""));
                    signatureImage.setImageBitmap(newBitmap);
                    // The raw file is deleted once the watermarked copy is made; the copy saved to
                    // signatureFilePath is what the submit button later uploads.
                    new File(filePath).delete();
                    saveBitmap(newBitmap, signatureFilePath, 1);

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_treatment_plant;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }


    /**
     * Replaces any existing file with a JPEG of quality 90; type 1 also sets signed. On an I/O
     * error it only logs, and signed keeps its value.
     */
    public void saveBitmap(Bitmap bitmap, String picPath, int type) {
        File picFile = new File(picPath);
        if (picFile.exists()) {
            picFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (type == 1) {
                this.signed = true;
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
        }
    }

    /**
     * Resets the signature UI and image, and deletes the saved file at signatureFilePath.
     */
    private void confirmClear() {
        // The second listener only dismisses, so nothing is cleared unless the user confirms.
        DialogUtil.showPermissionDialog(this, "此操作会清除签名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                tvClear.setVisibility(View.INVISIBLE);
                tvResign.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                signLayout.setClickable(true);
                signatureImage.setVisibility(View.GONE);
                ImageUtils.recycleImageView(signatureImage);
                new File(signatureFilePath).delete();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests the registration for qrCode, sending a stored preference value as "code"; an error
     * flag in the reply shows its message and closes the screen, otherwise handler message 0 runs
     * the region check.
     */
    public void fetchRegistration() {
        Map<String, String> param = new HashMap<>();
        param.put("code", PreferenceUtil.getString2("时间", TreatmentPlantActivity.this));
        param.put("QRcode", qrCode);
        Log.i("qwe", param.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetRegiste", param, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                // Stored in the field because the handler reads it after the message is posted.
                treatPlantBean = gson.fromJson(response, TreatPlantBean.class);
                if (treatPlantBean.isIsError()) {
                    Toast.makeText(TreatmentPlantActivity.this, treatPlantBean.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });


    }
}
