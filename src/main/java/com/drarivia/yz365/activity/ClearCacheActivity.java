/*
 * Deletes files in the yz365 folder on external storage that are older than a chosen number of
 * days. showDaysDialog sets days from 1 to 7, defaulting to 7. The OK button then walks the folder
 * once, deleting qualifying files and announcing each one to the media scanner. It shows a
 * confirmation when it reaches the last entry.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;

import java.io.File;

public class ClearCacheActivity extends BaseActivity {
	@Bind(R.id.btn_getNumber_clear_cache)
	Button mGetNumber;
	@Bind(R.id.btn_ok_clear_cache)
	Button mOK;
	@Bind(R.id.get_back_tv)
	TextView mReturn;
	@Bind(R.id.suchdeaths_tv)
	TextView mTitle;
	/**
	 * Age threshold in whole days. A file is removed only when its age in days is strictly greater
	 * than this.
	 */
	private int days = 7;

	@Override
	public void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void initListener() {
		mTitle.setText("清除缓存照片");
	}

	@Override
	public void initData() {
		setOnClick(mGetNumber);
		setOnClick(mOK);
		setOnClick(mReturn);
	}

	@Override
	public void processOnclick(View v) {
		switch (v.getId()) {
			case R.id.btn_getNumber_clear_cache:
				showDaysDialog();
				break;
			case R.id.btn_ok_clear_cache:
				final File dir = new File(android.os.Environment
						.getExternalStorageDirectory()
						+ File.separator
						+ "yz365"
						+ File.separator);
				// When the folder is missing or is not a directory, the click does nothing and
				// shows no message.
				if (dir.exists() && dir.isDirectory()) {
					long currentTime = System.currentTimeMillis();
					File[] files = dir.listFiles();
					if (files == null || files.length == 0) {
						Toast.makeText(this, "暂无缓存文件", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					for (int i = 0; i < files.length; i++) {
						if (files[i].isFile()) {
							long lastModified = files[i].lastModified();
							// Integer division truncates. With days = 7, a file 7.9 days old gives
							// 7 and is kept, while one 8.1 days old gives 8 and is deleted. The
							// 86,400,000 ms in a day fit in an int.
							int intervalDay = (int) ((currentTime - lastModified)
									/ (1000 * 60 * 60 * 24));
							// 超过所选天数则删除
							if (intervalDay > days) {
								files[i].delete();
								// 最后通知图库更新,刷新相册文件夹
								Uri uri = Uri.fromFile(files[i]);
								YZApplication.getContext()
										.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
							}
						}
						// Runs on the final entry whether or not anything was deleted, so the
						// success dialog appears once per pass. Subfolders are skipped but still
						// count toward reaching the last index.
						if (i == files.length-1){
							DialogUtil.showConfirmDialog(ClearCacheActivity.this,
									"清除缓存成功",
									new DialogInterface.OnClickListener(){

										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
						}
					}
				}
				break;
			case R.id.get_back_tv:
				finish();
		}
	}

	private void showDaysDialog() {
		final String[] items = { "1天前", "2天前", "3天前", "4天前", "5天前", "6天前", "7天前" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mGetNumber.setText(items[which]);
				// which is the 0-based list position, so the first item gives days = 1 and the
				// last gives 7, matching the field's default.
				days = which + 1;
			}
		});
		builder.create().show();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_clear_cache;
	}
}
