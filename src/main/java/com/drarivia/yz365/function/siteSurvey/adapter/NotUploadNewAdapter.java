/*
 * Shows survey records awaiting upload in a RecyclerView using the same item_not_upload row and
 * the same binding steps as NotUploadAdapter, with three differences in the code. Here editable
 * starts false, and the edit button opens SurveyInfoActivity without first checking the local
 * database. The upload and long-press callbacks are also skipped when no listener is set. Each
 * bind reads the SurveyInfo at the position, two preferences keyed by its bill code and its
 * picture list from DBManager.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.app.ActivityManager;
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
import com.drarivia.yz365.view.CustomCircleProgressBar;

import java.util.List;

/**
 * 未上传
 */

public class NotUploadNewAdapter extends
		RecyclerView.Adapter {
	/**
	 * Kept as passed in; rows read it by position, so the caller must notify the adapter after
	 * changing it.
	 */
	private List<SurveyInfo> surveys;
	private Context context;
	/**
	 * Replaced on each bind by the row being bound.
	 */
	private SurveyInfo currentSurvey;
	// 条目长按监听
	private NewItemLongClickListener longClickListener;
	// 上传控件动作
	private NewUploadActionListener uploadListener;
	/**
	 * Defaults to false, which disables the edit button until the uploaded-flag check below
	 * re-enables it for bills not marked uploaded.
	 */
	private boolean editable;

	public NotUploadNewAdapter(Context context, List<SurveyInfo> surveys) {
		this.context = context;
		this.surveys = surveys;
	}

	public class NotUploadHolder extends RecyclerView.ViewHolder {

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

		public NotUploadHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public NotUploadHolder createNotUploadHolder(ViewGroup parent, int i) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_not_upload, parent, false);
		return new NotUploadHolder(view);
	}

	public void bindNotUploadHolder(final NotUploadHolder holder,
			final int position) {
		// Null fields leave the TextView's current text in place.
		if (surveys.get(position).getDeclareDate() != null) {
			holder.mDate.setText(surveys.get(position).getDeclareDate());
		}
		if (surveys.get(position).getFarmName() != null) {
			holder.mName.setText(surveys.get(position).getFarmName());
		}
		if (surveys.get(position).getIsIns() != null) {
			holder.mIsCB.setText(surveys.get(position).getIsIns());
		}
		if (surveys.get(position).getInsuranceCode() != null) {
			holder.mMark.setText(surveys.get(position).getInsuranceCode());
		}
		if (surveys.get(position).getDeclareNumber() != null) {
			holder.mNumber.setText(surveys.get(position).getDeclareNumber());
		}

		// Shows 暂停 only if the saved "uploading" bill code equals this row's and UploadService is
		// running; either check failing gives 上传.
		if (PreferenceUtil.getString2("uploading", context).equals(
				surveys.get(position).getBillCode())
				&& isServiceRunning(context,
						"com.drarivia.yz365.service.UploadService")) {
			holder.mUpload.setText("暂停");
		} else {
			holder.mUpload.setText("上传");
		}

		holder.mEdit.setEnabled(editable);
		if (editable) {
			holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_blue);
		} else {
			holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
		}

		// Missing flags read as false, so bills never marked uploaded keep the edit button enabled
		// and blue whatever editable holds.
		boolean uploaded = PreferenceUtil.getBoolean2(context, surveys.get(
				position).getBillCode(), false);
		if (!uploaded) {
			holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_blue);
			holder.mEdit.setEnabled(true);
		} else {
			holder.mEdit.setBackgroundResource(R.drawable.shape_ellipse_gray);
			holder.mEdit.setEnabled(false);
		}

		// Opens the editor for the row's bill straight away, using the position captured when the
		// row was bound.
		holder.mEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 打开编辑界面
				SurveyInfoActivity.startNoForm(context, surveys.get(position)
						.getBillCode(), surveys.get(position).getInsurType(),
						true, surveys.get(position).getEARMARKTYPE(),
						surveys.get(position).getEARMARKTYPE2());
			}
		});

		// Counts pictures that already carry a server file name against all pictures of the bill,
		// for example 2 of 4; with no picture list both stay 0.
		int progress = 0;
		int maxProgress = 0;
		currentSurvey = surveys.get(position);
		List<PicBean> picBeans = DBManager.getInstance(context).queryPicList(
				currentSurvey.getBillCode());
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
				// Ignored while no uploadListener is set.
				if (uploadListener != null) {
					uploadListener.onUploadClick(holder.mUpload, holder.mEdit,
							holder.cpb, holder.tip, position);
				}
			}
		});

		// 长按整个条目时回调
		holder.mItem.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// true is returned even with no listener, so the long press is consumed either
				// way.
				if (longClickListener != null) {
					longClickListener.onItemLongClick(position);
				}
				return true;
			}
		});
	}

	/**
	 * 判断指定的服务是否正在运行 通过查找getRunningServices结果集中是否有这个服务来判断
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		// className需要的是包名+类名
		boolean isRunning = false;
		// A null or empty name returns false before the system service is queried; the literal
		// comes first so null cannot throw there.
		if ("".equals(className) || className == null) {
			return isRunning;
		}
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 30 running services are requested, so the search covers only those.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		for (int i = 0; i < serviceList.size(); i++) {
			// Matches the full package plus class name exactly.
			if (serviceList.get(i).service.getClassName().toString()
					.equals(className)) {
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
	public interface NewItemLongClickListener {
		void onItemLongClick(int position);
	}

	/**
	 * 上传按钮点击事件
	 */
	public interface NewUploadActionListener {
		void onUploadClick(Button b, Button b2, CustomCircleProgressBar pb,
				TextView tip, int position);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createNotUploadHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// NotUploadHolder is the only holder type onCreateViewHolder makes, so the cast holds.
		bindNotUploadHolder((NotUploadHolder) holder, position);
	}

}
