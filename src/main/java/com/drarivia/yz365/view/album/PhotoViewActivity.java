/*
 * Shows device photos in a three-column grid and lets the user pick some of them, filtered by
 * folder, date group and time of day, then returns the chosen file paths to the caller. Loading
 * runs on background threads: initListener fetches the folder list and starts a first load, and
 * loadMaterials queries by folder, groups by date and posts the groups to handler, which refills
 * materials on the main thread. The date and time pickers rebuild materials from dateGroups using
 * dateIndex and timeIndex, and every refill then resyncs the adapter's checked state by position.
 * onConfirm returns the paths and remembers the chosen date name for the next load.
 */
package com.drarivia.yz365.view.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.imageselector.entry.a_2;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PopupListHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.album.bean.MaterialBean;
import com.drarivia.yz365.view.album.bean.MaterialGroup;
import com.drarivia.yz365.view.album.media.MediaQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {

	@Bind(R.id.get_back_tv)
	TextView getBackTv;
	@Bind(R.id.suchdeaths_tv)
	TextView suchdeathsTv;
	@Bind(R.id.title_other)
	TextView titleOther;
	@Bind(R.id.toolbar)
	LinearLayout toolbar;
	@Bind(R.id.tv_photo_date)
	TextView tvDate;
	@Bind(R.id.rv_photo)
	RecyclerView mRecyclerView;

	@Bind(R.id.tv_photo_time)
	TextView tvPhotoTime;
	@Bind(R.id.tv_photo_folder)
	TextView tvPhotoFolder;// 文件夹分类筛选

	/**
	 * Replaced with a fresh query object on each load, built from resolver.
	 */
	private MediaQuery loader;
	private ContentResolver resolver;
	/**
	 * Holds the groups from the last load. It stays empty until the first load finishes, so the
	 * date and time filters find nothing to show before that.
	 */
	private List<MaterialGroup> dateGroups = new ArrayList<MaterialGroup>();
	private List<MaterialBean> materials = new ArrayList<MaterialBean>();
	private GridLayoutManager layoutManager;
	GridPhotoAdapter adapter;

	private ArrayList<a_2> folders = new ArrayList<a_2>();
	/**
	 * Folder name passed to the query; the initial load and the first folder entry both use an
	 * empty string.
	 */
	String folder;
	/**
	 * Selection limit from the "max" extra; when it is 0 or less the confirm label shows no count.
	 */
	int maxCount;
	/**
	 * Index into dateGroups of the group on screen, shared by the handler and all three pickers.
	 */
	int dateIndex;
	/**
	 * Time-of-day filter: 0 whole day, 1 morning, 2 afternoon, 3 evening, matching the entry
	 * positions of the time picker.
	 */
	int timeIndex;

	/**
	 * The handler is created on the thread that builds the activity, so messages posted from the
	 * loading threads are handled there and can touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				ArrayList groupList = bundle.getParcelableArrayList("materialBeans");
				// The bundle holds a list whose only element is the grouped result from
				// loadMaterials, so element 0 is the date group list.
				dateGroups = (ArrayList) groupList.get(0);
				materials.clear();
				if (dateGroups != null && dateGroups.size() > 0) {
					// Picks the last group whose name equals the saved "date" preference; with no
					// match dateIndex keeps its previous value, which starts at 0.
					for (int i = 0; i < dateGroups.size(); i++) {
						if (dateGroups.get(i).getName().equals(PreferenceUtil.getString2("date", PhotoViewActivity.this))) {
							dateIndex = i;
						}
					}
					materials.addAll(dateGroups.get(dateIndex).getItems());
					if (dateGroups != null && dateGroups.size() > 0) {
						tvDate.setText(dateGroups.get(dateIndex).getName());
					}
				}
				
				// Selection lives in the adapter by position, so after materials changes each
				// position is marked from its bean's own checked flag.
				for (int i = 0; i < materials.size(); i++) {
					adapter.setItemChecked(i, materials.get(i).isChecked());
				}

				if (maxCount > 0) {
					// Example: with 2 items selected and maxCount 9 the label reads 确定(2/9).
					titleOther.setText("确定(" + adapter.getSelectedItems().size() + "/" + maxCount + ")");
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Opens the picker for a result with request code 1001. context must be an Activity because it
	 * is cast to one, and max becomes maxCount.
	 */
	public static void start3(Context context, int max) {
		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putExtra("max", max);
		((Activity) context).startActivityForResult(intent, 1001);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_view;
	}

	@Override
	public void initView() {
		suchdeathsTv.setText("选择照片");
		maxCount = getIntent().getIntExtra("max", 0);
		titleOther.setText(maxCount > 0 ? "确定(0/" + maxCount + ")" : "确定");
		resolver = getContentResolver();

		// 每行显示3张图片
		layoutManager = new GridLayoutManager(this, 3);
		layoutManager.setAutoMeasureEnabled(true);
		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter is handed the materials list and the limit; every later refill edits
		// materials and then notifies the adapter.
		adapter = new GridPhotoAdapter(materials, this, maxCount);
		mRecyclerView.setAdapter(adapter);

		titleOther.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind fills the @Bind fields from the activity's content view, and code that
		// reads those fields depends on this having run.
		ButterKnife.bind(this);
	}

	@Override
	public void initListener() {
		// Runs off the main thread; the callback stores the received list in folders, which
		// showFolderPicker later reads for its entries.
		new Thread() {
			public void run() {
				com.donkingliang.imageselector.a.a_2.a(PhotoViewActivity.this, list -> setFolders(list));

				folder = "";
				// loadMaterials starts its own thread, so this thread ends without waiting for the
				// query.
				loadMaterials();
			};

			private void setFolders(ArrayList list) {
				folders = list;
			}
		}.start();
	}

	/**
	 * 根据条件加载物料对象
	 */
	private void loadMaterials() {
		new Thread() {
			public void run() {
				loader = new MediaQuery(resolver);
				// The media query and date grouping both run here, off the main thread, and only
				// the result crosses to the handler.
				ArrayList<MaterialBean> folderMaterials = loader.queryMaterials(folder);// 按文件夹查询

				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				ArrayList listArray = new ArrayList<>();
				listArray.add(loader.groupByDate(folderMaterials));
				// Wrapping the grouped list in a one-element list lets it travel as a single
				// parcelable list; the handler unwraps element 0.
				bundle.putParcelableArrayList("materialBeans", listArray);
				msg.setData(bundle);
				handler.sendMessage(msg);
			};
		}.start();
	}

	@Override
	public void initData() {

		// 返回
		getBackTv.setOnClickListener(v -> {
			onBackClick(v);

		});
		// 点击，显示文件夹下拉列表
		tvPhotoFolder.setOnClickListener(v -> {
			showFolderPicker(v);
		});
		// 时间选择
		tvPhotoTime.setOnClickListener(v -> {
			showTimePicker(v);
		});

		// 日期选择
		tvDate.setOnClickListener(v -> {
			showDatePicker(v);
		});

		// 点击，确定
		titleOther.setOnClickListener(v -> {
			onConfirm(v);
		});
		// 点击，图片
		adapter.setActionListener(new GridPhotoAdapter.ImageActionListener() {

			@Override
			public void onItemClick(View v, int position) {
				// The preview gets the current filtered list and the clicked position; its result
				// comes back through onActivityResult with request code 1002.
				Intent intent = new Intent(PhotoViewActivity.this, AlbumPreviewActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList) materials);
				intent.putExtra("position", position);
				intent.putExtra("max", maxCount);
				startActivityForResult(intent, 1002);
			}

			@Override
			public void onItemCheck(View v, int position) {
				// Keeps the count in the confirm label in step with each check toggle.
				if (maxCount > 0) {
					titleOther.setText("确定(" + adapter.getSelectedItems().size() + "/" + maxCount + ")");
				}
			}
		});
	}

	@Override
	public void processOnclick(View v) {

	}

	private void onBackClick(View v) {
		finish();
	}

	/**
	 * 选择文件夹
	 *
	 * @param v
	 */
	private void showFolderPicker(View v) {
		List<String> names = new ArrayList<String>();
		// Entry positions follow the order of folders, so position 0 is the first entry of
		// folders.
		for (a_2 folder : folders) {
			names.add(folder.a());
		}

		// 弹出选择菜单
		PopupListHelper.showDropDown(PhotoViewActivity.this, tvPhotoFolder, -1, names, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				tvPhotoFolder.setText(names.get(position));
				// Position 0 maps to the empty folder string, the same value as the initial load;
				// any other entry passes its displayed name as the folder.
				folder = position == 0 ? "" : names.get(position);
				// Resetting both indexes before reloading makes the handler start from the saved
				// date or the first group, and matches the whole-day 全天 label.
				dateIndex = 0;
				timeIndex = 0;
				tvPhotoTime.setText("全天");
				loadMaterials();
				PopupListHelper.dismiss();
			}
		});
	}

	/**
	 * 选择拍摄时段
	 *
	 * @param v
	 */
	private void showTimePicker(View v) {
		List<String> names = new ArrayList<String>();
		names.add("全天" + "\n" + "(0-24点)");
		names.add("上午" + "\n" + "(0-12点)");
		names.add("下午" + "\n" + "(12-18点)");
		names.add("晚上" + "\n" + "(18-24点)");

		// 弹出选择时段
		PopupListHelper.showDropDown(PhotoViewActivity.this, tvPhotoTime, -1, names, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				tvPhotoTime.setText(names.get(position));
				timeIndex = position;
				// Before the first load finishes there are no groups, so only the label and
				// timeIndex change; the filter takes effect on the next date pick.
				if (dateGroups == null || dateGroups.size() == 0) {
					PopupListHelper.dismiss();
					return;
				} else {
					materials.clear();
					List<MaterialBean> materialBeans = dateGroups.get(dateIndex).getItems();
					for (MaterialBean materialBean : materialBeans) {
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(materialBean.getTime());
						// Hours come from Calendar in the default time zone, range 0 to 23.
						// Example: a photo taken at 18:30 has hour 18, so it counts as afternoon
						// in case 2, while evening in case 3 takes only hours 19 to 23.
						int hour = calendar.get(Calendar.HOUR_OF_DAY);
						switch (timeIndex) {
						case 0:
							materials.add(materialBean);
							break;
						case 1:
							if (hour < 12) {
								materials.add(materialBean);
							}
							break;
						case 2:
							if (hour >= 12 && hour <= 18) {
								materials.add(materialBean);
							}
							break;
						case 3:
							if (hour > 18) {
								materials.add(materialBean);
							}
							break;
						default:
							break;
						}
					}
				}
				for (int i = 0; i < materials.size(); i++) {
					adapter.setItemChecked(i, materials.get(i).isChecked());
				}
				if (maxCount > 0) {
					titleOther.setText("确定(" + adapter.getSelectedItems().size() + "/" + maxCount + ")");
				}
				adapter.notifyDataSetChanged();
				PopupListHelper.dismiss();
			}
		});
	}

	/**
	 * 选择日期
	 *
	 * @param v
	 */
	private void showDatePicker(View v) {
		List<String> names = new ArrayList<>();
		// Entries follow dateGroups order, so a picked position is used directly as dateIndex.
		for (MaterialGroup dateGroup : dateGroups) {
			names.add(dateGroup.getName());
		}

		// 弹出选择日期
		PopupListHelper.showDropDown(PhotoViewActivity.this, tvDate, -1, names, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tvDate.setText(names.get(position));
				materials.clear();
				dateIndex = position;
				// Filters the picked group with the current timeIndex, in the same way as the time
				// picker.
				List<MaterialBean> materialBeans = dateGroups.get(dateIndex).getItems();
				for (MaterialBean materialBean : materialBeans) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(materialBean.getTime());
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					switch (timeIndex) {
					case 0:
						materials.add(materialBean);
						break;
					case 1:
						if (hour < 12) {
							materials.add(materialBean);
						}
						break;
					case 2:
						if (hour >= 12 && hour <= 18) {
							materials.add(materialBean);
						}
						break;
					case 3:
						if (hour > 18) {
							materials.add(materialBean);
						}
						break;
					default:
						break;
					}
				}
				for (int i = 0; i < materials.size(); i++) {
					adapter.setItemChecked(i, materials.get(i).isChecked());
				}
				if (maxCount > 0) {
					titleOther.setText("确定(" + adapter.getSelectedItems().size() + "/" + maxCount + ")");
				}
				adapter.notifyDataSetChanged();
				PopupListHelper.dismiss();
			}
		});
	}

	private void onConfirm(View v) {
		// With nothing selected the activity closes without setting a result.
		if (adapter.getSelectedItems().size() > 0) {
			List<MaterialBean> materialBeans = adapter.getSelectedItems();
			ArrayList<String> paths = new ArrayList<String>();
			for (MaterialBean materialBean : materialBeans) {
				paths.add(materialBean.getPath());
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra("list", paths);
			// The caller gets result code 1001 with the paths under "list", for the request code
			// 1001 that start3 uses.
			setResult(1001, intent);
			// Saving the group name lets the next load's handler reopen the same date group when a
			// group with that name exists.
			PreferenceUtil.putString("date", dateGroups.get(dateIndex).getName(), this);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 1002 result from the preview replaces materials with the list it returns, so
		// checks made there carry back into the grid.
		if (requestCode == 1002 && resultCode == 1002) {
			materials.clear();
			materials.addAll(data.getParcelableArrayListExtra("data"));
			for (int i = 0; i < materials.size(); i++) {
				adapter.setItemChecked(i, materials.get(i).isChecked());
			}
			adapter.notifyDataSetChanged();
		}
	}
}
