/*
 * Shows survey records awaiting upload in a RecyclerView, one item_not_upload row per SurveyInfo
 * in the list passed in. Each bind reads the record's fields, two preferences keyed by its bill
 * code, and its picture rows from DBManager. From these it sets the texts, the upload button
 * label, the edit button state and a circular count of pictures already sent. Upload clicks and
 * long presses go to the listeners set through setUploadListener and setLongClickListener, which
 * must be set before a row is touched; the edit button opens SurveyInfoActivity itself.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.PicBean;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.SurveyInfoActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.view.CustomCircleProgressBar;

import java.util.List;

/**
 * 未上传
 */

public class NotUploadAdapter extends RecyclerView.Adapter{
    /**
     * Held as given, not copied; rows are read from it by position, so the caller must notify the
     * adapter after changing it.
     */
    private List<SurveyInfo> surveys;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Starts true; bindNotUploadHolder applies it to the edit button, but the per-bill uploaded
     * flag read just after sets the button's final state.
     */
    private boolean editable = true;

    /**
     * Overwritten on every bind with the row being bound, so it holds whichever row bound last.
     */
    private SurveyInfo currentSurvey;
    //条目长按监听
    private ItemLongClickListener longClickListener;
    //上传控件动作
    private UploadActionListener uploadListener;

    public NotUploadAdapter(Context context, List<SurveyInfo> surveys) {
        this.context = context;
        this.surveys = surveys;
         progressDialog = new ProgressDialog(context);
    }

    /**
     * Takes effect only when rows are bound again; nothing here asks RecyclerView to redraw.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    public class NotUploadHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_date_item_not_upload)
        public TextView mDate;
        @Bind(R.id.tv_name_item_not_upload)
        public TextView mName;
        @Bind(R.id.tv_isCB_item_not_upload)
        public TextView mIsCB;
        @Bind(R.id.tv_mark_item_not_upload)
        public TextView mMark;
        @Bind(R.id.tv_number1_item_not_upload)
        public TextView mNumber;
        @Bind(R.id.tv_item_not_upload_tip)
        public TextView tip;


        @Bind(R.id.btn_edit_item_not_upload)
        public Button mEdit;
        @Bind(R.id.btn_upload_item_not_upload)
        public Button mUpload;

        @Bind(R.id.item_date_item_not_upload)
        public LinearLayout mItem;
        @Bind(R.id.cpb_item_not_upload)
        public CustomCircleProgressBar cpb;

        public NotUploadHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Every row uses the same layout whatever the view type; attachToRoot is false because
     * RecyclerView adds the row to the parent itself.
     */
    public NotUploadHolder createNotUploadHolder(ViewGroup parent, int i){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_not_upload,parent,false);
        return new NotUploadHolder(view);
    }



    public void bindNotUploadHolder(final NotUploadHolder holder ,final int position){
        // A null field skips setText, so that TextView keeps whatever text it already had.
        if (surveys.get(position).getDeclareDate()!=null){
            holder.mDate.setText(surveys.get(position).getDeclareDate());
        }
        if (surveys.get(position).getFarmName() != null){
            holder.mName.setText(surveys.get(position).getFarmName());
        }
        if (surveys.get(position).getIsIns() != null){
            holder.mIsCB.setText(surveys.get(position).getIsIns());
        }
        if (surveys.get(position).getInsuranceCode()!=null){
            holder.mMark.setText(surveys.get(position).getInsuranceCode() );
        }
        if (surveys.get(position).getDeclareNumber()!=null){
            holder.mNumber.setText(surveys.get(position).getDeclareNumber());
        }

        // The label reads 暂停 only when the bill code saved under "uploading" equals this row's and
        // UploadService is among the running services; saved code A12 on row A12 with the service
        // stopped still shows 上传.
        if (PreferenceUtil.getString2("uploading", context).equals(surveys.get(position).getBillCode())
                && isServiceRunning(context, "com.drarivia.yz365.service.UploadService")) {
            holder.mUpload.setText("暂停");
        } else {
            holder.mUpload.setText("上传");
        }

        holder.mEdit.setEnabled(editable);
        if (editable) {
            holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_blue);
        }else {
            holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
        }


        // Keyed by the bill code with default false, so a bill with no stored flag counts as not
        // uploaded and gets a blue, enabled edit button.
        boolean uploaded = PreferenceUtil.getBoolean2(context, surveys.get(position).getBillCode(), false);
        if (!uploaded) {
            holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_blue);
            holder.mEdit.setEnabled(true);
        }else {
            holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
            holder.mEdit.setEnabled(false);
        }

        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 单据仍在本地数据库中时才打开编辑界面
                SurveyInfo surveyInfo = DBManager.getInstance(context).queryOne(surveys.get(position).getBillCode());
                // position is fixed when the row is bound, while the lookup by bill code runs at
                // click time, so a record removed since then gets the tip instead of the editor.
                if (surveyInfo != null) {
                    SurveyInfoActivity.startNoForm(context,surveys.get(position).getBillCode(),
                            surveys.get(position).getInsurType(),true,surveys.get(position).getEARMARKTYPE(),surveys.get(position).getEARMARKTYPE2());
                }else {
                    DialogUtil.showBottomTip(context, "改单子已经上传完毕，请手动删除");
                }
            }
        });

        // maxProgress is the bill's picture count and progress the pictures whose server file name
        // is set: five pictures with three names gives 3 of 5, and a null list gives 0 of 0.
        int progress = 0;
        int maxProgress = 0;
        currentSurvey = surveys.get(position);
        List<PicBean> picBeans = DBManager.getInstance(context).queryPicList(currentSurvey.getBillCode());
        if (picBeans != null) {
            maxProgress = picBeans.size();
            for (PicBean p : picBeans) {
                if (!TextUtils.isEmpty(p.getNetFileName())) {
                    progress++;
                }
            }
        }
        holder.cpb.setMaxProgress(maxProgress);
        holder.cpb.setProgress(progress);


        holder.mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets this row's upload button, edit button, progress bar and tip
                // view so it can update them in place; setUploadListener must have been called
                // before the first tap.
                uploadListener.onUploadClick(holder.mUpload, holder.mEdit, holder.cpb,holder.tip, position);
            }
        });

        //长按整个条目时回调
        holder.mItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press; setLongClickListener must have been
                // called before it.
                longClickListener.onItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * 判断指定的服务是否正在运行
     * 通过查找getRunningServices结果集中是否有这个服务来判断
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // className需要的是包名+类名
        boolean isRunning = false;
        // A null or empty name returns false without querying the system; the literal is compared
        // first so a null className is not dereferenced.
        if ("".equals(className) || className == null){
            return isRunning;
        }
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            // className must be the fully qualified name, since it is matched exactly against each
            // running service's component class.
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    /**
     * item长按事件
     */
    public interface ItemLongClickListener{
        void onItemLongClick(int position);
    }

    /**
     * 上传按钮点击事件
     */
    public interface UploadActionListener{
        void onUploadClick(Button b, Button b2, CustomCircleProgressBar pb, TextView tip, int position);
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setUploadListener(UploadActionListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotUploadHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns NotUploadHolder.
        bindNotUploadHolder((NotUploadHolder)holder,position);

    }
}
