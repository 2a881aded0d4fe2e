/*
 * Shows a user's locally stored records that are not yet committed and lets each one be edited:
 * photos from the camera or gallery, an earmark confirmed by two scans, and a month age. Each edit
 * marks the record changed, saves it through AbleSowDaoHelper and calls refreshList, which
 * rebuilds the list and the counters from the database. An upload first sends every local photo
 * path to QiniuUploader one at a time, driven by the handler, which swaps each returned URL into
 * the record's comma-separated photo string. After the last photo it calls uploadEarmarks, and for
 * one insurance type also uploadCowMonthAge. The handler, the upload callbacks and the item
 * listeners share currentGroupIndex, currentPhotoIndex and uploadedPhotoUrl, which one upload
 * sequence at a time steps through. AMap location supplies the coordinates and address used in
 * watermarks and in the request bodies.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import com.app.hubert.library.b;
import com.app.hubert.library.c;
import com.app.hubert.library.d;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.Fragment.SearchChulanFragment;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.activity.ReadEarMarkActivity;
import com.drarivia.yz365.adapter.MyGridAdapter;
import com.drarivia.yz365.bean.NewAbleSowBean;
import com.drarivia.yz365.bean.PostEarmarksResult;
import com.drarivia.yz365.bean.SetEarmarkParamBean;
import com.drarivia.yz365.chengbao.adapter.AblesowNoAdapter;
import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.db.AbleSowDaoHelper;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.StatusCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.view.ActionSheet;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ActionSheet.ActionSheetListener so that the camera/gallery sheet opened from a row
 * reports the user's choice back to onItemSelected.
 */
public class AblesowNoManyFragment extends Fragment implements ActionSheet.ActionSheetListener {
    @Bind(R.id.lv_ablesoe)
    RecyclerView lvAblesoe;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_ablesow_no_tip)
    TextView tvAblesowNoTip;
    @Bind(R.id.tv_ablesow_no_commit)
    TextView tvAblesowNoCommit;
    @Bind(R.id.rel_sble_no)
    RelativeLayout relSbleNo;
    @Bind(R.id.tv_ablesow_no_tip2)
    TextView tvAblesowNoTip2;
    @Bind(R.id.iv_fenge2)
    ImageView ivFenge2;
    @Bind(R.id.pull_abso_no)
    PullToRefreshScrollView pullAbsoNo;
    /**
     * Raw result of the second earmark scan (request 3). Only its last eight characters are
     * transformed before it is compared with scannedEarmark.
     */
    private String scanCode;
    /**
     * Records whose commit flag is false, rebuilt by refreshList. Adapter positions,
     * clickedPosition and the single-upload currentGroupIndex all index into this list.
     */
    private List<AbleSowBean> dataList = new ArrayList<>();
    private AblesowNoAdapter adapter;
    /**
     * Cursor of the upload sequence. In single mode currentGroupIndex is a dataList position; in
     * batch mode it is an index into getChangedList(). currentPhotoIndex is the position within
     * that record's split photo string.
     */
    private int currentGroupIndex, currentPhotoIndex;
    /**
     * URL from the last photo upload. It is empty when the upload failed or the photo was skipped,
     * and the handler replaces the photo path only when it is non-empty.
     */
    private String uploadedPhotoUrl;
    /**
     * Shown during batch uploads, with its message tracking the group number. Single uploads use
     * DialogUtil's progress instead. The earmark callback dismisses both.
     */
    private ProgressDialog progressDialog;
    /**
     * Number of rows the user has expanded to. refreshList uses it to choose the new adapter's
     * maxCount, so a rebuild keeps the expanded rows visible.
     */
    private int loadedCount;
    /**
     * Row that the last photo or scan action came from. onActivityResult reads dataList at this
     * position when the result arrives.
     */
    private int clickedPosition;
    private MyGridAdapter photoAdapter;
    /**
     * Target file for the camera capture. It is cleared on each photo click so that
     * onActivityResult can tell a camera result (non-null) from a gallery result.
     */
    private File cameraFile;
    /**
     * Holds the first path written to a record that had no photos, so that path is stored through
     * List.toString.
     */
    private List<String> newPhotoPaths;
    /**
     * Address from the first successful location fix, empty until then; it is drawn into photo
     * watermarks.
     */
    private String address = "";
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private LinearLayoutManager layoutManager;
    /**
     * Runs the upload state machine on the main thread. Message 0 advances a single-record photo
     * upload and 1 finishes a single record. Message 2 advances the batch photo upload, 3 finishes
     * a successful batch, and 4 handles a batch the server partly rejected. A photo step that
     * needs no network call sends the same message to itself again.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://单组上传
                    // Photos are stored as List.toString() with the brackets removed, so the
                    // separator is ", ". For [/a.jpg, /b.jpg] the string is "/a.jpg, /b.jpg", and
                    // split(",") yields "/a.jpg" and " /b.jpg". That is why paths are checked
                    // after removing spaces and trimmed before upload.
                    List<String> items = new ArrayList<>();
                    items.addAll(Arrays.asList(dataList.get(currentGroupIndex).getPhotos().split(",")));
                    // A non-empty URL means the photo at currentPhotoIndex uploaded. The URL
                    // replaces the local path and the string is rebuilt the same bracket-stripped
                    // way. In single mode the record is saved only once its last photo is handled.
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        items.set(currentPhotoIndex, uploadedPhotoUrl);
                        dataList.get(currentGroupIndex).setPhotos(items.toString().substring(1, items.toString().length() - 1));
                        currentPhotoIndex++;
                        // After the last photo the record is saved and the earmark request starts.
                        // uploadEarmarks then refuses the record if any "/storage" path is left,
                        // which is what a failed photo upload leaves in place.
                        if (currentPhotoIndex == items.size()) {//当前耳号的最后一张照片
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(dataList.get(currentGroupIndex));
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            // A path starting with "/" is a local file still to upload. Anything
                            // else is treated as already uploaded: the URL is cleared and message
                            // 0 is re-sent to move to the next photo without a network call.
                            if (items.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, items.get(currentPhotoIndex), dataList.get(currentGroupIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                this.sendEmptyMessage(0);
                            }
                        }


                    } else {
                        // The upload failed or the photo was skipped. The original entry stays in
                        // place and the cursor moves on exactly as in the success branch.
                        currentPhotoIndex++;
                        if (currentPhotoIndex == items.size()) {//当前耳号的最后一张照片
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(dataList.get(currentGroupIndex));
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            if (items.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, items.get(currentPhotoIndex), dataList.get(currentGroupIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                this.sendEmptyMessage(0);
                            }
                        }
                    }
                    break;
                case 1: //上传耳标单组成功后 用于刷新界面
                    // Marks the record committed and no longer changed, saves it and removes its
                    // row. loadedCount then follows the smaller adapter, so the delayed rebuild
                    // keeps the same number of rows expanded.
                    dataList.get(currentGroupIndex).setIsCommit(true);
                    dataList.get(currentGroupIndex).setIsChanged(false);
                    AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(dataList.get(currentGroupIndex));
                    adapter.removeItem(currentGroupIndex);
                    loadedCount = adapter.getItemCount();
                    // The list is rebuilt 500 ms later. The counters below are recomputed right
                    // away from the database, which already holds the saved flags.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + (getChangedList().size()) + "</font>"));
                    break;
                case 2://多组上传
                    // Batch mode re-reads the changed records from the database on every message.
                    // currentGroupIndex therefore stays meaningful only while the set and order of
                    // changed records stay the same during the upload. Each replaced URL is saved
                    // at once, so the next re-read sees it.
                    List<AbleSowBean> mList = getChangedList();
                    List<String> items2 = new ArrayList<>();
                    items2.addAll(Arrays.asList(mList.get(currentGroupIndex).getPhotos().split(",")));
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        items2.set(currentPhotoIndex, uploadedPhotoUrl);
                        mList.get(currentGroupIndex).setPhotos(items2.toString().substring(1, items2.toString().length() - 1));
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(mList.get(currentGroupIndex));
                        currentPhotoIndex++;
                        // Finishing a group moves to the next changed record at photo 0 and
                        // updates the dialog. After group 1 (index 0) finishes, the index becomes
                        // 1 and the text shows group 2. When the index equals the list size, every
                        // group is done and the batch earmark request is sent.
                        if (currentPhotoIndex == items2.size()) {//当前耳号的最后一张照片
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(mList.get(currentGroupIndex));
                            currentGroupIndex++;
                            progressDialog.setMessage("正在上传第" + (currentGroupIndex + 1) + "组照片");
                            currentPhotoIndex = 0;
                            if (currentGroupIndex == mList.size()) {
                                uploadEarmarks(false);
                            } else {

                                // The first photo of the next group goes through the same
                                // local-path test as the photos within a group.
                                List<String> items3 = new ArrayList<>();
                                items3.addAll(Arrays.asList(mList.get(currentGroupIndex).getPhotos().split(",")));
                                if (items3.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, items3.get(currentPhotoIndex), mList.get(currentGroupIndex).getEarmark());
                                } else {
                                    uploadedPhotoUrl = "";
                                    this.sendEmptyMessage(2);
                                }
                            }

                        } else {
                            if (items2.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(false, items2.get(currentPhotoIndex), mList.get(currentGroupIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                this.sendEmptyMessage(2);
                            }
                        }


                    } else {
                        // A failed or skipped photo in batch mode writes no URL and saves nothing
                        // for that photo. The cursor then advances with the same group logic as
                        // the success branch.
                        currentPhotoIndex++;
                        if (currentPhotoIndex == items2.size()) {//当前耳号的最后一张照片
                            AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(mList.get(currentGroupIndex));
                            currentGroupIndex++;
                            progressDialog.setMessage("正在上传第" + (currentGroupIndex + 1) + "组照片");
                            currentPhotoIndex = 0;
                            if (currentGroupIndex == mList.size()) {
                                uploadEarmarks(false);
                            } else {

                                List<String> items3 = new ArrayList<>();
                                items3.addAll(Arrays.asList(mList.get(currentGroupIndex).getPhotos().split(",")));
                                if (items3.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, items3.get(currentPhotoIndex), mList.get(currentGroupIndex).getEarmark());
                                } else {
                                    uploadedPhotoUrl = "";
                                    this.sendEmptyMessage(2);
                                }
                            }

                        } else {
                            if (items2.get(currentPhotoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(false, items2.get(currentPhotoIndex), mList.get(currentGroupIndex).getEarmark());
                            } else {
                                uploadedPhotoUrl = "";
                                this.sendEmptyMessage(2);
                            }
                        }
                    }

                    break;
                case 3://批量上传完成后
                    // Case 3: the batch was accepted. Every record still flagged changed whose
                    // photos are all remote is marked committed and saved.
                    List<AbleSowBean> allList = getChangedList();
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).getPhotos().contains("/storage")) {
                            continue;
                        }
                        allList.get(i).setIsCommit(true);
                        allList.get(i).setIsChanged(false);
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(allList.get(i));
                    }
                    // Unlike case 1, no row is removed here. The committed records drop out when
                    // refreshList rebuilds dataList from the database 500 ms later.
                    loadedCount = adapter.getItemCount();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + (getChangedList().size()) + "</font>"));

                    break;
                case 4://批量上传完成后
                    // earmarkResult was stored by the callback that sent this message. Its data
                    // lists the earmarks the server returned with the error. The dialog compares
                    // that count with the number of changed records.
                    List<PostEarmarksResult.DataBean> findedErrorEarmarks = earmarkResult.getData();
                    List<AbleSowBean> failedSows = getChangedList();
                    showUploadResultDialog(failedSows.size(), findedErrorEarmarks.size());
                    // A changed record counts as accepted only when the inner loop reaches the
                    // last returned earmark without finding a match. Accepted records with no
                    // local "/storage" photo are marked committed. Records that matched keep their
                    // changed flag and stay queued. This message is sent only when at least one
                    // earmark came back, so the inner loop runs for every record.
                    for (int i = 0; i < failedSows.size(); i++) {
                        for (int j = 0; j < findedErrorEarmarks.size(); j++) {
                            if (failedSows.get(i).getEarmark().equals(findedErrorEarmarks.get(j).getEarmark())) {
                                break;
                            } else {
                                if (j == findedErrorEarmarks.size() - 1) {
                                    if (!failedSows.get(i).getPhotos().contains("/storage")) {
                                        failedSows.get(i).setIsCommit(true);
                                        failedSows.get(i).setIsChanged(false);
                                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(failedSows.get(i));
                                    }

                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Last response body from either earmark request. Handler message 4 reads it, so it must be
     * set before that message is sent.
     */
    PostEarmarksResult earmarkResult;
    /**
     * Earmark from the first scan (request 2), compared with the decoded second scan before it is
     * stored on a record.
     */
    private String scannedEarmark;
    /**
     * Coordinates from the first successful location fix, 0.0 until one arrives. They are used in
     * watermarks and are sent as strings in both earmark requests.
     */
    private double latitude;
    private double longitude;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupViews, which reads the bound views immediately.
        View view = inflater.inflate(R.layout.fragment_ablesow, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    /**
     * Clears the support Fragment's private mChildFragmentManager field by reflection. The field
     * name must exist in the support library on the classpath; if it does not, the checked
     * exception is rethrown as a RuntimeException during detach.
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

    private void setupViews() {
        // Location starts first so that coordinates can arrive before any photo is watermarked.
        // The layout manager must exist before refreshList sets an adapter and before the delayed
        // guide code looks up row 0.
        initLocation();
        initRecyclerView();
        refreshList();
        progressDialog = new ProgressDialog(getActivity());

        // Entry point of the batch upload. Every changed record is validated first, and the first
        // failing check shows a toast and stops before anything is sent.
        tvAblesowNoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChangedList() != null && getChangedList().size() > 0) {//防止无修改就上传报错
                    for (int i = 0; i < getChangedList().size(); i++) {
                        // For one InsuranceType value the month age must be set and lie within
                        // 9..24. A value of 0 gets the "fill in" prompt, and 8 or 25 gets the
                        // "correct value" prompt. Photos are required for every insurance type.
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && getChangedList().get(i).getMonthAge() == 0) {
                            Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && (getChangedList().get(i).getMonthAge() < 9 || getChangedList().get(i).getMonthAge() > 24)) {
                            Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (TextUtils.isEmpty(getChangedList().get(i).getPhotos())) {
                            Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Resets the shared cursor to group 0, photo 0 and clears the last URL before
                    // the first step. The first photo is either uploaded or, if it is not a local
                    // path, message 2 is sent directly to walk the photos.
                    currentGroupIndex = 0;
                    currentPhotoIndex = 0;
                    progressDialog.setMessage("正在上传第" + (currentGroupIndex + 1) + "组照片");
                    progressDialog.show();
                    uploadedPhotoUrl = "";
                    List<String> items = Arrays.asList(getChangedList().get(0).getPhotos().split(","));
                    if (items.get(0).replace(" ", "").startsWith("/")) {
                        uploadPhoto(false, items.get(0), getChangedList().get(0).getEarmark());
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    Toast.makeText(getActivity(), "未做任何修改！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Runs only when rows exist. After 500 ms, once the RecyclerView has had time to lay out
        // row 0, the photo and commit views of that row are looked up. If row 0 is null, the block
        // is skipped.
        if (dataList.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        // Guide overlays for the first list item
                        final TextView textView = (TextView) view.findViewById(R.id.iv_item_ablecow_commit);
                        final ImageView imageView = (ImageView) view.findViewById(R.id.img_photo_ablecow);
                        // The guide11 chain receives the photo view. The guide22 chain for the
                        // commit view is built only inside the outer listener's b callback, so it
                        // comes after the first.
                        c.a(getActivity()).a(new d() {
                            @Override
                            public void b(b controller) {
                                c.a(getActivity()).a(new d() {
                                    @Override
                                    public void a(b controller) {
                                    }

                                    @Override
                                    public void b(b controller) {

                                    }
                                }).a("guide22").a(textView, HighLight.Type.ROUND_RECTANGLE, 40)
                                        .a(Color.parseColor("#80000000")).a(R.layout.guideview, new int[0]).a();
                            }

                            @Override
                            public void a(b controller) {

                            }
                        }).a("guide11").a(Color.parseColor("#80000000")).a(imageView, HighLight.Type.RECTANGLE)
                                .a(R.layout.guideview1, new int[0]).a();
                    }
                }
            }, 500);

        }


    }

    private void initRecyclerView() {
        // Vertical scrolling is disabled and nested scrolling is turned off, so the list lays out
        // fully inside the enclosing PullToRefreshScrollView, which does the scrolling.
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
    }

    /**
     * Committed records not flagged baosun, used for the counter text. Each call reads all records
     * from the database.
     */
    private List<AbleSowBean> getUploadedList() {
        List<AbleSowBean> ableSows = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).getAllData();
        List<AbleSowBean> ableList = new ArrayList<>();
        for (int i = 0; i < ableSows.size(); i++) {
            if (ableSows.get(i).getIsCommit() && !ableSows.get(i).getIsBaosun()) {
                ableList.add(ableSows.get(i));
            }
        }
        return ableList;
    }

    /**
     * All records except those flagged baosun, used for the total in the counter text.
     */
    private List<AbleSowBean> getAllList() {
        List<AbleSowBean> ableSows = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).getAllData();
        List<AbleSowBean> ableList = new ArrayList<>();
        for (int i = 0; i < ableSows.size(); i++) {
            if (!ableSows.get(i).getIsBaosun()) {
                ableList.add(ableSows.get(i));
            }
        }
        return ableList;
    }

    /**
     * Every record with the changed flag, with no filter on baosun or commit. The batch
     * validation, the batch upload and the counters all use this list, and each call queries the
     * database again.
     */
    private List<AbleSowBean> getChangedList() {
        List<AbleSowBean> bdrjBeanList = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).getAllData();
        List<AbleSowBean> noList = new ArrayList<>();
        for (int i = 0; i < bdrjBeanList.size(); i++) {
            if (bdrjBeanList.get(i).getIsChanged()) {
                noList.add(bdrjBeanList.get(i));
            }
        }
        return noList;
    }

    /**
     * Rebuilds dataList from the database as the records whose commit flag is false, then
     * refreshes the counter text and the reminder. It creates a new adapter and new listeners on
     * each call, so any row state held by the old adapter is dropped.
     */
    private void refreshList() {
        Log.i("qwe", "ID===" + PreferenceUtil.getString2("username", getActivity()));
        dataList.clear();
        AbleSowDaoHelper sowDaoHelper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity()));
        List<AbleSowBean> ableSows = sowDaoHelper.getAllData();
        Log.i("qwe", "total=====" + sowDaoHelper.getTotalCount());
        for (int i = 0; i < ableSows.size(); i++) {
            if (!ableSows.get(i).getIsCommit()) {
                dataList.add(ableSows.get(i));
            }
        }
        tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + (getChangedList().size()) + "</font>"));
        // The reminder appears from 10 changed records up: 9 hides it and 10 shows it.
        if (getChangedList().size() > 9) {
            tvAblesowNoTip2.setVisibility(View.VISIBLE);
            tvAblesowNoTip2.setText(Html.fromHtml("您有<font color='#FF0000'>" + getChangedList().size() + "</font>组照片未上传，建议您尽快上传"));
        } else {
            tvAblesowNoTip2.setVisibility(View.GONE);
        }
        Log.i("qwe", dataList.toString());
        if (dataList != null && dataList.size() > 0) {
            adapter = new AblesowNoAdapter(dataList, getActivity());
            lvAblesoe.setAdapter(adapter);
            // Chooses how many rows the new adapter shows. Up to 10 loaded rows gives 10.
            // loadedCount 25 with 25 records shows all 25, and loadedCount 20 with 25 records
            // shows 19.
            if (loadedCount > 10) {
                if (loadedCount == dataList.size()) {
                    adapter.setMaxCount(dataList.size());
                } else {
                    adapter.setMaxCount(loadedCount - 1);
                }
            } else {
                adapter.setMaxCount(10);
            }

            // With more than 9 records and not all of them loaded, the more button (which stays
            // hidden) gets a click handler and pull-up loading is enabled. Otherwise the button is
            // hidden and the refresh mode is left as it was.
            if (dataList.size() > 9 && loadedCount != dataList.size()) {//十条以下隐藏展开更多按钮
                tvMore.setVisibility(View.GONE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reveals 10 more rows, or all of them when fewer than 10 remain.
                                // With 10 shown and 15 records, 20 exceeds 15, so all 15 show and
                                // the button hides. With 10 shown and 30 records, the limit
                                // becomes 20. loadedCount is saved before refreshList so the
                                // rebuilt adapter keeps the new limit.
                                if (adapter.getItemCount() + 10 > dataList.size()) {
                                    adapter.setMaxCount(dataList.size());
                                    loadedCount = dataList.size();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                    tvMore.setVisibility(View.GONE);
                                } else {
                                    adapter.setMaxCount(adapter.getItemCount() + 10);
                                    loadedCount = adapter.getItemCount();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                }

                            }
                        }, 100);

                    }
                });
                pullAbsoNo.setMode(PullToRefreshBase.Mode.BOTH);
                pullAbsoNo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        refreshList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {//列表设置上拉加载更多
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same growth rule as the more button, plus an "end reached" toast
                                // when every row is already shown. onRefreshComplete runs after
                                // either outcome to end the pull animation.
                                if (adapter != null) {
                                    if (adapter.getItemCount() == dataList.size()) {
                                        Toast.makeText(getActivity(), "到底了", Toast.LENGTH_SHORT).show();
                                    }
                                    if (adapter.getItemCount() + 10 > dataList.size()) {
                                        adapter.setMaxCount(dataList.size());
                                        loadedCount = dataList.size();
                                        adapter.notifyDataSetChanged();
                                        refreshList();
                                        tvMore.setVisibility(View.GONE);
                                    } else {
                                        adapter.setMaxCount(adapter.getItemCount() + 10);
                                        loadedCount = adapter.getItemCount();
                                        adapter.notifyDataSetChanged();
                                        refreshList();
                                    }
                                }
                                pullAbsoNo.onRefreshComplete();
                            }
                        }, 100);
                    }
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setOnItemActionListener(new AblesowNoAdapter.OnItemActionListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        // cameraFile is cleared so that a gallery pick takes the gallery branch in
                        // onActivityResult. clickedPosition records which row receives the photos.
                        cameraFile = null;
                        ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true)
                                .setListener(AblesowNoManyFragment.this)
                                .show();
                        clickedPosition = position;
                    }

                    @Override
                    public void onScanClick(int position) {
                        // First of two scans: ReadEarMarkActivity with type 1 under request 2.
                        // onActivityResult then starts the second scan.
                        Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
                        intent.putExtra("type", 1);
                        AblesowNoManyFragment.this.startActivityForResult(intent, 2);
                        clickedPosition = position;

                    }

                    @Override
                    public void onCommitClick(int position) {
                        // A single upload needs an earmark (without one the click does nothing)
                        // and photos. The month-age rule matches the batch validation.
                        if (dataList.get(position).getEarmark() != null && dataList.get(position).getEarmark().length() > 0) {
                            if (dataList.get(position).getPhotos() != null && dataList.get(position).getPhotos().length() > 0) {
                                if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && dataList.get(position).getMonthAge() == 0) {
                                    Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && (dataList.get(position).getMonthAge() < 9 || dataList.get(position).getMonthAge() > 24)) {
                                    Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Single mode indexes dataList directly with currentGroupIndex and
                                // is driven by message 0.
                                currentGroupIndex = position;
                                currentPhotoIndex = 0;
                                DialogUtil.showProgress(getActivity(), "上传数据中...");
                                uploadedPhotoUrl = "";
                                List<String> items = Arrays.asList(dataList.get(position).getPhotos().split(","));
                                if (items.get(0).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(true, items.get(0), dataList.get(position).getEarmark());
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                    @Override
                    public void onAgeChangeClick(int position) {
                        showMonthAgeDialog(position);
                    }

                    @Override
                    public void showPhotos(int position, GridView gv, List<String> photos) {
                        showPhotoGrid(gv, photos, position);
                    }
                });
            }


        } else {
            lvAblesoe.setAdapter(null);
        }
        pullAbsoNo.onRefreshComplete();
    }

    /**
     * Edits one record's month age, with the field prefilled and selected. The positive button
     * gets a null listener and its real listener is attached after show(). The standard
     * AlertDialog button handling would dismiss the dialog on any click, so this way invalid input
     * leaves it open.
     */
    private void showMonthAgeDialog(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_xd, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_dialog_xd);
        alertDialog.setView(view);
        editText.setText(dataList.get(position).getMonthAge() + "");
        editText.setSelectAllOnFocus(true);
        SearchChulanFragment.toggleSoftInput(editText, true);
        alertDialog.setPositiveButton("确定", null);
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchChulanFragment.toggleSoftInput(editText, false);
                InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or a value outside 9..24 sets an error and keeps focus. A valid value
                // is saved, marks the record changed and rebuilds the list before the keyboard is
                // hidden.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setError("请输入月龄");
                    editText.requestFocus();
                } else {
                    if (Integer.parseInt(editText.getText().toString()) >= 9 && Integer.parseInt(editText.getText().toString()) <= 24) {
                        AbleSowDaoHelper daoHelper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        AbleSowBean bdrjBean = dataList.get(position);
                        bdrjBean.setMonthAge(Integer.parseInt(editText.getText().toString()));
                        bdrjBean.setIsChanged(true);
                        daoHelper.updateData(bdrjBean);
                        Log.i("qwe", new Gson().toJson(daoHelper.getAllData()).toString());
                        refreshList();
                        dialog.dismiss();
                        SearchChulanFragment.toggleSoftInput(editText, false);
                        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    } else {
                        editText.setError("月龄应在9-24个月之间");
                        editText.requestFocus();
                    }
                }

            }
        });
    }

    /**
     * Reports a batch result: the succeeded count is totalCount minus failedCount. For example, 5
     * changed records and 2 returned earmarks show 5 total, 3 succeeded and 2 failed.
     */
    private void showUploadResultDialog(int totalCount, int failedCount) {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("一共上传" + totalCount + "条数据：\n成功上传" + (totalCount - failedCount) + "条'\n" + failedCount + "条上传失败");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Sends earmark, photo string and month age for each selected record, together with the user
     * ID and the current coordinates. Single mode sends only dataList[currentGroupIndex] and stops
     * with a failure toast if a "/storage" path remains. Batch mode sends every changed record
     * without such a path, so records whose photos did not all upload are left out and stay
     * changed.
     */
    private void uploadEarmarks(final boolean isSingle) {
        progressDialog.setMessage("上传数据中...");
        List<NewAbleSowBean.DataBean> earmarks = new ArrayList<>();
        if (isSingle) {
            if (dataList.get(currentGroupIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                DialogUtil.dismissProgress();
                return;
            }
            earmarks.add(new NewAbleSowBean.DataBean(dataList.get(currentGroupIndex).getEarmark(), dataList.get(currentGroupIndex).getPhotos(), dataList.get(currentGroupIndex).getMonthAge()));
        } else {
            List<AbleSowBean> changeds = new ArrayList<>();
            List<AbleSowBean> ableSows = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).getAllData();
            for (int i = 0; i < ableSows.size(); i++) {
                if (ableSows.get(i).getIsChanged() && !ableSows.get(i).getPhotos().contains("/storage")) {
                    changeds.add(ableSows.get(i));
                }
            }
            for (int i = 0; i < changeds.size(); i++) {
                earmarks.add(new NewAbleSowBean.DataBean(changeds.get(i).getEarmark(), changeds.get(i).getPhotos(), changeds.get(i).getMonthAge()));
            }
        }
        final SetEarmarkParamBean earmarksParam = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", earmarks);
        Log.i("qwe", earmarksParam.toString());
        CallManager.getAPI().SetEarmarkInfo(earmarksParam).enqueue(new Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                // Both progress indicators are dismissed, whichever mode started the upload.
                DialogUtil.dismissProgress();
                progressDialog.dismiss();
                earmarkResult = response.body();
                // A null body, which Retrofit returns for a non-2xx response, ends here with only
                // the dialogs dismissed.
                if (earmarkResult != null) {
                    // On error, a batch response with returned earmarks goes to message 4 for
                    // per-record handling; any other error shows the server message. On success,
                    // one insurance type also needs the month-age call before the result message
                    // is sent.
                    if (earmarkResult.isError()) {
                        if (!isSingle) {
                            if (earmarkResult.getData() != null && earmarkResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                        }
                    } else {//上传成功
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
            public void onFailure(Call<PostEarmarksResult> call, Throwable t) {
                Log.i("qwe", t.toString());
                progressDialog.dismiss();
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Sent only after uploadEarmarks succeeded for that insurance type. It rebuilds the same
     * record selection, sends it to SetCowEarmarkMonthAge and routes the result through the same
     * handler messages. For that type, records are therefore marked committed only after both
     * calls succeed.
     */
    private void uploadCowMonthAge(final boolean isSingle) {
        List<NewAbleSowBean.DataBean> earmarks = new ArrayList<>();
        if (isSingle) {
            if (dataList.get(currentGroupIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                return;
            }
            earmarks.add(new NewAbleSowBean.DataBean(dataList.get(currentGroupIndex).getEarmark(), dataList.get(currentGroupIndex).getPhotos(), dataList.get(currentGroupIndex).getMonthAge()));

        } else {
            List<AbleSowBean> changeds = new ArrayList<>();
            List<AbleSowBean> ableSows = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity())).getAllData();
            for (int i = 0; i < ableSows.size(); i++) {
                if (ableSows.get(i).getIsChanged() && !ableSows.get(i).getPhotos().contains("/storage")) {
                    changeds.add(ableSows.get(i));
                }
            }
            for (int i = 0; i < changeds.size(); i++) {
                earmarks.add(new NewAbleSowBean.DataBean(changeds.get(i).getEarmark(), changeds.get(i).getPhotos(), changeds.get(i).getMonthAge()));
            }
        }
        SetEarmarkParamBean paramBean = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", earmarks);
        Log.i("qwe", paramBean.toString());
        CallManager.getAPI().SetCowEarmarkMonthAge(paramBean).enqueue(new Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                DialogUtil.dismissProgress();
                earmarkResult = response.body();
                if (earmarkResult != null) {
                    if (earmarkResult.isError()) {
                        if (!isSingle) {
                            if (earmarkResult.getData() != null && earmarkResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {

                                DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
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
            public void onFailure(Call<PostEarmarksResult> call, Throwable t) {
                Log.i("qwe", t.toString());
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Uploads one local file under a key built from a random directory name, a fixed "15" segment,
     * the earmark, the farm id and a random file name with a .jpg suffix. Success stores the
     * returned string in uploadedPhotoUrl; failure leaves it empty because it is cleared first.
     * Both paths send the same step message, so the handler moves on either way.
     */
    private void uploadPhoto(final boolean isSingle, String path, String earmark) {
        uploadedPhotoUrl = "";
        Log.i("QWE", path);
        File file = new File(path.trim());
        String uploadKey = "apply/" + RandomNumberActivity.getDirName() + "/" + "15/" + earmark + "/" + PreferenceUtil.getString2("farmid", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        QiniuUploader.getInstance().upload(path.trim(), uploadKey, new StatusCallback() {
            @Override
            public void onResult(String result) {
                uploadedPhotoUrl = result;
                if (isSingle) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                if (isSingle) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Handles three request codes: 1 is a photo capture or gallery pick, 2 the first earmark scan
     * and 3 the second scan. The record at clickedPosition is read before the request code is
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbleSowBean currentData = dataList.get(clickedPosition);
        if (requestCode == 1) {
            newPhotoPaths = new ArrayList<>();
            // A non-null cameraFile with RESULT_OK means a camera capture. The file is announced
            // to the media scanner, and a watermark with "longitude,latitude", the earmark and the
            // address is added. Later paths are appended with "," and no space. The first path is
            // written through List.toString, so a single path gets no separator.
            if (cameraFile != null && resultCode == Activity.RESULT_OK) {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFile.getAbsolutePath())));
                File file = WatermarkUtils.addWatermark(cameraFile.getAbsolutePath(), longitude + "," + latitude, currentData.getEarmark(), address);
                if (currentData.getPhotos() != null && currentData.getPhotos().length() > 0) {
                    currentData.setPhotos(currentData.getPhotos() + "," + file.getAbsolutePath());
                } else {
                    newPhotoPaths.add(file.getAbsolutePath());
                    currentData.setPhotos(newPhotoPaths.toString().substring(1, newPhotoPaths.toString().length() - 1));
                }
                currentData.setIsChanged(true);
                AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(currentData);
                refreshList();
            } else if (data != null) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        File file = WatermarkUtils.addWatermark(mSelectPath.get(i), longitude + "," + latitude, currentData.getEarmark(), address);
                        if (currentData.getPhotos() != null && currentData.getPhotos().length() > 0) {
                            currentData.setPhotos(currentData.getPhotos() + "," + file.getAbsolutePath());
                        } else {
                            newPhotoPaths.add(file.getAbsolutePath());
                            currentData.setPhotos(newPhotoPaths.toString().substring(1, newPhotoPaths.toString().length() - 1));
                        }
                    }
                }
                currentData.setIsChanged(true);
                AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(currentData);
                refreshList();
            }
        }
        // Result code 2 carries the first scan. A second scan is then started under request 3 so
        // that the two results can be compared.
        if (requestCode == 2 && resultCode == 2) {
            scannedEarmark = data.getStringExtra("marknum");
            Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            this.startActivityForResult(intent, 3);
        }
        if (requestCode == 3 && resultCode == 3) {
            scanCode = data.getStringExtra("marknum");
            // The last 8 characters are parsed as a decimal int, XORed with the constant and
            // left-padded with zeros to 8 digits; for example, 12345 becomes 00012345. The
            // unchanged prefix plus that value must equal the first scan. The scan must therefore
            // be at least 8 characters long and end in 8 digits.
            String strHex = scanCode.substring(scanCode.length() - 8, scanCode.length());
            int longValue = Integer.parseInt(strHex);
            String srtNum = "" + (longValue ^ 0xcf1974);//异或得到真实的十进制耳标号
            Log.i("qwe", srtNum + "=========" + srtNum.length());
            String paddedNum = srtNum;
            for (int i = 0; i < 8 - srtNum.length(); i++) {
                paddedNum = "0" + paddedNum;
            }
            Log.i("qwe", scanCode.substring(0, scanCode.length() - 8) + paddedNum + "--------" + scannedEarmark);
            if ((scanCode.substring(0, scanCode.length() - 8) + paddedNum).equals(scannedEarmark)) {
                // An earmark already used by any uncommitted record rejects the scan. Only after
                // the last row has been checked is the earmark saved to the clicked record, which
                // is marked changed.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getEarmark() != null) {
                        if (dataList.get(i).getEarmark().equals(scannedEarmark)) {
                            Toast.makeText(getActivity(), "已存在该耳标号！", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    if (i == dataList.size() - 1) {
                        currentData.setEarmark(scannedEarmark);
                        currentData.setIsChanged(true);
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(currentData);
                        refreshList();
                    }
                }
            } else {
                DialogUtil.showBottomTip(getActivity(), "两次扫码结果不一样");
            }
        }
    }

    /**
     * Sizes a single-row grid to fit all photos, giving each photo 65 dp of width and a 60 dp
     * column. With 3 photos at density 2, the grid is 390 px wide and columns are 120 px.
     * Horizontal spacing is 10 px and is not scaled by density.
     */
    public void showPhotoGrid(GridView gv, final List<String> photos, final int current) {
        int size = photos.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridWidth = (int) (65 * size * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        gv.setLayoutParams(params);
        gv.setColumnWidth((int) (60 * density)); // item宽度
        gv.setHorizontalSpacing(10); // item间距
        gv.setStretchMode(GridView.NO_STRETCH);
        gv.setNumColumns(size); // 列数
        photoAdapter = new MyGridAdapter(photos, getActivity());
        gv.setAdapter(photoAdapter);
        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The viewer receives all photos as one string, joined the bracket-stripped
                // List.toString way, plus the tapped index.
                Intent intent = new Intent(getActivity(),
                        PhotosViewActivity.class);
                intent.putExtra(
                        "pic",
                        photos.toString().substring(1,
                                photos.toString().length() - 1));
                intent.putExtra("pos", pos);
                startActivity(intent);

            }

            // Tap and long press both open the delete confirmation, except for records flagged
            // baosun.
            @Override
            public void onDeleteClick(View view, int pos) {
                //单击删除图片
                if (!dataList.get(current).getIsBaosun()) {
                    showDeletePhotoDialog(photos, gv, pos, current);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                //长按删除图片
                if (!dataList.get(current).getIsBaosun()) {
                    showDeletePhotoDialog(photos, gv, pos, current);
                }
            }
        });
    }

    /**
     * Confirms and removes one photo from a record. The rest are saved as the record's photo
     * string. A record left with no photos loses its changed flag and drops out of getChangedList.
     */
    private void showDeletePhotoDialog(final List<String> items, final GridView gv,
                                       final int pos, final int currentIndex) {
        final android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除这张图片吗？");
        alertDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AbleSowBean currentData = dataList.get(currentIndex);
                        List<String> items2 = new ArrayList<>();
                        // Working on a copy leaves the list held by the grid adapter unchanged.
                        items2.addAll(items);
                        items2.remove(pos);
                        if (items2.size() > 0) {
                            currentData.setIsChanged(true);
                        } else {
                            currentData.setIsChanged(false);
                        }
                        currentData.setPhotos(items2.toString().substring(1,
                                items2.toString().length() - 1));
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("username", getActivity())).updateData(currentData);
                        refreshList();
                        // The grid is resized with the same 65 dp-per-photo rule as showPhotoGrid,
                        // using the reduced count.
                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridWidth = (int) (65 * items2.size() * density);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridWidth,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        gv.setLayoutParams(params);
                        gv.setColumnWidth((int) (60 * density)); // item宽度
                        gv.setHorizontalSpacing(10); // item间距
                        gv.setStretchMode(GridView.NO_STRETCH);
                        gv.setNumColumns(items2.size()); // 列数
                        photoAdapter.notifyDataSetChanged();
                    }
                });
        alertDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    @Override
    public void onDestroyView() {
        // Stops and destroys the location client created in setupViews, then clears the child
        // manager field as onDetach does.
        super.onDestroyView();
        locationClient.stopLocation();
        locationClient.onDestroy();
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
    public void onItemSelected(ActionSheet actionSheet, int index) {
        // Index 0 is the camera and index 1 the gallery, in the order given to
        // setOtherButtonTitles. The gallery allows up to 5 images and returns under request 1,
        // like the camera.
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                intent.putExtra("max_select_count", 5);
                intent.putExtra("is_single", false);
                startActivityForResult(intent, 1);
                actionSheet.dismiss();
                break;
        }
    }

    private void openCamera() {
        // Without storage permission it only requests it under code 103 and does not open the
        // camera in this call.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                cameraFile = PhotoFileHelper.createImageFile(getActivity());
                int currentapiVersion = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                if (currentapiVersion < Build.VERSION_CODES.N) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(captureIntent, 1);


                } else {/*兼容android7.0 使用共享文件的形式*/
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(captureIntent, 1);
                }
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);
        configLocation();
    }

    /**
     * Requests high-accuracy location every 3000 ms with address lookup and no cache. The listener
     * stops the client after the first successful fix, so the coordinates and address stay fixed
     * from then on.
     */
    private void configLocation() {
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
            // On success, the rounded coordinates and the address replace the fields and polling
            // stops. On failure, only the error code and info are logged and the client keeps
            // polling.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = CoordinateUtils.roundCoordinate(amapLocation.getLatitude());
                    longitude = CoordinateUtils.roundCoordinate(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
}
