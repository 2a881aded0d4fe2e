/*
 * Runs as a started Android service that uploads locally stored site-survey records to the server
 * one after another. Records arrive through start intents and queue in surveyList; uploadCurrent
 * checks the record at currentIndex, then uploadNextImage and uploadImage send its pending photos
 * to Qiniu one at a time, each upload callback starting the next, and submitCheck posts the
 * collected file names to the API. A successful submit deletes the record's local data and moves
 * on to the next index. Progress and outcomes go out as notification id 0 and as ListItemInfo
 * events on EventBus, and every step or callback returns early once the shared state field reads
 * 1.
 */
package com.drarivia.yz365.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.UnCheckBean;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.EarmarkBean;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.event.IntValue;
import com.drarivia.yz365.event.ListItemInfo;
import com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.utils.DeviceInfo;
import com.drarivia.yz365.utils.NotificationUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.widget.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUploadService extends Service {

    private String pendingText = "";
    private String tempText = "";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Photos of the current record; an uploaded entry is replaced in place so the next scan in
     * uploadNextImage passes over it.
     */
    private List<PicBean> picList;
    private List<EarmarkBean> earmarkList;
    private String deviceCode;
    private String currentMd5;
    private String logText;
    /**
     * Last submit request; onStartCommand uses its presence to tell whether this instance has
     * already run a submit.
     */
    private Call<ResultPublic> call;
    Intent intent;
    /**
     * Queue of records to upload; onStartCommand only appends to it, and currentIndex points at
     * the record in progress.
     */
    private List<SurveyInfo> surveyList = new ArrayList<>();

    private int currentIndex = 0;
    private SurveyInfo surveyInfo;
    /**
     * Each asynchronous callback checks this before acting, so setting it to 1 makes results that
     * arrive later be ignored.
     */
    private int state = 1;//停止——1 ; 正常-0
    /**
     * uploadedCount starts from the photos that already carry a server file name, so a resumed
     * record keeps its earlier progress; picCount is the record's total photos.
     */
    private int uploadedCount = 0, picCount;
    /**
     * Request body for submitCheck, created anew in uploadCurrent for each record so earmark
     * images never carry over between records.
     */
    UnCheckBean unCheckBean;
    List<UnCheckBean.EarmarkImage> earmarkImages;

    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for onEventMainThread to receive IntValue events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (notificationBuilder != null && notificationManager != null)
            notificationManager.cancel(0);
    }

    /**
     * Lets another component set state, for example to 1 to halt the chain, and marks a boolean
     * preference keyed by the current bill code; surveyInfo must already be set by uploadCurrent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntValue intValue) {
        state = intValue.value;
        PreferenceUtil.putBoolean(NewUploadService.this, surveyInfo.getBillCode(), true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only driven through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.intent = intent;
        // A "data" extra is a list that is appended as it is, with no bill-code duplicate check.
        if (intent != null && intent.getSerializableExtra("data") != null) {
            List<SurveyInfo> receivedSurveys = (List<SurveyInfo>) intent.getSerializableExtra("data");
            surveyList.addAll(receivedSurveys);
        }
        if (intent != null && intent.getSerializableExtra("single") != null) {
            SurveyInfo singleSurvey = (SurveyInfo) intent.getSerializableExtra("single");
            // A "single" record is appended only if no queued record has its bill code: with [A,
            // B] queued, C is added when i reaches the last index, while B breaks out at i = 1.
            if (surveyList.size() > 0) {
                for (int i = 0; i < surveyList.size(); i++) {
                    if (surveyList.get(i).getBillCode().equals(singleSurvey.getBillCode())) {
                        break;
                    } else if (i == surveyList.size() - 1) {
                        surveyList.add(singleSurvey);
                    }
                }
            } else surveyList.add(singleSurvey);
        }
        // surveyList is created with the object and never set to null, so in practice the service
        // stops only when the queue is empty.
        if (surveyList == null || surveyList.size() <= 0) {
            stopSelf();
        } else {
            // The builder exists only once uploadCurrent has run, so this just refreshes the total
            // count in the title of an ongoing run.
            if (notificationBuilder != null && notificationManager != null) {
                notificationBuilder.setContentTitle("一共" + surveyList.size() + "条数据，正在上传“" + surveyInfo.getFarmName() + "”的数据");
                notificationManager.notify(0, notificationBuilder.build());
            }
            // While state is 0 a chain is already running; the new records are reached later
            // because submitCheck reads the queue size again after each record.
            if (state != 1) {
                return super.onStartCommand(intent, flags, startId);
            }
            // With no submit made yet the chain starts at currentIndex; after an earlier submit it
            // restarts only when currentIndex points at the last queued record.
            if (call == null) {
                uploadCurrent();
            } else if (currentIndex == surveyList.size() - 1) uploadCurrent();
        }
        // The base Service implementation normally returns START_STICKY, so the system may restart
        // the service with a null intent, which the null checks above allow for.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // Set first so that upload or network callbacks arriving after destruction return without
        // touching the record.
        state = 1;
        EventBus.getDefault().unregister(this);
        Log.i("qwe", "-------------service----stop--");
        if (notificationManager != null)
            notificationManager.cancel(0);
        super.onDestroy();
    }

    private void uploadCurrent() {
        // Marks a run in progress; every validation below either stops the service or leads on to
        // uploadNextImage.
        state = 0;
        currentMd5 = "";
        pendingText = "";
        // All later steps and callbacks read the record from this field, so it must be set before
        // any of them run.
        surveyInfo = surveyList.get(currentIndex);

        unCheckBean = new UnCheckBean();

        earmarkImages = new ArrayList<>();

        // A failed check posts its message with status 1 and stops the service before any photo is
        // uploaded.
        if (TextUtils.isEmpty(surveyInfo.getDeathNumber())) {
            EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "请输入实际死亡数量", 1));
            stopSelf();
            return;
        }

        if (TextUtils.isEmpty(surveyInfo.getHaveNumber())) {
            EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "请输入饲养量", 1));
            stopSelf();
            return;
        }
        // Only applies when insured is "是"; claims "5" with death "3" is rejected. Both values are
        // parsed as doubles, so non-numeric text throws.
        if (!TextUtils.isEmpty(surveyInfo.getClaimsNumber()) &&
                surveyInfo.getIsIns().trim().equals("是") &&
                Double.parseDouble(surveyInfo.getClaimsNumber()) > Double.parseDouble(surveyInfo.getDeathNumber())) {
            EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "理赔数量不能大于实际数量", 1));
            stopSelf();
            return;
        }
        //transfer_sn判断

        if (surveyInfo.getTransfer_sn() == null) {
            // An insured record whose claims number is neither empty nor "0" needs at least one
            // stored earmark.
            if (surveyInfo != null && (DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()) == null
                    || DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()).size() == 0) &&
                    surveyInfo.getIsIns().trim().equals("是") &&
                    !TextUtils.isEmpty(surveyInfo.getClaimsNumber()) && !surveyInfo.getClaimsNumber().equals("0")) {
                EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "理赔数量与耳标数量不符", 1));
                stopSelf();
                return;
            }
        }
        // Animal types containing 猪, 牛 or 羊 need at least one earmark whether or not a transfer_sn
        // is present.
        if (surveyInfo != null && surveyInfo.getAnimalType() != null
                && (surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊"))
                && (DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()) == null
                || DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()).size() == 0)
        ) {
            EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "动物种类为猪牛羊必须戴标", 1));
            stopSelf();
            return;
        }

        if (surveyInfo.getTransfer_sn() == null) {
            if (surveyInfo != null && surveyInfo.getAnimalType() != null
                    && (surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊"))
                    && !TextUtils.isEmpty(surveyInfo.getClaimsNumber())
                    && !surveyInfo.getClaimsNumber().equals(DBManager.getInstance(this).queryEarmarkListForPay(surveyInfo.getBillCode()) == null
                    ? "0" : DBManager.getInstance(this).queryEarmarkListForPay(surveyInfo.getBillCode()).size() + "")
            ) {
                EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "理赔数量与理赔耳标数量不符", 1));
                stopSelf();
                return;
            }
        }
        if (surveyInfo.getTransfer_sn() == null) {
            if (surveyInfo != null && surveyInfo.getAnimalType() != null
                    && (surveyInfo.getAnimalType().contains("猪") || surveyInfo.getAnimalType().contains("牛") || surveyInfo.getAnimalType().contains("羊"))
                    && (Double.parseDouble(surveyInfo.getDeathNumber()) != (DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()) == null
                    ? 0 : DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode()).size()))
            ) {
                EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "死亡数量与耳标数量不符", 1));
                stopSelf();
                return;
            }
        }
        picList = DBManager.getInstance(this).queryPicList(surveyInfo.getBillCode());
        // Counts stored server names: if two of five photos were uploaded before, the notification
        // starts at "2/5".
        uploadedCount = countUploadedPics();
        picCount = picList == null ? 0 : picList.size();
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle("一共" + surveyList.size() + "条数据，正在上传“" + surveyInfo.getFarmName() + "”的数据");
        notificationBuilder.setContentText(uploadedCount + "/" + picCount);
        Intent notificationIntent = new Intent(this, SurveyRecordActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The indeterminate flag shows an animated bar, so the numeric progress is carried by the
        // content text instead.
        notificationBuilder.setProgress(picCount, uploadedCount, true);
        notificationManager.notify(0, notificationBuilder.build());

        earmarkList = DBManager.getInstance(this).queryEarmarkList(surveyInfo.getBillCode());
        deviceCode = DeviceInfo.getInfo();
        // Stores the bill code of the record now being uploaded under the "uploading" preference.
        PreferenceUtil.putString("uploading", surveyInfo.getBillCode(), this);

        // An empty claims number does not require earmarks here.
        if ((earmarkList == null || earmarkList.size() == 0) && surveyInfo.getIsIns().trim().equals("是")
                && !TextUtils.isEmpty(surveyInfo.getClaimsNumber()) && !surveyInfo.getClaimsNumber().equals("0"))
        {     //理赔需耳标
            EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "理赔数量与耳标数量不符", 1));
            stopSelf();
            return;
        }
        // Starts the photo chain, which ends either in submitCheck or in finishWithMessage.
        uploadNextImage();
    }

    /**
     * Uploads one local file; fileName is the photo's ear number, and an empty one drops that path
     * segment from the storage key.
     */
    private void uploadImage(String url, String fileName, int resourceType) {
        if (state == 1) return;
        String yearMonth = RandomNumberActivity.getYearMonth();
        String userId = PreferenceUtil.getString2("ID", this);
        String randomString = RandomNumberActivity.getRandomString();
        String currentDateString = RandomNumberActivity.getCurrentDateString();
        // resourceType 1 to 5 get their own codes, 6 to 12 keep "12", and any other value gets an
        // empty segment.
        String pictureType = "12";
        switch (resourceType) {
            case 1:
                pictureType = "8";
                break;
            case 2:
                pictureType = "9";
                break;
            case 3:
                pictureType = "1";
                break;
            case 4:
                pictureType = "2";
                break;
            case 5:
                pictureType = "4";
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            default:
                pictureType = "";
                break;
        }
        String key;
        // For example "register/<yearMonth>/8/<userId>/<random><date>.jpg" for a type 1 photo
        // without an ear number.
        if (TextUtils.isEmpty(fileName)) {
            key = "register/" + yearMonth + "/" + pictureType + "/" + userId + "/" + randomString + currentDateString + ".jpg";
        } else key = "register/" + yearMonth + "/" + pictureType + "/" + fileName + "/" + userId + "/" + randomString + currentDateString + ".jpg";
        // Completes asynchronously; only one upload is in flight at a time, so currentMd5 still
        // names this file when the result arrives.
        QiniuUploader.getInstance().upload(url, key, new StatusCallback() {
            @Override
            public void onResult(String response) {
                if (state == 1) return;
                // A non-empty response is taken as the server file name and stored on the photo
                // together with status 1.
                if (!TextUtils.isEmpty(response)) {
                    logText += "\n" + currentMd5 + "---" + response;
                    PicBean picBean = DBManager.getInstance(NewUploadService.this).queryPicOneForMd5(currentMd5);
                    picBean.setNetFileName(response);
                    picBean.setStatus(1);
                    DBManager.getInstance(NewUploadService.this).insertPicOne(picBean);
                    // Replacing the entry by md5 keeps picList in step with the database so the
                    // next scan does not pick this photo again.
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i).getMd5().equals(currentMd5)) {
                            picList.set(i, picBean);
                            logText += "\n" + currentMd5 + "---" + picList.get(i).getBaseFileName() + "---" +
                                    picBean.getNetFileName();
                            break;
                        }
                    }
                    uploadedCount++;
                    EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "上传图片..", 0));
                    // Continues the chain with the next pending photo, or with the submit when
                    // none is left.
                    uploadNextImage();
                } else {
                    // An empty response ends the run with an error naming the photo, built as in
                    // uploadNextImage.
                    PicBean picBean = DBManager.getInstance(NewUploadService.this).queryPicOneForMd5(currentMd5);
                    StringBuilder pictureName = new StringBuilder();
                    if (picBean != null) {
                        if (picBean.getResourceType().intValue() == 1)
                            pictureName.append("现场照片").append(picBean.getPosition().intValue() + 1);
                        else if (picBean.getResourceType().intValue() == 7)
                            pictureName.append("耳标照片").append(picBean.getEarNumber()).append(picBean.getPosition().intValue() + 1);
                        else pictureName.append("签名照片").append(picBean.getPosition());
                    }
                    finishWithMessage("上传图片失败:图片不存在:" + pictureName, 1);
                }
            }

            @Override
            public void onFailure(String failureMessage) {
                // A transport failure stops the whole run; the current record stays in the
                // database for a later attempt.
                finishWithMessage("上传图片失败:请检查手机时间" + failureMessage, 1);
            }
        });
    }

    /**
     * Builds the review request from server file names already stored in the database, so every
     * photo must have been uploaded first.
     */
    private void submitCheck() {
        if (state == 1) return;
        List<EarmarkBean> earList = DBManager.getInstance(NewUploadService.this).queryEarmarkList(surveyInfo.getBillCode());
        List<PicBean> earmarkPicList;
        if (earList != null && earList.size() > 0) {
            for (EarmarkBean earmarkBean : earList) {
                // For each earmark, its resourceType 2 photos are collected; earmarks without any
                // photos are left out of the request.
                earmarkPicList = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), 2, earmarkBean.getEarmark());
                if (earmarkPicList != null && earmarkPicList.size() > 0) {
                    List<String> listPics = new ArrayList<>();
                    for (PicBean picBean : earmarkPicList) {
                        listPics.add(picBean.getNetFileName());
                    }
                    UnCheckBean.EarmarkImage earmarkImage = new UnCheckBean.EarmarkImage();
                    // The earmark text must be numeric, otherwise parseLong throws.
                    earmarkImage.setEARMARKNUMBER(Long.parseLong(earmarkBean.getEarmark()));
                    // List.toString gives "[a, b]"; removing brackets and spaces turns it into
                    // "a,b".
                    earmarkImage.setImages(listPics.toString().replace("[", "").replace("]", "").replace(" ", ""));
                    earmarkImages.add(earmarkImage);
                }
            }
        }
        List<String> scenePicsReturn = new ArrayList<>();
        List<PicBean> scenePics = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), 1);
        if (scenePics != null && scenePics.size() > 0) {
            for (PicBean picBean : scenePics) {
                scenePicsReturn.add(picBean.getNetFileName());
            }
        }
        unCheckBean.setBillId(surveyInfo.getBillId());
        unCheckBean.setPHOTOS(scenePicsReturn.toString().replace("[", "").replace("]", "").replace(" ", ""));
        unCheckBean.setEarmarkImages(earmarkImages);

        // Each signature slot sends the first matching photo's server name and is left unset when
        // none exists.
        List<PicBean> signs = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), Constant.signNumber[6]);
        if (signs != null && signs.size() > 0) {
            unCheckBean.setSENDERMANSIGN(signs.get(0).getNetFileName());
        }
        signs = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), Constant.signNumber[8]);
        if (signs != null && signs.size() > 0) {
            unCheckBean.setINSURANCESIGN(signs.get(0).getNetFileName());
        }
        signs = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), Constant.signNumber[7]);
        if (signs != null && signs.size() > 0) {
            unCheckBean.setFANGYISIGN(signs.get(0).getNetFileName());
        }
        signs = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), Constant.signNumber[9]);
        if (signs != null && signs.size() > 0) {
            unCheckBean.setCOLLECTIONSIGN(signs.get(0).getNetFileName());
        }
        signs = DBManager.getInstance(NewUploadService.this).queryPicList(surveyInfo.getBillCode(), Constant.signNumber[10]);
        if (signs != null && signs.size() > 0) {
            unCheckBean.setDISPOSEMANSIGN(signs.get(0).getNetFileName());
        }
        Log.i("qwe", new Gson().toJson(unCheckBean));
        // Posted with status 2 before the request so listeners can show the final review stage.
        EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "最后审核..", 2));
        call = CallManager.getAPI().OpreaImg(unCheckBean);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // Once state is 1 the response is dropped, leaving local data untouched.
                if (state == 1) return;
                // A missing body is reported as a failure and ends the run.
                if (response == null || response.body() == null) {
                    finishWithMessage("上传失败: 请检查网络", 1);
                    return;
                }
                Log.i("qwe", "check--------" + response.body().toString());
                ResultPublic rp = response.body();
                // Local record, photos and earmarks are deleted only after the server reports no
                // error.
                if (!rp.isIsError()) {
                    new OperationLogger(NewUploadService.this).record("现场查勘");
                    DBManager.getInstance(NewUploadService.this).deleteOne(surveyInfo.getBillCode());
                    DBManager.getInstance(NewUploadService.this).deletePicList(surveyInfo.getBillCode());
                    DBManager.getInstance(NewUploadService.this).deleteEarmarkList(surveyInfo.getBillCode());
                    // The last queued record ends the run with status 1; any other posts status 3
                    // and continues with the next one.
                    if (currentIndex == surveyList.size() - 1) {
                        finishWithMessage("“" + surveyInfo.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveyList.size() + "）", 1);
                    } else {
                        EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, "“" + surveyInfo.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveyList.size() + "）", 3));
                        notificationBuilder.setContentTitle("“" + surveyInfo.getFarmName() + "”上传完毕（" + (currentIndex + 1) + "/" + surveyList.size() + "）");
                        notificationManager.notify(0, notificationBuilder.build());
                        currentIndex += 1;
                        // Cleared before uploadCurrent, which loads the next record from
                        // surveyList.
                        surveyInfo = null;
                        uploadCurrent();
                    }
                } else if (state != 1) {
                    // Uses the server's message when present, otherwise a generic network hint.
                    finishWithMessage("上传失败:" + (!TextUtils.isEmpty(rp.getMessage()) ? rp.getMessage() : "请检查网络"), 1);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // A network failure also ends the run, unless state was already set to 1.
                if (state != 1) finishWithMessage("上传失败: 请检查网络", 1);
            }
        });
    }

    /**
     * Picks the first photo that still needs uploading and sends it, or submits the record when no
     * such photo is left.
     */
    private void uploadNextImage() {
        if (state == 1) return;
        PicBean picBean = null;
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                // A photo qualifies when it has a local path, no server name, status other than 1
                // and oper other than 0.
                if (!TextUtils.isEmpty(picList.get(i).getBaseFileName()) && TextUtils.isEmpty(picList.get(i).getNetFileName()) && picList.get(i).getStatus().intValue() != 1 && picList.get(i).getOper().intValue() != 0) {
                    if (TextUtils.isEmpty(picList.get(i).getEarNumber())) {
                        picBean = picList.get(i);
                        currentMd5 = picBean.getMd5();
                        break;
                    } else {
                        EarmarkBean earmarkBean = DBManager.getInstance(NewUploadService.this).queryEarmarkOne(picList.get(i).getEarNumber());
                        if (earmarkBean != null && !TextUtils.isEmpty(earmarkBean.getEarmark())) {
                            picBean = picList.get(i);
                            currentMd5 = picBean.getMd5();
                            break;
                        }
                    }
                }
            }
            if (picBean != null) {
                logText += "\n" + currentMd5 + "---" + picBean.getBaseFileName();
                // A missing local file ends the run; the name is "现场照片1" for a type 1 photo at
                // position 0, and signature photos use the position without adding one.
                if (new File(picBean.getBaseFileName()).exists())
                    uploadImage(picBean.getBaseFileName(), picBean.getEarNumber(), picBean.getResourceType().intValue());
                else {
                    PicBean picBeanError = DBManager.getInstance(NewUploadService.this).queryPicOneForMd5(currentMd5);
                    StringBuilder pictureName = new StringBuilder();
                    if (picBeanError != null) {
                        if (picBeanError.getResourceType().intValue() == 1)
                            pictureName.append("现场照片").append(picBeanError.getPosition().intValue() + 1);
                        else if (picBeanError.getResourceType().intValue() == 7)
                            pictureName.append("耳标照片").append(picBeanError.getEarNumber()).append(picBeanError.getPosition().intValue() + 1);
                        else pictureName.append("签名照片").append(picBeanError.getPosition());
                    }
                    finishWithMessage("上传图片失败:图片不存在:" + pictureName, 1);
                }
            } else submitCheck();
        } else submitCheck();
    }

    /**
     * Counts the photos that already have a server file name, whatever their status.
     */
    private int countUploadedPics() {
        int count = 0;
        if (picList != null) {
            for (PicBean pic : picList) {
                if (!TextUtils.isEmpty(pic.getNetFileName())) count++;
            }
        }
        return count;
    }

    /**
     * Needs the notification objects and surveyInfo set by uploadCurrent, which every caller has
     * run; the state argument is stored so that pending callbacks stop before the service stops
     * itself.
     */
    private void finishWithMessage(String text, int state) {
        NotificationUtils.showNotification(this, text);
        EventBus.getDefault().post(new ListItemInfo(surveyInfo.getBillCode(), uploadedCount, text, state));
        notificationBuilder.setContentTitle(text);
        notificationManager.notify(0, notificationBuilder.build());
        this.state = state;
        stopSelf();
    }
}
