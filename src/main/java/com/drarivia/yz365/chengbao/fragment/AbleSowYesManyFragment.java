/*
 * Lists the user's committed sow records from the local database, lets a record be switched into
 * edit mode to change its photos, earmark and month age, and submits one record or all changed
 * records. Submission uploads each local photo through QiniuUploader one at a time; each callback
 * posts to the handler, which swaps the path for the returned URL, advances photoIndex and
 * currentIndex, then calls uploadEarmarks. These steps share sowList, currentIndex, photoIndex,
 * uploadedPhotoUrl and uploadResult, so one chain should run at a time. refreshList re-reads the
 * database after each change, and the location client supplies coordinates for watermarks and
 * requests.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.hubert.library.HighLight;
import com.app.hubert.library.c;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.Fragment.SearchChulanFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.activity.ReadEarMarkActivity;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.adapter.MyGridAdapter2;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.NewAbleSowBean;
import com.drarivia.yz365.bean.PostEarmarksResult;
import com.drarivia.yz365.bean.SetEarmarkParamBean;
import com.drarivia.yz365.chengbao.adapter.AblesowYesAdapter;
import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.db.AbleSowDaoHelper;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * Implements ActionSheet.ActionSheetListener so the photo-source sheet opened from a row reports
 * the chosen button to onOtherButtonClick.
 */
public class AbleSowYesManyFragment extends Fragment implements ActionSheet.ActionSheetListener {

    @Bind(R.id.tv_ablesow_no_tip)
    TextView tvAblesowNoTip;
    @Bind(R.id.lv_ablesoe)
    RecyclerView lvAblesoe;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_ablesow_no_tip2)
    TextView tvAblesowNoTip2;
    /**
     * Adapter of the editable photo strip last built by showPhotos; confirmDeletePhoto notifies it
     * after removing a photo.
     */
    private MyGridAdapter photoAdapter;
    /**
     * Adapter of the view-only photo strip last built by showReadonlyPhotos.
     */
    private MyGridAdapter2 readonlyPhotoAdapter;

    /**
     * Scratch list that onActivityResult uses to build the photo string when the record has no
     * photos yet.
     */
    private List<String> photoPaths;
    /**
     * Target file of the latest camera capture. onPhotoClick clears it before opening the sheet,
     * so onActivityResult treats request 1 as a camera result only when openCamera set it and the
     * result is OK.
     */
    private File cameraFile;

    /**
     * Body of the latest earmark or month-age response; handler message 4 reads the failed entries
     * from it.
     */
    PostEarmarksResult uploadResult;

    //耳标扫描
    private String scanResult;
    /**
     * Earmark from the first scan, kept across two activity results so the second scan can be
     * compared with it.
     */
    private String earmarkNum;

    /**
     * Index into sowList of the row whose photo or scan action was last started; onActivityResult
     * applies its results to that record.
     */
    private int clickedPosition;

    /**
     * Number of rows to keep visible. refreshList builds a new adapter each time and restores its
     * row limit from this value, so callers store it before refreshing.
     */
    private int shownCount;

    @Bind(R.id.iv_fenge2)
    ImageView ivFenge2;
    /**
     * Records with isCommit set, rebuilt from the database by refreshList; row positions reported
     * by the adapter index into this list.
     */
    private List<AbleSowBean> sowList = new ArrayList<>();
    private AblesowYesAdapter adapter;


    //更改后,全部提交
    @Bind(R.id.tv_ablesow_no_commit)
    TextView tvAblesowNoCommit;
    @Bind(R.id.rel_sble_no)
    RelativeLayout relSbleNo;
    @Bind(R.id.pull_abso_no)
    PullToRefreshScrollView pullAbsoNo;

    //上传
    private String uploadedPhotoUrl;
    /**
     * Record index of the running submission chain: a position in sowList for a single submission,
     * or in getChangedList() for a batch.
     */
    private int currentIndex;
    /**
     * Index of the photo being handled within the current record's comma-split photo string.
     */
    private int photoIndex;

    /**
     * Coordinates of the latest successful fix. They stay 0.0 until a fix arrives, are drawn into
     * watermarks, and are sent as text with each request.
     */
    private double longitude;
    private double latitude;
    /**
     * Address of the latest successful fix, drawn into photo watermarks.
     */
    private String address;

    /**
     * Kept so the delayed guide in init can look up the first row's view.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Runs the upload state machine on the looper of the thread that created the fragment. Message
     * 0 continues a single-record photo chain and 2 a batch chain. Messages 1 and 3 mark the
     * single or batch records committed, and 4 handles a batch reply that lists failed earmarks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //更新上传的图片赋值
                    List<String> photoList = new ArrayList<>();
                    // Photos are stored as a list joined by List.toString() with the brackets cut
                    // off, so every entry after the first begins with a space. That is why entries
                    // are tested with spaces removed.
                    photoList.addAll(Arrays.asList(sowList.get(currentIndex).getPhotos().split(",")));
                    // An empty uploadedPhotoUrl means the last upload failed or the entry was
                    // skipped as not local.
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        //上传成功后用返回的地址替换本地图片路径
                        photoList.set(photoIndex, uploadedPhotoUrl);

                        //更新单头
                        sowList.get(currentIndex).setPhotos(photoList.toString().substring(1, photoList.toString().length() - 1));
                        // Example: for "/storage/a.jpg, /storage/b.jpg" the first callback
                        // replaces index 0 and moves to 1, and the second replaces index 1.
                        // photoIndex then reaches 2, the list size, and the earmark request
                        // follows.
                        photoIndex++;

                        //当前需要上传的头牛的图片都上传完成后，执行上传该牛的耳标数据
                        if (photoIndex == photoList.size()) {
                            // The single chain writes the record with its new URLs to the database
                            // only here; the setPhotos calls before this change the in-memory
                            // record only.
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(sowList.get(currentIndex));
                            // The photo progress dialog is replaced by a data-upload one;
                            // uploadEarmarks or its callback closes it.
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            //上传第currentIndex头牛的第photoIndex个图片
                            if (photoList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, photoList.get(photoIndex), sowList.get(currentIndex).getEarmark());
                            } else {
                                // An entry that does not start with "/" once spaces are removed is
                                // not a local file. Re-posting 0 with an empty URL takes the
                                // failure branch, which only advances photoIndex.
                                uploadedPhotoUrl = "";
                                // Posting a message, not calling handleMessage directly, runs the
                                // next step as a new message, so a run of skipped entries never
                                // nests calls.
                                handler.sendEmptyMessage(0);
                            }
                        }
                    } else {
                        //上传失败
                        photoIndex++;
                        //当前需要上传的头牛的图片都上传完成后，执行上传该牛的耳标数据
                        if (photoIndex == photoList.size()) {
                            // After a failed upload the local path stays in the string, so
                            // uploadEarmarks(true) finds "/storage" and asks for a retry instead
                            // of sending the record.
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(sowList.get(currentIndex));
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            //上传第currentIndex头牛的第photoIndex个图片
                            if (photoList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, photoList.get(photoIndex), sowList.get(currentIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(0);
                            }
                        }

                    }
                    break;
                // A single record was accepted. It becomes committed and no longer changed, so its
                // row leaves edit mode.
                case 1:
                    //修改耳标成功后，本地修改未提交的头数变为已提交
                    sowList.get(currentIndex).setIsCommit(true);
                    sowList.get(currentIndex).setIsChanged(false);
                    AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(sowList.get(currentIndex));
                    // shownCount is captured before refreshList replaces the adapter, so the same
                    // number of rows stays visible.
                    shownCount = adapter.getItemCount();

                    //延迟刷新列表
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    // The counts are read straight from the database just written, so the tip is
                    // current before the delayed refresh runs.
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：" + "<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：" + "<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：" + "<font color='#FF0000'>" + getChangedList().size() + "</font>"));

                    break;
                case 2:

                    // The changed list is re-read from the database on every message. Each
                    // record's progress must therefore be saved before the next message, and the
                    // list's order and membership must not change, or currentIndex would point at
                    // another record.
                    List<AbleSowBean> ablesowList = getChangedList();
                    List<String> resultList = new ArrayList<>();
                    resultList.addAll(Arrays.asList(ablesowList.get(currentIndex).getPhotos().split(",")));
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        //上传成功后用返回的地址替换本地图片路径
                        resultList.set(photoIndex, uploadedPhotoUrl);

                        //更新单头
                        ablesowList.get(currentIndex).setPhotos(resultList.toString().substring(1, resultList.toString().length() - 1));
                        // Unlike the single chain, the record is saved after each replaced photo,
                        // because the next message re-reads the list from the database.
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(ablesowList.get(currentIndex));
                        photoIndex++;

                        //当前需要上传的头牛的图片都上传完成后，执行上传该牛的耳标数据
                        if (photoIndex == resultList.size()) {
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(ablesowList.get(currentIndex));
                            // The record is finished: move to the next one and restart at its
                            // first photo. After the last record, one batch request carries every
                            // changed record.
                            currentIndex++;
                            photoIndex = 0;
                            // Example: two changed records with two photos each step through
                            // (0,0), (0,1), (1,0), (1,1). currentIndex then equals 2, the list
                            // size, and uploadEarmarks(false) runs.
                            if (currentIndex == ablesowList.size()) {
                                //所有修改数据都上传了照片后一次性上传耳标数据
                                uploadEarmarks(false);
                            } else {//上传下一头牛的照片
                                List<String> nextResultList = new ArrayList<>();
                                nextResultList.addAll(Arrays.asList(ablesowList.get(currentIndex).getPhotos().split(",")));
                                //上传第currentIndex头牛的第photoIndex个图片
                                if (nextResultList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, nextResultList.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                                } else {
                                    uploadedPhotoUrl = "";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            if (resultList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //上传第currentIndex头牛的第photoIndex个图片
                                uploadPhoto(false, resultList.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        // Failure branch of the batch: the path stays local, and the '/storage'
                        // filter in uploadEarmarks later leaves the record out of the request.
                        photoIndex++;
                        //当前需要上传的头牛的图片都上传完成后，执行上传该牛的耳标数据
                        if (photoIndex == resultList.size()) {
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(ablesowList.get(currentIndex));
                            currentIndex++;
                            photoIndex = 0;
                            if (currentIndex == ablesowList.size()) {
                                uploadEarmarks(false);
                            } else {//上传下一头牛的照片
                                List<String> nextResultList = new ArrayList<>();
                                nextResultList.addAll(Arrays.asList(ablesowList.get(currentIndex).getPhotos().split(",")));
                                //上传第currentIndex头牛的第photoIndex个图片
                                if (nextResultList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, nextResultList.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                                } else {
                                    uploadedPhotoUrl = "";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            if (resultList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //上传第currentIndex头牛的第photoIndex个图片
                                uploadPhoto(false, resultList.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }
                    break;
                // Batch accepted. Records whose photos still hold a "/storage" path were left out
                // of the request, so they stay changed and uncommitted.
                case 3:
                    //上传数据成功
                    List<AbleSowBean> allUploadList = getChangedList();
                    for (int i = 0; i < allUploadList.size(); i++) {
                        if (allUploadList.get(i).getPhotos().contains("/storage")) {
                            continue;
                        }
                        allUploadList.get(i).setIsCommit(true);
                        allUploadList.get(i).setIsChanged(false);
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(allUploadList.get(i));
                    }

                    // Same capture of shownCount and 500 ms delayed refresh as message 1.
                    shownCount = adapter.getItemCount();

                    //延迟刷新列表
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：" + "<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：" + "<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：" + "<font color='#FF0000'>" + getChangedList().size() + "</font>"));

                    break;
                // The batch reply lists the earmarks that failed; the dialog counts are taken from
                // the changed list and from that list.
                case 4:
                    //部分数据上传失败
                    final List<PostEarmarksResult.DataBean> failedData = uploadResult.getData();
                    final List<AbleSowBean> failedList = getChangedList();
                    //上传失败一次性上传提示数量
                    showUploadResult(failedList.size(), failedData.size());
                    // A record is marked committed only when the inner loop reaches the last
                    // failed entry without a match; a match breaks out and leaves it pending.
                    // Example: changed A, B and C with B failed makes A and C committed while B
                    // stays changed.
                    for (int i = 0; i < failedList.size(); i++) {
                        for (int j = 0; j < failedData.size(); j++) {
                            if (failedList.get(i).getEarmark().equals(failedData.get(j).getEarmark())) {
                                //该条上传失败，保持未提交状态
                                break;
                            } else if (j == failedData.size() - 1) {
                                // Records still holding a "/storage" path were not in the request,
                                // so they are not counted as accepted.
                                if (!failedList.get(i).getPhotos().contains("/storage")) {
                                    failedList.get(i).setIsCommit(true);
                                    failedList.get(i).setIsChanged(false);
                                    AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(failedList.get(i));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ablesow, null);
        // Binding has to come before init, because init and refreshList use the bound views at
        // once.
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    /**
     * Starts location updates, sets up the list, loads it from the database, wires the submit-all
     * button, and schedules the one-time guide when rows exist.
     */
    private void init() {
        initLocation();
        setupRecyclerView();
        refreshList();
        // Submit-all validates every changed record, then starts the batch photo chain at record
        // 0, photo 0; handler message 2 carries it on from there.
        tvAblesowNoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChangedList() != null && getChangedList().size() > 0) {
                    for (int i = 0; i < getChangedList().size(); i++) {
                        // The month-age check applies only for one specific InsuranceType value.
                        // An age of 0 counts as unset, and any value outside 9 to 24 is rejected;
                        // for example, 8 gets the second message. The first failing record stops
                        // the whole submission.
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && getChangedList().get(i).getMonthAge() == 0) {
                            Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && (getChangedList().get(i).getMonthAge() < 9 || getChangedList().get(i).getMonthAge() > 24)) {
                            Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(getChangedList().get(i).getPhotos())) {
                            Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    DialogUtil.showProgress(getContext(), "上传数据中...");
                    // Both counters are reset before the first upload because the handler reads
                    // them on every message.
                    currentIndex = 0;
                    photoIndex = 0;
                    // The first photo of the first changed record decides between uploading it and
                    // posting message 2 with an empty URL, which advances past it as a skip.
                    if (Arrays.asList(getChangedList().get(0).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                        uploadPhoto(false, Arrays.asList(getChangedList().get(0).getPhotos().split(",")).get(0), getChangedList().get(currentIndex).getEarmark());
                    } else {//本地没有照片，直接上传信息
                        uploadedPhotoUrl = "";
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    Toast.makeText(getActivity(), "未做任何修改！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (sowList.size() > 0) {
            //用户教育
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The guide is posted 500 ms later so the first row has been laid out;
                    // findViewByPosition returns null for a row that is not laid out yet.
                    View view = layoutManager.findViewByPosition(0);
                    TextView textView = (TextView) view.findViewById(R.id.iv_item_ablecow_commit);
                    ImageView ivPhoto = (ImageView) view.findViewById(R.id.img_photo_ablecow);

                    c.a(getActivity()).a("guide33").a(Color.parseColor("#80000000"))
                            .a(textView, HighLight.Type.ROUND_RECTANGLE, 40)
                            .a(R.layout.guideview2, new int[0]).a();
                }
            }, 500);

        }
    }


    private void setupRecyclerView() {
        // canScrollVertically returns false, and nested scrolling is turned off below, so the
        // surrounding PullToRefreshScrollView scrolls all rows.
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvAblesoe.setLayoutManager(layoutManager);
        lvAblesoe.addItemDecoration(new DividerItemDecoration(10));
        lvAblesoe.setHasFixedSize(true);
        lvAblesoe.setNestedScrollingEnabled(false);

        // Mode.BOTH enables pull-down, which reloads from the database, and pull-up, which shows
        // 10 more rows.
        pullAbsoNo.setMode(PullToRefreshBase.Mode.BOTH);
        pullAbsoNo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example with 25 rows: from 10 shown, 10 + 10 = 20 is not above 25, so the limit
                // becomes 20. From 20 shown, 30 is above 25, so all 25 are shown and the more
                // label is hidden.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (adapter != null) {
                            // When every row is already shown, a toast reports the end; the limit
                            // logic below still runs.
                            if (adapter.getItemCount() == sowList.size()) {
                                Toast.makeText(getActivity(), "到底了", Toast.LENGTH_SHORT).show();
                            }
                            if (adapter.getItemCount() + 10 > sowList.size()) {
                                adapter.setMaxCount(sowList.size());
                                shownCount = sowList.size();
                                adapter.notifyDataSetChanged();
                                refreshList();
                                tvMore.setVisibility(View.GONE);
                            } else {
                                adapter.setMaxCount(adapter.getItemCount() + 10);
                                shownCount = adapter.getItemCount();
                                adapter.notifyDataSetChanged();
                                refreshList();
                            }
                        }
                        // Ends the pull indicator whether or not an adapter exists.
                        pullAbsoNo.onRefreshComplete();
                    }
                }, 100);
            }
        });
    }


    //得到已上传且未报损的头牛数据
    private List<AbleSowBean> getUploadedList() {
        // Reads every record in the user's database and keeps those that are committed and for
        // which getIsBaosun is false; the tip line shows the count.
        AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
        List<AbleSowBean> allList = db.getAllData();
        List<AbleSowBean> uploadedList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getIsCommit() && !allList.get(i).getIsBaosun()) {
                uploadedList.add(allList.get(i));
            }
        }
        return uploadedList;
    }

    /**
     * Every record for which getIsBaosun is false, whatever its commit state; it supplies the
     * total in the tip lines.
     */
    private List<AbleSowBean> getAllList() {
        AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
        List<AbleSowBean> allList = db.getAllData();
        List<AbleSowBean> totalList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            if (!allList.get(i).getIsBaosun()) {
                totalList.add(allList.get(i));
            }
        }
        return totalList;
    }

    /**
     * Every record with isChanged set, in database order; the batch chain depends on that order
     * staying the same between messages. Each call re-reads the whole database, so a loop that
     * calls it in every iteration queries again each time.
     */
    private List<AbleSowBean> getChangedList() {
        AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
        List<AbleSowBean> changedAllList = db.getAllData();
        List<AbleSowBean> uploadList = new ArrayList<>();
        for (int i = 0; i < changedAllList.size(); i++) {
            if (changedAllList.get(i).getIsChanged()) {
                uploadList.add(changedAllList.get(i));
            }
        }
        return uploadList;
    }


    /**
     * Rebuilds the view from the database. It keeps committed records in sowList, updates both tip
     * lines, creates a fresh adapter with its row limit restored from shownCount, and reattaches
     * the row action listener. Actions that change a record call it afterwards.
     */
    @SuppressLint("SetTextI18n")
    private void refreshList() {
        sowList.clear();
        AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
        List<AbleSowBean> allList = db.getAllData();

        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getIsCommit()) {
                sowList.add(allList.get(i));
            }
        }
        tvAblesowNoTip.setText(Html.fromHtml("总数量：" + "<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：" + "<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：" + "<font color='#FF0000'>" + getChangedList().size() + "</font>"));
        // The second tip appears from 10 changed records upward: 10 shows it and 9 hides it.
        if (getChangedList().size() > 9) {
            tvAblesowNoTip2.setVisibility(View.VISIBLE);
            tvAblesowNoTip2.setText(Html.fromHtml("您当前修改后待上传数量达到<font color='#FF0000'>" + getChangedList().size() + "</font>个，请尽快上传"));
        } else {
            tvAblesowNoTip2.setVisibility(View.GONE);
        }
        Log.i("qwe", sowList.toString());
        if (sowList != null && sowList.size() > 0) {
            //确保添加数据正确
            if (adapter == null) {
                adapter = new AblesowYesAdapter(sowList, getActivity());
                lvAblesoe.setAdapter(adapter);
            } else {
                adapter = new AblesowYesAdapter(sowList, getActivity());
                lvAblesoe.setAdapter(adapter);
            }
            //确保添加数据正确
            if (shownCount > 10) {
                // Restores the limit: with shownCount above 10, all rows when it equals the row
                // count, otherwise shownCount - 1; with shownCount of 10 or less, the limit is 10.
                if (shownCount == sowList.size()) {
                    adapter.setMaxCount(sowList.size());
                } else {
                    adapter.setMaxCount(shownCount - 1);
                }

            } else {
                adapter.setMaxCount(10);
            }
            if (sowList.size() > 9 && (shownCount != sowList.size())) {//确保添加数据正确
                tvMore.setVisibility(View.GONE);
                // The more label's click pages by 10 in the same way as pull-up.
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (adapter.getItemCount() + 10 > sowList.size()) {
                                    adapter.setMaxCount(sowList.size());
                                    shownCount = sowList.size();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                    tvMore.setVisibility(View.GONE);
                                } else {
                                    adapter.setMaxCount(adapter.getItemCount() + 10);
                                    shownCount = adapter.getItemCount();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                }
                            }
                        }, 100);
                    }
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
            if (adapter != null) {
                // Row actions work only while the record is in edit mode (isChanged true); commit
                // and photo display also act outside it.
                adapter.setListener(new AblesowYesAdapter.OnAdapterActionListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        if (sowList.get(position).getIsChanged()) {
                            // cameraFile is cleared so a gallery result is not taken for a camera
                            // one, and clickedPosition tells onActivityResult which record to
                            // update.
                            cameraFile = null;
                            ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                                    .setCancelButtonTitle("取消")
                                    .setOtherButtonTitles("相机", "相册")
                                    .setCancelableOnTouchOutside(true).setListener(AbleSowYesManyFragment.this)
                                    .show();
                            clickedPosition = position;
                        }
                    }

                    @Override
                    public void onScanClick(int position) {
                        if (sowList.get(position).getIsChanged()) {
                            //耳标号扫描
                            Intent intentScan = new Intent(getActivity(), ReadEarMarkActivity.class);
                            // Starts the first of two scans (type 1, request 2); onActivityResult
                            // starts the second and compares the two.
                            intentScan.putExtra("type", 1);
                            startActivityForResult(intentScan, 2);
                            clickedPosition = position;
                        }
                    }

                    @Override
                    public void onCommitClick(int position) {
                        // In edit mode this submits only this row. It needs an earmark, photos and
                        // the same month-age rule as submit-all, then runs the single chain with
                        // currentIndex set to this row. A row without an earmark does nothing.
                        if (sowList.get(position).getIsChanged()) {
                            String earmark = sowList.get(position).getEarmark();
                            // 有耳标号了才允许提交
                            if (earmark != null && earmark.length() > 0) {
                                if (sowList.get(position).getPhotos() != null && sowList.get(position).getPhotos().length() > 0) {//有照片
                                    if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && sowList.get(position).getMonthAge() == 0) {
                                        Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && (sowList.get(position).getMonthAge() < 9 || sowList.get(position).getMonthAge() > 24)) {
                                        Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    DialogUtil.showProgress(getActivity(), "上传数据中...");
                                    currentIndex = position;
                                    photoIndex = 0;
                                    // Same first-photo test as submit-all, but the skip path posts
                                    // message 0.
                                    if (Arrays.asList(sowList.get(position).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                                        uploadPhoto(true, Arrays.asList(sowList.get(position).getPhotos().split(",")).get(0), sowList.get(position).getEarmark());
                                    } else {//本地没有照片，直接上传
                                        uploadedPhotoUrl = "";
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {//可点击修改
                            AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
                            // Outside edit mode, a commit tap only marks the record changed and
                            // saves it; the refreshed row then allows edits.
                            sowList.get(position).setIsChanged(true);
                            db.updateData(sowList.get(position));
                            refreshList();
                        }
                    }

                    @Override
                    public void onAgeChangeClick(int position) {
                        if (sowList.get(position).getIsChanged()) {
                            showMonthAgeDialog(position);
                        }
                    }

                    @Override
                    public void showPhotos(int position, GridView gv, List<String> paths) {
                        // Rows in edit mode get the editable strip with delete; other rows get a
                        // view-only strip.
                        if (sowList.get(position).getIsChanged()) {
                            AbleSowYesManyFragment.this.showPhotos(gv, paths, position);
                        } else {
                            showReadonlyPhotos(gv, paths, position);
                        }
                    }
                });
            }
        } else {
            // With no committed records the adapter is removed, leaving the list empty.
            lvAblesoe.setAdapter(null);
        }

        // Also ends a pull-down refresh that led here.
        pullAbsoNo.onRefreshComplete();
    }

    /**
     * Edits one row's month age in a dialog that stays open until the value is valid.
     */
    private void showMonthAgeDialog(final int position) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View dview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_xd, null);
        builder.setView(dview);
        final EditText monthAgeInput = (EditText) dview.findViewById(R.id.et_dialog_xd);
        // Shows the current age, 0 when unset, fully selected so typing replaces it.
        monthAgeInput.setText(sowList.get(position).getMonthAge() + "");
        monthAgeInput.setSelectAllOnFocus(true);

        SearchChulanFragment.toggleSoftInput(monthAgeInput, true);

        // The positive button gets no listener here; its listener is attached after show(),
        // because a listener set through the builder would always close the dialog, even on
        // invalid input.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchChulanFragment.toggleSoftInput(monthAgeInput, false);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(monthAgeInput.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(monthAgeInput.getText().toString())) {
                    monthAgeInput.setError("请输入月龄");
                    monthAgeInput.requestFocus();
                } else {
                    // Accepts 9 to 24 inclusive: 8 or 25 keep the dialog open with an error, while
                    // 12 is saved.
                    if (Integer.parseInt(monthAgeInput.getText().toString()) < 9 || Integer.parseInt(monthAgeInput.getText().toString()) > 24) {
                        monthAgeInput.setError("月龄应在9-24个月之间");
                        monthAgeInput.requestFocus();
                    } else {
                        AbleSowDaoHelper dbOnly = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        AbleSowBean updateBean = sowList.get(position);
                        updateBean.setMonthAge(Integer.parseInt(monthAgeInput.getText().toString()));
                        // Saving also marks the record changed, so the next submit-all includes
                        // it.
                        updateBean.setIsChanged(true);
                        dbOnly.updateData(updateBean);
                        refreshList();
                        dialog.dismiss();
                        SearchChulanFragment.toggleSoftInput(monthAgeInput, false);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(monthAgeInput.getWindowToken(), 0);
                    }
                }
            }
        });

    }

    // 显示一次性上传的结果
    private void showUploadResult(int allUploadCount, int failedUploadCount) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("提示");
        // The success count is total minus failed; for example, 5 sent with 2 failed shows 3
        // succeeded.
        dialogBuilder.setMessage("一共上传" + allUploadCount + "条数据：\n" + "成功上传" + (allUploadCount - failedUploadCount) + "条'\n" + failedUploadCount + "条上传失败");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * After detaching, the support Fragment's private mChildFragmentManager field is set to null
     * through reflection, so a later getChildFragmentManager creates a new manager. If the field
     * does not exist or cannot be written, the error is rethrown unchecked.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    //上传耳标数据
    private void uploadEarmarks(final boolean isSingle) {
        // Builds the earmark request. With isSingle it holds only sowList[currentIndex]; otherwise
        // it holds every changed database record whose photos no longer contain a "/storage" path.
        // Each entry carries earmark, photo string and month age.
        List<NewAbleSowBean.DataBean> list = new ArrayList<>();
        if (isSingle) {
            // A remaining "/storage" path means a photo was not replaced by an uploaded URL, so
            // the record is not sent and the user is asked to retry.
            if (sowList.get(currentIndex).getPhotos().contains("/storage")) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                return;
            }
            NewAbleSowBean.DataBean bean = new NewAbleSowBean.DataBean(sowList.get(currentIndex).getEarmark(), sowList.get(currentIndex).getPhotos(), sowList.get(currentIndex).getMonthAge());
            list.add(bean);
        } else {
            List<AbleSowBean> changedList = new ArrayList<>();
            AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
            List<AbleSowBean> changedAllList = db.getAllData();
            for (int i = 0; i < changedAllList.size(); i++) {
                if (changedAllList.get(i).getIsChanged() && !changedAllList.get(i).getPhotos().contains("/storage")) {
                    changedList.add(changedAllList.get(i));
                }
            }
            for (int i = 0; i < changedList.size(); i++) {
                NewAbleSowBean.DataBean bean = new NewAbleSowBean.DataBean(changedList.get(i).getEarmark(), changedList.get(i).getPhotos(), changedList.get(i).getMonthAge());
                list.add(bean);
            }
        }
        // The ID preference and the coordinates as text ("0.0" before any fix) go with every
        // request.
        SetEarmarkParamBean newAbleSowBean = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", list);
        Log.i("qwe", newAbleSowBean.toString());
        retrofit2.Call<PostEarmarksResult> call1 = CallManager.getAPI().SetEarmarkInfo(newAbleSowBean);
        // Queued asynchronously; with Retrofit's default Android executor the callbacks run on the
        // main thread.
        call1.enqueue(new retrofit2.Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(retrofit2.Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                // The progress dialog is closed on every reply. A null body, which Retrofit gives
                // for non-successful responses, leads to nothing further.
                DialogUtil.dismissProgress();
                uploadResult = response.body();
                if (null != uploadResult) {
                    // In batch mode, an error that lists failed earmarks goes to message 4 for
                    // per-record handling. Otherwise only the server message is shown, and no
                    // record changes state.
                    if (uploadResult.isError()) {
                        if (isSingle) {
                            DialogUtil.showBottomTip(getActivity(), uploadResult.getMessage());
                        } else {
                            if (uploadResult.getData() != null && uploadResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), uploadResult.getMessage());
                            }
                        }
                    } else {
                        // For one specific InsuranceType value, the month ages follow in a second
                        // request, and only that request's success posts message 1 or 3.
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                            uploadCowMonthAge(isSingle);
                        } else {
                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                            if (isSingle) {
                                handler.sendEmptyMessage(1);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PostEarmarksResult> call, Throwable t) {
                // On a transport failure nothing is marked, so the records stay changed and can be
                // submitted again.
                DialogUtil.dismissProgress();
            }
        });
    }

    //上传月龄
    private void uploadCowMonthAge(final boolean isSingle) {
        // Sends the same kind of entry list as uploadEarmarks to the month-age endpoint and
        // handles the reply the same way; it is only called after the earmark request succeeded.
        List<NewAbleSowBean.DataBean> list = new ArrayList<>();
        if (isSingle) {
            if (sowList.get(currentIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                return;
            }
            NewAbleSowBean.DataBean bean = new NewAbleSowBean.DataBean(sowList.get(currentIndex).getEarmark(), sowList.get(currentIndex).getPhotos(), sowList.get(currentIndex).getMonthAge());
            list.add(bean);
        } else {
            List<AbleSowBean> changedList = new ArrayList<>();
            AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
            List<AbleSowBean> changedAllList = db.getAllData();
            for (int i = 0; i < changedAllList.size(); i++) {
                if (changedAllList.get(i).getIsChanged()&&!changedAllList.get(i).getPhotos().contains("/storage")) {
                    changedList.add(changedAllList.get(i));
                }
            }
            for (int i = 0; i < changedList.size(); i++) {
                NewAbleSowBean.DataBean bean = new NewAbleSowBean.DataBean(changedList.get(i).getEarmark(), changedList.get(i).getPhotos(), changedList.get(i).getMonthAge());
                list.add(bean);
            }
        }
        SetEarmarkParamBean newAbleSowBean = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", list);
        Log.i("qwe", newAbleSowBean.toString());
        retrofit2.Call<PostEarmarksResult> call1 = CallManager.getAPI().SetCowEarmarkMonthAge(newAbleSowBean);
        call1.enqueue(new retrofit2.Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(retrofit2.Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                DialogUtil.dismissProgress();
                uploadResult = response.body();
                if (null != uploadResult) {
                    if (uploadResult.isError()) {
                        if (isSingle) {
                            DialogUtil.showBottomTip(getActivity(), uploadResult.getMessage());
                        } else {
                            if (uploadResult.getData() != null && uploadResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), uploadResult.getMessage());
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (isSingle) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PostEarmarksResult> call, Throwable t) {
                Log.i("qwe", t.toString());
                DialogUtil.dismissProgress();
            }
        });
    }

    //上传照片
    private void uploadPhoto(final boolean isSingle, final String path, final String earmark) {
        // Cleared first so that only a successful callback leaves a URL; the handler reads an
        // empty value as failure.
        uploadedPhotoUrl = "";
        String cityCode = RandomNumberActivity.getCityCode();
        String farmID = PreferenceUtil.getString2("farmid", getActivity());
        // The remote key has the form apply/<cityCode>/15/<earmark>/<farmID>/<prefix><suffix>.jpg,
        // built from RandomNumberActivity values and the farmid preference.
        String filePath = "apply/" + cityCode + "/15/" + earmark + "/" + farmID + "/" +
                RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        // The path is trimmed because stored entries after the first begin with a space.
        QiniuUploader.getInstance().upload(path.trim(), filePath,
                new StatusCallback() {
                    @Override
                    public void onResult(String result) {
                        // Both callbacks post to the handler, so the chain continues on the
                        // handler's thread whichever thread the uploader calls back on.
                        uploadedPhotoUrl = result;
                        if (isSingle) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (isSingle) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The record is taken at clickedPosition for every request code, so sowList must still
        // hold that position when any result arrives.
        AbleSowBean ablesowBean = sowList.get(clickedPosition);
        // Request 1 comes from both the camera and the gallery picker.
        if (requestCode == 1) {
            photoPaths = new ArrayList<>();
            // Camera branch: the capture is announced to the media scanner, then watermarked with
            // "longitude,latitude", the earmark and the address, and added to the photo string.
            if (cameraFile != null && resultCode == Activity.RESULT_OK) {
                // 通知系统更新相册，以便访问图片
                getActivity()
                        .sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .parse("file://" + cameraFile.getAbsolutePath())));

                File watermarkFile = WatermarkUtils.addWatermark(cameraFile.getAbsolutePath(), longitude + "," + latitude, ablesowBean.getEarmark(), address);

                // When photos exist, the new path is appended after a bare comma; otherwise the
                // one-element list's bracket-stripped toString, which is just the path, becomes
                // the string.
                if (ablesowBean.getPhotos() != null && ablesowBean.getPhotos().length() > 0) {
                    ablesowBean.setPhotos(ablesowBean.getPhotos() + "," + watermarkFile.getAbsolutePath());
                } else {
                    photoPaths.add(watermarkFile.getAbsolutePath());
                    ablesowBean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                }
                ablesowBean.setIsChanged(true);
                AbleSowDaoHelper dbOnly = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
                dbOnly.updateData(ablesowBean);

                refreshList();
            } else if (data != null) {
                ArrayList<String> paths = data
                        .getStringArrayListExtra("select_result");

                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        File watermarkFile = WatermarkUtils.addWatermark(paths.get(i), longitude + "," + latitude, ablesowBean.getEarmark(), address);
                        if (ablesowBean.getPhotos() != null && ablesowBean.getPhotos().length() > 0) {
                            ablesowBean.setPhotos(ablesowBean.getPhotos() + "," + watermarkFile.getAbsolutePath());
                        } else {
                            photoPaths.add(watermarkFile.getAbsolutePath());
                            ablesowBean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                        }
                    }
                }
                ablesowBean.setIsChanged(true);
                AbleSowDaoHelper dbOnly = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
                dbOnly.updateData(ablesowBean);
                refreshList();
            }
        }
        // Request 2 returns the first scan in "marknum"; the second scan then starts at once under
        // request 3.
        if (requestCode == 2 && resultCode == 2) {
            earmarkNum = data.getStringExtra("marknum");
            Intent intentScan2 = new Intent(getActivity(), ReadEarMarkActivity.class);
            intentScan2.putExtra("type", 2);
            startActivityForResult(intentScan2, 3);
        }
        if (requestCode == 3 && resultCode == 3) {
            scanResult = data.getStringExtra("marknum");
            // The last 8 characters are read as a decimal number and XORed with the fixed
            // constant. The result is left-padded with zeros to 8 digits (a 6-digit result gets
            // two), and the prefix plus that is compared with the first scan. The scanned text
            // must end in 8 digits for substring and parseInt to succeed.
            String lastNumString = scanResult.substring(scanResult.length() - 8, scanResult.length());
            int lastNumInt = Integer.parseInt(lastNumString);
            int lastNumResult = lastNumInt ^ 0xcf1974;
            String lastNumResultString = lastNumResult + "";
            Log.i("qwe", lastNumResultString + "=========" + lastNumResultString.length());
            if (lastNumResultString.length() < 8) {
                int count = 8 - lastNumResultString.length();
                for (int i = 0; i < count; i++) {
                    lastNumResultString = "0" + lastNumResultString;
                }
            }

            Log.i("qwe", scanResult.substring(0, scanResult.length() - 8) + lastNumResultString + "--------" + earmarkNum);
            // Only a matching pair is applied; the duplicate check then runs over every shown
            // record, including the one being edited.
            if ((scanResult.substring(0, scanResult.length() - 8) + lastNumResultString).equals(earmarkNum)) {

                for (int i = 0; i < sowList.size(); i++) {
                    if (sowList.get(i).getEarmark() != null) {
                        if (sowList.get(i).getEarmark().equals(earmarkNum)) {
                            Toast.makeText(getActivity(), "已存在该耳标号！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // The earmark is set only when the loop reaches the last record without a
                    // match, so an empty sowList applies nothing.
                    if (i == sowList.size() - 1) {
                        ablesowBean.setEarmark(earmarkNum);
                        ablesowBean.setIsChanged(true);
                        AbleSowDaoHelper dbOnly = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
                        dbOnly.updateData(ablesowBean);
                        refreshList();
                    }
                }

            } else {
                DialogUtil.showBottomTip(getActivity(), "两次扫码结果不一样");
            }

        }
    }

    /**
     * 加载照片列表
     */
    @SuppressLint("SetTextI18n")
    public void showPhotos(final GridView gv, final List<String> paths, final int position) {
        // Sizes the grid to hold all photos in one row: the width is count × 65 dp and each column
        // is 60 dp. For example, 3 photos at density 2 give a 390 px grid with 120 px columns.
        int itemCount = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (itemCount * 65 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        gv.setLayoutParams(params);
        gv.setColumnWidth((int) (60 * density));
        gv.setHorizontalSpacing(10);
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(itemCount);
        // A new adapter is made on each call; photoAdapter keeps the latest one, which
        // confirmDeletePhoto notifies.
        photoAdapter = new MyGridAdapter(paths, getActivity());
        gv.setAdapter(photoAdapter);
        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {


            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // The viewer receives the whole list as a ", "-joined string plus the tapped
                // index.
                intent.putExtra("pic", paths.toString().substring(1, paths.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);

            }

            @Override
            public void onDeleteClick(View v, int photoPos) {
                // Deleting is offered only while the record is in edit mode, from either the
                // delete control or a long press.
                if (sowList.get(position).getIsChanged()) {
                    confirmDeletePhoto(paths, gv, photoPos, position);
                }
            }

            @Override
            public void onItemLongClick(View v, int photoPos) {
                if (sowList.get(position).getIsChanged()) {
                    confirmDeletePhoto(paths, gv, photoPos, position);
                }
            }
        });
    }

    /**
     * Same sizing as showPhotos but with a view-only adapter: a tap opens the viewer and a long
     * press does nothing.
     */
    public void showReadonlyPhotos(GridView gv, final List<String> paths, final int position) {
        int itemCount = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (itemCount * 65 * density), ViewGroup.LayoutParams.MATCH_PARENT);
        gv.setLayoutParams(params);
        gv.setColumnWidth((int) (60 * density));
        gv.setHorizontalSpacing(10);
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(itemCount);
        readonlyPhotoAdapter = new MyGridAdapter2(paths, getActivity());
        gv.setAdapter(readonlyPhotoAdapter);
        readonlyPhotoAdapter.setListener(new ItemClickListener() {


            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                intent.putExtra("pic", paths.toString().substring(1, paths.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    //如果是修改后未提交的，长按弹框删除
    private void confirmDeletePhoto(final List<String> paths, final GridView gv, final int photoPos, final int position) {
        // Asks before removing one photo from a record; confirming rewrites the stored photo
        // string and resizes the grid.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final AbleSowBean updateBean = sowList.get(position);

                // Works on a copy, so paths itself stays unchanged.
                List<String> list = new ArrayList<>();
                list.addAll(paths);
                list.remove(photoPos);
                // Removing the last photo clears isChanged, which takes the record out of edit
                // mode.
                if (list.size() > 0) {
                    updateBean.setIsChanged(true);
                } else {
                    updateBean.setIsChanged(false);
                }
                // Stored as the list's ", "-joined text: removing index 0 from "/a" and "/b"
                // stores "/b", and an empty list stores an empty string.
                updateBean.setPhotos(list.toString().substring(1, list.toString().length() - 1));
                AbleSowDaoHelper db = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
                db.updateData(updateBean);

                refreshList();

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                // Uses (60 + 5) dp per photo, the same 65 dp as showPhotos; for example, 2
                // remaining photos at density 3 give 390 px.
                int gridviewWidth = (int) (list.size() * (60 + 5) * density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.FILL_PARENT);
                gv.setLayoutParams(params);
                gv.setColumnWidth((int) (60 * density));
                gv.setHorizontalSpacing(10);
                gv.setStretchMode(GridView.NO_STRETCH);
                gv.setNumColumns(list.size());
                photoAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Opens the system camera writing into a new file from PhotoFileHelper. Without storage write
     * permission it only requests it (code 103), and the camera does not open on that call.
     */
    private void openCamera() {
        // 申请SDCard写权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {// 有调用相机内存权限
            // 跳转到调用系统相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // cameraFile is set only when a camera app exists; the camera branch of
                // onActivityResult depends on it.
                cameraFile = PhotoFileHelper.createImageFile(getActivity());

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                // Below API 24 a file Uri is passed directly. From 24 on, a file Uri in an intent
                // raises FileUriExposedException, so a MediaStore row for the file is inserted and
                // its content Uri is passed instead.
                if (currentapiVersion < 24) {
                    // 从文件中创建uri
                    Uri uri = Uri.fromFile(cameraFile);
                    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, 1);
                }
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client lives as long as this view: it is stopped and released here, and
        // init creates a new one when the view is recreated.
        locationClient.stopLocation();
        locationClient.onDestroy();
        // Same reset of the child fragment manager as in onDetach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Indexes follow the button order set in onPhotoClick: 0 is the camera and 1 the gallery.
        // Both results come back as request 1.
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                // The gallery allows several images per pick, up to 5.
                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                // max number of images to be selected
                intent.putExtra("max_select_count", 5);
                // 多选
                intent.putExtra("is_single", false);
                startActivityForResult(intent, 1);
                actionSheet.dismiss();
                break;
        }

    }


    /**
     * Created in initLocation and released in onDestroyView.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    /**
     * Started when the view is created so a fix can arrive before photos are watermarked or
     * requests are sent.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);
        configLocation();
    }

    private void configLocation() {
        // Continuous high-accuracy updates every 3000 ms with address lookup, mock locations
        // disabled and no cached fix; the listener stops the client after its first successful
        // fix.
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(3000);
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }


    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only a successful fix updates the fields; errors are logged, and updates continue
            // every 3 s until one succeeds.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功回调信息，设置相关消息
                    latitude = CoordinateUtils.convert(amapLocation.getLatitude());
                    longitude = CoordinateUtils.convert(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    // Stopping after the first fix keeps the coordinates unchanged for the rest of
                    // this view; a new fix comes only when the view is recreated.
                    locationClient.stopLocation();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
}
