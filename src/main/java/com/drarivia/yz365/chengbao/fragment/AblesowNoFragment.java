/*
 * Shows the local database rows that are not yet committed as a paged list, and lets the user
 * attach photos, scan ear tags, set month age and upload the rows. On creation it starts a
 * location fix and a timer that polls sync progress kept in preferences; once that progress is
 * complete, refreshList loads the list. An upload runs as a chain: uploadPhoto sends one local
 * photo through QiniuUploader, and its callback posts to uploadHandler. The handler swaps the
 * returned URL into the row's comma-separated photo string and either uploads the next photo or
 * calls uploadEarmarkData, whose reply posts the message that marks rows committed. currentIndex,
 * photoIndex and uploadedUrl carry the chain's position between messages, so two chains must not
 * overlap.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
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
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;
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
import retrofit2.Response;

public class AblesowNoFragment extends Fragment implements ActionSheet.ActionSheetListener {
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
     * Its canScrollVertically returns false, so the list never scrolls by itself. showGuide also
     * asks this manager for the first row's view.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Sync poll timer from startSyncTimer. It is cancelled by message 60 once sync is complete,
     * and again in onDestroyView.
     */
    private CountDownTimer pollTimer;
    /**
     * Dialog for batch uploads. Its message is rewritten for each photo group and then for the
     * data request.
     */
    private ProgressDialog progressDialog;
    private AblesowNoAdapter adapter;
    /**
     * Number of rows the user had revealed. Paging and commits update it, and refreshList reads it
     * to choose the new adapter's max count after each rebuild.
     */
    private int visibleCount;
    /**
     * Rows not yet committed, rebuilt in place by refreshList. The adapter is built on this same
     * list, so the positions reported by adapter callbacks index into it.
     */
    private List<AbleSowBean> pendingList = new ArrayList<>();
    //照片上传
    private List<String> photoPaths;
    /**
     * Row that opened the photo sheet or the ear-tag scan. onActivityResult writes the returned
     * photos or earmark to this row.
     */
    private int clickedPosition;
    /**
     * Camera output file. When it is null, a request-code-1 result is read as a gallery pick.
     */
    private File photoFile;
    /**
     * In single-row uploads this is an index into pendingList. In batch uploads it is an index
     * into the list returned by getChangedItems.
     */
    private int currentIndex;
    /**
     * Position of the photo being handled within the current row's comma-separated photo string.
     */
    private int photoIndex;

    //第一次扫描的耳标号
    private String markNumber;
    //第二次扫描的耳标号
    private String scannedCode;
    /**
     * Last reply from either earmark request. Message 4 reads its failure list from here.
     */
    PostEarmarksResult earmarkResult;
    /**
     * Adapter of the most recently built photo grid. confirmDeletePhoto refreshes it after a
     * removal.
     */
    private MyGridAdapter photoAdapter;

    /**
     * Advances the upload chain one step per message. Message 0 handles a single-row photo, 1
     * finishes a single commit, 2 handles a batch photo, 3 finishes a batch commit, 4 applies a
     * partial batch failure and 60 ends the sync wait. Because callbacks post here instead of
     * acting directly, each step runs on the thread that created the fragment, one message at a
     * time.
     */
    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The photo string is split again on every step because it is rewritten after
                    // each upload. For example "a, b" splits into "a" and " b", so later entries
                    // carry a leading space that the checks below remove and uploadPhoto trims.
                    List<String> uploadList = new ArrayList<>();
                    uploadList.addAll(Arrays.asList(pendingList.get(currentIndex).getPhotos().split(",")));
                    // A non-empty uploadedUrl means the photo at photoIndex was uploaded. An empty
                    // one means it failed or was skipped, and the entry is left as it was.
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        uploadList.set(photoIndex, uploadedUrl);
                        // List.toString gives "[x, y]" and the substring drops the brackets. For
                        // example ["u1", " /p2"] is saved as "u1,  /p2", with the extra space
                        // carried along.
                        pendingList.get(currentIndex).setPhotos(uploadList.toString().substring(1, uploadList.toString().length() - 1));
                        photoIndex++;
                        // Once every entry has been visited, the row is saved and the data request
                        // is sent. A photo that failed keeps its local path in the string, and
                        // uploadEarmarkData then refuses the row.
                        if (photoIndex == uploadList.size()) {
                            //此链接为某一组照片全部上传成功
                            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper.updateData(pendingList.get(currentIndex));
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarkData(true);
                        } else {
                            //此链接为某一组照片可能未上传成功
                            if (uploadList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, uploadList.get(photoIndex), pendingList.get(currentIndex).getEarmark());
                            } else {
                                uploadedUrl = "";
                                uploadHandler.sendEmptyMessage(0);
                            }
                        }
                    } else {
                        // Failed or skipped entry: only the index moves on, and the string is not
                        // rewritten.
                        photoIndex++;
                        if (photoIndex == uploadList.size()) {
                            //此链接为某一组照片全部上传成功
                            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper.updateData(pendingList.get(currentIndex));
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarkData(true);
                        } else {
                            //此链接为某一组照片可能未上传成功
                            if (uploadList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(true, uploadList.get(photoIndex), pendingList.get(currentIndex).getEarmark());
                            } else {
                                uploadedUrl = "";
                                uploadHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                    break;
                case 1:
                    // The server accepted the single row. It is flagged committed and unchanged,
                    // saved, and its row is removed from the adapter at once.
                    pendingList.get(currentIndex).setIsCommit(true);
                    pendingList.get(currentIndex).setIsChanged(false);
                    AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                    helper.updateData(pendingList.get(currentIndex));
                    adapter.removeItem(currentIndex);
                    // visibleCount is read after the removal, so the rebuild below can keep
                    // roughly the rows the user had revealed.
                    visibleCount = adapter.getItemCount();
                    // Half a second later the list is rebuilt from the database, replacing the
                    // adapter whose row was just removed.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    // Summary counts, each read again from the database: rows whose IsBaosun is
                    // false, rows that are also committed, and rows still flagged changed.
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getUnsavedItems().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedItems().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedItems().size() + "</font>"));
                    break;
                case 2:
                    // Batch mode re-reads the changed rows on every message. currentIndex points
                    // into this fresh list, so its order must stay the same from one message to
                    // the next. Rows keep their changed flag until message 3 or 4 clears it, which
                    // keeps the list stable during the chain.
                    List<AbleSowBean> changedItems = getChangedItems();
                    List<String> uploadList1 = new ArrayList<>();
                    uploadList1.addAll(Arrays.asList(changedItems.get(currentIndex).getPhotos().split(",")));
                    if (!TextUtils.isEmpty(uploadedUrl)) {
                        uploadList1.set(photoIndex, uploadedUrl);
                        changedItems.get(currentIndex).setPhotos(uploadList1.toString().substring(1, uploadList1.toString().length() - 1));
                        // Unlike message 0, batch mode saves the row after each swapped URL. A
                        // batch that stops partway therefore keeps the photos it already uploaded.
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity())).updateData(changedItems.get(currentIndex));
                        photoIndex++;
                        if (photoIndex == uploadList1.size()) {
                            //此链接为某一组照片全部上传成功
                            AbleSowDaoHelper helper1 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper1.updateData(changedItems.get(currentIndex));
                            // Group finished: move to the next row and restart at its first photo.
                            // With 3 changed rows, after index 2 currentIndex becomes 3, which
                            // equals the size, so the data request is sent.
                            currentIndex++;
                            progressDialog.setMessage("正在上传第" + (currentIndex + 1) + "组照片");
                            photoIndex = 0;
                            if (currentIndex == changedItems.size()) {
                                uploadEarmarkData(false);
                            } else {
                                List<String> photoList = new ArrayList<>();
                                photoList.addAll(Arrays.asList(changedItems.get(currentIndex).getPhotos().split(",")));
                                // The next row's first entry is handled like any other: a local
                                // path is uploaded, and a remote address is skipped through
                                // message 2.
                                if (photoList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, photoList.get(photoIndex), changedItems.get(currentIndex).getEarmark());
                                } else {
                                    uploadedUrl = "";
                                    uploadHandler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            //此链接为某一组照片可能未上传成功
                            if (uploadList1.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(false, uploadList1.get(photoIndex), changedItems.get(currentIndex).getEarmark());
                            } else {
                                uploadedUrl = "";
                                uploadHandler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        photoIndex++;
                        if (photoIndex == uploadList1.size()) {
                            //此链接为某一组照片全部上传成功
                            AbleSowDaoHelper helper1 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper1.updateData(changedItems.get(currentIndex));
                            currentIndex++;
                            progressDialog.setMessage("正在上传第" + (currentIndex + 1) + "组照片");
                            photoIndex = 0;
                            if (currentIndex == changedItems.size()) {
                                uploadEarmarkData(false);
                            } else {
                                List<String> photoList = new ArrayList<>();
                                photoList.addAll(Arrays.asList(changedItems.get(currentIndex).getPhotos().split(",")));
                                if (photoList.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(false, photoList.get(photoIndex), changedItems.get(currentIndex).getEarmark());
                                } else {
                                    uploadedUrl = "";
                                    uploadHandler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            //此链接为某一组照片可能未上传成功
                            if (uploadList1.get(photoIndex).replace(" ", "").startsWith("/")) {
                                uploadPhoto(false, uploadList1.get(photoIndex), changedItems.get(currentIndex).getEarmark());
                            } else {
                                uploadedUrl = "";
                                uploadHandler.sendEmptyMessage(2);
                            }
                        }
                    }
                    break;
                case 3:
                    List<AbleSowBean> changedItems1 = getChangedItems();
                    // Batch success marks every item still flagged changed as committed, except
                    // items left out of the request because they held a /storage path.
                    for (int i = 0; i < changedItems1.size(); i++) {
                        if (changedItems1.get(i).getPhotos().contains("/storage")) {
                            continue;
                        }
                        changedItems1.get(i).setIsCommit(true);
                        changedItems1.get(i).setIsChanged(false);
                        AbleSowDaoHelper helper1 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        helper1.updateData(changedItems1.get(i));
                    }
                    // Unlike message 1, no row is removed from the adapter here. The delayed
                    // rebuild drops the rows that were just committed.
                    visibleCount = adapter.getItemCount();
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getUnsavedItems().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedItems().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedItems().size() + "</font>"));
                    break;
                case 4:
                    // The server rejected some rows. Its data list names them by earmark, and they
                    // are matched to local rows on that field.
                    List<PostEarmarksResult.DataBean> data = earmarkResult.getData();
                    List<AbleSowBean> changedItems2 = getChangedItems();
                    // The dialog gets the number of changed rows as the total and the size of the
                    // server's list as the failures.
                    showUploadResultDialog(changedItems2.size(), data.size());
                    // A changed row is committed only when the inner loop reaches the last failure
                    // entry without a match and its photos hold no /storage path. A match breaks
                    // out of the loop and leaves the row changed for a retry.
                    for (int i = 0; i < changedItems2.size(); i++) {
                        for (int j = 0; j < data.size(); j++) {
                            if (changedItems2.get(i).getEarmark().equals(data.get(j).getEarmark())) {
                                break;
                            } else {
                                if ((j == data.size() - 1) && !changedItems2.get(i).getPhotos().contains("/storage")) {
                                    changedItems2.get(i).setIsCommit(true);
                                    changedItems2.get(i).setIsChanged(false);
                                    AbleSowDaoHelper helper1 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                                    helper1.updateData(changedItems2.get(i));
                                }
                            }
                        }
                    }
                    break;
                case 60:
                    // Sync is done: stop polling, close the sync progress dialog and load the
                    // list.
                    pollTimer.cancel();
                    DialogUtil.dismissProgress();
                    refreshList();
                    break;
            }
        }
    };
    /**
     * URL from the last photo upload. Empty means the step produced nothing, either because the
     * upload failed or because the entry was skipped.
     */
    private String uploadedUrl = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes in the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_ablesow, null);
        // Binding must come before initViews, because every step there uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Created first, because the commit click and the upload callbacks show and dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        initLocation();
        // The recycler gets its layout manager before the timer can reach refreshList, which
        // attaches an adapter and which showGuide relies on.
        setupRecyclerView();
        // The list is not filled here. It is first loaded when the timer posts message 60 after
        // the sync is complete.
        startSyncTimer();
        showGuide();

        // Commit all: check every changed row, then upload the rows' photos one row at a time
        // through message 2 and send all the rows in a single data request.
        tvAblesowNoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getChangedItems reads the database on every call, and this loop calls it several
                // times for each row.
                if (getChangedItems() != null && getChangedItems().size() > 0) {
                    for (int i = 0; i < getChangedItems().size(); i++) {
                        // For the insurance type compared here, month age must be set and must lie
                        // within 9 to 24 inclusive. The zero check runs first, so an unset age
                        // gets its own prompt.
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                            if (getChangedItems().get(i).getMonthAge().intValue() == 0) {
                                Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                            if (getChangedItems().get(i).getMonthAge().intValue() < 9 || getChangedItems().get(i).getMonthAge().intValue() > 24) {
                                Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // A single row without photos stops the whole batch before anything is
                        // sent.
                        if (TextUtils.isEmpty(getChangedItems().get(i).getPhotos())) {
                            Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Reset the chain state that message 2 reads.
                    currentIndex = 0;
                    photoIndex = 0;
                    progressDialog.setMessage("正在上传第" + (currentIndex + 1) + "组照片");
                    progressDialog.show();
                    uploadedUrl = "";
                    // Starts the chain the same way each later group starts: upload the first
                    // entry if it is a local path, otherwise let message 2 skip it.
                    if (Arrays.asList(getChangedItems().get(0).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                        uploadPhoto(false, Arrays.asList(getChangedItems().get(0).getPhotos().split(",")).get(0), getChangedItems().get(0).getEarmark());
                    } else {
                        uploadHandler.sendEmptyMessage(2);
                    }
                } else {
                    Toast.makeText(getActivity(), "未做任何修改！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs only when pendingList already has rows. It waits 500 ms so the first row can be laid
     * out, and shows nothing if position 0 has no view yet.
     */
    private void showGuide() {
        if (pendingList.size() > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        final TextView commitView = (TextView) view.findViewById(R.id.iv_item_ablecow_commit);
                        final ImageView photoView = (ImageView) view.findViewById(R.id.img_photo_ablecow);
                        // The second chain, which targets the commit view, is built inside the
                        // first chain's b callback, so it can start only after that callback runs.
                        c.a(getActivity()).a(new d() {
                            @Override
                            public void a(b guidePage) {

                            }

                            @Override
                            public void b(b guidePage) {
                                c.a(getActivity()).a(new d() {
                                    @Override
                                    public void a(b guidePage) {

                                    }

                                    @Override
                                    public void b(b guidePage) {

                                    }
                                }).a("guide2").a(commitView, HighLight.Type.ROUND_RECTANGLE, 40).a(Color.parseColor("#80000000")).a(R.layout.guideview, new int[0]).a();
                            }
                        }).a("guide1").a(Color.parseColor("#80000000")).a(photoView, HighLight.Type.RECTANGLE).a(R.layout.guideview1, new int[0]).a();
                    }
                }
            }, 500);
        }
    }

    //开启定时检查服务器数据同步进度
    private void startSyncTimer() {
        // This progress dialog stays up until message 60 dismisses it.
        DialogUtil.showProgress(getActivity(), "正在从服务器更新数据中...");
        final AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        Log.i("qwe", PreferenceUtil.getString2("size", getActivity()) + "------" + helper.getTotalCount());
        // Ticks every 500 ms for up to 1,000,000 ms, which is at most 2000 ticks. Each tick
        // compares the "size" preference with the database row count.
        pollTimer = new CountDownTimer(1000000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                    // The counts differ, meaning rows are still arriving, so only the summary is
                    // refreshed.
                    if (!PreferenceUtil.getString2("size", getActivity()).equals("" + helper.getTotalCount())) {
                        tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getUnsavedItems().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedItems().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedItems().size() + "</font>"));
                    } else {
                        // The counts match. If any of size1 to size4 is null or empty, the wait
                        // ends at once; otherwise it ends only when the four parsed values sum to
                        // exactly 1.0.
                        if (PreferenceUtil.getString2("size1", getActivity()) == null || PreferenceUtil.getString2("size1", getActivity()).length() <= 0 || PreferenceUtil.getString2("size2", getActivity()) == null || PreferenceUtil.getString2("size2", getActivity()).length() <= 0 || PreferenceUtil.getString2("size3", getActivity()) == null || PreferenceUtil.getString2("size3", getActivity()).length() <= 0 || PreferenceUtil.getString2("size4", getActivity()) == null || PreferenceUtil.getString2("size4", getActivity()).length() <= 0) {
                            uploadHandler.sendEmptyMessage(60);
                        } else {
                            Log.i("qwe", Double.parseDouble(PreferenceUtil.getString2("size1", getActivity())) + "---" + Double.parseDouble(PreferenceUtil.getString2("size2", getActivity())) + "---" + Double.parseDouble(PreferenceUtil.getString2("size3", getActivity())) + "---" + Double.parseDouble(PreferenceUtil.getString2("size4", getActivity())));
                            if ((Double.parseDouble(PreferenceUtil.getString2("size1", getActivity())) + Double.parseDouble(PreferenceUtil.getString2("size2", getActivity())) + Double.parseDouble(PreferenceUtil.getString2("size3", getActivity())) + Double.parseDouble(PreferenceUtil.getString2("size4", getActivity()))) == 1) {
                                uploadHandler.sendEmptyMessage(60);
                            } else {
                                tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getUnsavedItems().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedItems().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedItems().size() + "</font>"));
                            }
                        }
                    }

                } catch (Exception ex) {
                    // Any exception on a tick, such as a preference that does not parse as a
                    // number, is only logged, and the next tick tries again.
                    Log.i("qwe", ex.toString());
                }
            }

            @Override
            public void onFinish() {
            }
        };
        pollTimer.start();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvAblesoe.setLayoutManager(layoutManager);
        // Rows are spaced with a DividerItemDecoration of 10. Nested scrolling is turned off, so
        // the list does not take part in the scroll view's scroll gestures.
        lvAblesoe.addItemDecoration(new DividerItemDecoration(10));
        lvAblesoe.setHasFixedSize(true);
        lvAblesoe.setNestedScrollingEnabled(false);
    }

    //获取已上传数据
    private List<AbleSowBean> getUploadedItems() {
        // Reads every row on each call. Returns the rows that are committed and whose IsBaosun is
        // false.
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> list = helper.getAllData();
        List<AbleSowBean> uploadedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsCommit() && !list.get(i).getIsBaosun()) {
                uploadedList.add(list.get(i));
            }
        }
        return uploadedList;
    }

    //获取未报损的数据
    private List<AbleSowBean> getUnsavedItems() {
        // Returns the rows whose IsBaosun is false, whatever their commit state. The summary shows
        // this as the total.
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> list = helper.getAllData();
        List<AbleSowBean> unsavedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsBaosun()) {
                unsavedList.add(list.get(i));
            }
        }
        return unsavedList;
    }

    //获取修改后待上传的数据
    private List<AbleSowBean> getChangedItems() {
        // Returns the rows flagged changed, in database order, without checking IsBaosun. Callers
        // index this list by position, so that order matters during the batch chain.
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> list = helper.getAllData();
        List<AbleSowBean> changedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChanged()) {
                changedList.add(list.get(i));
            }
        }
        return changedList;
    }

    /**
     * Rebuilds the whole list from the database: pendingList gets every uncommitted row, a new
     * adapter is created over it, and paging and row listeners are attached again.
     */
    private void refreshList() {
        Log.i("qwe", "ID===" + PreferenceUtil.getString2("ID", getContext()));
        // Cleared in place because the adapter and the callbacks keep a reference to this same
        // list object.
        pendingList.clear();
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> list = helper.getAllData();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getIsCommit()) {
                pendingList.add(list.get(i));
            }
        }
        tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getUnsavedItems().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedItems().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedItems().size() + "</font>"));
        // More than 9 changed rows shows the reminder: 10 changed rows show it, 9 hide it.
        if (getChangedItems().size() > 9) {
            tvAblesowNoTip2.setVisibility(View.VISIBLE);
            tvAblesowNoTip2.setText(Html.fromHtml("您有<font color='#FF0000'>" + getChangedItems().size() + "</font>组照片未上传，建议您尽快上传"));
        } else {
            tvAblesowNoTip2.setVisibility(View.GONE);
        }
        Log.i("qwe", pendingList.toString());
        // pendingList is never null here. When it is empty, any adapter is detached.
        if (pendingList == null || pendingList.size() <= 0) {
            lvAblesoe.setAdapter(null);
        } else {
            adapter = new AblesowNoAdapter(pendingList, getActivity());
            lvAblesoe.setAdapter(adapter);
            // Chooses how many rows the new adapter shows. visibleCount 5 gives 10; visibleCount
            // 25 with 25 pending gives all 25; visibleCount 20 with 30 pending gives 19.
            if (visibleCount > 10) {
                if (visibleCount == pendingList.size()) {
                    adapter.setMaxCount(pendingList.size());
                } else {
                    adapter.setMaxCount(visibleCount - 1);
                }
            } else {
                adapter.setMaxCount(10);
            }
            // Paging is wired only when more than 9 rows are pending and visibleCount does not
            // already cover all of them.
            if (pendingList.size() > 9 && visibleCount != pendingList.size()) {
                tvMore.setVisibility(View.GONE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Adds 10 rows unless that would pass the end. With 10 of 15
                                // shown, the max jumps to all 15 and visibleCount becomes 15. With
                                // 10 of 30 shown, the max rises to 20.
                                if (adapter.getItemCount() + 10 > pendingList.size()) {
                                    AblesowNoFragment.this.adapter.setMaxCount(pendingList.size());
                                    visibleCount = pendingList.size();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                    tvMore.setVisibility(View.GONE);
                                } else {
                                    AblesowNoFragment.this.adapter.setMaxCount(adapter.getItemCount() + 10);
                                    // visibleCount is read back from the adapter after its max is
                                    // raised. refreshList then builds a new adapter from that
                                    // count.
                                    visibleCount = adapter.getItemCount();
                                    adapter.notifyDataSetChanged();
                                    refreshList();
                                }
                            }
                        }, 100);
                    }
                });


                // BOTH turns on pull-down to reload and pull-up to page.
                pullAbsoNo.setMode(PullToRefreshBase.Mode.BOTH);
                pullAbsoNo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        refreshList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        if (adapter != null) {
                            if (adapter.getItemCount() == pendingList.size()) {
                                Toast.makeText(getActivity(), "到底了", Toast.LENGTH_SHORT).show();
                            }
                            // Same paging step as the load-more link, run on pull-up. The toast
                            // only says that every row is shown; it does not stop the step.
                            if (adapter.getItemCount() + 10 > pendingList.size()) {
                                AblesowNoFragment.this.adapter.setMaxCount(pendingList.size());
                                visibleCount = pendingList.size();
                                adapter.notifyDataSetChanged();
                                refreshList();
                                tvMore.setVisibility(View.GONE);
                            } else {
                                AblesowNoFragment.this.adapter.setMaxCount(adapter.getItemCount() + 10);
                                visibleCount = adapter.getItemCount();
                                adapter.notifyDataSetChanged();
                                refreshList();
                            }
                        }

                        // The refresh indicator is closed in every case, including when there is
                        // no adapter.
                        pullAbsoNo.onRefreshComplete();
                    }
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setOnItemActionListener(new AblesowNoAdapter.OnItemActionListener() {
                    @Override
                    public void onPhotoClick(int pos) {
                        // Writes false to the shuaxin preference before leaving for another
                        // screen. onScanClick and photo taps do the same.
                        PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                        // Cleared so that, unless openCamera creates a new file, the next
                        // request-code-1 result is read as a gallery pick.
                        photoFile = null;
                        ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true)
                                .setListener(AblesowNoFragment.this)
                                .show();
                        // Stored after the sheet is shown. That is in time, because the photo
                        // result only arrives later in onActivityResult.
                        clickedPosition = pos;
                    }

                    @Override
                    public void onScanClick(int pos) {
                        PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                        //扫描耳标条码
                        Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
                        // Type 1 starts the first scan. Its result, request 2 with result code 2,
                        // opens the second scan with type 2; see onActivityResult.
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 2);
                        clickedPosition = pos;
                    }

                    @Override
                    public void onCommitClick(int pos) {
                        //上传此头牛的定位、照片、耳标
                        if (pendingList.get(pos).getEarmark() != null && pendingList.get(pos).getEarmark().length() > 0) {
                            if (pendingList.get(pos).getPhotos() != null && pendingList.get(pos).getPhotos().length() > 0) {
                                if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                                    if (pendingList.get(pos).getMonthAge().intValue() == 0) {
                                        Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                                    if (pendingList.get(pos).getMonthAge().intValue() < 9 || pendingList.get(pos).getMonthAge().intValue() > 24) {
                                        Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // Single-row chain: currentIndex points into pendingList, and
                                // message 0 drives each step.
                                DialogUtil.showProgress(getActivity(), "上传数据中...");
                                currentIndex = pos;
                                photoIndex = 0;
                                uploadedUrl = "";
                                if (Arrays.asList(pendingList.get(pos).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                                    uploadPhoto(true, Arrays.asList(pendingList.get(pos).getPhotos().split(",")).get(0), pendingList.get(pos).getEarmark());
                                } else {
                                    uploadHandler.sendEmptyMessage(0);
                                }
                            } else {
                                Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onAgeChangeClick(int pos) {
                        showMonthAgeDialog(pos);
                    }

                    @Override
                    public void showPhotos(int pos, GridView gridView, List<String> photoUrl) {
                        showPhotoGrid(gridView, photoUrl, pos);
                    }
                });
            }
        }
        pullAbsoNo.onRefreshComplete();
    }

    //手动修改月龄
    private void showMonthAgeDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_add_xd, null);
        final EditText editText = (EditText) v.findViewById(R.id.et_dialog_xd);
        builder.setView(v);
        // Prefilled with the row's current month age. Select-on-focus means typing replaces it.
        editText.setText(pendingList.get(position).getMonthAge() + "");
        editText.setSelectAllOnFocus(true);
        SearchChulanFragment.toggleSoftInput(editText, true);
        // The listener is null here and is attached after show(), so a failed check leaves the
        // dialog open. The button exists only once the dialog has been shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchChulanFragment.toggleSoftInput(editText, false);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setError("请输入月龄");
                    editText.requestFocus();
                } else if (Integer.parseInt(editText.getText().toString()) < 9 || Integer.parseInt(editText.getText().toString()) > 24) {
                    editText.setError("月龄应在9-24个月之间");
                    editText.requestFocus();
                } else {
                    AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                    AbleSowBean bean = pendingList.get(position);
                    bean.setMonthAge(Integer.parseInt(editText.getText().toString()));
                    // Marked changed so that commit-all includes this row.
                    bean.setIsChanged(true);
                    helper.updateData(bean);
                    // The helper is closed after this save. Other methods fetch it again through
                    // getInstance.
                    helper.closeHelper();
                    dialog.dismiss();
                    refreshList();
                    SearchChulanFragment.toggleSoftInput(editText, false);
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }

    //上传耳标完成后提示框
    private void showUploadResultDialog(int totalItem, int errorItem) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        // The success count is derived rather than reported: totalItem 5 and errorItem 2 read as 3
        // uploaded and 2 failed.
        builder.setMessage("一共上传" + totalItem + "条数据：\n成功上传" + (totalItem - errorItem) + "条'\n" + errorItem + "条上传失败");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    //上传耳标
    private void uploadEarmarkData(final boolean isUploadOne) {
        progressDialog.setMessage("上传数据中...");
        List<NewAbleSowBean.DataBean> uploadList = new ArrayList<>();
        // Single mode stops if the row's photos still contain a /storage path, which is what
        // remains when a photo upload in this chain failed. Both dialogs are closed and the user
        // is asked to upload again.
        if (isUploadOne) {
            if (pendingList.get(currentIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                DialogUtil.dismissProgress();
                return;
            }
            uploadList.add(new NewAbleSowBean.DataBean(pendingList.get(currentIndex).getEarmark(), pendingList.get(currentIndex).getPhotos(), pendingList.get(currentIndex).getMonthAge()));
        } else {
            // Batch mode sends every changed row, read fresh from the database, whose photos hold
            // no /storage path. Rows left out stay changed.
            List<AbleSowBean> changedItems = new ArrayList<>();
            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
            List<AbleSowBean> list = helper.getAllData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsChanged() && !list.get(i).getPhotos().contains("/storage")) {
                    changedItems.add(list.get(i));
                }
            }
            for (int i = 0; i < changedItems.size(); i++) {
                uploadList.add(new NewAbleSowBean.DataBean(changedItems.get(i).getEarmark(), changedItems.get(i).getPhotos(), changedItems.get(i).getMonthAge()));
            }

        }
        // Every request carries the ID preference and the current coordinates as text. latitude
        // and longitude are 0.0 until the first location fix.
        SetEarmarkParamBean receiveBean = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", uploadList);
        Log.i("qwe", receiveBean.toString());
        CallManager.getAPI().SetEarmarkInfo(receiveBean).enqueue(new retrofit2.Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                DialogUtil.dismissProgress();
                progressDialog.dismiss();
                // Kept in a field so that message 4 can read the failure list.
                earmarkResult = response.body();
                // A null body only closes the dialogs; no row is changed.
                if (earmarkResult != null) {
                    if (earmarkResult.isError()) {
                        //错误
                        if (!isUploadOne) {
                            if (earmarkResult.getData() != null && earmarkResult.getData().size() > 0) {
                                uploadHandler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                        }
                    } else {
                        //成功
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                            uploadCowMonthAge(isUploadOne);
                        } else {
                            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                            if (isUploadOne) {
                                uploadHandler.sendEmptyMessage(1);
                            } else {
                                uploadHandler.sendEmptyMessage(3);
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
     * Builds the same payload as uploadEarmarkData but sends it through SetCowEarmarkMonthAge. Its
     * success posts message 1 or 3, and its error handling matches the first request.
     */
    private void uploadCowMonthAge(final boolean isUploadOne) {
        List<NewAbleSowBean.DataBean> uploadList = new ArrayList<>();
        if (isUploadOne) {
            // Checks the single row for leftover /storage paths again before the second request.
            if (pendingList.get(currentIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            uploadList.add(new NewAbleSowBean.DataBean(pendingList.get(currentIndex).getEarmark(), pendingList.get(currentIndex).getPhotos(), pendingList.get(currentIndex).getMonthAge()));
        } else {
            List<AbleSowBean> changedItems = new ArrayList<>();
            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
            List<AbleSowBean> list = helper.getAllData();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsChanged() && !list.get(i).getPhotos().contains("/storage")) {
                    changedItems.add(list.get(i));
                }
            }
            for (int i = 0; i < changedItems.size(); i++) {
                uploadList.add(new NewAbleSowBean.DataBean(changedItems.get(i).getEarmark(), changedItems.get(i).getPhotos(), changedItems.get(i).getMonthAge()));
            }

        }
        SetEarmarkParamBean receiveBean = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), longitude + "", latitude + "", uploadList);
        Log.i("qwe", receiveBean.toString());
        CallManager.getAPI().SetCowEarmarkMonthAge(receiveBean).enqueue(new retrofit2.Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                DialogUtil.dismissProgress();
                progressDialog.dismiss();
                earmarkResult = response.body();
                if (earmarkResult != null) {
                    if (earmarkResult.isError()) {
                        //错误
                        if (!isUploadOne) {
                            if (earmarkResult.getData() != null && earmarkResult.getData().size() > 0) {
                                uploadHandler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), earmarkResult.getMessage());
                        }
                    } else {
                        //成功
                        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        if (isUploadOne) {
                            uploadHandler.sendEmptyMessage(1);
                        } else {
                            uploadHandler.sendEmptyMessage(3);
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

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager field through reflection, so the
            // next attach does not reuse the old one. If the field is missing or cannot be set,
            // the exception is rethrown unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");

            childFragmentManager.setAccessible(true);

            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {

            throw new RuntimeException(e);

        } catch (IllegalAccessException e) {

            throw new RuntimeException(e);

        }
    }

    //上传照片到七牛
    private void uploadPhoto(final boolean isUploadOne, String url, String ear) {
        // Cleared first, so a failed upload reaches the handler with an empty URL and the entry
        // keeps its local path.
        uploadedUrl = "";
        Log.i("QWE", url);
        File file = new File(url.trim());
        // Storage key: apply/<folder>/15/<earmark>/<farmid>/<prefix><suffix>.jpg. The folder,
        // prefix and suffix come from RandomNumberActivity, and farmid comes from preferences.
        String path = "apply/" + RandomNumberActivity.getFolderName() + "/15/" + ear + "/" + PreferenceUtil.getString2("farmid", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        // Trimmed because entries after the first carry a leading space from the ", " join.
        QiniuUploader.getInstance().upload(url.trim(), path, new StatusCallback() {
            @Override
            public void onResult(String url) {
                uploadedUrl = url;
                if (isUploadOne) {
                    uploadHandler.sendEmptyMessage(0);
                } else {
                    uploadHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure(String err) {
                // Failure posts the same message as success. The empty uploadedUrl tells the
                // handler to skip this photo.
                if (isUploadOne) {
                    uploadHandler.sendEmptyMessage(0);
                } else {
                    uploadHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs before requestCode is checked, so any result is ignored when clickedPosition
        // is no longer a valid index into pendingList.
        if (clickedPosition >= pendingList.size()) {
            return;
        }
        // The row at clickedPosition, which all three request codes below update.
        AbleSowBean bean = pendingList.get(clickedPosition);
        if (requestCode == 1) {
            // Used only when the row has no photos yet, so the first path is stored without a
            // leading comma.
            photoPaths = new ArrayList<>();
            // Camera result: openCamera set photoFile and the result is OK. Anything else that
            // comes with an intent is treated as a gallery result.
            if (photoFile != null && resultCode == Activity.RESULT_OK) {
                //来自相机的图像
                //通知图库更新
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoFile.getAbsolutePath())));
                //生成带水印的本地相片
                File imgFile = WatermarkUtils.addWatermark(photoFile.getAbsolutePath(), longitude + "," + latitude, bean.getEarmark(), address);

                // The watermark carries "longitude,latitude", the earmark and the address. If the
                // row already has photos, ","+path is appended; otherwise the single path from
                // photoPaths becomes the whole field, for example "/a.jpg".
                if (bean.getPhotos() != null && bean.getPhotos().length() > 0) {
                    bean.setPhotos(bean.getPhotos() + "," + imgFile.getAbsolutePath());
                } else {
                    photoPaths.add(imgFile.getAbsolutePath());
                    bean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                }
                bean.setIsChanged(true);
                AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                helper.updateData(bean);
                refreshList();
            } else if (data != null) {
                //来自相册的图像
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (result != null) {
                    for (int j = 0; j < result.size(); j++) {
                        //生成带水印的本地相片
                        File imgFile = WatermarkUtils.addWatermark(result.get(j), longitude + "," + latitude, bean.getEarmark(), address);
                        // After the first selected image the field is no longer empty, so each
                        // later image is appended with a comma.
                        if (bean.getPhotos() != null && bean.getPhotos().length() > 0) {
                            bean.setPhotos(bean.getPhotos() + "," + imgFile.getAbsolutePath());
                        } else {
                            photoPaths.add(imgFile.getAbsolutePath());
                            bean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                        }
                    }
                }
                // Marked changed and saved even when the intent carried no select_result list.
                bean.setIsChanged(true);
                AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                helper.updateData(bean);
                refreshList();
            }
        }
        // First scan returned with result code 2: keep its number and start the second scan, whose
        // result arrives as request 3.
        if (requestCode == 2 && resultCode == 2) {
            markNumber = data.getStringExtra("marknum");
            //准备扫描第二个耳标
            Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        }
        if (requestCode == 3 && resultCode == 3) {
            scannedCode = data.getStringExtra("marknum");
            //第二次扫码的后8位经异或还原后应与第一次扫码结果一致
            String markNum2 = "" + (Integer.parseInt(scannedCode.substring(scannedCode.length() - 8, scannedCode.length())) ^ 0x00cf1974);
            Log.i("qwe", markNum2 + "=========" + markNum2.length());
            // markNum2 is the XOR result as plain decimal text, so its leading zeros are gone. The
            // last eight characters of the scan must be all digits for the parse above.
            String paddedMarkNum2 = markNum2;
            // Left-pads to eight digits, so "1234" becomes "00001234" and lines up with the first
            // scan's last eight characters.
            for (int j = 0; j < 8 - markNum2.length(); j++) {
                paddedMarkNum2 = "0" + paddedMarkNum2;
            }
            Log.i("qwe", scannedCode.substring(0, scannedCode.length() - 8) + paddedMarkNum2 + "--------" + markNumber);
            // The first scan is accepted only when the second scan's prefix plus the restored
            // eight digits equals it exactly.
            if ((scannedCode.substring(0, scannedCode.length() - 8) + paddedMarkNum2).equals(markNumber)) {
                //两个的eartags是一致的
                for (int i = 0; i < pendingList.size(); i++) {
                    // Rejects the number if any pending row already has it, the edited row
                    // included. Otherwise the row is set and saved once the loop reaches the last
                    // index.
                    if (pendingList.get(i).getEarmark() != null && pendingList.get(i).getEarmark().equals(markNumber)) {
                        Toast.makeText(getActivity(), "已存在该耳标号！", Toast.LENGTH_LONG).show();
                        return;
                    } else if (i == pendingList.size() - 1) {
                        bean.setEarmark(markNumber);
                        bean.setIsChanged(true);
                        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        helper.updateData(bean);
                        refreshList();
                    }
                }
            } else {
                DialogUtil.showBottomTip(getActivity(), "两次扫码结果不一样");
            }
        }
    }

    /**
     * Lays a row's photos out in one horizontal line by giving the GridView one column per photo
     * and a width of 65 dp per photo. For example, 3 photos at density 2.0 give a 390 px wide grid
     * with 120 px columns.
     */
    public void showPhotoGrid(final GridView gridView, final List<String> photoUrl, final int position) {
        int size = photoUrl.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (65) * density);
        int itemWidth = (int) (60 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(10); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        photoAdapter = new MyGridAdapter(photoUrl, getActivity());
        gridView.setAdapter(photoAdapter);
        photoAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PreferenceUtil.putBoolean(getContext(), "shuaxin", false);
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // Passes every URL joined with ", " and the tapped index to the viewer.
                intent.putExtra("pic", photoUrl.toString().substring(1, photoUrl.toString().length() - 1));
                intent.putExtra("pos", position);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, int position1) {
                // Deleting is allowed only while the row's IsBaosun is false. Tap-to-delete and
                // long press both lead here. position is the row and position1 is the photo.
                if (!pendingList.get(position).getIsBaosun()) {
                    confirmDeletePhoto(photoUrl, gridView, position1, position);
                }
            }

            @Override
            public void onItemLongClick(View v, int position1) {
                if (!pendingList.get(position).getIsBaosun()) {
                    confirmDeletePhoto(photoUrl, gridView, position1, position);
                }
            }
        });
    }

    /**
     * position1 is the photo's index in the grid, and position is the row in pendingList.
     */
    private void confirmDeletePhoto(final List<String> photoUrl, final GridView gridView, final int position1, final int position) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张图片吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                AbleSowBean bean = pendingList.get(position);
                List<String> photos = new ArrayList<>();
                // Works on a copy, so photoUrl itself is not modified.
                photos.addAll(photoUrl);
                photos.remove(position1);
                // Removing the last photo clears the changed flag and saves an empty photo string,
                // because an empty list prints as "[]".
                if (photos.size() > 0) {
                    bean.setIsChanged(true);
                } else {
                    bean.setIsChanged(false);
                }
                bean.setPhotos(photos.toString().substring(1, photos.toString().length() - 1));
                AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                helper.updateData(bean);
                refreshList();
                // Resizes the grid for one photo fewer, using the same sizing as showPhotoGrid.
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                int gridviewWidth = (int) (photos.size() * (65) * density);
                int itemWidth = (int) (60 * density);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
                gridView.setColumnWidth(itemWidth); // 设置列表项宽
                gridView.setHorizontalSpacing(10); // 设置列表项水平间距
                gridView.setStretchMode(GridView.NO_STRETCH);
                gridView.setNumColumns(photos.size()); // 设置列数量=列表集合数
                photoAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void openCamera() {
        // Without storage permission this only sends the request, with code 103, and returns. The
        // camera does not open from this call, so the user must pick it again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Set before launch. onActivityResult relies on it to tell a camera result from a
                // gallery pick, since both use request code 1.
                photoFile = PhotoFileHelper.createImageFile(getActivity());
                int index = Build.VERSION.SDK_INT;
                Log.e("currentapiVersion", "currentapiVersion====>" + index);
                if (index < 24) {//Android 7.0以下直接使用文件Uri
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResult(cameraIntent, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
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
        // Stops the poll timer and the location client so neither one touches the destroyed views.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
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
    public void onSheetDismiss(ActionSheet actionSheet, boolean isCancel) {
        actionSheet.dismiss();
    }

    @Override
    public void onSheetItemClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0://相机
                openCamera();
                actionSheet.dismiss();
                break;
            case 1://相册
                // Gallery picks share request code 1 with the camera. onActivityResult tells them
                // apart by photoFile, which onPhotoClick cleared.
                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 5);
                // 多选
                intent.putExtra("is_single", false);
                startActivityForResult(intent, 1);
                actionSheet.dismiss();
                break;
        }
    }

    private void initLocation() {
        // Location starts together with the view so that coordinates are ready for watermarks and
        // uploads.
        locationClient = new AMapLocationClient(getContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        configureAndStartLocation();
    }

    /**
     * Last successful fix after CoordinateUtils.formatCoordinate, plus its address. Until then the
     * coordinates are 0.0 and the address is empty.
     */
    private double latitude, longitude;
    private String address = "";
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    /**
     * 定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a non-zero error code changes nothing. The client keeps trying at
            // the configured interval.
            if (null != location) {

                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.formatCoordinate(location.getLatitude());
                    longitude = CoordinateUtils.formatCoordinate(location.getLongitude());
                    address = location.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    // Stopped after the first success, so these values stay fixed unless
                    // initLocation runs again.
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Continuous mode with a 3000 ms interval retries every 3 seconds until the listener sees a
     * success and stops the client.
     */
    private void configureAndStartLocation() {
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        //高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位结果中提供地址信息
        locationOption.setNeedAddress(true);
        //持续定位，获取到结果后在监听中停止
        locationOption.setOnceLocation(false);
        //强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        //关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }
}
