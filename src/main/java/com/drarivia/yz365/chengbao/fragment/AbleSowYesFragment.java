/*
 * Shows locally stored records that are already committed. The user can put a record back into
 * edit mode, change its earmark, month age and photos, and send the edits to the server one record
 * at a time or all together. Records live in a per-user database reached through AbleSowDaoHelper
 * with the stored ID, and refreshList rebuilds the in-memory list and adapter from it after every
 * change. An upload walks the comma-separated photos of a record and sends each local file through
 * uploadPhoto, while handler messages advance currentIndex and photoIndex until uploadEarmarks
 * posts the payload. The server response comes back into the same handler, which marks records
 * committed or reports failures, and a location client started in initViews supplies coordinates
 * for watermarks and requests.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the action sheet listener, so the camera/album sheet opened from a row's photo button
 * reports the choice back to onOtherButtonClick and onDismiss.
 */
public class AbleSowYesFragment extends Fragment implements ActionSheet.ActionSheetListener {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView, so any code that touches
     * them must run after that call.
     */
    @Bind(R.id.tv_ablesow_no_tip)
    TextView tvAblesowNoTip;
    @Bind(R.id.tv_ablesow_no_tip2)
    TextView tvAblesowNoTip2;
    @Bind(R.id.lv_ablesoe)
    RecyclerView lvAblesoe;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.iv_fenge2)
    ImageView ivFenge2;
    @Bind(R.id.tv_ablesow_no_commit)
    TextView tvAblesowNoCommit;
    @Bind(R.id.rel_sble_no)
    RelativeLayout relSbleNo;
    @Bind(R.id.pull_abso_no)
    PullToRefreshScrollView pullAbsoNo;
    /**
     * Kept so the first-row guide in initViews can find a laid-out row view; initRecyclerView
     * turns its vertical scrolling off.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown on screen, rebuilt by refreshList from the database with only records whose
     * isCommit flag is set; adapter positions index into this list.
     */
    private List<AbleSowBean> ablesowList = new ArrayList<>();
    private AblesowYesAdapter ablesowAdapter;
    /**
     * Row index stored before launching the camera, album or scanner; onActivityResult reads it to
     * pick the record that receives the result.
     */
    private int selectedPosition;
    /**
     * Scratch list used only to format the first photo path of a record that had no photos.
     */
    private List<String> photoPaths;
    /**
     * Camera output file. It is cleared when the photo sheet opens and set by openCamera, so a
     * non-null value in onActivityResult marks a camera result rather than an album pick.
     */
    private File photoFile;
    /**
     * Filled by the location listener. They stay 0.0 until the first successful fix, and are sent
     * with every earmark upload and drawn into photo watermarks.
     */
    private double latitude, longitude;
    /**
     * scannedEarmark holds the first scan's earmark; scanCode holds the second scan, which
     * onActivityResult decodes and compares against the first.
     */
    private String address, scanCode, scannedEarmark;

    //控制初始个数
    private int shownCount;
    /**
     * Adapter of the editable photo grid most recently built by showPhotoGrid; confirmDeletePhoto
     * notifies it after removing a photo.
     */
    private MyGridAdapter photoGridAdapter;
    private MyGridAdapter2 photoGridAdapter2;
    /**
     * Record being uploaded: in single mode an index into ablesowList, in batch mode an index into
     * a freshly queried getChangedList result.
     */
    private int currentIndex;
    /**
     * Index into the current record's comma-split photo list; the handler increments it after each
     * photo, whether or not that photo was uploaded.
     */
    private int photoIndex;
    /**
     * URL returned by the last successful photo upload. uploadPhoto clears it first, so an empty
     * value in the handler means the upload failed or the photo was already remote, and the entry
     * is kept as it is.
     */
    private String uploadedPhotoUrl = "";
    /**
     * Last earmark upload response; message 4 reads its list of rejected earmarks, so it is set
     * before that message is sent.
     */
    PostEarmarksResult lastResult;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. Views are bound before initViews because initViews and
        // refreshList use the bound fields.
        View v = inflater.inflate(R.layout.fragment_ablesow, null);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sets the support Fragment's private mChildFragmentManager field to null through
        // reflection. If the field is missing or inaccessible, the checked exception is rethrown
        // unchecked and ends the detach with a crash.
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

    /**
     * Order matters here. Location starts first so coordinates can arrive before any upload, the
     * RecyclerView is configured before refreshList attaches an adapter, and ablesowList is filled
     * before the guide check below reads its size.
     */
    private void initViews() {
        initLocation();
        initRecyclerView();
        refreshList();
        // Commit-all button. Every changed record must pass the checks below before anything is
        // sent; the first failing record shows a toast and stops the whole batch.
        tvAblesowNoCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getChangedList queries the database on every call, so the loop reads a fresh
                // list each time it checks a record.
                if (getChangedList() != null && getChangedList().size() > 0) {
                    for (int i = 0; i < getChangedList().size(); i++) {
                        // When the InsuranceType preference equals that fixed value, month age is
                        // required and must lie in 9..24: for example, 0 asks for an age and 30
                        // reports an invalid age. Photos are required for every insurance type.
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
                    // Starts the batch at the first changed record and its first photo; message 2
                    // drives the rest of the walk.
                    DialogUtil.showProgress(getContext(), "上传数据中...");
                    currentIndex = 0;
                    photoIndex = 0;
                    //判断是不是七牛云图片
                    if (Arrays.asList(getChangedList().get(0).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                        //是手机图片的话开始上传
                        uploadPhoto(false, Arrays.asList(getChangedList().get(0).getPhotos().split(",")).get(0), getChangedList().get(0).getEarmark());
                    } else {
                        //不是手机图片的话直接处理下一张图片
                        uploadedPhotoUrl = "";
                        // An entry that does not start with / after removing spaces is treated as
                        // already uploaded, and an empty uploadedPhotoUrl makes message 2 keep it
                        // and move on. Spaces are removed because rewritten photo strings use the
                        // ", " separator of List.toString.
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // Nothing is flagged as changed in the database, so no request is made.
                    Toast.makeText(getActivity(), "未做任何修改！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The guide is prepared only when refreshList produced at least one row.
        if (ablesowList.size() > 0) {
            // Waits 500 ms so the RecyclerView has laid out its rows before the first row's views
            // are looked up by position.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = layoutManager.findViewByPosition(0);

                    TextView fleView = (TextView) view.findViewById(R.id.iv_item_ablecow_commit);
                    ImageView fvView = (ImageView) view.findViewById(R.id.img_photo_ablecow);

                    c.a(getActivity())
                            .a("guide3")
                            .a(Color.parseColor("#80000000"))
                            .a(fleView, HighLight.Type.ROUND_RECTANGLE, 40)
                            .a(R.layout.guideview2, new int[]{})
                            .a();
                }
            }, 500);
        }
    }

    /**
     * The layout manager refuses vertical scrolling and nested scrolling is off, so the list grows
     * to full height and the surrounding pull-to-refresh scroll view does all the scrolling.
     */
    private void initRecyclerView() {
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

        // BOTH enables both gestures: pulling down reloads from the database, and pulling up shows
        // ten more rows.
        pullAbsoNo.setMode(PullToRefreshBase.Mode.BOTH);
        pullAbsoNo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Paging runs 100 ms later. With 25 rows and 10 shown, 10+10=20 is not above 25,
                // so the cap becomes 20. Next time 20+10=30 exceeds 25, so the cap becomes all 25
                // rows and the more button is hidden. A toast reports the bottom when the adapter
                // already shows every row.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ablesowAdapter != null) {
                            if (ablesowAdapter.getItemCount() == ablesowList.size()) {
                                Toast.makeText(getActivity(), "到底了", Toast.LENGTH_SHORT).show();
                            }
                            if (ablesowAdapter.getItemCount() + 10 > ablesowList.size()) {
                                ablesowAdapter.setMaxCount(ablesowList.size());
                                // shownCount is what refreshList uses to restore the cap after
                                // rebuilding the adapter. refreshList is called right after, so
                                // the cap set here is replaced by that rule.
                                shownCount = ablesowList.size();
                                ablesowAdapter.notifyDataSetChanged();
                                refreshList();
                                tvMore.setVisibility(View.GONE);
                            } else {
                                ablesowAdapter.setMaxCount(ablesowAdapter.getItemCount() + 10);
                                shownCount = ablesowAdapter.getItemCount();
                                ablesowAdapter.notifyDataSetChanged();
                                refreshList();
                            }
                        }

                        // Ends the pull indicator even when no adapter exists yet.
                        pullAbsoNo.onRefreshComplete();
                    }
                }, 100);
            }
        });
    }

    /**
     * Created with the looper of the thread that builds the fragment. Upload and network callbacks
     * only post message codes here, and all list, database and view updates happen in
     * handleMessage. Codes: 0 single-row photo step, 1 single-row success, 2 batch photo step, 3
     * batch success, 4 batch partial failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Single-row photo step; currentIndex is the adapter position taken in
                // onCommitClick.
                case 0:
                    //修改耳标，上传照片唯一一个，收到七牛图片之后更新本地数据
                    List<String> photos = new ArrayList<>();
                    // Photos are re-split from the record on each message, so entries replaced
                    // earlier in this walk are already seen as URLs.
                    photos.addAll(Arrays.asList(ablesowList.get(currentIndex).getPhotos().split(",")));
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        photos.set(photoIndex, uploadedPhotoUrl);
                        // List.toString gives "[a, b]", and cutting the brackets stores "a, b".
                        // For example, "/p1,/p2" becomes "U, /p2" after the first upload returns
                        // U, and photoIndex moves to 1.
                        ablesowList.get(currentIndex).setPhotos(photos.toString().substring(1, photos.toString().length() - 1));
                        //当还图片未上传完毕
                        photoIndex++;
                        // Last photo handled: the record with its new URLs is saved, and the
                        // progress dialog is replaced before the earmark request.
                        if (photoIndex == photos.size()) {
                            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper.updateData(ablesowList.get(currentIndex));
                            //上传完毕则请求耳标上传接口
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            //图片还没上传完毕的话，继续上传接下来的图片
                            if (photos.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //是手机图片的话开始上传
                                uploadPhoto(true, photos.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                            } else {
                                //不是手机图片的话直接处理下一张图片
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(0);
                            }
                        }
                    } else {
                        //当还图片未上传完毕
                        photoIndex++;
                        // Failed or skipped photo: the entry keeps its old value and the walk
                        // advances the same way. A kept local path containing /storage makes
                        // uploadEarmarks(true) refuse the record.
                        if (photoIndex == photos.size()) {
                            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper.updateData(ablesowList.get(currentIndex));
                            //上传完毕则请求耳标上传接口
                            DialogUtil.dismissProgress();
                            DialogUtil.showProgress(getActivity(), "上传数据中...");
                            uploadEarmarks(true);
                        } else {
                            //图片还没上传完毕的话，继续上传接下来的图片
                            if (photos.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //是手机图片的话开始上传
                                uploadPhoto(true, photos.get(photoIndex), ablesowList.get(currentIndex).getEarmark());
                            } else {
                                //不是手机图片的话直接处理下一张图片
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }
                    break;
                // Single-row success: the record leaves edit mode and is saved as committed.
                case 1:
                    //修改本地数据
                    ablesowList.get(currentIndex).setIsCommit(true);
                    ablesowList.get(currentIndex).setIsChanged(false);
                    AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                    helper.updateData(ablesowList.get(currentIndex));
                    // Keeps the current page length so the delayed refreshList restores the cap
                    // from it.
                    shownCount = ablesowAdapter.getItemCount();
                    //刷新列表
                    Handler hanlder1 = new Handler();
                    // The list reload runs 500 ms later, while the counts line below is updated at
                    // once from the database.
                    hanlder1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    //刷新统计
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedList().size() + "</font>"));
                    break;
                // Batch photo step. The changed list is queried again for every message and
                // nothing in this case clears isChanged, so currentIndex keeps pointing at the
                // same record as long as the query returns records in the same order.
                case 2:
                    //耳标批量上传，上传照片
                    List<AbleSowBean> changedList = getChangedList();
                    List<String> allPhotos = new ArrayList<>();
                    allPhotos.addAll(Arrays.asList(changedList.get(currentIndex).getPhotos().split(",")));
                    if (!TextUtils.isEmpty(uploadedPhotoUrl)) {
                        allPhotos.set(photoIndex, uploadedPhotoUrl);
                        // Each uploaded URL is saved at once, because the next step re-reads the
                        // records from the database.
                        changedList.get(currentIndex).setPhotos(allPhotos.toString().substring(1, allPhotos.toString().length() - 1));
                        AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity())).updateData(changedList.get(currentIndex));
                        //当还图片未上传完毕
                        photoIndex++;
                        // All photos of this record handled: it is saved, and the walk moves to
                        // the next record's first photo. After the last record, the batch earmark
                        // request is sent.
                        if (photoIndex == allPhotos.size()) {
                            //图片全部上传完毕，更新本地数据库
                            AbleSowDaoHelper helper0 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper0.updateData(changedList.get(currentIndex));
                            //判断数据是否全部上传完毕，全部更新完毕的话请求耳标上传接口，未更新完毕的话继续更新
                            currentIndex++;
                            photoIndex = 0;
                            if (currentIndex == changedList.size()) {
                                uploadEarmarks(false);
                            } else {
                                // Next record: its first entry is uploaded if it is a local path,
                                // otherwise it is treated as already uploaded.
                                List<String> photos0 = new ArrayList<>();
                                photos0.addAll(Arrays.asList(changedList.get(currentIndex).getPhotos().split(",")));
                                if (photos0.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    //是手机图片的话开始上传
                                    uploadPhoto(false, photos0.get(photoIndex), changedList.get(currentIndex).getEarmark());
                                } else {
                                    //不是手机图片的话直接处理下一张图片
                                    uploadedPhotoUrl = "";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            if (allPhotos.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //是手机图片的话开始上传
                                uploadPhoto(false, allPhotos.get(photoIndex), changedList.get(currentIndex).getEarmark());
                            } else {
                                //不是手机图片的话直接处理下一张图片
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        //当还图片未上传完毕
                        photoIndex++;
                        // Failed or already-remote photo: the entry is left unchanged and the same
                        // advance rules apply. A local path that survives keeps the record out of
                        // the batch request, which skips records whose photos contain /storage.
                        if (photoIndex == allPhotos.size()) {
                            //图片全部上传完毕，更新本地数据库
                            AbleSowDaoHelper helper0 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            helper0.updateData(changedList.get(currentIndex));
                            //判断数据是否全部上传完毕，全部更新完毕的话请求耳标上传接口，未更新完毕的话继续更新
                            currentIndex++;
                            photoIndex = 0;
                            if (currentIndex == changedList.size()) {
                                uploadEarmarks(false);
                            } else {
                                List<String> photos0 = new ArrayList<>();
                                photos0.addAll(Arrays.asList(changedList.get(currentIndex).getPhotos().split(",")));
                                if (photos0.get(photoIndex).replace(" ", "").startsWith("/")) {
                                    //是手机图片的话开始上传
                                    uploadPhoto(false, photos0.get(photoIndex), changedList.get(currentIndex).getEarmark());
                                } else {
                                    //不是手机图片的话直接处理下一张图片
                                    uploadedPhotoUrl = "";
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            if (allPhotos.get(photoIndex).replace(" ", "").startsWith("/")) {
                                //是手机图片的话开始上传
                                uploadPhoto(false, allPhotos.get(photoIndex), changedList.get(currentIndex).getEarmark());
                            } else {
                                //不是手机图片的话直接处理下一张图片
                                uploadedPhotoUrl = "";
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }
                    break;
                // Batch success: changed records whose photos no longer contain /storage are
                // marked committed. Records that still hold such a local path stay changed for a
                // later upload.
                case 3:
                    //耳标批量上传成功回调
                    //改变本地数据库
                    List<AbleSowBean> committedList = getChangedList();
                    for (int i = 0; i < committedList.size(); i++) {
                        if (committedList.get(i).getPhotos().contains("/storage")) {
                            continue;
                        }
                        committedList.get(i).setIsCommit(true);
                        committedList.get(i).setIsChanged(false);
                        AbleSowDaoHelper helper00 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        helper00.updateData(committedList.get(i));
                    }
                    // Keeps the page length for the delayed reload, as in message 1.
                    shownCount = ablesowAdapter.getItemCount();
                    //刷新列表
                    Handler hand = new Handler();
                    hand.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    }, 500);
                    //刷新统计
                    tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedList().size() + "</font>"));
                    break;

                // Partial batch failure: lastResult's data lists the earmarks the server rejected.
                // The dialog counts all records still flagged as changed against the number
                // rejected.
                case 4:
                    //部分上传失败：不在失败列表中且照片已上传的数据标记为已上传
                    final List<PostEarmarksResult.DataBean> data = lastResult.getData();
                    final List<AbleSowBean> unaddedList = getChangedList();
                    showUploadResultDialog(unaddedList.size(), data.size());
                    // A record is marked committed only when the inner loop reaches the last
                    // rejected entry without a match. With rejected [A, B], record C checks A,
                    // then B at the last index, and is committed; record A breaks at j=0 and stays
                    // changed. data is never empty here, because both senders of message 4 check
                    // that it has entries.
                    for (int i = 0; i < unaddedList.size(); i++) {
                        for (int j = 0; j < data.size(); j++) {
                            if (unaddedList.get(i).getEarmark().equals(data.get(j).getEarmark())) {
                                break;
                            } else {
                                if (j == (data.size() - 1)) {
                                    // Records whose photos still contain /storage were not in the
                                    // request, so they are left changed.
                                    if (!unaddedList.get(i).getPhotos().contains("/storage")) {
                                        unaddedList.get(i).setIsCommit(true);
                                        unaddedList.get(i).setIsChanged(false);
                                        AbleSowDaoHelper helper1 = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                                        helper1.updateData(unaddedList.get(i));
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
     * Every record not flagged with isBaosun, from a fresh database query; used as the total in
     * the counts line.
     */
    private List<AbleSowBean> getAllList() {
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> ableSows = helper.getAllData();
        List<AbleSowBean> allList = new ArrayList<>();
        for (int i = 0; i < ableSows.size(); i++) {
            if (!ableSows.get(i).getIsBaosun()) {
                allList.add(ableSows.get(i));
            }
        }
        return allList;
    }

    /**
     * Records that are committed and not flagged with isBaosun, from a fresh query; used as the
     * uploaded count.
     */
    private List<AbleSowBean> getUploadedList() {
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> ableSows = helper.getAllData();
        List<AbleSowBean> uploadedList = new ArrayList<>();
        for (int i = 0; i < ableSows.size(); i++) {
            if (ableSows.get(i).getIsCommit() && !ableSows.get(i).getIsBaosun()) {
                uploadedList.add(ableSows.get(i));
            }
        }
        return uploadedList;
    }

    /**
     * Records with isChanged set, whatever their isBaosun flag. Both the commit-all button and the
     * batch handler messages use it, and each call queries the database again.
     */
    private List<AbleSowBean> getChangedList() {
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> ableSows = helper.getAllData();
        List<AbleSowBean> changedList = new ArrayList<>();
        for (int i = 0; i < ableSows.size(); i++) {
            if (ableSows.get(i).getIsChanged()) {
                changedList.add(ableSows.get(i));
            }
        }
        return changedList;
    }

    /**
     * Rebuilds ablesowList with committed records only; a record put back into edit mode still
     * appears here because reopening keeps isCommit set. A new adapter and listener are created on
     * every call, which is why callers invoke it after each saved change.
     */
    private void refreshList() {
        if (ablesowList != null) {
            ablesowList.clear();
        }
        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
        List<AbleSowBean> ableSows = helper.getAllData();
        for (int i = 0; i < ableSows.size(); i++) {
            if (ableSows.get(i).getIsCommit()) {
                ablesowList.add(ableSows.get(i));
            }
        }
        tvAblesowNoTip.setText(Html.fromHtml("总数量：<font color='#FF0000'>" + getAllList().size() + "</font>；已上传数量：<font color='#FF0000'>" + getUploadedList().size() + "</font>；修改后待上传数量：<font color='#FF0000'>" + getChangedList().size() + "</font>"));
        // The reminder appears from 10 changed records upward.
        if (getChangedList().size() > 9) {
            tvAblesowNoTip2.setVisibility(View.VISIBLE);
            tvAblesowNoTip2.setText(Html.fromHtml("您当前修改后待上传数量达到<font color='#FF0000'>" + getChangedList().size() + "</font>个，请尽快上传"));
        } else {
            tvAblesowNoTip2.setVisibility(View.GONE);
        }
        Log.i("qwe", ablesowList.toString());
        // With no rows the adapter is removed and no row listeners are set up.
        if (ablesowList == null || ablesowList.size() <= 0) {
            lvAblesoe.setAdapter(null);
        } else {
            ablesowAdapter = new AblesowYesAdapter(ablesowList, getActivity());
            lvAblesoe.setAdapter(ablesowAdapter);
            // Sets the visible row cap from shownCount. A value up to 10 gives 10, a value equal
            // to the row count gives every row, and any other value gives one less than
            // shownCount: for example, shownCount 20 with 25 rows gives 19.
            if (shownCount > 10) {
                if (shownCount == ablesowList.size()) {
                    ablesowAdapter.setMaxCount(ablesowList.size());
                } else {
                    ablesowAdapter.setMaxCount(shownCount - 1);
                }
            } else {
                ablesowAdapter.setMaxCount(10);
            }

            // The click handler repeats the pull-up paging step: add ten rows, or show all of them
            // once that would pass the row count.
            if (ablesowList.size() > 9 && shownCount != ablesowList.size()) {
                tvMore.setVisibility(View.GONE);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ablesowAdapter.getItemCount() + 10 > ablesowList.size()) {
                                    ablesowAdapter.setMaxCount(ablesowList.size());
                                    shownCount = ablesowList.size();
                                    ablesowAdapter.notifyDataSetChanged();
                                    refreshList();
                                    tvMore.setVisibility(View.GONE);
                                } else {
                                    ablesowAdapter.setMaxCount(ablesowAdapter.getItemCount() + 10);
                                    shownCount = ablesowAdapter.getItemCount();
                                    ablesowAdapter.notifyDataSetChanged();
                                    refreshList();
                                }
                            }
                        }, 100);
                    }
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }

            if (ablesowAdapter != null) {
                // Every row action except commit acts only on records in edit mode (isChanged);
                // showPhotos picks the editable or read-only grid by the same flag.
                ablesowAdapter.setListener(new AblesowYesAdapter.OnAdapterActionListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        // Clears photoFile so the result is read as an album pick unless
                        // openCamera creates a new file. Also stores the row for onActivityResult.
                        if (ablesowList.get(position).getIsChanged()) {
                            PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                            photoFile = null;
                            ActionSheet.createBuilder(getActivity(), getChildFragmentManager())
                                    .setCancelButtonTitle("取消")
                                    .setOtherButtonTitles("相机", "相册")
                                    .setCancelableOnTouchOutside(true)
                                    .setListener(AbleSowYesFragment.this)
                                    .show();
                            selectedPosition = position;
                        }
                    }

                    @Override
                    public void onScanClick(int position) {
                        // Starts the two-scan check: request 2 returns the first earmark, and
                        // onActivityResult then opens the scanner again with request 3 to confirm
                        // it.
                        if (ablesowList.get(position).getIsChanged()) {
                            PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                            Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 2);
                            selectedPosition = position;
                        }
                    }

                    @Override
                    public void onCommitClick(int position) {
                        // In edit mode, the row needs a non-empty earmark (otherwise nothing
                        // happens), at least one photo and, for that insurance type, a month age
                        // of 9..24; its photos are then uploaded from index 0 through message 0. A
                        // committed row is instead put back into edit mode and saved.
                        if (ablesowList.get(position).getIsChanged()) {
                            if (ablesowList.get(position).getEarmark() != null && ablesowList.get(position).getEarmark().length() > 0) {
                                if (ablesowList.get(position).getPhotos() != null && ablesowList.get(position).getPhotos().length() > 0) {
                                    if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && ablesowList.get(position).getMonthAge() == 0) {
                                        Toast.makeText(getActivity(), "请填写月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保") && (ablesowList.get(position).getMonthAge() < 9 || ablesowList.get(position).getMonthAge() > 24)) {
                                        Toast.makeText(getActivity(), "请填写正确的月龄", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    DialogUtil.showProgress(getActivity(), "上传数据中...");
                                    currentIndex = position;
                                    photoIndex = 0;
                                    //判断是不是七牛云图片
                                    if (Arrays.asList(ablesowList.get(position).getPhotos().split(",")).get(0).replace(" ", "").startsWith("/")) {
                                        //是手机图片的话开始上传
                                        uploadPhoto(true, Arrays.asList(ablesowList.get(position).getPhotos().split(",")).get(0), ablesowList.get(position).getEarmark());
                                    } else {
                                        //不是手机图片的话直接调用上传
                                        uploadedPhotoUrl = "";
                                        // The first entry is not a local path, so message 0 starts
                                        // from it as an already-uploaded photo.
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "请上传照片", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Reopening a committed row only sets isChanged; isCommit stays set,
                            // so refreshList keeps the row on this screen.
                            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                            ablesowList.get(position).setIsChanged(true);
                            helper.updateData(ablesowList.get(position));
                            refreshList();
                        }
                    }

                    @Override
                    public void onAgeChangeClick(int position) {
                        if (ablesowList.get(position).getIsChanged()) {
                            showEditMonthAgeDialog(position);
                        }
                    }

                    @Override
                    public void showPhotos(int position, GridView gridView, List<String> paths) {
                        if (ablesowList.get(position).getIsChanged()) {
                            showPhotoGrid(gridView, paths, position);
                        } else {
                            showPhotoGridReadOnly(gridView, paths, position);
                        }
                    }
                });
            }
        }
        pullAbsoNo.onRefreshComplete();
    }

    /**
     * Edits the month age of one row. The dialog stays open until the entry is non-empty and
     * within 9..24.
     */
    private void showEditMonthAgeDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_add_xd, null);
        final EditText et_month = (EditText) view.findViewById(R.id.et_dialog_xd);
        builder.setView(view);
        et_month.setText(ablesowList.get(position).getMonthAge() + "");
        //光标起始位置为0
        et_month.setSelectAllOnFocus(true);
        //代码实现EditText获取焦点并弹出软键盘
        SearchChulanFragment.setEditTextFocus(et_month,true);
        // The builder gets no positive listener; the button is wired after show below, because a
        // builder listener would dismiss the dialog even on invalid input.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //代码实现EditText失去焦点并隐藏软键盘
                SearchChulanFragment.setEditTextFocus(et_month,false);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_month.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button once the dialog is shown, so this runs after show. Empty
        // input or an age outside 9..24 sets an error and keeps the dialog open.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_month.getText().toString())) {
                    et_month.setError("请输入月龄");
                    et_month.requestFocus();
                } else {
                    // A valid age puts the record in edit mode, saves it, closes the helper and
                    // rebuilds the list before the dialog and keyboard are dismissed.
                    if (Integer.parseInt(et_month.getText().toString()) >= 9 && Integer.parseInt(et_month.getText().toString()) <= 24) {
                        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        AbleSowBean data = ablesowList.get(position);
                        data.setMonthAge(Integer.parseInt(et_month.getText().toString()));
                        data.setIsChanged(true);
                        helper.updateData(data);
                        helper.closeHelper();
                        refreshList();
                        alertDialog.dismiss();
                        //代码实现EditText失去焦点并隐藏软键盘
                        SearchChulanFragment.setEditTextFocus(et_month,false);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_month.getWindowToken(), 0);
                    } else {
                        et_month.setError("月龄应在9-24个月之间");
                        et_month.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Success count is total minus failed: for example, 5 records with 2 rejected gives 3
     * successful.
     */
    private void showUploadResultDialog(int zong, int shibai) {

        android.support.v7.app.AlertDialog.Builder normalDialog =
                new android.support.v7.app.AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("一共上传" + zong + "条数据：\n成功上传" + (zong - shibai) + "条'\n" + shibai + "条上传失败");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
    }

    /**
     * Builds the earmark, photos and month age payload. In single mode it uses the current row of
     * ablesowList, refused while its photos still contain /storage; in batch mode it uses every
     * changed record without such a path. Coordinates are sent as strings, 0.0 until a location
     * fix arrives.
     */
    private void uploadEarmarks(final boolean isSingle) {
        List<NewAbleSowBean.DataBean> list = new ArrayList<>();
        if (isSingle) {
            if (ablesowList.get(currentIndex).getPhotos().contains("/storage")) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                return;
            }
            list.add(new NewAbleSowBean.DataBean(ablesowList.get(currentIndex).getEarmark(), ablesowList.get(currentIndex).getPhotos(), ablesowList.get(currentIndex).getMonthAge()));
        } else {
            List<AbleSowBean> tempChangedlist = new ArrayList<>();
            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
            List<AbleSowBean> ableSows = helper.getAllData();
            //挑出待上传列表
            for (int i = 0; i < ableSows.size(); i++) {
                if (ableSows.get(i).getIsChanged() && !ableSows.get(i).getPhotos().contains("/storage")) {
                    tempChangedlist.add(ableSows.get(i));
                }
            }
            //循环生成数组
            for (int i = 0; i < tempChangedlist.size(); i++) {
                list.add(new NewAbleSowBean.DataBean(tempChangedlist.get(i).getEarmark(), tempChangedlist.get(i).getPhotos(), tempChangedlist.get(i).getMonthAge()));
            }
        }
        SetEarmarkParamBean param = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), "" + longitude, "" + latitude, list);
        Log.i("qwe", param.toString());
        CallManager.getAPI().SetEarmarkInfo(param).enqueue(new Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                DialogUtil.dismissProgress();
                // Retrofit gives a null body for non-successful HTTP responses, and then nothing
                // further happens; the progress dialog is already closed.
                lastResult = response.body();
                if (lastResult != null) {
                    // An error with per-earmark data in batch mode goes to message 4. Any other
                    // error shows the server message and leaves local flags as they are.
                    if (lastResult.isError()) {
                        if (!isSingle) {
                            if (lastResult.getData() != null && lastResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), lastResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), lastResult.getMessage());
                        }
                    } else {
                        // For that insurance type, a second request through uploadCowEarmarks
                        // follows, and only its success marks records committed.
                        if (PreferenceUtil.getString2("InsuranceType", getActivity()).equals("中国人保")) {
                            uploadCowEarmarks(isSingle);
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

            // A network failure only closes the progress dialog; records stay flagged as changed
            // and can be sent again.
            @Override
            public void onFailure(Call<PostEarmarksResult> call, Throwable t) {
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Same payload rules as uploadEarmarks but a different endpoint. It is called only after the
     * first request succeeded, so the progress dialog is already closed.
     */
    private void uploadCowEarmarks(final boolean isSingle) {
        List<NewAbleSowBean.DataBean> list = new ArrayList<>();
        if (isSingle) {
            if (ablesowList.get(currentIndex).getPhotos().contains("/storage")) {
                Toast.makeText(getActivity(), "上传失败，请重新上传", Toast.LENGTH_SHORT).show();
                return;
            }
            list.add(new NewAbleSowBean.DataBean(ablesowList.get(currentIndex).getEarmark(), ablesowList.get(currentIndex).getPhotos(), ablesowList.get(currentIndex).getMonthAge()));
        } else {
            List<AbleSowBean> tempChangedlist = new ArrayList<>();
            AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
            List<AbleSowBean> ableSows = helper.getAllData();
            //挑出待上传列表
            for (int i = 0; i < ableSows.size(); i++) {
                if (ableSows.get(i).getIsChanged() && !ableSows.get(i).getPhotos().contains("/storage")) {
                    tempChangedlist.add(ableSows.get(i));
                }
            }
            //循环生成数组
            for (int i = 0; i < tempChangedlist.size(); i++) {
                list.add(new NewAbleSowBean.DataBean(tempChangedlist.get(i).getEarmark(), tempChangedlist.get(i).getPhotos(), tempChangedlist.get(i).getMonthAge()));
            }
        }
        SetEarmarkParamBean param = new SetEarmarkParamBean(PreferenceUtil.getString2("ID", getActivity()), "" + longitude, "" + latitude, list);
        Log.i("qwe", param.toString());
        CallManager.getAPI().SetCowEarmarkMonthAge(param).enqueue(new Callback<PostEarmarksResult>() {
            @Override
            public void onResponse(Call<PostEarmarksResult> call, Response<PostEarmarksResult> response) {
                Log.i("qwe", String.valueOf(response.body()));
                DialogUtil.dismissProgress();
                lastResult = response.body();
                if (lastResult != null) {
                    if (lastResult.isError()) {
                        if (!isSingle) {
                            if (lastResult.getData() != null && lastResult.getData().size() > 0) {
                                handler.sendEmptyMessage(4);
                            } else {
                                DialogUtil.showBottomTip(getActivity(), lastResult.getMessage());
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), lastResult.getMessage());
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

            // A failure is logged, and the records stay changed.
            @Override
            public void onFailure(Call<PostEarmarksResult> call, Throwable t) {
                Log.i("qwe", t.toString());
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * Uploads one photo and reports back through the handler: message 0 in single mode, 2 in batch
     * mode. Both callbacks send the same code, so the handler tells success from failure only by
     * whether uploadedPhotoUrl was filled.
     */
    private void uploadPhoto(final boolean isSingle, String path, String earmark) {
        // Cleared before the upload so a failure leaves it empty.
        uploadedPhotoUrl = "";
        String cryToken = RandomNumberActivity.getCryToken();
        // The object key is built from the token, the literal segment 15, the earmark, the stored
        // farm id and a generated file name ending in .jpg; the path is trimmed because stored
        // entries can carry a leading space.
        String uploadKey = "apply/" + cryToken + "/15/" + earmark + "/" + PreferenceUtil.getString2("farmid", getActivity()) + "/" + RandomNumberActivity.getFileNamePrefix() + RandomNumberActivity.getFileNameSuffix() + ".jpg";
        //上传图片到七牛云
        QiniuUploader.getInstance().upload(path.trim(), uploadKey, new StatusCallback() {

            @Override
            public void onResult(String url) {
                uploadedPhotoUrl = url;
                if (isSingle) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isSingle) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Handles three request codes: 1 for camera or album photos, 2 for the first earmark scan and
     * 3 for the confirming scan. The target row is taken from selectedPosition for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AbleSowBean bean = ablesowList.get(selectedPosition);
        // Camera and album share request 1. A non-null photoFile with RESULT_OK means the camera
        // wrote it; otherwise album results are read from the intent.
        if (requestCode == 1) {
            photoPaths = new ArrayList<>();
            if ((photoFile != null) && (resultCode == Activity.RESULT_OK)) {
                getActivity().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + photoFile.getAbsolutePath())));
                // Each photo is watermarked with the coordinates, the row's earmark and the
                // address, and the watermarked file's path is stored. A first photo turns an empty
                // value into "/p1"; later ones are appended with a plain comma, as in "/p1,/p2".
                File wFile = WatermarkUtils.addWatermark(photoFile.getAbsolutePath(), longitude + "," + latitude, bean.getEarmark(), address);
                if (bean.getPhotos() == null || bean.getPhotos().length() <= 0) {
                    photoPaths.add(wFile.getAbsolutePath());
                    bean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                } else {
                    bean.setPhotos(bean.getPhotos() + "," + wFile.getAbsolutePath());
                }
                bean.setIsChanged(true);
                AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                helper.updateData(bean);
                refreshList();
            } else if (data != null) {
                // The album branch runs whenever an intent comes back, whatever the result code;
                // each selected path is watermarked and appended in order.
                List<String> getPath = data.getStringArrayListExtra("select_result");
                if (getPath != null) {
                    for (int i = 0; i < getPath.size(); i++) {
                        File wFile = WatermarkUtils.addWatermark(getPath.get(i), longitude + "," + latitude, bean.getEarmark(), address);
                        if (bean.getPhotos() == null || bean.getPhotos().length() <= 0) {
                            photoPaths.add(wFile.getAbsolutePath());
                            bean.setPhotos(photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                        } else {
                            bean.setPhotos(bean.getPhotos() + "," + wFile.getAbsolutePath());
                        }
                    }
                }
                bean.setIsChanged(true);
                AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                helper.updateData(bean);
                refreshList();
            }
        }
        // First scan accepted: its earmark is kept, and the scanner opens again in type 2 mode for
        // the confirming scan.
        if (resultCode == 2 && requestCode == 2) {
            scannedEarmark = data.getStringExtra("marknum");
            Intent intent = new Intent(getActivity(), ReadEarMarkActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 3);
        }
        if (resultCode == 3 && requestCode == 3) {
            scanCode = data.getStringExtra("marknum");
            // The last 8 characters are parsed as a number, XORed with the fixed constant and
            // written back in decimal. The loop below left-pads the result with zeros to 8 digits,
            // so 12345 becomes 00012345, while a result of 8 or more digits is left as it is.
            String lastNineStr = "" + (Integer.parseInt(scanCode.substring(scanCode.length() - 8, scanCode.length())) ^ 0xcf1974);
            Log.i("qwe", lastNineStr + "=========" + lastNineStr.length());
            String paddedStr = lastNineStr;
            for (int n = 0; n < (8 - lastNineStr.length()); n++) {
                paddedStr = "0" + paddedStr;
            }
            Log.i("qwe", scanCode.substring(0, scanCode.length() - 8) + paddedStr + "--------" + scannedEarmark);
            //第二次扫码解码后与第一次扫码结果一致
            if ((scanCode.substring(0, scanCode.length() - 8) + paddedStr).equals(scannedEarmark)) {
                // The decoded code must equal the first scan. The earmark is assigned only when
                // the loop reaches the last row with no earlier match; any row already holding it,
                // including the last, stops with a duplicate toast. Only rows in ablesowList are
                // checked, and with no rows nothing is assigned.
                for (int i = 0; i < ablesowList.size(); i++) {
                    if (ablesowList.get(i).getEarmark() != null && ablesowList.get(i).getEarmark().equals(scannedEarmark)) {
                        Toast.makeText(getActivity(), "已存在该耳标号！", Toast.LENGTH_LONG).show();
                        return;
                    } else if (i == (ablesowList.size() - 1)) {
                        bean.setEarmark(scannedEarmark);
                        bean.setIsChanged(true);
                        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        helper.updateData(bean);
                        refreshList();
                    }
                }
            } else {
                // Mismatched scans change nothing.
                DialogUtil.showBottomTip(getActivity(), "两次扫码结果不一样");
            }
        }
    }

    /**
     * Lays the photos out as one horizontal row: one column per photo, 60 dp wide, with 65 dp
     * reserved per photo. For example, 3 photos at density 2 give a 390 px wide grid with 120 px
     * columns.
     */
    public void showPhotoGrid(final GridView gridView, final List<String> paths, final int position) {
        int size = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (65) * density);
        int itemWidth = (int) (60 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GridView的布局参数
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(10); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        photoGridAdapter = new MyGridAdapter(paths, getActivity());
        gridView.setAdapter(photoGridAdapter);
        photoGridAdapter.setListener(new MyGridAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                // Passes all paths to the viewer as one ", " joined string, plus the tapped index.
                intent.putExtra("pic", paths.toString().substring(1, paths.toString().length() - 1));
                intent.putExtra("pos", index);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View v, final int imgPosition) {
                // Both the delete control and a long press ask for confirmation, and only while
                // the row is in edit mode.
                if (ablesowList.get(position).getIsChanged()) {
                    confirmDeletePhoto(paths, gridView, imgPosition, position);
                }
            }

            @Override
            public void onItemLongClick(View v, final int imgPosition) {
                if (ablesowList.get(position).getIsChanged()) {
                    confirmDeletePhoto(paths, gridView, imgPosition, position);
                }
            }
        });
    }

    /**
     * Same layout as showPhotoGrid, used for committed rows: taps open the viewer, a long press
     * does nothing and there is no delete.
     */
    public void showPhotoGridReadOnly(final GridView gridView, final List<String> paths, int position) {
        int size = paths.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (65) * density);
        int itemWidth = (int) (60 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GridView的布局参数
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(10); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        photoGridAdapter2 = new MyGridAdapter2(paths, getActivity());
        gridView.setAdapter(photoGridAdapter2);
        photoGridAdapter2.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                PreferenceUtil.putBoolean(getActivity(), "shuaxin", false);
                Intent intent = new Intent(getActivity(), PhotosViewActivity.class);
                intent.putExtra("pic", paths.toString().substring(1, paths.toString().length() - 1));
                intent.putExtra("pos", pos);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
    }

    /**
     * Removes one photo from a copy of the paths, saves the joined remainder and rebuilds the
     * list, then resizes the grid to the new count. For example, "a, b, c" without index 1 becomes
     * "a, c". Removing the only photo stores an empty string, so the row needs a photo again
     * before it can be committed.
     */
    private void confirmDeletePhoto(final List<String> paths, final GridView gridView, final int imgPosition, final int position) {
        android.support.v7.app.AlertDialog.Builder normalDialog =
                new android.support.v7.app.AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定要删除这张图片吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        final AbleSowBean data = ablesowList.get(position);
                        List<String> pathList = new ArrayList<>();
                        pathList.addAll(paths);
                        pathList.remove(imgPosition);
                        data.setIsChanged(true);
                        data.setPhotos(pathList.toString().substring(1, pathList.toString().length() - 1));
                        AbleSowDaoHelper helper = AbleSowDaoHelper.getInstance(getActivity(), PreferenceUtil.getString2("ID", getActivity()));
                        helper.updateData(data);
                        refreshList();

                        DisplayMetrics dm = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridviewWidth = (int) (pathList.size() * (65) * density);
                        int itemWidth = (int) (60 * density);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                        gridView.setLayoutParams(params); // 设置GridView的布局参数
                        gridView.setColumnWidth(itemWidth); // 设置列表项宽
                        gridView.setHorizontalSpacing(10); // 设置列表项水平间距
                        gridView.setStretchMode(GridView.NO_STRETCH);
                        gridView.setNumColumns(pathList.size()); // 设置列数量=列表集合数
                        photoGridAdapter.notifyDataSetChanged();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    /**
     * Without write-storage permission, it requests that permission with code 103 and returns, so
     * the user has to choose the camera again after granting. From API 24 the output location is
     * given as a MediaStore content Uri, since file Uris passed to another app raise an exception
     * for apps targeting that level. The result comes back with request 1.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有写存储文件权限，则去申请写存储文件权限权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
            return;
        }
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Set before launching so onActivityResult recognises the camera result.
            photoFile = PhotoFileHelper.createImageFile(getActivity());
            int currentapiVersion = Build.VERSION.SDK_INT;
            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
            if (currentapiVersion < 24) {
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(pictureIntent, 1);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(pictureIntent, 1);
            }
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Destroys the location client and clears the child fragment manager field the same way as
     * onDetach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheet.dismiss();
    }

    /**
     * Index 0 opens the camera, and index 1 opens the multi-select album capped at 5 images; both
     * return with request code 1.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                openCamera();
                actionSheet.dismiss();
                break;
            case 1:
                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                // 最多选择5张
                intent.putExtra("max_select_count", 5);
                // true 表示单选，false表示多选
                intent.putExtra("is_single", false);
                startActivityForResult(intent, 1);
                actionSheet.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Set in initLocation; the listener stops this client after a fix, and onDestroyView destroys
     * it.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;

    //定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {

        // On the first successful fix, the coordinates are formatted, the address is stored and
        // location stops. Failures are logged, and the client keeps trying at the set interval.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    latitude = CoordinateUtils.format(amapLocation.getLatitude());
                    longitude = CoordinateUtils.format(amapLocation.getLongitude());
                    address = amapLocation.getAddress();
                    Log.i("qwe", latitude + "--" + longitude + "----" + address);
                    //停止定位
                    locationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * The listener is attached before the options are applied, because initLocationOption also
     * starts location.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        locationClient.setLocationListener(locationListener);
        //设置定位参数
        initLocationOption();
    }

    /**
     * Uses high accuracy with address lookup, repeated every 3000 ms without cache or mock
     * locations. Repeated mode keeps running until the listener stops it after a fix.
     */
    private void initLocationOption() {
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
}
