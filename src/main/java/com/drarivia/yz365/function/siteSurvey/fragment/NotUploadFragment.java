/*
 * Lists the current user's site-survey records that have not been uploaded yet, lets the user
 * search them, start or pause single and batch uploads through UploadService, and delete a record
 * after double confirmation and a server call. onCreateView binds the views, registers for
 * EventBus progress events, sets the listeners and calls loadList. loadList rebuilds dataList from
 * the local database and installs a fresh adapter with its upload listener. The service reports
 * back through ListItemInfo events, which restyle the matching row and the batch button.
 * canUpload, dataList and the button texts are the shared state that decide what each click does.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.DeleteRedisBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.event.IntValue;
import com.drarivia.yz365.event.ListItemInfo;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.adapter.NotUploadAdapter;
import com.drarivia.yz365.service.UploadService;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.NetworkUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.CustomCircleProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实地勘察设计未上传数据列表
 */
public class NotUploadFragment extends Fragment implements NotUploadAdapter.ItemLongClickListener {

    @Bind(R.id.sp_search_not_upload_fragment)
    Spinner mSpinner;
    @Bind(R.id.et_search_not_upload_fragment)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_not_upload_fragment)
    TextView mSearch;
    @Bind(R.id.tv_hint_not_upload_fragment)
    TextView mHint;
    @Bind(R.id.lv_search_not_upload_fragment)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_upload_not_upload_fragment)
    Button mAllUpload;

    /**
     * Records currently shown. It is replaced, not updated in place, by every loadList call, and
     * row positions from the adapter index into it.
     */
    private List<SurveyInfo> dataList = new ArrayList<>();//数据
    private int offset = 0;
    private boolean uploadBusy = false;//是否正在上传录入数据
    private boolean batchBusy = false;//是否正在批量上传
    private ProgressDialog progressDialog;
    private NotUploadAdapter adapter;
    private boolean stopped = false;
    /**
     * Search field chosen in the spinner: 0 searches by farmer name, 1 by phone and 2 by ID
     * number. It stays 0 until the user picks another entry.
     */
    private int searchType;

    /**
     * Child index of the row that the no-network branch of the batch button resets. Nothing in
     * this class assigns it after startup, so it stays 0.
     */
    private int lastPosition = 0;
    /**
     * Gate for single uploads. A status-2 event clears it. Status 1, 3 or any other status sets it
     * again. While it is false, a row's upload click only shows a "queued" toast.
     */
    private boolean canUpload = true;
    private SurveyInfo selectedInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_upload, container, false);
        // Must run before the EventBus registration and loadList below, because both the listeners
        // and loadList dereference the bound fields.
        ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getActivity());
        // Upload progress arrives as ListItemInfo events. This registration is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);//上传状态接收
        // The layout manager is attached first so the adapter that loadList sets can lay out rows
        // right away.
        setupRecyclerView();//设置列表
        setListeners();//事件
        loadList();//加载数据
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListItemInfo listItemInfo) {
        // The event names its record by bill code in its title. Only the first record whose bill
        // code matches is restyled, because the loop breaks after it.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getBillCode().equals(listItemInfo.getTitle())) {
                // The row holder is taken from the RecyclerView child at the same index i as the
                // matching record in dataList.
                final NotUploadAdapter.NotUploadHolder holder = (NotUploadAdapter.NotUploadHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                // getTotal carries a status code, not a count. Status 1 shows the event's remark
                // in a confirm dialog and restores the UI only once the user confirms it.
                if (listItemInfo.getTotal() == 1) {
                    // Sets the boolean preference keyed by this record's bill code to false as
                    // soon as the status-1 event arrives, before the dialog is answered.
                    PreferenceUtil.putBoolean(getActivity(), dataList.get(i).getBillCode(), false);
                    DialogUtil.showConfirmDialog(getActivity(), listItemInfo.getRemark(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirmation, the list is reloaded from the database, the service
                            // is stopped, and the row and batch buttons are set back to their
                            // clickable blue upload state.
                            loadList();
                            canUpload = true;
                            getActivity().stopService(new Intent(getActivity(), UploadService.class));
                            holder.mUpload.setText("上传");
                            mAllUpload.setText("批量上传");
                            mAllUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                            mAllUpload.setClickable(true);
                            holder.mEdit.setClickable(true);
                            holder.mUpload.setClickable(true);
                            holder.mUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                            holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_blue);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                } else if (listItemInfo.getTotal() == 0) {
                    // Any exception while restyling the row is caught and dropped, so one failed
                    // update leaves the event otherwise ignored.
                    try {
                        holder.tip.setText(listItemInfo.getRemark());
                        holder.cpb.setProgress(listItemInfo.getPosition());
                        holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                        holder.mUpload.setText("暂停");
                        holder.mUpload.setClickable(true);
                        holder.mUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                        mAllUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                        mAllUpload.setClickable(true);
                        holder.mEdit.setClickable(false);
                        mAllUpload.setText("批量暂停");
                    } catch (Exception e) {
                    }

                } else if (listItemInfo.getTotal() == 3) {
                    try {
                        canUpload = true;
                        holder.tip.setText(listItemInfo.getRemark());
                        holder.cpb.setProgress(listItemInfo.getPosition());
                        holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                        holder.mUpload.setText("上传");
                        holder.mUpload.setClickable(true);
                        holder.mUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                        mAllUpload.setBackgroundResource(R.drawable.shape_ellipse_blue);
                        mAllUpload.setClickable(true);
                        holder.mEdit.setClickable(false);
                        mAllUpload.setText("批量上传");
                    } catch (Exception e) {
                    }

                } else if (listItemInfo.getTotal() == 2) {
                    canUpload = false;
                    holder.tip.setText(listItemInfo.getRemark());
                    holder.cpb.setProgress(listItemInfo.getPosition());
                    holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                    holder.mUpload.setBackgroundResource(R.drawable.shape_ellipse_gray);
                    mAllUpload.setBackgroundResource(R.drawable.shape_ellipse_gray);
                    holder.mEdit.setClickable(false);
                    mAllUpload.setClickable(false);
                    holder.mUpload.setClickable(false);
                } else {
                    canUpload = true;
                }
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Rebuilds dataList, creates a new adapter for it and attaches the upload listener. It is
     * called at creation, on resume, on search, after batch start and pause, and after a status-1
     * confirmation. The hint view shows only when the resulting list is empty.
     */
    private void loadList() {//加载数据库数据
        dataList = new ArrayList<>();
        List<SurveyInfo> list = DBManager.getInstance(getActivity()).queryList();
        for (int i = 0; i < list.size(); i++) {
            // Keeps a record when it has no user id or its user id equals the stored "ID"
            // preference, and then only if its type is 2. For example, a record with userId null
            // and type 2 is kept, while one with type 1 is skipped.
            if (list.get(i).getUserId() == null || list.get(i).getUserId().equals(PreferenceUtil.getString2("ID", getActivity()))) {
                if (list.get(i).getType() != null && list.get(i).getType() == 2) {
                    dataList.add(list.get(i));
                }
            }
        }
        // With search text present, the filtered list above is replaced entirely by the database
        // query for the chosen field. For example, searchType 1 and the text "138" give
        // queryListPhone("138"). With empty text, the filtered list is used.
        if (!TextUtils.isEmpty(mClearEditText.getText())) {
            if (searchType == 0) {
                dataList = DBManager.getInstance(getActivity()).queryListName(mClearEditText.getText().toString());
            } else if (searchType == 1) {
                dataList = DBManager.getInstance(getActivity()).queryListPhone(mClearEditText.getText().toString());
            } else if (searchType == 2) {
                dataList = DBManager.getInstance(getActivity()).queryListIdNumber(mClearEditText.getText().toString());
            }

        }
        // A new adapter is created on every call, so long-click and upload listeners must be set
        // again here each time. Holders from the previous adapter no longer drive clicks.
        adapter = new NotUploadAdapter(getActivity(), dataList);
        adapter.setLongClickListener(this);
        mRecyclerView.setAdapter(adapter);
        if (dataList.size() == 0) {
            mHint.setVisibility(View.VISIBLE);
        } else {
            mHint.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        adapter.setUploadListener(new NotUploadAdapter.UploadActionListener() {
            @Override
            public void onUploadClick(Button button, Button edit, CustomCircleProgressBar circleProgressBar, TextView tip, int positions) {
                // The button's own label records its state: "上传" means idle, so the click starts
                // an upload, and any other label means uploading, so the click pauses it.
                if (button.getText().equals("上传")) {
                    if (canUpload) {
                        // The record is taken from the position the adapter reported, so it refers
                        // to the dataList in place when this listener was created.
                        selectedInfo = dataList.get(positions);
                        mAllUpload.setText("批量暂停");
                        // Any running UploadService is stopped before a new one is started with
                        // only this record. If the service still reports as running right
                        // afterwards, the tip shows a waiting message.
                        getActivity().stopService(new Intent(getActivity(), UploadService.class));
                        if (isServiceRunning(getActivity(), "com.drarivia.yz365.service.UploadService")) {//正在上传
                            tip.setText("等待中..");
                        }
                        edit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                        button.setText("暂停");
                        edit.setClickable(false);
                        Intent intent = new Intent(getActivity(), UploadService.class);
                        // The single record is passed under the "single" extra. Batch uploads use
                        // the "data" extra instead.
                        intent.putExtra("single", selectedInfo);
                        getActivity().startService(intent);
                    } else {
                        // While canUpload is false, a status-2 upload is in progress, so the click
                        // only tells the user the record was queued and starts nothing.
                        Toast.makeText(getActivity(), "已加入上传队列", Toast.LENGTH_LONG).show();
                    }
                } else {//点击暂停
                    // Pausing writes an empty string to the "uploading" preference and posts
                    // IntValue(1), which the service receives as the stop signal. The row is left
                    // in the gray, non-editable state with its button labelled "upload" again.
                    String serialCode = "";
                    PreferenceUtil.putString("uploading", serialCode, getActivity());
                    EventBus.getDefault().post(new IntValue(1));//通知上传服务停止上传
                    mAllUpload.setText("批量上传");
                    edit.setClickable(false);
                    edit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                    tip.setText("暂停上传");
                    button.setText("上传");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before loadList matters only for the old list object, because loadList assigns
        // a new list anyway.
        dataList.clear();
        loadList();
    }

    /**
     * 判断服务是否正在运行
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // Returns true only when a running service's component class name equals className
        // exactly. A null or empty name returns false at once.
        boolean isRunning = false;
        if ("".equals(className) || className == null)
            return isRunning;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 services that ActivityManager returns are examined, so a service
        // outside that slice is reported as not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        if (!(serviceList.size() > 0))
            return false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private void setListeners() {
        // The batch button's label drives its behaviour: "批量上传" starts a batch and "批量暂停" pauses
        // it.
        mAllUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network connection, the click shows a dialog and resets the row at
                // lastPosition to the upload state, and the batch label back to "batch upload" if
                // it was pausing. It then returns without touching the service.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    DialogUtil.showConfirmDialog(getActivity(), "无网络连接，请检查网络连接状态", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    try {
                        // If that row or its holder cannot be obtained, the exception is caught
                        // and the reset is skipped.
                        NotUploadAdapter.NotUploadHolder holder = (NotUploadAdapter.NotUploadHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(lastPosition));
                        holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
                        holder.mUpload.setText("上传");
                        holder.mEdit.setClickable(false);
                        batchBusy = false;
                        uploadBusy = false;
                        if (mAllUpload.getText().toString().equals("批量暂停")) {
                            mAllUpload.setText("批量上传");
                        }
                    } catch (Exception e) {
                    }

                    return;
                }

                // Pausing always proceeds; starting a batch acts only while no upload service is
                // running, otherwise a wait dialog is shown.
                if (mAllUpload.getText().toString().equals("批量暂停") || !isServiceRunning(getActivity(), "com.drarivia.yz365.service.UploadService")) {
                    // An empty list makes the click do nothing, even when the service check
                    // passed.
                    if (dataList != null && dataList.size() > 0) {
                        if (mAllUpload.getText().toString().equals("批量上传")) {
                            // Starting a batch locks editing, reloads the list, stops any running
                            // service and restarts it with the whole current dataList under the
                            // "data" extra. The reload must come before the intent is built, so
                            // the extra carries the fresh list.
                            adapter.setEditable(false);//不可编辑
                            mAllUpload.setText("批量暂停");
                            loadList();
                            adapter.notifyDataSetChanged();
                            getActivity().stopService(new Intent(getActivity(), UploadService.class));
                            Intent intent = new Intent(getActivity(), UploadService.class);
                            intent.putExtra("data", (Serializable) dataList);
                            getActivity().startService(intent);
                        } else {//点击暂停
                            mAllUpload.setText("批量上传");
                            IntValue intValue = new IntValue(1);
                            EventBus.getDefault().post(intValue);//通知上传服务停止批量上传
                            getActivity().stopService(new Intent(getActivity(), UploadService.class));
                            loadList();
                            adapter.setEditable(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {//上传服务正在运行
                    DialogUtil.showConfirmDialog(getActivity(), "有任务正在上传中，请稍后操作", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

        // The search button only reruns loadList, which reads the current text and searchType.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions 0, 1 and 2 set both the input hint and searchType. Any other
                // position leaves both unchanged.
                if (position == 0) {
                    mClearEditText.setHint("请输入养殖户");
                    searchType = 0;
                } else if (position == 1) {
                    mClearEditText.setHint("请输入电话");
                    searchType = 1;
                } else if (position == 2) {
                    mClearEditText.setHint("请输入证件号");
                    searchType = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void setupRecyclerView() {
        // Vertical scrolling is disabled in the layout manager, so the RecyclerView does not
        // scroll its own content.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here balances the registration in onCreateView. After this, the fragment
        // gets no progress events until its view is created again.
        EventBus.getDefault().unregister(this);//注销EventBus接收
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemLongClick(final int position) {

        DialogUtil.showPermissionDialog(getActivity(), "您确认要删除该条数据吗", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogUtil.showPermissionDialog(getActivity(), "请再次确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        deleteRecord(position);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes a record on the server first, then locally. The loading indicator is dismissed in
     * both callbacks, and local data is touched only after a successful HTTP response.
     */
    private void deleteRecord(final int position) {
        DialogUtil.showLoading(getActivity());
        // The record is captured before the request, so the callback deletes that same object even
        // if dataList is replaced while the call is in flight.
        final SurveyInfo info = dataList.get(position);
        // The request is keyed by the record's bill code, with the second argument fixed to "0".
        CallManager.getAPI().DeleteRedis(new DeleteRedisBean(info.getBillCode(), "0")).enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // Retrofit calls onResponse for any HTTP reply, so error statuses are filtered out
                // here and leave local data untouched.
                DialogUtil.dismissProgress();
                if (!response.isSuccessful()) {
                    DialogUtil.showBottomTip(getActivity(), "删除失败");
                    return;
                }
                // These three deletes use the record captured when the request was sent.
                DBManager.getInstance(getActivity()).deleteOne(info);
                // Stored pictures and earmark entries are removed by the record's bill code, along
                // with the record itself.
                DBManager.getInstance(getActivity()).deletePicList(info.getBillCode());
                DBManager.getInstance(getActivity()).deleteEarmarkList(info.getBillCode());
                // Removal is by object rather than index, so it still works if positions shifted.
                // If loadList has since replaced dataList with new objects, the old record may not
                // be found there.
                dataList.remove(info);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // On a transport failure, such as no connection, nothing is deleted locally and
                // the user is told to check the network.
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "请检查网络");
            }
        });
    }
}
