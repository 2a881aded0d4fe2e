/*
 * Shows one survey bill fetched by its bill code, lets the user correct counts, the flash-claim
 * flag, pay type and remarks, and then submits it. initListener starts three requests. A
 * successful bill response fills the views and then pulls the bill's earmarks into the local
 * database, which onResume turns into earmarkJson. Saving first checks the counts against the
 * earmarks, then drives handler messages: 11 and 12 walk the earmark groups and photos,
 * postEarmarkInfo sends the groups, and 6 runs the final check call. An accepted check deletes the
 * bill's local survey, photo and earmark rows and closes the screen.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CheckBean;
import com.drarivia.yz365.API.paramsBean.PostEarmarkInfoDataBean;
import com.drarivia.yz365.API.resultBean.ResultGetBill;
import com.drarivia.yz365.API.resultBean.ResultGetEarmarkInfoList;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.DeathReasonBean;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.GetClauseSiginBean;
import com.drarivia.yz365.bean.GetDisposeTypeBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.ValueUtil;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RecordInfoActivity extends BaseActivity {
    @Bind(R.id.et_bz_survey_info)
    EditText etBzSurveyInfo;
    @Bind(R.id.rg_gong)
    RadioButton rgGong;
    @Bind(R.id.rg_si)
    RadioButton rgSi;
    @Bind(R.id.rg_gongsi)
    RadioGroup rgGongsi;
    @Bind(R.id.ll_fklx)
    LinearLayout llFklx;
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.tv_documents_record_info)
    TextView mDocuments;//单据
    @Bind(R.id.tv_documentsType_record_info)
    TextView mDocumentsType;//单据类别
    @Bind(R.id.tv_animalType_record_info)
    TextView mAnimalType;//动物种类
    @Bind(R.id.tv_name_record_info)
    TextView mName;//姓名
    @Bind(R.id.tv_linkman_record_info)
    TextView mLinkman;//联系人
    @Bind(R.id.tv_phone_record_info)
    TextView mPhone;//联系电话
    @Bind(R.id.tv_isCB_record_info)
    TextView mIsCB;//是否参保
    @Bind(R.id.tv_mark_record_info)
    TextView mMark;//保单号
    @Bind(R.id.tv_number_record_info)
    TextView mNumber;//申请数量
    @Bind(R.id.tv_sjnumber_record_info)
    EditText mSJNumber;//实际数量
    @Bind(R.id.et_claims_number_record_info)
    EditText mClaimsNumber;//理赔数量
    @Bind(R.id.tv_handling_record_info)
    TextView mHandling;//处理方式
    @Bind(R.id.etv_have_number_record_info)
    TextView mHaveNumber;//在场数量
    @Bind(R.id.et_death_info_record_info)
    TextView mDeathInfo;//死亡原因
    @Bind(R.id.etv_stubs_number_survey_info)
    TextView mStubsNumber;//存根编号
    @Bind(R.id.ll_earmarkAdmin_record_info)
    TextView mEarmarkAdmin;//耳标管理
    @Bind(R.id.gv_record_info)
    GridView mGridView;//图片
    @Bind(R.id.img_jiaosong_record_info)
    ImageView mImgJiaosong;//送签
    @Bind(R.id.rl_jiaosong_record_info)
    RelativeLayout rlJiaosongRecordInfo;
    @Bind(R.id.img_insurance_record_info)
    ImageView mImgInsurance;//保险
    @Bind(R.id.rl_insurance_record_info)
    RelativeLayout rlInsuranceRecordInfo;
    @Bind(R.id.img_vet_record_info)
    ImageView mImgVet;//兽医
    @Bind(R.id.rl_vet_record_info)
    RelativeLayout rlVetRecordInfo;
    @Bind(R.id.img_collect_record_info)
    ImageView mImgCollect;//收集采样
    @Bind(R.id.rl_collect_record_info)
    RelativeLayout rlCollectRecordInfo;
    @Bind(R.id.sv_record_info)
    ScrollView mScrollView;
    @Bind(R.id.title_other)
    TextView mSave;//保存
    @Bind(R.id.img_5_record_info)
    ImageView mImg5;//处理人签字
    @Bind(R.id.rl_5_record_info)
    RelativeLayout rl5;
    @Bind(R.id.img_6_record_info)
    ImageView mImg6;//处理厂经办人签字
    @Bind(R.id.rl_6_record_info)
    RelativeLayout rl6;
    @Bind(R.id.img_7_record_info)
    ImageView mImg7;//无害化处理官方人员签字
    @Bind(R.id.rl_7_record_info)
    RelativeLayout rl7;
    @Bind(R.id.ll_handling_group_record_info)
    LinearLayout mHandlingGroup;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    @Bind(R.id.cb_isflash)
    CheckBox cbIsflash;
    @Bind(R.id.ll_isflash)
    LinearLayout llIsflash;

    private ProgressDialog progressDialog;
    /**
     * billCode and insurType come from the launching Intent. id is the server-side bill ID; it is
     * set last in fillBill and stays null until the bill loads. loadDeathReasons and
     * loadDisposeTypes test it before relabelling their views.
     */
    private String billCode, insurType, id;
    /**
     * earmarkType and earmarkFlag both read the same EARMARKTYPE extra, defaulting to -1. They are
     * forwarded to the earmark screen under the keys "earmarktype" and "biao".
     */
    private int earmarkType;
    private int earmarkFlag;
    /**
     * Stays "" unless the bill carries a report code that is neither empty nor the literal text
     * "null".
     */
    private String reportCode = "";
    private List<String> photoList = new ArrayList<>();
    private int isCB;//是否参保
    /**
     * Defaults to 1, the id whose name is shown when the bill has no usable death reason. It is
     * replaced by the bill's DEADREASON when that is present and not "0", and is sent to the
     * server as text.
     */
    private int deathReasonId = 1;//死亡原因
    private int clauseId;
    /**
     * When not empty, this must parse as an integer, because loadDisposeTypes looks its name up
     * through Integer.valueOf.
     */
    private String deathReason = "";
    private ClauseBeanInfo clauseInfo;
    private String surveyDate;//查勘时间
    /**
     * The bill's comma-joined photo string exactly as received, sent back unchanged in CheckBean.
     * photoList holds its trimmed pieces for the grid.
     */
    private String photos = "";
    /**
     * The text of the bill's clause type. loadClauseConfig parses it with Integer.valueOf and
     * replaces it with the clause config's amount target type when the two differ.
     */
    private String insuranceClause;
    private String billType;//单据类型
    /**
     * Each sign field keeps "" until fillBill finds a usable image URL for it. The sender, vet,
     * insurance and collect signs are passed into CheckBean.
     */
    private String senderSign = "", insuranceSign = "", vetSign = "", collectSign = "", disposeSign = "", factorySign = "", officialSign = "";//各种签名
    /**
     * lat and lon keep "" unless the bill has values other than empty or "null". payType is "01"
     * or "02" from the radio group, and is reset to "" when the flash-claim box is cleared.
     */
    private String lat = "", lon = "", payType = "";
    /**
     * Holds 1 while the flash-claim box is checked and 0 otherwise. It is sent as text in
     * CheckBean.
     */
    private Integer flashType = 0;

    /**
     * Reassigned from several sources: the bill's EarmarkQty in fillBill, the local database row
     * count in onResume and loadEarmarkInfo, and the earmarkJson entries when saving. The save
     * checks use that last value.
     */
    private int earmarkCount;//耳标数量
    private Integer isSignFarm;
    /**
     * The JSON array of earmarks that the upload chain walks. onResume builds it from database
     * rows, giving each entry a comma-terminated photos string. loadEarmarkInfo sets it straight
     * from the server list.
     */
    private String earmarkJson;
    /**
     * Counts local earmark photos whose file no longer exists. A nonzero count replaces the
     * server's success message after the check call.
     */
    private int uploadFailCount;//上传图片失败的数量
    private int earmarkGroupIndex = 0;//耳标组的下标
    private int photoIndex = 0;//图片的下标
    private String farmId = "";

    /**
     * Collects one bean per processed earmark group, with its uploaded URLs in photos. It is
     * cleared before each save run and posted once all groups are done.
     */
    private List<EarmarkInfoBean> earmarkList = new ArrayList<>();
    private StringBuilder photoUrlBuilder = new StringBuilder();//耳标图片

    /**
     * Id-to-name lookups filled by loadDeathReasons and loadDisposeTypes. fillBill reads them, so
     * a lookup made before its request answers yields null text; the load callbacks relabel the
     * views once the bill is in.
     */
    private Map<Integer, String> deathReasonMap = new HashMap<>();
    private Map<Integer, String> disposeTypeMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field. No view field may be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, including from the earmark admin screen, so earmarkJson and the
        // count are rebuilt from the local database for billCode, each earmark with its photos
        // (as the earmark screens join them). While billCode is empty they stay 0 and "".
        try {
            earmarkCount = 0;
            earmarkJson = "";
            if (!TextUtils.isEmpty(billCode)) {
                List<EarmarkBean> list = DBManager.getInstance(this).queryEarmarkList(billCode);
                // A null list gives a count of 0. Gson then serialises it as "null", which the
                // JSONArray constructor rejects, so the catch leaves earmarkJson as "".
                earmarkCount = (list == null) ? 0 : list.size();
                mEarmarkAdmin.setText("耳标管理(" + earmarkCount + ")");
                Gson gson = new Gson();
                // Serialising the database beans through Gson gives one JSON object per row, in
                // list order. Index i therefore matches list.get(i) when its photos are looked up.
                JSONArray array = new JSONArray(gson.toJson(list));
                for (int i = 0; i < array.length(); i++) {
                    StringBuilder picNms = new StringBuilder();
                    // Passes the same 2 that loadEarmarkInfo uses when saving earmark photos, so
                    // the photos stored there are found here. The uploaded name wins over the
                    // local file name, so the upload chain treats entries containing "http" as
                    // done and the rest as file paths.
                    for (PicBean pic : DBManager.getInstance(this).queryPicList(billCode, 2, list.get(i).getEarmark())) {
                        // Each name is followed by a comma, for example "a.jpg,b.jpg,". The later
                        // split(",") drops the trailing empty piece, giving two entries.
                        picNms.append(TextUtils.isEmpty(pic.getNetFileName()) ? pic.getBaseFileName() : pic.getNetFileName()).append(",");
                    }
                    array.getJSONObject(i).put("photos", picNms.toString());
                }
                earmarkJson = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 6 means all earmark work is done, so the final check is sent. 11 starts or
                // continues the current group at its current photoIndex. 12 means the current
                // photo was handled (uploaded, already a URL, or missing) and moves on to the next
                // one.
                case 6:
                    uploadData();
                    break;
                case 11:
                    uploadNextEarmark();
                    break;
                case 12:
                    photoIndex++;
                    uploadNextEarmark();
                    break;
            }
        }
    };

    /**
     * 数据查验
     */
    private void uploadData() {
        // Sends the bill fields through Check. The progress dialog is dismissed on every path.
        // Only a response that has a body and no error flag clears the bill's local rows.
        CallManager.getAPI().Check(buildCheckBean()).enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic rp = response.body();
                progressDialog.dismiss();
                if (rp == null) {
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "上传数据失败");
                    return;
                }
                if (!rp.isIsError()) {
                    // The local survey, photo and earmark rows for billCode are removed only after
                    // the server accepts the data, so a failed check leaves them in place for
                    // another try.
                    SurveyInfo surveyInfo = DBManager.getInstance(RecordInfoActivity.this).queryOne(billCode);
                    if (surveyInfo != null) {
                        DBManager.getInstance(RecordInfoActivity.this).deleteOne(surveyInfo);
                    }
                    DBManager.getInstance(RecordInfoActivity.this).deletePicList(billCode);
                    DBManager.getInstance(RecordInfoActivity.this).deleteEarmarkList(billCode);

                    String msg = rp.getMessage();
                    // Skipped missing photos replace the message with their count; for example,
                    // two missing files report 2 instead of the server's text. The counter is
                    // reset either way.
                    if (uploadFailCount > 0) {
                        msg = "您有" + uploadFailCount + "张图片上传失败";
                    }
                    uploadFailCount = 0;
                    // The screen closes only when the user confirms this dialog.
                    DialogUtil.showConfirmDialog(RecordInfoActivity.this, msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
                    new OperationLogger(RecordInfoActivity.this).addLog2("查勘记录");
                } else {//上传数据错误
                    progressDialog.dismiss();
                    DialogUtil.showBottomTip(RecordInfoActivity.this, rp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure closes the screen once the user confirms, leaving the local
                // rows in place.
                DialogUtil.showConfirmDialog(RecordInfoActivity.this, "上传数据失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });
    }

    private CheckBean buildCheckBean() {
        String datetime = PreferenceUtil.getString2("时间", this);
        String personId = PreferenceUtil.getString2("ID", this);
        // Reads the stored time and person ID preferences. An empty claims field is sent as "0",
        // while the actual and on-site counts are sent as typed, which may be empty.
        String number = TextUtils.isEmpty(mClaimsNumber.getText().toString()) ? "0" : mClaimsNumber.getText().toString();

        // The arguments are positional, so their order must match the CheckBean constructor.
        // flashType is sent as "0" or "1", and the remark is read from its EditText at the moment
        // of saving.
        CheckBean bean = new CheckBean(datetime, personId, id, deathReason, photos, lat,
                lon, senderSign, vetSign, insuranceSign, collectSign, mSJNumber.getText().toString(),
                mHaveNumber.getText().toString(), String.valueOf(deathReasonId), number, billType, "", "",
                "", flashType + "", payType, etBzSurveyInfo.getText().toString(), "", mStubsNumber.getText().toString());

        Log.i("TAG", "RecordInfoActivity getMapParams:2 " + bean.toString());
        return bean;
    }

    /**
     * 获取耳标信息
     */
    private void loadEarmarkInfo() {
        Log.i("qwe", id);
        // Called only after the bill has loaded, because it needs the bill id that fillBill sets.
        // The loading dialog opened here is dismissed on every response path.
        Call<ResultGetEarmarkInfoList> call = CallManager.getAPI().GetEarmarkInfoListBeta(id);
        DialogUtil.showLoading(this);
        call.enqueue(new retrofit2.Callback<ResultGetEarmarkInfoList>() {
            @Override
            public void onResponse(Call<ResultGetEarmarkInfoList> call, Response<ResultGetEarmarkInfoList> response) {
                ResultGetEarmarkInfoList result = response.body();
                if (result == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "获取耳标信息失败");
                    return;
                }
                Log.i("qwe", result.toString());
                DialogUtil.dismissProgress();
                if (!result.isIsError()) {
                    List<EarmarkInfoBean> list = result.getData();
                    if (list != null && list.size() != 0) {
                        Gson gson = new Gson();
                        // earmarkJson is set straight from the server list, so its photos are the
                        // server's comma-joined values. The next onResume rebuilds it from the
                        // database.
                        earmarkJson = gson.toJson(list);
                        for (EarmarkInfoBean bean : list) {
                            // Each server earmark, and each of its photo URLs, is written to the
                            // local database under billCode. onResume reads those rows back.
                            DBUtils.saveEarmarkFroDB(RecordInfoActivity.this, billCode, 1, bean.getIsPay(),
                                    bean.getEarmark(), bean.getHeigh(), bean.getWeight(), bean.getLengthLevel());
                            if (!TextUtils.isEmpty(bean.getPhotos())) {
                                String photos = bean.getPhotos();
                                String[] photoUrls = photos.split(",");
                                for (String photoUrl : Arrays.asList(photoUrls)) {
                                    DBUtils.savePicForDB(RecordInfoActivity.this, billCode, "0", 2, 1, bean.getEarmark(), "", photoUrl, "", 0, 0, 1);
                                }
                            }
                        }
                        // The label is refreshed from the database row count for billCode, not
                        // from the size of the server list.
                        earmarkCount = 0;
                        if (!TextUtils.isEmpty(billCode)) {
                            List<EarmarkBean> earmarkBeanList = DBManager.getInstance(RecordInfoActivity.this).queryEarmarkList(billCode);
                            earmarkCount = (earmarkBeanList == null) ? 0 : earmarkBeanList.size();
                            mEarmarkAdmin.setText("耳标管理(" + earmarkCount + ")");
                        }
                    }
                } else {
                    DialogUtil.showBottomTip(RecordInfoActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetEarmarkInfoList> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(RecordInfoActivity.this, "获取耳标信息失败,请检查网络");
            }
        });
    }

    /**
     * 上传耳标数据
     */
    private void uploadNextEarmark() {
        //检查耳标数据
        if (!TextUtils.isEmpty(earmarkJson) && earmarkJson.length() > 0) {
            // This is one step of a state machine kept in fields: earmarkGroupIndex picks the
            // group, photoIndex picks the photo inside it, and photoUrlBuilder gathers uploaded
            // URLs as "url," pieces. Each call handles at most one photo, then sends 11 or 12 to
            // continue. Every entry must carry earmark, weight, heigh, IsPay and lengthLevel; a
            // missing date or photos reads as "". A missing required key throws JSONException,
            // which is logged, closes the progress dialog and sends no further message.
            try {
                JSONArray jsonArray = new JSONArray(earmarkJson);
                int size = jsonArray.length();
                if (earmarkGroupIndex < size) {
                    JSONObject jsonObject = jsonArray.getJSONObject(earmarkGroupIndex);
                    EarmarkInfoBean bean = new EarmarkInfoBean(jsonObject.getString("earmark"),
                            jsonObject.getString("weight"),
                            jsonObject.getString("heigh"), "", jsonObject.optString("date"), jsonObject.getInt("IsPay"), jsonObject.getInt("lengthLevel"));
                    String photos = jsonObject.optString("photos");
                    // An empty photos string splits into one empty piece, so it is the isEmpty
                    // test, not the array length, that sends an entry without photos to the else
                    // branch.
                    String[] array = photos.split(",");
                    if (!TextUtils.isEmpty(photos) && photos.length() > 0 && array.length > 0) {
                        progressDialog.setMessage("正在上传第" + (earmarkGroupIndex + 1) + "组耳标的图片..");
                        if (photoIndex < array.length) {
                            String path = array[photoIndex];
                            // Entries containing "http" are already uploaded and are copied as
                            // they are. All other entries are local file paths.
                            if (path.contains("http")) {//url
                                photoUrlBuilder.append(path).append(",");
                                handler.sendEmptyMessage(12);
                            } else {//本地路径
                                File file = new File(path);
                                if (file.exists()) {
                                    // The upload callback sends 12 itself on success, so this
                                    // branch sends nothing. If the upload fails, no message is
                                    // sent and the chain stops there.
                                    uploadEarmarkImage(bean, path);
                                } else {
                                    // A missing local file is counted and skipped, so the group is
                                    // still posted with the photos that did exist.
                                    uploadFailCount++;
                                    handler.sendEmptyMessage(12);
                                }
                                Log.i("qwe", "upLoadEarmarkImg: " + file.getName());
                            }
                        } else {
                            // photoIndex has passed the last photo, so this group is finished. For
                            // example, two uploaded URLs give "u1,u2,", and dropping the last
                            // comma leaves "u1,u2" as the bean's photos.
                            int idx = photoUrlBuilder.length();
                            //去掉末尾的逗号
                            if (idx > 0) {
                                photoUrlBuilder.deleteCharAt(idx - 1);
                            }
                            String photoUrl = photoUrlBuilder.toString();
                            bean.setPhotos(photoUrl);
                            earmarkList.add(bean);
                            earmarkGroupIndex++;
                            photoIndex = 0;
                            photoUrlBuilder = new StringBuilder();
                            handler.sendEmptyMessage(11);
                        }
                    } else {
                        // An entry without photos goes into earmarkList as built, and the chain
                        // moves to the next group.
                        earmarkList.add(bean);
                        earmarkGroupIndex++;
                        photoIndex = 0;
                        photoUrlBuilder = new StringBuilder();
                        handler.sendEmptyMessage(11);
                    }
                } else {
                    // Once every group is done, the earmarks are posted if any were collected;
                    // otherwise the chain goes straight to the check. An index beyond size sends
                    // nothing.
                    if (earmarkGroupIndex == size) {
                        if (earmarkList.size() > 0) {
                            postEarmarkInfo(earmarkList);
                        } else {
                            handler.sendEmptyMessage(6);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                DialogUtil.showBottomTip(RecordInfoActivity.this, "出现错误:PostEarmarkInfoData");
            }
        } else {
            // With no earmark data at all, the chain goes straight to the check.
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * 上传耳标图片
     */
    private void uploadEarmarkImage(EarmarkInfoBean bean, String path) {
        // The object key nests the folder name, the fixed 9, the earmark and the user ID before a
        // random file name, in the form register/<folder>/9/<earmark>/<ID>/<prefix><suffix>.jpg.
        String fileName = "register/" + RandomNumberActivity.getFolder() + "/9/" + bean.getEarmark()
                + "/" + PreferenceUtil.getString2("ID", this) + "/"
                + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";

        // Only success continues the chain, by sending 12. A failure dismisses the progress dialog
        // and closes the screen once the user confirms, leaving earmarkList and the local rows as
        // they were.
        QiniuUploader.getInstance().upload(path, fileName, new StatusCallback() {
            @Override
            public void onResult(String url) {
                photoUrlBuilder.append(url).append(",");
                handler.sendEmptyMessage(12);
            }

            @Override
            public void onFailure(String msg) {
                progressDialog.dismiss();
                Log.i("TAG", "onFailure: " + msg);
                DialogUtil.showConfirmDialog(RecordInfoActivity.this, "上传第" + (earmarkGroupIndex + 1) + "组失败" + msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 上传扫描的耳标信息
     */
    private void postEarmarkInfo(List<EarmarkInfoBean> beanList) {
        // Sends every collected group, with the bill id and the user ID, in one request. Only
        // success moves on to message 6, so the check never runs after a rejected earmark post.
        PostEarmarkInfoDataBean bean = new PostEarmarkInfoDataBean(id, PreferenceUtil.getString2("ID", this), beanList);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Log.i("qwe", json);
        Call<ResultPublic> call = CallManager.getAPI().PostEarmarkInfoData(bean);
        // The progress dialog stays open across this call; only its text changes.
        progressDialog.setMessage("正在提交耳标信息..");
        call.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic rp = response.body();
                if (rp == null) {
                    progressDialog.dismiss();
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "出现错误:PostEarmarkInfoData");
                    return;
                }
                Log.i("TAG", "onResponse: " + rp.toString());
                if (!rp.isIsError()) {
                    handler.sendEmptyMessage(6);
                } else {
                    progressDialog.dismiss();
                    if (rp.getMessage() != null) {
                        DialogUtil.showBottomTip(RecordInfoActivity.this, rp.getMessage());
                    } else {
                        DialogUtil.showBottomTip(RecordInfoActivity.this, "出现错误:PostEarmarkInfoData");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                progressDialog.dismiss();
                Log.i("TAG", "onFailure: " + t.toString());
                DialogUtil.showConfirmDialog(RecordInfoActivity.this, "提交耳标信息失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // The save chain shows and dismisses progressDialog, so the dialog must exist before the
        // user can save.
        progressDialog = new ProgressDialog(this);
        mSave.setText("保存");
        mSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mTitle.setText("详细信息");

        Intent intent = getIntent();
        // billCode is null if the extra is absent. onResume then skips the database and leaves the
        // count at 0.
        billCode = intent.getStringExtra("BILLCODE");
        insurType = intent.getStringExtra("INSURTYPE");
        earmarkType = intent.getIntExtra("EARMARKTYPE", -1);
        earmarkFlag = intent.getIntExtra("EARMARKTYPE", -1);

        // The three requests run at the same time and may answer in any order, so fillBill can run
        // before the lookup maps are filled. The map callbacks relabel the death and dispose views
        // once id is set.
        loadDeathReasons();
        loadDisposeTypes();
        loadBill(billCode);
    }

    /**
     * 设置点击和选择监听
     */
    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mEarmarkAdmin);
        setOnClick(mSave);
        rgGongsi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rg_gong sets "01" and rg_si sets "02". Any other id leaves payType unchanged.
                switch (i) {
                    case R.id.rg_gong:
                        payType = "01";
                        break;
                    case R.id.rg_si:
                        payType = "02";
                        break;
                }
            }
        });

        // 监听是否快赔,控制付款类型的显示
        cbIsflash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    flashType = 1;
                    llFklx.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the box also clears payType, so no pay type is sent without a flash
                    // claim. The radio selection itself is left in place.
                    llFklx.setVisibility(View.GONE);
                    flashType = 0;
                    payType = "";
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv://返回
                finish();
                break;

            case R.id.title_other:
                // earmarkCount and paycount are recomputed from earmarkJson. For example, three
                // entries with IsPay 1, 0 and 1 give earmarkCount 3 and paycount 2. An empty
                // earmarkJson gives a null list, and both counts stay 0.
                earmarkCount = 0;
                Gson gson = new Gson();
                List<EarmarkInfoBean> list = gson.fromJson(earmarkJson, new TypeToken<List<EarmarkInfoBean>>() {
                }.getType());
                int paycount = 0;
                if (list != null) {
                    for (EarmarkInfoBean ear : list) {
                        if (ear.getIsPay() == 1) {
                            paycount++;
                        }
                        earmarkCount = earmarkCount + 1;
                    }
                }

                // The checks run in order, and the first one that fails shows its message and
                // stops the save. An insured bill, labelled 是, must have a claims count.
                if (TextUtils.isEmpty(mClaimsNumber.getText()) && mIsCB.getText().toString().trim().equals("是")) {//理赔数量为空
                    mClaimsNumber.requestFocus();
                    mClaimsNumber.setError("已参保保单必须填写理赔数量");
                } else if (!TextUtils.isEmpty(mClaimsNumber.getText()) && mIsCB.getText().toString().trim().equals("是")
                        && !TextUtils.isEmpty(mSJNumber.getText().toString().trim())
                        && Double.parseDouble(mClaimsNumber.getText().toString()) > Double.parseDouble(mSJNumber.getText().toString())) {//理赔数量大于实际数量
                    DialogUtil.showWarningDialog(this, "理赔数量不能大于实际数量");
                } else if (!TextUtils.isEmpty(mSJNumber.getText().toString().trim())
                        && earmarkCount > Double.parseDouble(mSJNumber.getText().toString().trim())) {//扫的耳标数大于实际死亡数量
                    DialogUtil.showWarningDialog(this, "扫描的耳标数量不能大于实际死亡数量");
                }  //生猪、牛、羊检验免疫标签数量与理赔耳标数量是否相等
                else if ((mAnimalType.getText().toString().contains("猪") || mAnimalType.getText().toString().contains("牛") || mAnimalType.getText().toString().contains("羊"))
                        && !TextUtils.isEmpty(mClaimsNumber.getText().toString())
                        && !mClaimsNumber.getText().toString().equals(paycount + "")) {
                    DialogUtil.showWarningDialog(this, "理赔数量与理赔耳标数量不符");
                } else if ((mAnimalType.getText().toString().contains("猪") || mAnimalType.getText().toString().contains("牛") || mAnimalType.getText().toString().contains("羊"))
                        && !TextUtils.isEmpty(mSJNumber.getText().toString())
                        && Double.parseDouble(mSJNumber.getText().toString()) != earmarkCount) {
                    DialogUtil.showWarningDialog(this, "死亡数量与耳标数量不符");
                } else {
                    // Resets the chain state, so a second save starts from the first group with no
                    // leftover URLs or failure count.
                    earmarkGroupIndex = 0;
                    photoIndex = 0;
                    uploadFailCount = 0;
                    earmarkList.clear();
                    photoUrlBuilder = new StringBuilder();
                    // The first check guarantees that an insured bill reaches here with a claims
                    // count to parse. If that count differs from the scanned earmark count, the
                    // user is asked first: 是 starts the chain and 否 only closes the dialog.
                    if (mIsCB.getText().toString().trim().equals("是") && Double.parseDouble(mClaimsNumber.getText().toString()) != earmarkCount) {
                        DialogUtil.showPermissionDialogWithButtons(this, "理赔数量为" + Double.parseDouble(mClaimsNumber.getText().toString()) + "，您扫描的耳标数为" + earmarkCount + "，是否提交？",
                                (dialogInterface, i) -> {
                                    progressDialog.show();
                                    handler.sendEmptyMessage(11);
                                }, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                }, "是", "否");
                    } else {
                        progressDialog.show();
                        handler.sendEmptyMessage(11);
                    }
                }
                break;

            case R.id.ll_earmarkAdmin_record_info://耳标管理
                // Earmark management applies only to animal types containing 猪, 牛 or 羊. Any other
                // type gets a toast and no navigation.
                String animalType = mAnimalType.getText().toString().trim();
                boolean needEarmark = !TextUtils.isEmpty(animalType)
                        && (animalType.contains("猪") || animalType.contains("牛") || animalType.contains("羊"));
                if (!needEarmark) {
                    Toast.makeText(this, "此动物种类,无需对耳标进行任何操作！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, AdminEarmarkActivity2.class);
                intent.putExtra("ID", id);
                intent.putExtra("IsSignFarm", isSignFarm);
                intent.putExtra("ischeck", true);
                intent.putExtra("billCode", billCode);
                intent.putExtra("deathNumber", TextUtils.isEmpty(mSJNumber.getText().toString()) ? "0" : mSJNumber.getText().toString());//实际发生数量
                intent.putExtra("number", TextUtils.isEmpty(mClaimsNumber.getText().toString()) ? "0" : mClaimsNumber.getText().toString());//理赔数量
                try {//实际数量与理赔数量之差
                    // number2 is the actual count minus the claims count; for example, 10 and 7
                    // give "3". If either count is not an integer, the catch repeats the
                    // subtraction with doubles, so "10.5" and "7" give "3.5". If either count is
                    // empty, "0" is sent.
                    intent.putExtra("number2",
                            !TextUtils.isEmpty(mSJNumber.getText().toString())
                                    && !TextUtils.isEmpty(mClaimsNumber.getText().toString())
                                    ? (Integer.parseInt(mSJNumber.getText().toString())
                                    - Integer.parseInt(mClaimsNumber.getText().toString())) + "" : "0");
                } catch (Exception e) {
                    intent.putExtra("number2",
                            !TextUtils.isEmpty(mSJNumber.getText().toString())
                                    && !TextUtils.isEmpty(mClaimsNumber.getText().toString())
                                    ? (Double.parseDouble(mSJNumber.getText().toString())
                                    - Double.parseDouble(mClaimsNumber.getText().toString())) + "" : "0");
                }
                intent.putExtra("IsCB", isCB);//是否已参保
                intent.putExtra("name", mName.getText().toString());
                intent.putExtra("INSURTYPE", insurType);
                intent.putExtra("animalType", mAnimalType.getText().toString());
                intent.putExtra("REPORTCODE", reportCode);
                intent.putExtra("insuranceClause", insuranceClause);
                intent.putExtra("clauseInfo", clauseInfo);
                intent.putExtra("isUnCheck", 0);
                intent.putExtra("biao", earmarkFlag);
                intent.putExtra("farmId", farmId);//农户ID
                intent.putExtra("earmarktype", earmarkType);
                intent.putExtra("SURVEYDATE", surveyDate);//查勘时间
                // When that screen returns, onResume reloads earmarkJson and the label from the
                // database.
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取单据信息
     *
     * @param billCode
     */
    private void loadBill(String billCode) {
        String datetime = PreferenceUtil.getString2("时间", this);
        // Sends the stored time preference along with the bill code. Only a successful bill
        // triggers fillBill and then loadEarmarkInfo, which needs the id that fillBill sets.
        Call<ResultGetBill> call = CallManager.getAPI().GetBill(datetime, billCode);
        DialogUtil.showLoading(this);
        call.enqueue(new retrofit2.Callback<ResultGetBill>() {
            @Override
            public void onResponse(Call<ResultGetBill> call, Response<ResultGetBill> response) {
                DialogUtil.dismissProgress();
                ResultGetBill result = response.body();
                if (result == null) {
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "获取信息失败");
                    return;
                }
                if (!result.isIsError()) {
                    fillBill(result.getData());
                    loadEarmarkInfo();
                } else {
                    DialogUtil.showBottomTip(RecordInfoActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultGetBill> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(RecordInfoActivity.this, "获取信息失败,请检查网络");
            }
        });
    }

    /**
     * 填充单据信息
     *
     * @param bean
     */
    private void fillBill(ResultGetBill.DataBean bean) {
        // Bills in their observation period show the warning dialog first. Filling continues
        // behind it either way.
        if (bean.isGuanChaQi()) {
            showObservationDialog(false);    //观察期弹框提示
        }
        clauseId = bean.getClauseId();
        // The clause config is loaded only for insured bills with a nonzero clause id.
        if (bean.getBill().getISINS() == 1 && clauseId != 0) {//是否参保保单(0:否 1:是)
            loadClauseConfig(clauseId);
        }
        // The flash-claim row appears only for insurance type 12.
        if (bean.getBill().getINSURTYPE() == 12) {//保险类型
            llIsflash.setVisibility(View.VISIBLE);
        } else {
            llIsflash.setVisibility(View.GONE);
        }
        // When the checked state changes and initData's listener is already set, setChecked also
        // updates flashType and payType through that listener. The next line sets the pay-type
        // row's visibility directly either way.
        cbIsflash.setChecked(bean.getBill().getIsFlash() == 1);//是否快赔
        llFklx.setVisibility((bean.getBill().getIsFlash() == 1) ? View.VISIBLE : View.GONE);//是否显示付款类型
        // Pay object "01" checks rgGong, and any other non-empty code checks rgSi. Checking a
        // button fires the group listener, which sets payType.
        if (!TextUtils.isEmpty(bean.getBill().getPayObjectCode())) {
            //结算对象
            if (bean.getBill().getPayObjectCode().equals("01")) {
                rgGong.setChecked(true);
            } else {
                rgSi.setChecked(true);
            }
        }
        farmId = bean.getBill().getFARMID();
        etBzSurveyInfo.setText(ValueUtil.nullToEmpty(bean.getBill().getExtendInfo()));//备注
        String lat = bean.getBill().getLAT();
        insuranceClause = bean.getINSURANCECLAUSE();//记录条款信息,及比对条款用
        // The server may send the literal text "null". Such values, and empty ones, keep the ""
        // defaults for lat, lon and reportCode.
        if (!TextUtils.isEmpty(lat) && !lat.equals("null")) {
            this.lat = lat;
        }
        String lon = bean.getBill().getLON();
        if (!TextUtils.isEmpty(lon) && !lon.equals("null")) {
            this.lon = lon;
        }
        String reportCode = bean.getBill().getREPORTCODE();
        if (!TextUtils.isEmpty(reportCode) && !reportCode.equals("null")) {
            this.reportCode = reportCode;
        }
        surveyDate = bean.getBill().getSURVEYDATE();
        isSignFarm = bean.getBill().getIsSignFarm();
        // This value from the bill is replaced on the next onResume, or on save, by a count taken
        // from local data.
        earmarkCount = bean.getBill().getEarmarkQty();

        //单据编号
        mDocuments.setText(bean.getBill().getBILLCODE());
        //单据类型
        int billtype = bean.getBill().getBILLTYPE();
        // billType must be set before updateLayoutVisibility, which parses it.
        billType = String.valueOf(billtype);
        updateLayoutVisibility();
        // BILLTYPE is a 1-based index into billType_list, so 2 picks the second label. A value of
        // 0 would index -1 and throw.
        mDocumentsType.setText(getResources().getStringArray(R.array.billType_list)[billtype - 1]);

        //动物种类
        int anmialType = bean.getBill().getANIMALTYPE();
        // The numeric animal type is compared with the ids in Constant.insAnimal as strings. If
        // nothing matches, the label stays unchanged, and that label drives the 猪/牛/羊 checks on
        // save.
        if (Constant.insAnimal != null) {
            for (int i = 0; i < Constant.insAnimal.size(); i++) {

                if (Constant.insAnimal.get(i).getId().equals(anmialType + "")) {
                    mAnimalType.setText(Constant.insAnimal.get(i).getName());
                }
            }
        }
        //农户姓名
        mName.setText(bean.getBill().getFARMNAME());
        //联系人
        mLinkman.setText(bean.getBill().getLINKMAN());
        //联系电话
        mPhone.setText(bean.getBill().getLINKTELEPHONE());
        //申请数量
        String number = String.valueOf((int) Double.parseDouble(bean.getBill().getAPPLYQTY()));
        mNumber.setText(number);
        //是否已经投保
        isCB = bean.getBill().getISINS();

        // Only 0 and 1 set a label; any other value leaves it unchanged. The save checks compare
        // this label with 是.
        if (isCB == 0) {
            mIsCB.setText("否");
        } else if (isCB == 1) {
            mIsCB.setText("是");
        }
        //保单号
        String mark = bean.getBill().getINSURANCECODE();
        if (!TextUtils.isEmpty(mark) && !mark.equals("null")) {
            mMark.setText(mark);
        } else {
            mMark.setText("- -");
        }
        //实际数量
        String sjNumber = bean.getBill().getDISPOSEQTY();
        //判断非空
        if (!TextUtils.isEmpty(sjNumber) && !sjNumber.equals("null")) {
            // The actual count is truncated the same way; "5.0" shows as 5.
            mSJNumber.setText((int) Double.parseDouble(sjNumber) + "");
        } else {
            mSJNumber.setText("");
        }
        int claimsNumber = bean.getBill().getPAYFORQTY();//理赔数量
        // A zero claims count shows as empty, which for an insured bill forces the user to enter
        // one before saving.
        if (claimsNumber == 0) {
            mClaimsNumber.setText("");
        } else {
            mClaimsNumber.setText(String.valueOf(claimsNumber));
        }

        if (ValueUtil.isEmptyValue(bean.getStubsNumber())) {//存根编号
            mStubsNumber.setText("");
        } else {
            mStubsNumber.setText(bean.getStubsNumber());
        }

        int haveNumber = bean.getBill().getSTOCKQTY();//在场数量
        // A zero on-site count shows as empty, and buildCheckBean then sends it as "".
        if (haveNumber == 0) {
            mHaveNumber.setText("");
        } else {
            mHaveNumber.setText(String.valueOf(haveNumber));
        }
        //获取死亡原因
        String deathInformation = bean.getBill().getDEADREASON();
        // DEADREASON is read as an id. Empty, "null" or "0" fall back to the name of id 1 while
        // deathReasonId keeps its default of 1. A value such as "5" shows the name for 5 and sets
        // deathReasonId to 5.
        if (!TextUtils.isEmpty(deathInformation)) {
            if (!deathInformation.equals("null") && !deathInformation.equals("0")) {
                mDeathInfo.setText(deathReasonMap.get(Integer.valueOf(deathInformation)));
                deathReasonId = Integer.valueOf(deathInformation);
            } else {
                mDeathInfo.setText(deathReasonMap.get(1));
            }
        } else {
            mDeathInfo.setText(deathReasonMap.get(1));
        }
        //处理方式
        String dispose = bean.getBill().getDISPOSETYPE();
        // A usable dispose value is shown by name and kept as text for the check call. Otherwise
        // the handling label stays as it was.
        if (!TextUtils.isEmpty(dispose) && !dispose.equals("null") && !dispose.equals("0")) {
            String value = disposeTypeMap.get(Integer.valueOf(dispose));
            mHandling.setText(value);
            // deathReason holds the dispose type (sent as CheckBean's disposeType); filled only
            // when a dispose type is present, otherwise "" is submitted.
            deathReason = dispose;
        }

        //照片列表
        String img = bean.getBill().getPHOTOS();
        //判断照片不为空
        if (!TextUtils.isEmpty(img) && !img.equals("null") && img.length() > 0) {
            // The string is split on commas and each piece is trimmed, so "a.jpg, b.jpg" gives two
            // items. The grid is only set up when there is at least one photo.
            photos = img;
            String[] strings = img.split(",");
            for (String item : strings) {
                photoList.add(item.trim());
            }
            setupGrid(mGridView, photoList);
        }
        //送签图片
        String sendPicture = bean.getBill().getSENDERMANSIGN();
        //判断非空
        if (!TextUtils.isEmpty(sendPicture) && !sendPicture.equals("null") && sendPicture.length() > 0) {
            mImgJiaosong.setVisibility(View.VISIBLE);
            Glide.with(this).load(sendPicture).into(mImgJiaosong);
            senderSign = sendPicture;
        }
        //保险签字
        String insuranceSignPhoto = bean.getBill().getINSURANCESIGN();
        //判断非空
        if (!TextUtils.isEmpty(insuranceSignPhoto) && !insuranceSignPhoto.equals("null") && insuranceSignPhoto.length() > 0) {
            mImgInsurance.setVisibility(View.VISIBLE);
            Glide.with(this).load(insuranceSignPhoto).into(mImgInsurance);
            insuranceSign = insuranceSignPhoto;
        }
        //兽医人员进行签字
        String vetPicture = bean.getBill().getFANGYISIGN();
        //判断非空
        if (!TextUtils.isEmpty(vetPicture) && !vetPicture.equals("null") && vetPicture.length() > 0) {
            mImgVet.setVisibility(View.VISIBLE);
            Glide.with(this).load(vetPicture).into(mImgVet);
            vetSign = vetPicture;
        }
        //收集人员进行签字
        String sampleSign = bean.getBill().getCOLLECTIONSIGN();
        //判断非空
        if (!TextUtils.isEmpty(sampleSign) && !sampleSign.equals("null") && sampleSign.length() > 0) {
            mImgCollect.setVisibility(View.VISIBLE);
            Glide.with(this).load(sampleSign).into(mImgCollect);
            collectSign = sampleSign;
        }
        //处理人签字
        String fiveSign = bean.getBill().getDISPOSEMANSIGN();
        //判断非空
        if (!TextUtils.isEmpty(fiveSign) && !fiveSign.equals("null") && fiveSign.length() > 0) {
            mImg5.setVisibility(View.VISIBLE);
            Glide.with(this).load(fiveSign).into(mImg5);
            disposeSign = fiveSign;
        }
        //处理厂经办人签字
        String sixSign = bean.getBill().getFACTORYHANDMANSIGN();
        //判断非空
        if (!TextUtils.isEmpty(sixSign) && !sixSign.equals("null") && sixSign.length() > 0) {
            mImg6.setVisibility(View.VISIBLE);
            Glide.with(this).load(sixSign).into(mImg6);
            factorySign = sixSign;
        }
        //无害化处理官方人员签字
        String senvenSign = bean.getBill().getOFFICIALMAN_WHHSIGN();
        //判断非空
        if (!TextUtils.isEmpty(senvenSign) && !senvenSign.equals("null") && senvenSign.length() > 0) {
            mImg7.setVisibility(View.VISIBLE);
            Glide.with(this).load(senvenSign).into(mImg7);
            officialSign = senvenSign;
        }

        // id is set last, so the death reason and dispose callbacks relabel their views only once
        // filling is complete.
        id = bean.getBill().getID();
    }

    /**
     * 设置GridView
     *
     * @param gridView
     * @param list
     */
    public void setupGrid(GridView gridView, final List<String> list) {
        //设置适配器
        DisplayMetrics dm = new DisplayMetrics();
        // Sizes the grid as a single row wide enough for every photo, at 85 dp per item including
        // spacing. For example, 3 photos at density 2.0 give a total width of 510 px and 160 px
        // columns.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) (85 * list.size() * density);
        int itemWidth = (int) (80 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);// 设置GridView布局参数,横向布局的关键
        gridView.setColumnWidth(itemWidth);// 设置列表项宽度
        gridView.setHorizontalSpacing(15);// 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One column per photo keeps every photo in a single horizontal row.
        gridView.setNumColumns(list.size());
        final MyGridAdapter adapter = new MyGridAdapter(list, this);
        gridView.setAdapter(adapter);
        // The grid is read-only here, so delete buttons are hidden and the delete and long-click
        // handlers do nothing.
        adapter.hideDeleteButtons();
        adapter.notifyDataSetChanged();
        adapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(RecordInfoActivity.this, PhotosViewActivity.class);
                // Passes all the photos as one comma-separated string by stripping the brackets
                // from List.toString, so [a, b] becomes "a, b". The tapped position is passed
                // alongside it.
                intent.putExtra("pic", list.toString().substring(1, list.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, int position) {

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_info;
    }

    /**
     * 根据单据类型显示签字区域
     */
    private void updateLayoutVisibility() {
        // Hides all seven signature rows, then shows the set for bill type 1, 2 or 3; any other
        // type leaves them all hidden. Type 1 also hides the handling group, while types 2 and 3
        // leave it as it was.
        if (billType != null) {
            int billStatus = Integer.parseInt(billType);
            rlJiaosongRecordInfo.setVisibility(View.GONE);
            rlInsuranceRecordInfo.setVisibility(View.GONE);
            rlVetRecordInfo.setVisibility(View.GONE);
            rlCollectRecordInfo.setVisibility(View.GONE);
            rl5.setVisibility(View.GONE);
            rl6.setVisibility(View.GONE);
            rl7.setVisibility(View.GONE);
            if (billStatus == 1) {
                mHandlingGroup.setVisibility(View.GONE);
                rlJiaosongRecordInfo.setVisibility(View.VISIBLE);
                rlInsuranceRecordInfo.setVisibility(View.VISIBLE);
                rlVetRecordInfo.setVisibility(View.VISIBLE);
                rlCollectRecordInfo.setVisibility(View.VISIBLE);
            } else if (billStatus == 2) {
                rlJiaosongRecordInfo.setVisibility(View.VISIBLE);
                rlInsuranceRecordInfo.setVisibility(View.VISIBLE);
                rlVetRecordInfo.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl6.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
            } else if (billStatus == 3) {
                rlJiaosongRecordInfo.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.VISIBLE);
                rl7.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 获取死亡原因
     */
    private void loadDeathReasons() {
        //返回的结果DeathReasonBean
        String datetime = PreferenceUtil.getString2("时间", this);
        // Fills deathReasonMap. If the bill has already loaded and id is set, the death label is
        // refreshed from deathReasonId; otherwise fillBill reads the map when it runs. A null body
        // shows nothing.
        CallManager.getAPI().GetDeadReasonType(datetime).enqueue(new retrofit2.Callback<DeathReasonBean>() {
            @Override
            public void onResponse(Call<DeathReasonBean> call, Response<DeathReasonBean> response) {
                if (response.body() != null) {
                    DeathReasonBean result = response.body();
                    if (result.isIsError()) {
                        DialogUtil.showBottomTip(RecordInfoActivity.this, "获取死亡原因失败:" + result.getMessage());
                    } else {
                        if (result.getData() != null) {
                            for (DeathReasonBean.DataBean bean : result.getData()) {
                                deathReasonMap.put(bean.getId(), bean.getName());
                            }
                            if (id != null) {
                                mDeathInfo.setText(deathReasonMap.get(deathReasonId));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DeathReasonBean> call, Throwable t) {
                DialogUtil.showBottomTip(RecordInfoActivity.this, "获取死亡原因失败");
            }
        });
    }

    /**
     * 获取处理方式
     */
    private void loadDisposeTypes() {
        String datetime = PreferenceUtil.getString2("时间", this);
        // Fills disposeTypeMap in the same way, and shows a failure tip when the body is null.
        CallManager.getAPI().GetDisposeType(datetime).enqueue(new retrofit2.Callback<GetDisposeTypeBean>() {
            @Override
            public void onResponse(Call<GetDisposeTypeBean> call, Response<GetDisposeTypeBean> response) {
                if (response.body() != null) {
                    GetDisposeTypeBean result = response.body();
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    Log.i("qwe", json);
                    if (result.isIsError()) {
                        DialogUtil.showBottomTip(RecordInfoActivity.this, "获取处理方式失败:" + result.getMessage());
                    } else {
                        if (result.getData() != null) {
                            for (GetDisposeTypeBean.DataBean bean : result.getData()) {
                                disposeTypeMap.put(bean.getId(), bean.getName());
                            }
                            if (id != null && !TextUtils.isEmpty(deathReason)) {
                                // deathReason holds the dispose id as text, so it is parsed back
                                // to look up the name.
                                mHandling.setText(disposeTypeMap.get(Integer.valueOf(deathReason)));
                            }
                        }
                    }
                } else {
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "获取处理方式失败");
                }
            }

            @Override
            public void onFailure(Call<GetDisposeTypeBean> call, Throwable t) {
                DialogUtil.showBottomTip(RecordInfoActivity.this, "获取处理方式失败");
            }
        });
    }


    /**
     * 获取保险理赔条款
     */
    private void loadClauseConfig(int clauseId) {
        //返回的结果GetClauseSiginBean
        DialogUtil.showLoading(this);
        String datetime = PreferenceUtil.getString2("时间", this);
        CallManager.getAPI().GetClauseConfigInfo(datetime, clauseId).enqueue(new retrofit2.Callback<GetClauseSiginBean>() {
            @Override
            public void onResponse(Call<GetClauseSiginBean> call, Response<GetClauseSiginBean> response) {
                if (response.body() != null) {
                    GetClauseSiginBean result = response.body();
                    if (result.isError()) {
                        DialogUtil.showBottomTip(RecordInfoActivity.this, "获取保险条款失败:" + result.getMessage());
                    } else {
                        if (result.getData() != null) {
                            clauseInfo = result.getData();
                            // The response arrives after fillBill returns, so insuranceClause
                            // already holds the bill's text here. When it differs from the
                            // config's amount target type, the config wins; for example, "1"
                            // against 2 becomes "2". clauseInfo is later passed to the earmark
                            // screen.
                            if (Integer.valueOf(insuranceClause) != clauseInfo.getAmountTargeType()) {
                                insuranceClause = String.valueOf(clauseInfo.getAmountTargeType());
                            }
                        }
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(RecordInfoActivity.this, "获取保险条款失败");
                }
            }

            @Override
            public void onFailure(Call<GetClauseSiginBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(RecordInfoActivity.this, "获取保险条款失败==>" + t.toString());
            }
        });
    }

    private void showObservationDialog(boolean iscome) {
        // Uses a custom layout with a transparent window background. Taps outside the dialog do
        // not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_nomal, null);
        TextView tv_dialog_tip_msg = view.findViewById(R.id.tv_dialog_tip_msg);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView ok = view.findViewById(R.id.tv_dialog_ok);
        tv_dialog_tip_msg.setText("该案件所属保单仍处于观察期！可延后再进行查勘！");
        ok.setText("继续查勘");
        cancel.setText("查勘延后");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        cancel.setOnClickListener(v -> {//查勘延后
            // Postponing deletes the bill's local survey, photo and earmark rows and closes the
            // screen. This deleteOne call takes the bill code rather than a SurveyInfo.
            DBManager.getInstance(this).deleteOne(billCode);
            DBManager.getInstance(this).deletePicList(billCode);
            DBManager.getInstance(this).deleteEarmarkList(billCode);
            dialog.dismiss();
            this.finish();
        });
        ok.setOnClickListener(v -> {//继续查勘
            dialog.dismiss();
            // When iscome is true, a confirmation also appears 200 ms after continuing. fillBill
            // passes false, so continuing only closes the dialog.
            if (iscome) {
                new Handler().postDelayed(() -> {
                    showModifySuccess();
                }, 200);
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showModifySuccess() {
        // Shows a confirm dialog with no click handler. The cast selects the
        // DialogInterface.OnClickListener overload for the null argument.
        DialogUtil.showConfirmDialog(this, "修改成功", (DialogInterface.OnClickListener) null);
    }
}
