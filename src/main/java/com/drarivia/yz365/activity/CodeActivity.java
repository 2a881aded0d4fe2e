/*
 * Shows a QR code in a centred window and picks what to encode from the intent's "type" extra: a
 * URL ending in the "content" extra, the raw "id" extra, or a string built by CallManager from
 * that id. Each generator chooses a timestamped ".jpg" path on the UI thread, writes the code on a
 * worker thread, then decodes the file into ivCodeAc on the UI thread. For type 5, the stored
 * "Controllers" preference can reveal two buttons. One loads vehicles through GetSJCar into a
 * three-column picker; onItemSelected records the choice in selectedCarId, and confirming it opens
 * ShouJiCarFeiActivity. The other opens CollectionFeiActivity.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.resultBean.ResultGetSJCar;
import com.drarivia.yz365.feiliandong.shoujiche.activity.ShouJiCarFeiActivity;
import com.drarivia.yz365.feiliandong.shoujidian.CollectionFeiActivity;
import com.drarivia.yz365.shoujiche.adapter.SJCarRvAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.QrCodeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's listener so that taps in the vehicle picker arrive in onItemSelected.
 */
public class CodeActivity extends Activity implements SJCarRvAdapter.OnItemSelectedListener {
    @Bind(R.id.iv_code_ac)
    ImageView ivCodeAc;
    @Bind(R.id.iv_code_close)
    ImageView ivCodeClose;
    @Bind(R.id.tv_butie)
    TextView tvButie;
    @Bind(R.id.tv_butie2)
    TextView tvButie2;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.tv_code_car)
    TextView tvCodeCar;
    @Bind(R.id.tv_code_point)
    TextView tvCodePoint;

    /**
     * Set to this in onCreate; the anonymous listeners and callbacks use it for toasts, dialogs
     * and preferences.
     */
    private Context context;

    /**
     * Captured in onCreate before the window is attached, because onAttachedToWindow sizes the
     * window from screenWidth.
     */
    private int screenWidth, screenHeight;
    /**
     * Read from the "type" extra with default 0; 0 and any value other than 2 to 5 fall through to
     * the final else branch.
     */
    private int actionType;

    /**
     * Only overwritten when the "OuId" preference is non-empty, so it stays 0 or keeps its last
     * value otherwise.
     */
    private int ouId;
    private String time;
    //车辆选择
    private List<ResultGetSJCar.DataBean> carList = new ArrayList<>();
    private SJCarRvAdapter carAdapter;
    /**
     * 0 means no vehicle chosen. It is set from the saved "vehicleID" in loadCars and from
     * onItemSelected, and the confirm button accepts only values of 1 or more.
     */
    private int selectedCarId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //先初始化再setcontent
        super.onCreate(savedInstanceState);
        // Metrics are read before setContentView so screenWidth is ready by the time the window
        // attaches.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // A touch outside the dialog-like window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_code);
        // Must follow setContentView, because the binder looks the ids up in the layout just set;
        // until then the bound fields are null.
        ButterKnife.bind(this);
        context = this;

        actionType = getIntent().getIntExtra("type", 0);

        ivCodeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //0-微信 2-URL 3-ID 4/5-可复制ID
        if (actionType == 2) {
            tvButie.setVisibility(View.VISIBLE);
            tvButie2.setVisibility(View.VISIBLE);
            // Shows both text views and encodes a URL built from the "content" extra.
            createUrlQrCode();
        } else if (actionType == 3) {
            showIdQrCode();//显示ID
            tvButie.setVisibility(View.VISIBLE);
            tvButie2.setVisibility(View.GONE);
        } else if (actionType == 4) {
            // Types 4 and 5 both expect an "id" of the form "x|y", with the shown text taken from
            // after the first "|".
            setupCopyQrCode();//显示Copy ID
            tvCopy.setVisibility(View.VISIBLE);
            tvButie.setVisibility(View.VISIBLE);
            tvButie2.setVisibility(View.GONE);
        } else if (actionType == 5) {
            setupCopyQrCode();//显示Copy ID
            tvCopy.setVisibility(View.VISIBLE);
            tvButie.setVisibility(View.VISIBLE);
            tvButie2.setVisibility(View.GONE);
            //绑定车辆
            if (PreferenceUtil.getString2("Controllers", this).contains("4") &&
                    PreferenceUtil.getString2("Controllers", this).contains("38")) {
                // Shown only when the "Controllers" string contains both substrings.
                // String.contains is a substring test, so any entry holding those digits satisfies
                // it.
                tvCodeCar.setVisibility(View.VISIBLE);
                tvCodeCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCars();
                    }
                });
            }
            //绑定收集点
            if (PreferenceUtil.getString2("Controllers", this).contains("4") &&
                    PreferenceUtil.getString2("Controllers", this).contains("39")) {
                tvCodePoint.setVisibility(View.VISIBLE);
                tvCodePoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty treats null and "" alike, so a missing preference also
                        // shows the tip instead of navigating.
                        if (TextUtils.isEmpty(PreferenceUtil.getString2("COLLECTIONOUID", CodeActivity.this))) {
                            DialogUtil.showBottomTip(context, "抱歉！未获取到您关联的收集点！");
                        } else {
                            Intent intent=new Intent(CodeActivity.this, CollectionFeiActivity.class);
                            // Passes the full "id" extra as "result". finish() then closes this
                            // window so Back skips it.
                            intent.putExtra("result",getIntent().getStringExtra("id"));
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        } else {
            createWxQrCode();//默认显示微信二维码
            tvButie.setVisibility(View.GONE);
            tvButie2.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the list and adapter on every tap, reloads ouId and time from preferences, shows a
     * loader and enqueues GetSJCar. Retrofit delivers the callbacks on the main thread, so they
     * can touch views and start the dialog directly.
     */
    public void loadCars() {
        carList = new ArrayList<>();
        // The adapter keeps this list instance, so onResponse fills it in place rather than
        // replacing it.
        carAdapter = new SJCarRvAdapter(carList, context);
        carAdapter.setOnItemSelectedListener(this);
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("OuId", context)))
            ouId = Integer.parseInt(PreferenceUtil.getString2("OuId", context));
        if (!TextUtils.isEmpty(PreferenceUtil.getString2("时间", this)))
            time = PreferenceUtil.getString2("时间", this);
        DialogUtil.showLoading(this);
        CallManager.getAPI().GetSJCar(ouId, time).enqueue(new Callback<ResultGetSJCar>() {
            @Override
            public void onResponse(Call<ResultGetSJCar> call, Response<ResultGetSJCar> response) {
                // Cleared before filling so the adapter never shows entries from an earlier
                // response.
                carList.clear();
                DialogUtil.dismissProgress();
                ResultGetSJCar result = response.body();
                if (result != null) {
                    // An isIsError of false is the success path; otherwise the server message is
                    // shown as a toast.
                    if (result.isIsError() == false) {
                        // An empty data list ends with a toast and no picker dialog.
                        if (carList == null || result.getData().size() <= 0) {
                            DialogUtil.dismissProgress();
                            Toast.makeText(context, "暂无可用车辆", Toast.LENGTH_SHORT).show();
                        } else {
                            carList.addAll(result.getData());
                            Log.e("mList.size", ":" + carList.size());
                            // Preselects the saved vehicle by comparing each car's ID as a string.
                            // For example, with saved "12" and IDs 7 and 12, the second car is
                            // checked and selectedCarId becomes 12. With no match, selectedCarId
                            // keeps its previous value.
                            if (PreferenceUtil.getString2("vehicleID", context) != null && PreferenceUtil.getString2("vehicleID", context).length() > 0) {
                                for (int i = 0; i < carList.size(); i++) {
                                    if (String.valueOf(carList.get(i).getID()).equals(PreferenceUtil.getString2("vehicleID", context))) {
                                        carList.get(i).setCheck(true);
                                        selectedCarId = carList.get(i).getID();
                                        break;
                                    }
                                }
                            }
                            carAdapter.notifyDataSetChanged();

                            // The picker opens only after the list holds data.
                            showCarDialog();
                        }
                    } else {
                        DialogUtil.dismissProgress();
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(context, "找不到与请求 匹配的 HTTP 资源");
                }

            }

            @Override
            public void onFailure(Call<ResultGetSJCar> call, Throwable t) {
                // On a network failure the loader is dismissed and a bottom tip is shown; no
                // dialog opens.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(context, "网络请求失败，稍后再试");
            }
        });
    }

    /**
     * Builds the picker from R.layout.activity_sjc. The confirm button stores the choice and, when
     * permitted, moves on to ShouJiCarFeiActivity.
     */
    private void showCarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_sjc, null);
        Button button = (Button) layout.findViewById(R.id.dialog_btn_sure);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.rv_carlist);
        final Dialog dialog = builder.create();
        // The dialog is shown first and its window content replaced afterwards, so the inflated
        // layout fills the window instead of the AlertDialog's own layout.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every tap of the button, even when no car has been chosen yet.
                PreferenceUtil.putBoolean(context, "isrefresh", true);
                if (selectedCarId < 1) {
                    Toast.makeText(context, "请选择车辆", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored as a string so that the next loadCars can match it against each car's
                    // ID.
                    PreferenceUtil.putString("vehicleID", "" + selectedCarId, context);
                    dialog.dismiss();
                    // Without "38" in "Controllers", the dialog closes and this activity stays
                    // open with the choice saved.
                    if (PreferenceUtil.getString2("Controllers", context).contains("38")) {
                        Intent intent = new Intent(context, ShouJiCarFeiActivity.class);
                        // Passed as an int extra, while the preference holds the same value as a
                        // string.
                        intent.putExtra("vehicleID",selectedCarId);
                        intent.putExtra("result",getIntent().getStringExtra("id"));
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });

        // A three-column grid whose own vertical scrolling is turned off.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        carAdapter.notifyDataSetChanged();

        // The adapter already holds the filled carList from loadCars, so setting it here shows the
        // cars at once.
        recyclerView.setAdapter(carAdapter);
    }


    /**
     * Encodes the chosen prefix plus the "content" extra at 550×550. The prefix is picked by
     * comparing the base URL with a fixed address; for content "abc", the encoded text is prefix +
     * "abc".
     */
    private void createUrlQrCode() {
        final String filePath = getStorageDir(this)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String qrUrlPrefix;
                if (BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
                    qrUrlPrefix = "http://203.0.113.10:9088/Temp/Index/";
                } else {
                    qrUrlPrefix = "http://qr.example//Temp/Index/";
                }
                boolean success = QrCodeUtil.generateQrCode(qrUrlPrefix + getIntent()
                                .getStringExtra("content"),
                        550, 550, null, filePath);
                Log.i("SL", "补贴: "+qrUrlPrefix + getIntent().getStringExtra("content"));
                // If generation fails nothing is shown, and ivCodeAc keeps whatever visibility the
                // layout gave it.
                if (success) {
                    // Views may only be changed on the UI thread, so the decoded bitmap is posted
                    // back from the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCodeAc.setVisibility(View.VISIBLE);
                            ivCodeAc.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 获取文件存储路径
     */
    private String getStorageDir(Context context) {
        // Uses the app's external files directory when storage is mounted and that directory is
        // non-null. Otherwise it uses internal storage, so a path is always returned.
        String cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalFilesDir(null);
            if (externalCacheDir != null) {
                cacheDir = externalCacheDir.getAbsolutePath();
            } else {
                cacheDir = context.getFilesDir().getAbsolutePath();
            }
        } else {
            cacheDir = context.getFilesDir().getAbsolutePath();
        }
        return cacheDir;
    }

    /**
     * 生成微信二维码
     */
    private void createWxQrCode() {
        // Like createUrlQrCode, but at 500×500 and with content built by
        // CallManager.getQRCodeString from the "id" extra.
        final String filePath = getStorageDir(this)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url, wxapId;
                // Base URL equality selects which CallManager URL and app-id pair is passed to
                // getQRCodeString.
                if (BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
                    url  = CallManager.vxUrl_c;
                    wxapId = CallManager.vx_appId_c;
                } else {
                    url  = CallManager.vxUrl;
                    wxapId = CallManager.vx_appId;
                }
                String content = CallManager.getQRCodeString(getIntent().getStringExtra("id"), url, wxapId);
                boolean success = QrCodeUtil.generateQrCode(content, 500, 500,
                        null, filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCodeAc.setVisibility(View.VISIBLE);
                            ivCodeAc.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 生成二维码ID
     *
     */
    private void showIdQrCode() {
        // The text shows the whole "id", and the QR code encodes the same string.
        tvButie.setText(getIntent().getStringExtra("id"));
        final String filePath = getStorageDir(this)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QrCodeUtil.generateQrCode(getIntent().getStringExtra("id"), 550, 550,
                        null, filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCodeAc.setVisibility(View.VISIBLE);
                            ivCodeAc.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 生成二维码并显示ID可点击copy
     */
    private void setupCopyQrCode() {
        // Shows only the part after the first "|". For example, "A|B|C" gives "B", while the QR
        // code below still encodes the full "A|B|C".
        tvButie.setText(getIntent().getStringExtra("id").split("\\|")[1]);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies what tvButie currently shows, which is the split part and not the full
                // id.
                ClipData mClipData = ClipData.newPlainText("Label", tvButie.getText().toString());
                if (cm != null) {
                    Toast.makeText(CodeActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    cm.setPrimaryClip(mClipData);
                }

            }
        });

        final String filePath = getStorageDir(this)
                + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QrCodeUtil.generateQrCode(getIntent().getStringExtra("id"), 550, 550,
                        null, filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivCodeAc.setVisibility(View.VISIBLE);
                            ivCodeAc.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }

            }
        }).start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Rewrites the attached window's layout so it is centred and 150 px narrower than the
        // screen, for example 1080 → 930. Height is left unchanged.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.width = screenWidth - 150;
        getWindowManager().updateViewLayout(decorView, lp);
    }

    @Override
    public void onItemSelected(int position) {
        // If the car's check flag is false when called, it becomes selectedCarId and its
        // responsible area is saved under "collcar". If true, the selection resets to 0, which the
        // confirm button treats as none.
        if (!carList.get(position).isCheck()) {
            selectedCarId = carList.get(position).getID();
            PreferenceUtil.putString("collcar", carList.get(position).getResponsibleArea(), context);
        } else {
            selectedCarId = 0;
        }

    }
}
