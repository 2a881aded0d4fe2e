/*
 * Uploads locally stored survey records to a backend and an image store, one record at a time, and
 * reports progress through EventBus ListItemInfo events and one notification with id 0.
 * onStartCommand adds incoming records to the surveys queue and calls validateAndUpload when no
 * upload is running. Each record that passes validation goes through a chain: text data, then
 * earmark data (handler message 0), then the picture list (message 4), then each image (message 1
 * and uploadNextPicture), then submitFinalCheck, which moves on to the next record. The
 * uploadState field is shared by every callback: callbacks return early when it is 1, so an
 * IntValue event or onDestroy can halt the chain. finishWithMessage publishes a final state and
 * stops the service.
 */
package com.drarivia.yz365.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.CheckBean;
import com.drarivia.yz365.API.paramsBean.CheckMessionBean;
import com.drarivia.yz365.API.paramsBean.UploadEarmarkBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.event.IntValue;
import com.drarivia.yz365.event.ListItemInfo;
import com.drarivia.yz365.bean.AddTextConfigurationListBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.NotificationUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DeviceInfo;
import com.drarivia.yz365.utils.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传查勘数据
 */
public class UploadService extends Service {
    Intent intent;
    /**
     * Null until validateAndUpload builds it, which is why onStartCommand checks the builder and
     * the manager before updating the notification.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Picture row count of the current record, used as the progress maximum in the notification.
     */
    private int totalPics;
    /**
     * The latest Retrofit call for any step; onStartCommand treats null as meaning no upload has
     * begun in this instance.
     */
    private Call<ResultPublic> uploadCall;
    private SurveyInfo currentSurvey;
    /**
     * Queue that grows across onStartCommand calls; currentIndex points at the record being
     * uploaded, and the shown code never removes entries from it.
     */
    private List<SurveyInfo> surveys = new ArrayList<>();
    private int currentIndex = 0;
    private String sessionId;
    private List<PicBean> pics;
    private List<EarmarkBean> earmarks;
    /**
     * finishWithMessage stores its state argument here, so the field can also hold 3 after a
     * network failure; callbacks compare it only against 1.
     */
    private int uploadState = 1;//0--正在上传 1--停止上传
    /**
     * Pictures of the current record that already have a net file name; countUploadedPics seeds
     * it, each successful image upload adds one, and it travels in every ListItemInfo.
     */
    private int uploadedCount = 0;
    /**
     * The image-store callback does not identify the picture, so this md5 is the key used to find
     * the PicBean row after each upload.
     */
    private String currentMd5;//当前正在上传的图片的md5
    private String tempText = "";
    private String pendingText = "";
    /**
     * Built up across the chain for one record, and written out through FileUtils.saveAndUploadLog
     * when a picture fails and before the final check.
     */
    private String uploadLog;//上传的日志记录

    /**
     * Stops submitFinalCheck from sending a second final-check request for a bill code that
     * already has one in flight.
     */
    private List<String> checkingBillCodes = new ArrayList<>();//正在最终审核中的单据

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets onEventMainThread receive IntValue events; onDestroy unregisters, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
        if (notificationBuilder != null && notificationManager != null) {
            notificationManager.cancel(0);
        }
    }

    /**
     * Overwrites uploadState with the event value, so posting 1 halts the chain at the next
     * callback check. Reads currentSurvey, so it relies on validateAndUpload having already set
     * that field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntValue event) {
        uploadState = event.value;
        PreferenceUtil.putBoolean(UploadService.this, currentSurvey.getBillCode(), true);
    }

    /**
     * Brings each completed network step back through this handler: message 0 follows the text
     * upload and starts earmarks, 4 follows earmarks and sends the picture list, and 1 follows the
     * picture list and starts the image uploads.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    uploadEarmarkData();
                    break;
                case 1:
                    EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "上传图片..", 0));
                    uploadNextPicture();
                    break;
                case 4:
                    uploadPicData();
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Records from the "data" extra are appended without any duplicate check; a "single"
        // record is appended only if its bill code is not already queued.
        this.intent = intent;

        if (null != intent && null != intent.getSerializableExtra("data")) {
            List<SurveyInfo> receivedSurveys = (List<SurveyInfo>) intent.getSerializableExtra("data");
            surveys.addAll(receivedSurveys);
        }
        if (null != intent && null != intent.getSerializableExtra("single")) {
            SurveyInfo singleSurvey = (SurveyInfo) intent.getSerializableExtra("single");
            if (surveys.size() > 0) {
                // Example: queue [A, B] with single C. At i=0 A differs; at i=1 B differs and i is
                // the last index, so C is appended. The size becomes 3, and at i=2 C matches
                // itself and the loop breaks. With single B, i=1 matches and nothing is added.
                for (int i = 0; i < surveys.size(); i++) {
                    if (surveys.get(i).getBillCode().equals(singleSurvey.getBillCode())) {
                        break;
                    }
                    if (i == surveys.size() - 1) {
                        surveys.add(singleSurvey);
                    }
                }
            } else {
                surveys.add(singleSurvey);
            }
        }
        if (null != surveys && surveys.size() > 0) {
            if (null != notificationBuilder && null != notificationManager) {
                // Only reached once validateAndUpload has built the builder, which also set
                // currentSurvey, so getFarmName is not called on an unset record here.
                notificationBuilder.setContentTitle("一共" + surveys.size() + "条数据，正在上传“" + currentSurvey.getFarmName() + "”的数据");
                notificationManager.notify(0, notificationBuilder.build());
            }
            // Starts a new chain only when nothing is running (state 1) and either no call has
            // been made yet or the index is on the last queued record.
            if (uploadState == 1 && (uploadCall == null || currentIndex == surveys.size() - 1)) {
                validateAndUpload();
            }
        } else {
            // With an empty queue there is nothing to do, so the service stops itself straight
            // away.
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // Setting state 1 first makes any Retrofit or image-store callback that arrives after
        // destruction return without acting.
        uploadState = 1;

        EventBus.getDefault().unregister(this);
        Log.i("qwe", "-------------service----stop--");
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
        super.onDestroy();
        checkingBillCodes.clear();//清空正在最终审核中的单据集合
    }

    /**
     * Each failed check posts a state-1 ListItemInfo naming the problem and stops the service with
     * no network call, and validateAndUpload returns. Checks run in order, so only the first
     * failure is reported. The numeric checks use Double.parseDouble, which throws
     * NumberFormatException on a non-numeric field.
     */
    private void validateAndUpload() {
        //开始上传
        uploadState = 0;
        currentMd5 = "";
        tempText = "";
        // currentIndex selects the record; after a successful final check it is incremented before
        // this method runs again.
        currentSurvey = surveys.get(currentIndex);
        if (TextUtils.isEmpty(currentSurvey.getBillId())) {
            EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "保单Id为空，打开重新编辑即可", 1));
            stopSelf();
            return;
        }
        if (TextUtils.isEmpty(currentSurvey.getDeathNumber())) {
            EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "请输入实际死亡数量", 1));
            stopSelf();
            return;
        }
        if (TextUtils.isEmpty(currentSurvey.getHaveNumber())) {
            EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "请输入饲养量", 1));
            stopSelf();
            return;
        }
        // A stubs number is required only when the insurance type is "13" and the insured flag,
        // after trimming, equals the yes value used across this method.
        if (currentSurvey.getInsurType().equals("13") && currentSurvey.getIsIns().trim().equals("是") && TextUtils.isEmpty(currentSurvey.getStubsNumber())) {
            EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "请输入实际存栏数量", 1));
            stopSelf();
            return;
        }
        if (!TextUtils.isEmpty(currentSurvey.getClaimsNumber())) {
            // Example: claims "5" and death "3" gives 5.0 > 3.0, so the record is rejected; claims
            // "3" with death "3" passes.
            if (currentSurvey.getIsIns().trim().equals("是") && (Double.parseDouble(currentSurvey.getClaimsNumber()) > Double.parseDouble(currentSurvey.getDeathNumber()))) {
                EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "理赔数量不能大于实际数量", 1));
                stopSelf();
                return;
            }
        }
        // With no transfer_sn and no stored earmarks, an insured record passes only if its claims
        // number is empty or exactly the string "0".
        if (currentSurvey.getTransfer_sn() == null && currentSurvey != null && (DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()) == null || DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()).size() == 0)) {
            if (currentSurvey.getIsIns().trim().equals("是")) {
                if (!TextUtils.isEmpty(currentSurvey.getClaimsNumber())) {
                    if (!currentSurvey.getClaimsNumber().equals("0")) {
                        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "理赔数量与耳标数量不符", 1));
                        stopSelf();
                        return;
                    }
                }
            }

        }
        // Any animal type containing one of the three listed characters needs at least one stored
        // earmark, whether or not transfer_sn is set.
        if (currentSurvey != null && currentSurvey.getAnimalType() != null && (currentSurvey.getAnimalType().contains("猪") || currentSurvey.getAnimalType().contains("牛") || currentSurvey.getAnimalType().contains("羊"))) {
            if (DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()) == null || DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()).size() == 0) {
                EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "动物种类为猪牛羊必须戴标", 1));
                stopSelf();
                return;
            }
        }
        if (currentSurvey.getTransfer_sn() == null) {
            if (currentSurvey != null && currentSurvey.getAnimalType() != null && (currentSurvey.getAnimalType().contains("猪") || currentSurvey.getAnimalType().contains("牛") || currentSurvey.getAnimalType().contains("羊"))) {
                if (!TextUtils.isEmpty(currentSurvey.getClaimsNumber())) {
                    // Compares strings, not numbers: claims "3" with three pay earmarks passes,
                    // but "03" or "3.0" does not; a null pay list counts as "0".
                    if (!currentSurvey.getClaimsNumber().equals((DBManager.getInstance(UploadService.this).queryEarmarkListForPay(currentSurvey.getBillCode()) == null ? "0" : DBManager.getInstance(UploadService.this).queryEarmarkListForPay(currentSurvey.getBillCode()).size() + ""))) {
                        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "理赔数量与理赔耳标数量不符", 1));
                        stopSelf();
                        return;
                    }
                }
            }
        }
        if (currentSurvey.getTransfer_sn() == null) {
            if (currentSurvey != null && currentSurvey.getAnimalType() != null && (currentSurvey.getAnimalType().contains("猪") || currentSurvey.getAnimalType().contains("牛") || currentSurvey.getAnimalType().contains("羊"))) {
                // Compares numerically: death "5" or "5.0" both equal five stored earmarks, while
                // any other count rejects the record.
                if (Double.parseDouble(currentSurvey.getDeathNumber()) != (DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()) == null ? 0 : DBManager.getInstance(UploadService.this).queryEarmarkList(currentSurvey.getBillCode()).size())) {
                    EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "死亡数量与耳标数量不符", 1));
                    stopSelf();
                    return;
                }
            }
        }


        pics = DBManager.getInstance(this).queryPicList(currentSurvey.getBillCode());
        // Must follow the assignment of pics, because countUploadedPics reads that field.
        uploadedCount = countUploadedPics();
        totalPics = pics == null ? 0 : pics.size();

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle("一共" + surveys.size() + "条数据，正在上传“" + currentSurvey.getFarmName() + "”的数据");
        notificationBuilder.setContentText(uploadedCount + "/" + totalPics);
        Intent launchIntent = new Intent(this, SurveyRecordActivity.class);
        // Tapping the notification opens SurveyRecordActivity; FLAG_UPDATE_CURRENT reuses one
        // PendingIntent for request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The last argument makes the bar indeterminate, so the count appears only in the content
        // text set above.
        notificationBuilder.setProgress(totalPics, uploadedCount, true);
        notificationManager.notify(0, notificationBuilder.build());
        earmarks = DBManager.getInstance(this).queryEarmarkList(currentSurvey.getBillCode());
        // The same session id goes with the text, earmark, picture and final-check requests of
        // this record.
        sessionId = DeviceInfo.getDeviceId();
        // Saves the bill code under the "uploading" key before any network request is made.
        PreferenceUtil.putString("uploading", currentSurvey.getBillCode(), this);//正在上传中的
        // Unlike the earlier earmark check, this one also applies when transfer_sn is set.
        if (null == earmarks || earmarks.size() == 0) {
            if (currentSurvey.getIsIns().trim().equals("是")) {
                if (!TextUtils.isEmpty(currentSurvey.getClaimsNumber()) && !currentSurvey.getClaimsNumber().equals("0")) {
                    EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "理赔数量与耳标数量不符", 1));
                    stopSelf();
                    return;
                }
            }
        }
        // The chain starts here; every later step is triggered from a callback of the step before
        // it.
        uploadTextData();

    }

    //获取设备名称
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    //1. 上传查勘信息
    private void uploadTextData() {
        // Each record starts a new log, beginning with the device model and the stored
        // phone-number preference.
        uploadLog = getDeviceModel() + "--------" + PreferenceUtil.getString2("手机号码", YZApplication.getContext()) + "\n\nUploadService——>save\n\n\n\n";
        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "上传文本数据..", 0));

        CheckBean param = new CheckBean(PreferenceUtil.getString2("时间", YZApplication.getContext()), PreferenceUtil.getString2("ID", YZApplication.getContext()), currentSurvey.getBillId(),
                currentSurvey.getHandling(), "", currentSurvey.getLatitude(), currentSurvey.getLongitude(), "", "", "", "",
                currentSurvey.getDeathNumber(), currentSurvey.getHaveNumber(), currentSurvey.getWhyDeath(), currentSurvey.getClaimsNumber(),
                currentSurvey.getBillType(), "", "", "", currentSurvey.getIsFlash() + "", currentSurvey.getPayObjectCode(), currentSurvey.getExtendInfo(), currentSurvey.getPigletQty() + "", currentSurvey.getStubsNumber());
        AddTextConfigurationListBean param1 = new AddTextConfigurationListBean(currentSurvey.getBillCode(), 0, 0, sessionId, param, PreferenceUtil.getString2(currentSurvey.getBillCode() + "isFirstCheck", UploadService.this));
        Log.i("qwe", "param1===" + new Gson().toJson(param1));
        uploadLog = uploadLog + new Gson().toJson(param1);
        uploadCall = CallManager.getAPI().AddTextConfigurationList(param1);
        uploadCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {//注意中断上传
                // A stop requested while the request was in flight discards the response.
                if (uploadState == 1) {
                    return;
                }
                if (null != response && null != response.body()) {
                    ResultPublic rp = response.body();
                    Log.i("qwe", "添加查勘文本--------" + rp.toString());
                    if (!rp.isIsError()) {
                        // Sending through the handler, not calling uploadEarmarkData directly,
                        // runs the next step on the handler's thread.
                        handler.sendEmptyMessage(0);
                    } else {
                        if (uploadState == 1) {
                            return;
                        }
                        // The server reporting that the bill was already uploaded is treated as
                        // success: the preference key and local rows are removed. The whole run
                        // then ends instead of moving on to the next queued record.
                        if (rp.getMessage().equals("此单据已上传成功")) {
                            new OperationLogger(UploadService.this).record("现场查勘");
                            PreferenceUtil.removeKey(currentSurvey.getBillCode() + "isFirstCheck", UploadService.this);
                            //删除保单、勘查图片、耳标信息
                            DBManager.getInstance(UploadService.this).deleteOne(currentSurvey);
                            DBManager.getInstance(UploadService.this).deletePicList(currentSurvey.getBillCode());
                            DBManager.getInstance(UploadService.this).deleteEarmarkList(currentSurvey.getBillCode());
                            finishWithMessage("“" + currentSurvey.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveys.size() + "）", 1);
                        } else {
                            // Any other server error stores false under the bill code, the reverse
                            // of the true written by onEventMainThread.
                            PreferenceUtil.putBoolean(UploadService.this, currentSurvey.getBillCode(), false);
                            finishWithMessage("上传文本数据失败:" + (!TextUtils.isEmpty(rp.getMessage()) ? rp.getMessage() : "请检查网络"), 1);
                        }
                    }
                } else {
                    // A missing response or body ends the run with state 3, which callbacks do not
                    // treat as stopped.
                    finishWithMessage("上传文本数据失败:请检查网络", 3);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // A transport failure is reported only while the upload is still running, so a
                // cancelled or stopped run stays silent.
                if (uploadState != 1) {
                    finishWithMessage("上传文本数据失败: 请检查网络", 3);
                }
            }
        });
    }


    //2. 上传耳标信息
    private void uploadEarmarkData() {
        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "上传耳标数据..", 0));
        EarmarkBean earmarkBean;
        List<EarmarkBean> earmarksList = new ArrayList<>();
        for (int j = 0; j < earmarks.size(); j++) {
            earmarkBean = new EarmarkBean(earmarks.get(j).getTaskId(), earmarks.get(j).getOper(), earmarks.get(j).getIsPay(), earmarks.get(j).getEarmark(),
                    TextUtils.isEmpty(earmarks.get(j).getHeigh()) ? "" : ((Float.parseFloat(earmarks.get(j).getHeigh()) > 0) || earmarks.get(j).getHeigh().startsWith(".") ? earmarks.get(j).getHeigh() : (-Float.parseFloat(earmarks.get(j).getHeigh())) + ""),
                    (!TextUtils.isEmpty(earmarks.get(j).getWeight()) && !earmarks.get(j).getWeight().startsWith(".")) ? ((Float.parseFloat(earmarks.get(j).getWeight()) > 0) ? earmarks.get(j).getWeight() : (-Float.parseFloat(earmarks.get(j).getWeight())) + "") : "",
                    earmarks.get(j).getDate(), earmarks.get(j).getLengthLevel());
            earmarksList.add(earmarkBean);
        }
        UploadEarmarkBean ueb = new UploadEarmarkBean(currentSurvey.getBillId(), PreferenceUtil.getString2("ID", YZApplication.getContext()), earmarksList);
        // Sent with the third wrapper argument 13 and the same session id and first-check value as
        // the text step.
        AddTextConfigurationListBean param2 = new AddTextConfigurationListBean(currentSurvey.getBillCode(), 0, 13, sessionId, ueb, PreferenceUtil.getString2(currentSurvey.getBillCode() + "isFirstCheck", UploadService.this));
        Log.i("qwe", "param2===" + new Gson().toJson(param2));
        uploadLog = uploadLog + "\n" + new Gson().toJson(param2);
        uploadCall = CallManager.getAPI().AddTextConfigurationList(param2);
        uploadCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (uploadState == 1) {
                    return;
                }
                if (null != response && null != response.body()) {
                    ResultPublic rp = response.body();
                    Log.i("qwe", "添加耳标文本--------" + rp.toString());
                    if (!rp.isIsError()) {
                        // Success moves on through message 4 to uploadPicData.
                        handler.sendEmptyMessage(4);
                    } else {
                        if (uploadState == 1) {
                            return;
                        }
                        finishWithMessage("上传耳标数据失败:" + (!TextUtils.isEmpty(rp.getMessage()) ? rp.getMessage() : "请检查网络"), 1);
                    }
                } else {
                    finishWithMessage("上传耳标数据失败:" + "请检查网络", 3);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                if (uploadState != 1) {
                    finishWithMessage("上传耳标数据失败:" + "请检查网络", 3);
                }
            }
        });
    }

    //3. 上传图片信息
    private void uploadPicData() {
        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "上传图片..", 0));
        AddTextConfigurationListBean param3 = new AddTextConfigurationListBean(currentSurvey.getBillCode(), 0, 1, sessionId, pics, PreferenceUtil.getString2(currentSurvey.getBillCode() + "isFirstCheck", UploadService.this));
        Log.i("qwe", "param3===" + new Gson().toJson(param3));
        uploadLog = uploadLog + "\n" + new Gson().toJson(param3);
        uploadCall = CallManager.getAPI().AddPicConfigurationList(param3);
        uploadCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (uploadState == 1) {
                    return;
                }
                if (null != response && null != response.body()) {
                    ResultPublic rp = response.body();
                    Log.i("qwe", "添加图片文本--------" + rp.toString());
                    if (!rp.isIsError()) {
                        handler.sendEmptyMessage(1);
                    } else {
                        if (uploadState == 1) {
                            return;
                        }
                        // A server error stores false under the bill code, as the text step does.
                        PreferenceUtil.putBoolean(UploadService.this, currentSurvey.getBillCode(), false);
                        finishWithMessage("上传图片数据失败:" + (!TextUtils.isEmpty(rp.getMessage()) ? rp.getMessage() : "请检查网络"), 1);
                    }
                } else {
                    finishWithMessage("上传图片数据失败:" + "请检查网络", 3);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                if (uploadState != 1) {
                    finishWithMessage("上传图片数据失败:" + "请检查网络", 3);
                }
            }
        });
    }

    //上传单张图片
    private void uploadPicture(final String filePath, final String earNumber, final int picOperType, final int index) {
        if (uploadState == 1) {
            return;
        }
        String saveName;
        String cardId = PreferenceUtil.getString2("ID", UploadService.this);//身份证号
        String dateStr = RandomNumberActivity.getDateString();
        String randomString = RandomNumberActivity.getRandomString();
        String randomNumber = RandomNumberActivity.getRandomNumber();
        String markStr = "12";
        switch (picOperType) {
            case 1: {//现场图片
                markStr = "8";
            }
            break;
            case 2: {//耳标图片
                markStr = "9";
            }
            break;
            case 3: {
                markStr = "1";
            }
            break;
            case 4: {
                markStr = "2";
            }
            break;
            case 5: {
                markStr = "4";
            }
            break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                markStr = "";
                break;
        }
        if (TextUtils.isEmpty(earNumber)) {
            saveName = "register" + "/" + dateStr + "/" + markStr + "/" + cardId + "/" + randomString + randomNumber + ".jpg";
        } else {
            saveName = "register" + "/" + dateStr + "/" + markStr + "/" + earNumber + "/" + cardId + "/" + randomString + randomNumber + ".jpg";
        }
        // uploadNextPicture has already checked the same path; an invalid file here ends the run
        // with a reason message.
        if (ImageUtils.isValidImage(filePath)) {
            QiniuUploader.getInstance().upload(filePath, saveName, new StatusCallback() {
                @Override
                public void onResult(String content) {
                    if (uploadState == 1) {
                        return;
                    }
                    // A non-empty result is taken as the remote file name. The row found by
                    // currentMd5 gets that name and status 1 and is saved, and the matching pics
                    // entry is replaced, so the next scan in uploadNextPicture skips it.
                    if (!TextUtils.isEmpty(content)) {
                        uploadLog = uploadLog + "\n" + currentMd5 + "---" + content;
                        PicBean pb = DBManager.getInstance(UploadService.this).queryPicOneForMd5(currentMd5);
                        pb.setNetFileName(content);
                        pb.setStatus(1);//设置状态
                        DBManager.getInstance(UploadService.this).insertPicOne(pb);
                        for (int i = 0; i < pics.size(); i++) {
                            if (pics.get(i).getMd5().equals(currentMd5)) {
                                pics.set(i, pb);
                                uploadLog = uploadLog + "\n" + currentMd5 + "---" + pics.get(i).getBaseFileName() + "---" + pb.getNetFileName();
                                break;
                            }
                        }
                        uploadedCount++;
                        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "上传图片..", 0));
                        // Continues one image at a time: each success starts the next scan from
                        // inside this callback.
                        uploadNextPicture();
                    } else {
                        // An empty result ends the run. When the row is found, the log is saved
                        // and the message names the picture by type and position.
                        PicBean pb = DBManager.getInstance(UploadService.this).queryPicOneForMd5(currentMd5);
                        StringBuilder sb = new StringBuilder();
                        if (null != pb) {
                            uploadLog = uploadLog + "\n出错：" + currentMd5 + "---" + pb.getBaseFileName();
                            FileUtils.saveAndUploadLog(currentSurvey.getFarmName(), uploadLog);
                            if (pb.getResourceType() == 1) {//现场图片
                                sb.append("现场照片").append(pb.getPosition() + 1);
                            } else if (pb.getResourceType() == 2) {//耳标图片
                                EarmarkBean eb = DBManager.getInstance(UploadService.this).queryEarmarkOne(pb.getEarNumber());
                                if (null != eb && !TextUtils.isEmpty(eb.getEarmark())) {
                                    sb.append("耳标号").append(pb.getEarNumber()).append("，第").append(pb.getPosition() + 1).append("张");
                                } else {
                                    uploadNextPicture();
                                }
                            } else {//签名图片
                                sb.append("签名照片").append(pb.getPosition());
                            }
                        }
                        finishWithMessage("上传图片失败！图片不存在:" + sb, 1);
                    }
                }

                @Override
                public void onFailure(String content) {
                    StringBuilder reason = new StringBuilder();
                    if (picOperType == 1) {//现场图片
                        reason.append("现场照片第").append(index).append("张不合规,请删除重新拍照!");
                    } else if (picOperType == 2) {//耳标图片
                        if (TextUtils.isEmpty(earNumber)) {//没有耳标号时按签名照片提示
                            reason.append("签名照片").append(index - 1).append("不合规,请重新签名!");
                        } else {
                            reason.append("耳标号").append(earNumber).append("，第").append(index).append("张不合规,请删除重新拍照!");
                        }
                    } else {//签名图片
                        reason.append("签名照片").append(index - 1).append("不合规,请重新签名!");
                    }
                    finishWithMessage("上传图片失败！原因为：" + reason.toString() + "=>具体路径为：" + content, 1);
                }
            });
        } else {
            // Uses the same wording as onFailure, but reports the local path because no upload was
            // attempted.
            StringBuilder reason = new StringBuilder();
            if (picOperType == 1) {//现场图片
                reason.append("现场照片第").append(index).append("张不合规,请删除重新拍照!");
            } else if (picOperType == 2) {//耳标图片
                if (TextUtils.isEmpty(earNumber)) {//没有耳标号时按签名照片提示
                    reason.append("签名照片").append(index - 1).append("不合规,请重新签名!");
                } else {
                    reason.append("耳标号").append(earNumber).append("，第").append(index).append("张不合规,请请删除重新拍照!");
                }
            } else {//签名图片
                reason.append("签名照片").append(index - 1).append("不合规,请重新签名!");
            }
            finishWithMessage("上传图片失败！原因为：" + reason.toString() + "=>具体路径为：" + filePath, 1);
        }
    }

    //4. 最后审核
    private void submitFinalCheck() {
        if (uploadState == 1) {
            checkingBillCodes.clear();//清空正在最终审核中的单据集合
            return;
        }
        boolean isChecking = true;
        // Example: set [A, B] and current bill B: i=0 sets false, i=1 matches and breaks with
        // true, so nothing is sent again. Current C ends with false and continues.
        if (checkingBillCodes.isEmpty()) {
            isChecking = false;
        } else {
            for (int i = 0; i < checkingBillCodes.size(); i++) {
                if (checkingBillCodes.get(i).equals(currentSurvey.getBillCode())) {
                    isChecking = true;
                    break;
                } else {
                    isChecking = false;
                }
            }
        }
        if (isChecking) {//正在最终审核中
            //不再重复提交
            return;
        }
        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "最后审核..", 2));
        CheckMessionBean checkParam = new CheckMessionBean(currentSurvey.getBillCode(), 0, sessionId, pics);
        Log.i("qwe", "checkparam===" + new Gson().toJson(checkParam));
        uploadLog = uploadLog + "\n" + new Gson().toJson(checkParam);
        // Appends an existing per-record log file when it can be read. If reading throws, the log
        // is saved without it; either way it is saved under farm name, bill code and a random
        // number.
        try {
            String logStr = FileUtils.readLogFile(currentSurvey.getFarmName() + currentSurvey.getBillCode() + ".txt");
            uploadLog = uploadLog + "\n\n\n\n\n" + logStr;
            FileUtils.saveAndUploadLog(currentSurvey.getFarmName() + "_" + currentSurvey.getBillCode() + RandomNumberActivity.getRandomNumber() + "_", uploadLog);
        } catch (Exception e) {
            FileUtils.saveAndUploadLog(currentSurvey.getFarmName() + "_" + currentSurvey.getBillCode() + RandomNumberActivity.getRandomNumber() + "_", uploadLog);
        }
        // The bill is marked before enqueueing, and both a response and a failure remove it
        // again.
        checkingBillCodes.add(currentSurvey.getBillCode());
        // The call is stored in uploadCall like the other steps.
        uploadCall = CallManager.getAPI().CheckMession(checkParam);
        uploadCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                if (uploadState == 1) {
                    // A stop empties the whole set, not only this bill's entry.
                    checkingBillCodes.clear();//清空正在最终审核中的单据集合
                    return;
                }
                // A response without a body clears this bill's in-flight mark and reports a failure.
                if (null != response && null != response.body()) {

                    List<String> clearBill = new ArrayList<>();
                    clearBill.add(currentSurvey.getBillCode());
                    if (!checkingBillCodes.isEmpty()) {//将当前单据从正在最终审核中的单据集合中删除
                        checkingBillCodes.removeAll(clearBill);
                    }
                    clearBill.clear();

                    Log.i("qwe", "check--------" + response.body().toString());
                    ResultPublic rp = response.body();
                    // Success deletes the record, its pictures and its earmarks from the local
                    // database.
                    if (!rp.isIsError()) {
                        new OperationLogger(UploadService.this).record("现场查勘");
                        DBManager.getInstance(UploadService.this).deleteOne(currentSurvey.getBillCode());
                        DBManager.getInstance(UploadService.this).deletePicList(currentSurvey.getBillCode());
                        DBManager.getInstance(UploadService.this).deleteEarmarkList(currentSurvey.getBillCode());
                        // On the last queued record the run ends with state 1. Otherwise a state-3
                        // progress event is posted, the index advances, and validateAndUpload runs
                        // directly from this callback.
                        if (currentIndex == surveys.size() - 1) {//如果最后一个数据上传完，结束
                            finishWithMessage("“" + currentSurvey.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveys.size() + "）", 1);
                        } else {
                            EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, "“" + currentSurvey.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveys.size() + "）", 3));
                            notificationBuilder.setContentTitle("“" + currentSurvey.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveys.size() + "）");
                            notificationManager.notify(0, notificationBuilder.build());
                            currentIndex++;//准备上传下一个数据
                            // Cleared just before validateAndUpload reassigns it from the advanced
                            // index.
                            currentSurvey = null;
                            validateAndUpload();
                        }
                    } else {
                        // A server error while still running ends the run with the server's
                        // message, or a network hint if the message is empty.
                        if (uploadState == 1) {
                            return;
                        }
                        finishWithMessage("上传失败:" + (!TextUtils.isEmpty(rp.getMessage()) ? rp.getMessage() : "请检查网络"), 1);
                    }
                } else {
                    checkingBillCodes.remove(currentSurvey.getBillCode());
                    finishWithMessage("上传失败: 请检查网络", 1);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // The mark is removed even after a stop, but failure is reported only while the
                // run is still active.
                List<String> clearBill = new ArrayList<>();
                clearBill.add(currentSurvey.getBillCode());
                if (!checkingBillCodes.isEmpty()) {//将当前单据从正在最终审核中的单据集合中删除
                    checkingBillCodes.removeAll(clearBill);
                }
                clearBill.clear();
                if (uploadState != 1) {
                    finishWithMessage("上传失败: 请检查网络", 1);
                }
            }
        });
    }

    //上传下一张图片
    private void uploadNextPicture() {
        if (uploadState == 1) {
            return;
        }
        PicBean nextPicture = null;
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < pics.size(); i++) {
                if (TextUtils.isEmpty(pics.get(i).getBaseFileName())
                        || !TextUtils.isEmpty(pics.get(i).getNetFileName())
                        || pics.get(i).getStatus() == 1
                        || pics.get(i).getOper() == 0) {
                    continue;
                } else {
                    if (TextUtils.isEmpty(pics.get(i).getEarNumber())) {//不是耳标图片
                        nextPicture = pics.get(i);
                        currentMd5 = nextPicture.getMd5();
                        break;
                    } else {//耳标图片,只上传已绑定耳标的图片
                        EarmarkBean eb = DBManager.getInstance(UploadService.this).queryEarmarkOne(pics.get(i).getEarNumber());
                        if (null != eb && !TextUtils.isEmpty(eb.getEarmark())) {
                            nextPicture = pics.get(i);
                            currentMd5 = nextPicture.getMd5();
                            break;
                        }
                    }
                }
            }
            if (null != nextPicture) {
                uploadLog = uploadLog + "\n" + currentMd5 + "---" + nextPicture.getBaseFileName();
                if (ImageUtils.isValidImage(nextPicture.getBaseFileName())) {
                    // The position is passed as position + 1, so picture messages count from 1.
                    uploadPicture(nextPicture.getBaseFileName(), nextPicture.getEarNumber(), nextPicture.getResourceType(), nextPicture.getPosition() + 1);
                } else {
                    uploadLog = uploadLog + "\n出错：" + currentMd5 + "---" + nextPicture.getBaseFileName();
                    FileUtils.saveAndUploadLog(currentSurvey.getFarmName(), uploadLog);
                    StringBuilder sb = new StringBuilder();
                    if (nextPicture.getResourceType() == 1) {//现场图片
                        sb.append("现场照片").append(nextPicture.getPosition() + 1);
                    } else if (nextPicture.getResourceType() == 2) {//耳标图片
                        EarmarkBean eb = DBManager.getInstance(UploadService.this).queryEarmarkOne(nextPicture.getEarNumber());
                        if (null != eb && !TextUtils.isEmpty(eb.getEarmark())) {
                            sb.append("耳标号").append(nextPicture.getEarNumber()).append("，第").append(nextPicture.getPosition() + 1).append("张");
                        } else {
                            uploadNextPicture();
                        }
                    } else {//签名图片
                        sb.append("签名照片").append(nextPicture.getPosition());
                    }
                    finishWithMessage("上传图片失败！图片不存在:" + sb, 1);
                }
            } else {
                submitFinalCheck();
            }
        } else {
            submitFinalCheck();
        }

    }

    /**
     * Counts rows that already have a net file name, so pictures uploaded in an earlier run count
     * toward progress; a null list counts as 0.
     */
    private int countUploadedPics() {
        int count = 0;
        if (null != pics) {
            for (PicBean pic : pics) {
                if (!TextUtils.isEmpty(pic.getNetFileName())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Order: a separate system notification, the final ListItemInfo with this state, an update to
     * notification 0, then the state is stored so later callbacks see it before the service stops.
     * Uses notificationBuilder, notificationManager and currentSurvey, so it is only called after
     * validateAndUpload has set them; validation failures call stopSelf directly instead.
     */
    private void finishWithMessage(String message, int state) {
        NotificationUtils.showNotification(this, message);
        EventBus.getDefault().post(new ListItemInfo(currentSurvey.getBillCode(), uploadedCount, message, state));
        notificationBuilder.setContentTitle(message);
        notificationManager.notify(0, notificationBuilder.build());
        uploadState = state;
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
