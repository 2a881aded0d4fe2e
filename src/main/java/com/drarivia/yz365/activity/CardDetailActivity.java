/*
 * Shows a screen for adding or editing one bank card record: card number, account name, opening
 * bank and optional photos. A card passed in the intent with a non-empty id switches the screen to
 * edit mode and pre-fills the fields. Locally picked photos are kept in photoPaths and shown in a
 * single-row grid. On save, the fields are checked for empty input, then any picked photos are
 * uploaded to Qiniu one at a time. After the last upload, the Handler triggers submit, which posts
 * the form and closes the screen on success.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.GridAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CardBean;
import com.drarivia.yz365.bean.CardResultBean;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.HttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CardDetailActivity extends BaseActivity {
    /**
     * Created on the first refreshPhotoGrid call and reused after that. The grid built by
     * showPhotoGrid for existing photos uses a separate adapter.
     */
    private GridAdapter gridAdapter;
    /**
     * Local file paths picked in the album screen, in the order they were added. Each pick appends
     * to this list, and a long-press delete removes from it.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * The upload and submit progress dialog. It is shown before uploading starts and dismissed by
     * submit's callbacks or by an upload failure.
     */
    private ProgressDialog progressDialog5;
    @Bind(R.id.gridview_registration)
    GridView mGideView; //图片

    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.img_photo_card)
    ImageView imgPhotoRegistration;

    @Bind(R.id.bt_pasture_card_detail) //添加、编辑按钮
    Button btPastureCardDetail;

    CardBean.DataBean cardData = new CardBean.DataBean();
    CardResultBean cardResult = new CardResultBean();

    @Bind(R.id.tv_card_number)  //银行卡号
    EditText tvCardNumber;
    @Bind(R.id.tv_card_name)    //银行卡号户名
    EditText tvCardName;
    @Bind(R.id.tv_card_address) //银行卡号开户银行
            EditText tvCardAddress;

    @Bind(R.id.tv_card_check) //银行卡号状态
            EditText tvCardCheck;
    @Bind(R.id.ll_card_check) //银行卡检查状态布局
            LinearLayout llCardCheck;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 is sent after the last photo upload succeeds. Submitting through this
            // Handler runs submit on the thread that created the activity, not inside the upload
            // callback.
            switch (msg.what) {
                case 2:
                    submit();
                    break;
            }
        }
    };


    /**
     * Each uploaded URL is appended with a trailing comma, e.g. two uploads give "u1,u2,". It is
     * cleared before each upload run and only appended to in this class.
     */
    private String url = "";  //存放上传成功返回的url，用","分割

    /**
     * 逐张上传图片到七牛云，全部上传完成后提交
     */
    private void uploadPhotos(final List<String> uploadFilePaths,
                              final int index,
                              final int count) {
        // Builds the remote key as farm/<folder>/4/<stored ID>/<prefix><suffix>.jpg. It is rebuilt
        // on each call, so each photo gets its own name from the RandomNumberActivity helpers.
        String out = "farm/" + RandomNumberActivity.getFolderName() + "/" + "4" + "/" + PreferenceUtil.getString2("ID", this) + "/" + RandomNumberActivity.getFileNamePrefix()
                + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(uploadFilePaths.get(index), out, new StatusCallback() {
            @Override
            public void onResult(String url_1) {
                // The upload chain is sequential, so urls are appended in the same order as
                // uploadFilePaths.
                url += url_1 + ",";

                // Recursion walks index from 0 to count - 1. For example, with count 3 it uploads
                // indexes 0, 1 and 2, and only the callback for index 2 sends message 2. Later
                // photos start only after the previous one succeeds.
                if (index == count - 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    uploadPhotos(uploadFilePaths, index + 1, count);
                }
            }

            @Override
            public void onFailure(String e) {
                DialogUtil.dismissProgress();
                progressDialog5.dismiss();
                DialogUtil.showBottomTip(CardDetailActivity.this, "上传失败,请检查网络" + e);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    public void initView() {
        // Null when the caller passed no "card" extra. The add branch below handles that case.
        cardData = (CardBean.DataBean) getIntent().getSerializableExtra("card");

        progressDialog5 = new ProgressDialog(CardDetailActivity.this);
        progressDialog5.setMessage("正在上传图片...");

        llCardCheck.setVisibility(View.GONE);   //隐藏银行卡状态布局

        // An existing record needs a non-empty id. Otherwise the screen is in add mode with the
        // photo picker visible.
        if (cardData != null && cardData.getId() != null && cardData.getId().length() > 0) {
            imgPhotoRegistration.setVisibility(View.GONE);
            btPastureCardDetail.setText("保存");
            setEditable(true, R.drawable.edittext_pasture);

            tvCardNumber.setText(cardData.getBankNo());
            tvCardName.setText(cardData.getUserName());
            tvCardAddress.setText(cardData.getBankName());
            // Stored photos are a comma-separated string. For example, "a.jpg,b.jpg" gives a
            // two-column grid.
            if (cardData.getPhotos() != null && cardData.getPhotos().length() > 0) {
                showPhotoGrid(mGideView, Arrays.asList(cardData.getPhotos().split(",")));    //显示图片
            }
        } else {
            btPastureCardDetail.setText("添加");
            imgPhotoRegistration.setVisibility(View.VISIBLE);
            setEditable(true, R.drawable.edittext_pasture);
        }
    }

    /**
     * Toggles focus, and with it text entry, on the three EditTexts, and applies the given
     * background to each. It also enables or disables the photo picker image.
     */
    private void setEditable(boolean editable, int backgroundResId) {
        tvCardNumber.setFocusable(editable);  //银行卡号是否可编辑
        tvCardNumber.setFocusableInTouchMode(editable);
        tvCardNumber.setBackgroundResource(backgroundResId);

        tvCardName.setFocusable(editable);  //银行卡户名是否可编辑
        tvCardName.setFocusableInTouchMode(editable);
        tvCardName.setBackgroundResource(backgroundResId);

        tvCardAddress.setFocusable(editable);  //银行卡号开户行是否可编辑
        tvCardAddress.setFocusableInTouchMode(editable);
        tvCardAddress.setBackgroundResource(backgroundResId);

        // Leaving the picker disabled makes it ignore taps, so no photos can be added.
        imgPhotoRegistration.setEnabled(editable);
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("银行卡详情");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);  //返回
        setOnClick(imgPhotoRegistration);  //添加图片
        setOnClick(btPastureCardDetail);  //添加、保存银行卡信息
    }

    @Override
    public void processOnclick(View v) {
        // The three IDs match the views registered with setOnClick in initData.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;

            // Opens the album screen with request code 1, allowing the camera and up to 5 picks.
            // onActivityResult accepts only request code 1.
            case R.id.img_photo_card:
                Intent intent = new Intent(this, com.drarivia.yz365.view.album.PhotoViewActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max", 5);
                startActivityForResult(intent, 1);
                break;

            case R.id.bt_pasture_card_detail:

                // The button label acts as the mode flag. "编辑" switches to editable "保存" mode, and
                // any other label runs the save path.
                if (btPastureCardDetail.getText().toString().equals("编辑")) { /**编辑 银行卡**/
                    btPastureCardDetail.setText("保存");
                        setEditable(true, R.drawable.edittext_pasture);
                        imgPhotoRegistration.setVisibility(View.VISIBLE);
                        imgPhotoRegistration.setEnabled(true);
                } else {

                    // Validation checks the fields in order and stops at the first empty one, so
                    // only one error shows at a time. Nothing is sent until all three are filled.
                    if (tvCardNumber.getText().toString() == null || tvCardNumber.getText().toString().length() <= 0) {
                        tvCardNumber.requestFocus();
                        tvCardNumber.setError("银行账号不可为空");
                        return;
                    }
                    if (tvCardName.getText().toString() == null || tvCardName.getText().toString().length() <= 0) {
                        tvCardName.requestFocus();
                        tvCardName.setError("户名不可为空");
                        return;
                    }
                    if (tvCardAddress.getText().toString() == null || tvCardAddress.getText().toString().length() <= 0) {
                        tvCardAddress.requestFocus();
                        tvCardAddress.setError("开户行不可为空");
                        return;
                    }

                    // This dialog is dismissed when submit gets a response or an upload fails.
                    progressDialog5.show();
                    // With no picked photos, submit runs directly. Otherwise it runs only after
                    // the whole upload chain succeeds.
                    if (photoPaths.size() > 0) {
                        // Resetting url here keeps urls from an earlier, partly failed run out of
                        // this submission.
                        url = "";
                        uploadPhotos(photoPaths, 0, photoPaths.size());
                    } else {
                       submit();
                    }

                }

                break;
        }
    }

    /**
     * 新增 或者编辑银行卡信息提交
     */
    private void submit() {
        // All values are sent as strings. ID is empty for a new card, and FARMID comes from the
        // "id" intent extra.
        Map<String, String> params = new HashMap<>();

        // cardData is null only when no card extra was passed. In add mode with a card that has an
        // empty id, that empty id is sent.
        if (cardData != null) {
            params.put("ID", cardData.getId());
        } else {
            params.put("ID","");
        }

        params.put("BANKNO", tvCardNumber.getText().toString());
        params.put("USERNAME", tvCardName.getText().toString());
        params.put("BANKNAME", tvCardAddress.getText().toString());
        params.put("TIMESTAMPS", "");
        params.put("FARMID", getIntent().getStringExtra("id"));  //牧场ID
        // PHOTOS carries only the urls uploaded during this save, with their trailing comma. It is
        // empty when no photo was picked locally, even if the card already had stored photos.
        if (photoPaths.size() > 0) {
            params.put("PHOTOS",url);//银行卡照片 多个用逗号拼接
        } else {
            params.put("PHOTOS", "");
        }
        // Sent as the string "true".
        params.put("ISCHECK", true + "");

        HttpHelper.post2(BaseUrlProvider.getBaseUrl() + "api/Farm/AddOrEditBank", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json) throws Exception {

                Log.i("qwe", json);

                // The dialog is dismissed before parsing, so it is hidden on both the error and
                // success branches.
                progressDialog5.dismiss();

                Gson g = new Gson();
                cardResult = g.fromJson(json, CardResultBean.class);

                // A server-side error keeps the screen open with the entered values so the user
                // can retry. Only success finishes the activity.
                if (cardResult.isIsError()) {
                    progressDialog5.dismiss();
                    Toast.makeText(CardDetailActivity.this, cardResult.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CardDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Request request, IOException e) {
                progressDialog5.dismiss();
                Toast.makeText(CardDetailActivity.this, "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 显示图片 grid
     */
    private void showPhotoGrid(GridView mGideView, final List<String> data) {
        // Sizes the grid to fit exactly n columns in one row. For example, 3 photos at density 2.0
        // give a width of 3 × 110 × 2.0 = 660 px with 200 px columns, leaving room for the 5 px
        // spacing.
        int n = data.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams((int) (n * 110 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        mGideView.setLayoutParams(params);
        mGideView.setColumnWidth((int) (100 * density));
        mGideView.setHorizontalSpacing(5);
        mGideView.setStretchMode(GridView.NO_STRETCH);
        mGideView.setNumColumns(n); //设置列数量=列表集合数
        // This adapter holds the remote photo list. Tapping an item opens that entry from data in
        // the viewer.
        GridAdapter adapter = new GridAdapter(data, CardDetailActivity.this);
        mGideView.setAdapter(adapter);
        mGideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CardDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("url", data.get(position));
                startActivity(intent);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1001 from the album screen is accepted. Cancelling or returning
        // any other code leaves photoPaths unchanged.
        if (requestCode == 1 && resultCode == 1001) {
            List<String> paths = data.getStringArrayListExtra("list");
            if (paths != null) {
                // Both branches append every returned path, so picking again adds to the earlier
                // photos rather than replacing them.
                if (paths.size() == 1) {
                    photoPaths.add(paths.get(0));
                } else {
                    for (int i = 0; i < paths.size(); i++) {
                        photoPaths.add(paths.get(i));
                    }
                }
            }
            // Runs even when the returned list is null, which redraws the grid with the current
            // photoPaths.
            refreshPhotoGrid(photoPaths);
        }
    }

    /**
     * 刷新图片数据适配器
     */
    private void refreshPhotoGrid(final List<String> list) {
        // Uses the same per-column sizing as showPhotoGrid, so the grid width follows the number
        // of picked photos.
        int n = list.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams((int) (n * 110 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        mGideView.setLayoutParams(params);
        mGideView.setColumnWidth((int) (100 * density));
        mGideView.setHorizontalSpacing(5);
        mGideView.setStretchMode(GridView.NO_STRETCH);
        mGideView.setNumColumns(list.size()); //设置列数量=列表集合数
        //刷新适配器
        if (gridAdapter == null) {
            gridAdapter = new GridAdapter(list, CardDetailActivity.this);
            mGideView.setAdapter(gridAdapter);
        } else {
            gridAdapter.setPaths(list);
            gridAdapter.notifyDataSetChanged();
        }
        // Set again on each refresh. Clicks read photoPaths by position, and a long press offers
        // to delete.
        gridAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CardDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("url", photoPaths.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                showDeleteDialog(position);
            }
        });
    }


    /**
     * 图片删除dialog
     */
    private void showDeleteDialog(final int position) {
        // Reuses the no-permission dialog layout only as a message holder.
        AlertDialog.Builder builder = new AlertDialog.Builder(CardDetailActivity.this);

        View view = LayoutInflater.from(CardDetailActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView mTextMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        mTextMsg.setText("确定要删除这张图片吗？");
        builder.setView(view);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position comes from the long-pressed item and indexes photoPaths, so it is
                // removed before the grid is resized.
                photoPaths.remove(position);

                dialog.dismiss();

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                // The grid is resized to the new count, so deleting the last photo gives a width
                // of 0 and 0 columns.
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams((int) (photoPaths.size() * 110 * density), ViewGroup.LayoutParams.MATCH_PARENT);
                mGideView.setLayoutParams(params);
                mGideView.setColumnWidth((int) (100 * density));
                mGideView.setHorizontalSpacing(5);
                mGideView.setStretchMode(GridView.NO_STRETCH);
                mGideView.setNumColumns(photoPaths.size()); //设置列数量=列表集合数

                // Only notifies the adapter. setPaths is not called here.
                gridAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through CardDetailActivity$$ViewBinder after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }


}
