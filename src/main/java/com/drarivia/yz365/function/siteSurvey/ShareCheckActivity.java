/*
 * Lists the records passed in as the list extra and counts their image URLs and how many of those
 * files are missing from the yz365 folder on external storage. It can download the missing files
 * or hand the records to another app. Downloading is a message-driven loop in downloadHandler:
 * downloadIndex walks the records and imageIndex walks the comma-separated URLs of the current
 * record, and the next message is posted after a file is found or written. refreshCount recomputes
 * the totals label and missingCount, which the share button checks before shareImages rewrites the
 * records' paths and launches the other app.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.LengthInfo;
import com.drarivia.yz365.function.siteSurvey.adapter.ShareCheckAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShareCheckActivity extends BaseActivity {
	@Bind(R.id.get_back_tv)
	TextView		mReturn;
	@Bind(R.id.suchdeaths_tv)
	TextView		mTitle;
	@Bind(R.id.btn_share_share_check)
	Button			mShare;
	@Bind(R.id.tv_total_share_check)
	TextView		mTotal;
	@Bind(R.id.rv_share_check)
	RecyclerView	mRecyclerView;
	@Bind(R.id.btn_download_share_check)
	Button			mDownload;

	/**
	 * Set only by refreshCount; the share button asks for confirmation when it is above zero.
	 */
	private int								missingCount	= 0;
	private ShareCheckAdapter				adapter;
	private ArrayList<LengthInfo>			lengthInfos;
	/**
	 * Current record and current URL within it for downloadHandler; both persist between messages.
	 */
	private int								downloadIndex	= 0;
	private int								imageIndex		= 0;
	// 依次下载各条记录中本地缺失的网络图片
	private Handler downloadHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==0){
				// The loop ends once downloadIndex passes the last record, which dismisses the
				// progress dialog.
				if (lengthInfos.size()>downloadIndex) {
					String path = lengthInfos.get(downloadIndex).getImgPath();
					// Records without an http URL are skipped whole, resetting imageIndex and
					// moving to the next record.
					if (path.contains("http")) {
						final String[] imgPath = path.split(",");
						if (imgPath.length>imageIndex){
							String url=imgPath[imageIndex];
							String[] urls=url.split("/");
							// The local file name is the last path segment, so a URL ending in
							// /b.jpg maps to b.jpg in the yz365 folder.
							String name=urls[urls.length-1];
							final String file_dir = Environment
									.getExternalStorageDirectory().getAbsolutePath()
									+ File.separator + "yz365" + File.separator;
							final File file=new File(file_dir,name);
							// Files already present are not fetched again; only a missing one
							// triggers a request, and the loop waits for its callback before
							// continuing.
							if (!file.exists()){
								DialogUtil.showProgress(ShareCheckActivity.this,"下载图片中...");
								CallManager.getAPI().downloadImage(url).enqueue(new retrofit2.Callback<ResponseBody>() {
									@Override
									public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
										ResponseBody body=response.body();
										FileUtils.writeResponseToFile(file,body);
										refreshCount();
										adapter.notifyDataSetChanged();
										imageIndex++;
										// Counts and list are refreshed after each saved file, and
										// then the loop moves on to the next URL.
										downloadHandler.sendEmptyMessage(0);
									}

									@Override
									public void onFailure(Call<ResponseBody> call, Throwable t) {
										// On failure no further message is posted, so the loop
										// stops here until download is pressed again, which
										// restarts from the first record.
										DialogUtil.dismissProgress();
										DialogUtil.showBottomTip(ShareCheckActivity.this,"链接失败,请检查网络");
									}
								});
							}else{
								imageIndex++;
								downloadHandler.sendEmptyMessage(0);
							}
						}else{
							imageIndex=0;
							downloadIndex++;
							downloadHandler.sendEmptyMessage(0);
						}
					}else{
						imageIndex=0;
						downloadIndex++;
						downloadHandler.sendEmptyMessage(0);
					}
				}else{
					Log.i("qwe","下载完成");
					DialogUtil.dismissProgress();
				}
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_share_check;
	}

	@Override
	public void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
	}

	@Override
	public void initListener() {
		// The records are read here, and refreshCount and downloadHandler both rely on this list
		// being set.
		lengthInfos = this.getIntent().getParcelableArrayListExtra("list");
		adapter = new ShareCheckAdapter(this, lengthInfos);
		mRecyclerView.setAdapter(adapter);
		refreshCount();
	}

	/**
	 * Recomputes both totals from scratch on each call: a record with two URLs where only the
	 * first file exists locally adds 2 to the total and 1 to missing. Records without http add
	 * nothing to either count.
	 */
	private void refreshCount() {
		int length=0;
		missingCount = 0;
		for (int k = 0; k < lengthInfos.size(); k++) {
			String path = lengthInfos.get(k).getImgPath();
			if (path.contains("http")) {
				final String[] imgPath = path.split(",");
				if ((imgPath.length != 1) || (imgPath[0].length() != 0)) {
					length+=imgPath.length;
				}

				int missCount=0;
				for (String aImgPath : imgPath) {
					String url = aImgPath;
					String[] urls = url.split("/");
					String name = urls[urls.length - 1];
					final String file_dir = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + "yz365" + File.separator;
					final File file = new File(file_dir, name);
					if (!file.exists()) {
						missCount++;
					}
				}
				missingCount+=missCount;
			}
		}
		mTotal.setText("合计:" + length + "张    缺失:" +missingCount+ "张");
	}

	@Override
	public void initData() {
		setOnClick(mReturn);
		setOnClick(mShare);
		setOnClick(mDownload);
	}

	@Override
	public void processOnclick(View v) {
		switch (v.getId()) {
		case R.id.get_back_tv:
			finish();
			break;
		case R.id.btn_share_share_check:
			// With missing files the user must confirm before sharing; otherwise sharing starts at
			// once.
			if (missingCount>0){
				DialogUtil.showPermissionDialog(this, "缺失" + missingCount + "张照片,您确定还要继续分享吗?",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								shareImages();
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}else{
				shareImages();
			}
			break;
		case R.id.btn_download_share_check:
			// Only the record index is reset before the loop restarts.
			downloadIndex=0;
			downloadHandler.sendEmptyMessage(0);
			break;
		}

	}

	/**
	 * Rewrites in place each record whose path mentions jpg: the path becomes the comma-joined
	 * absolute paths of its files that exist locally, or an empty string when none do. Those
	 * records lose their http URLs, so later downloads skip them.
	 */
	private void shareImages() {
		for (int k = 0; k < lengthInfos.size(); k++) {
			String path = lengthInfos.get(k).getImgPath();
			if (path.contains("jpg")) {
				StringBuilder stringBuilder = new StringBuilder();
				final String[] imgPath = path.split(",");
				for (int i = 0; i < imgPath.length; i++) {
					String url = imgPath[i];
					String[] urls = url.split("/");
					String name = urls[urls.length - 1];
					final String file_dir = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + "yz365" + File.separator;
					File file = new File(file_dir, name);
					if (file.exists()) {
						stringBuilder.append(file.getAbsolutePath());
						stringBuilder.append(",");
					}
				}
				if (stringBuilder.length() > 0) {
					stringBuilder.deleteCharAt(stringBuilder.length() - 1);
					lengthInfos.get(k)
							.setImgPath(stringBuilder.toString().trim());
				} else {
					lengthInfos.get(k).setImgPath("");
				}
			}
		}
		try {
			// Launches an explicit component in another app, passing the records' JSON under the
			// key bl_data; if that app is not installed, startActivity throws and the warning
			// dialog is shown instead.
			ComponentName comp = new ComponentName(
					"cn.sinonetwork.insurance.activity",
					"cn.sinonetwork.insurance.activity.LoginActivity");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("bl_data",
					EarmarkRecognizer.buildUploadJson(lengthInfos));
			Log.i("qwe",EarmarkRecognizer.buildUploadJson(lengthInfos));
			intent.putExtras(bundle);
			intent.setComponent(comp);
			startActivity(intent);
		} catch (Exception e) {
			DialogUtil.showWarningDialog(this, "您没有安装E键通,请安装后再使用本功能");
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// Above Gingerbread, the thread policy on this thread is relaxed to permit all operations.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

}
