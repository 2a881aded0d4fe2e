/*
 * Shows a claim record's ear tags sorted into five size intervals and lets the user filter them by
 * payment flag, open one group, view statistics, share, and return the tag list. initListener
 * reads the intent extras, builds the interval labels and empty groups, and starts location
 * updates. It then groups tags either from JSON passed in or from a server request. groupEarmarks
 * rebuilds the whole map from earmarkJson and payFilter on every call. earmarkJson is the shared
 * state: the radio group, group clicks, result handling and all three exit paths read it, and
 * every exit sends it back with result code 84. Location fixes fill latitude and longitude, which
 * are later attached to shared entries.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetEarmarkInfoList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.MyWebViewAcivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ClauseBeanInfo;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.bean.LengthInfo;
import com.drarivia.yz365.function.siteSurvey.ShareCheckActivity;
import com.drarivia.yz365.function.siteSurvey.StatisticsActivity;
import com.drarivia.yz365.function.siteSurvey.adapter.EarmarkExpandableAdapter;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainAdminEarmarkActivity extends BaseActivity  {

	@Bind(R.id.get_back_tv)						TextView mReturn; //返回上个页面
	@Bind(R.id.suchdeaths_tv)					TextView mTitle; //title 
	@Bind(R.id.bt_admin_earmark_statistics)		Button mStatistics; //统计
	@Bind(R.id.bt_admin_earmark_finish)			Button mOK; //完成
	@Bind(R.id.elv_admin_earmark) 				ExpandableListView elvAdminEarmark; //耳标列表
	@Bind(R.id.title_other)						TextView mShare; //分享
	@Bind(R.id.tv_info_admin_earmark)			TextView info;
	@Bind(R.id.tv_total_admin_earmark)			TextView mTotal;
	@Bind(R.id.rb_admin_yes)  					RadioButton rbAdminYes;
	@Bind(R.id.rb_admin_no)						RadioButton rbAdminNo;
	@Bind(R.id.rg_admin_earmark)				RadioGroup  rgAdminEarmark;
	@Bind(R.id.tv_line1_admin_earmark)			TextView tvLine1AdminEarmark;
	@Bind(R.id.ll_admin_earmark)				LinearLayout llAdminEarmark;

	/**
	 * Built once in initListener with five entries. Their order fixes the group index used by
	 * groupEarmarks, the share level table and onGroupClick.
	 */
	private List<String> intervalLabels = new ArrayList<>();
	private EarmarkExpandableAdapter adapter;
	/**
	 * groupEarmarks puts a fresh empty list under every label on each call, so a list reference
	 * taken earlier stops receiving entries after the next regrouping.
	 */
	private Map<String, List<EarmarkInfoBean>> earmarkGroups = new HashMap<>();  //key:体长区间   value:耳标列表
	private String insurType;
	private String billCode;
	private String recordId;
	private String insuranceClause;
	private ClauseBeanInfo clauseInfo;
	/**
	 * Reads -1 when the IsCB extra is missing. A value of 0 hides both the radio group and the
	 * share action.
	 */
	private int isCb;
	private int earmarkType;
	private int earmarkType2;
	/**
	 * JSON array of ear tag records. It is set from the intent, from the server response, or from
	 * the register screen's result. It stays null when no JSON was passed and the request fails or
	 * returns nothing; Gson then yields null and every exit reports a number of 0.
	 */
	private String earmarkJson;
	/**
	 * Defaults to true when the extra is absent; it is only forwarded to the register screen.
	 */
	private boolean isCheck;

	@Override
	public int getLayoutId() {
		return R.layout.activity_main_admin_earmark;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	@Override
	public void initView() {
		mTitle.setText("耳标管理");
		mShare.setVisibility(View.VISIBLE);
		mShare.setText("分享");
	}
	
	@Override
	public void initListener() {
		earmarkType = getIntent().getIntExtra("EARMARKTYPE", -1);
		earmarkType2 = getIntent().getIntExtra("EARMARKTYPE2", -1);
		isCb = getIntent().getIntExtra("IsCB", -1);
		// Only 0 hides the filter; a missing extra (-1) leaves it visible.
		rgAdminEarmark.setVisibility(isCb == 0 ? View.GONE : View.VISIBLE);
		insurType = getIntent().getStringExtra("INSURTYPE");
		Log.i("asd", "initData: " + insurType);
		billCode = getIntent().getStringExtra("billCode");
		recordId = getIntent().getStringExtra("ID");
		reportCode = getIntent().getStringExtra("REPORTCODE");
		insuranceClause = getIntent().getStringExtra("insuranceClause");
		clauseInfo = getIntent().getParcelableExtra("clauseInfo");
		isCheck = getIntent().getBooleanExtra("isCheck", true);
		// insurType is dereferenced here, so the INSURTYPE extra must be present. Type 13 or isCb
		// 0 hides sharing, overriding the VISIBLE set in initView.
		mShare.setVisibility(insurType.equals("13") || isCb == 0 ? View.GONE : View.VISIBLE);
		// Clause "1" selects the weight-based label set, with its own first label for type 13. Any
		// other value, including null, selects the length-based set. groupEarmarks and the share
		// level table branch on the same test, so all three must stay in step.
		if (insuranceClause != null && insuranceClause.equals("1")) {
			PreferenceUtil.getString2("OuType", this);
			if ("13".equals(insurType)) {
				intervalLabels.add(getResources().getString(R.string.interval_one_A_people));
			} else {
				intervalLabels.add(getResources().getString(R.string.interval_one_A));
			}
			intervalLabels.add(getResources().getString(R.string.interval_two_A));
			intervalLabels.add(getResources().getString(R.string.interval_three_A));
			intervalLabels.add(getResources().getString(R.string.interval_four_A));
			intervalLabels.add(getResources().getString(R.string.interval_five_A));
		} else {
			intervalLabels.add(getResources().getString(R.string.interval_one));
			intervalLabels.add(getResources().getString(R.string.interval_two));
			intervalLabels.add(getResources().getString(R.string.interval_three));
			intervalLabels.add(getResources().getString(R.string.interval_four));
			intervalLabels.add(getResources().getString(R.string.interval_five));
		}
		// Every label gets a list before the adapter is built, so groupEarmarks and onGroupClick
		// can call get on any label without a null check.
		for (int i = 0; i < intervalLabels.size(); i++) {
			ArrayList<EarmarkInfoBean> group = new ArrayList<>();
			earmarkGroups.put(intervalLabels.get(i), group);
		}
		adapter = new EarmarkExpandableAdapter(this, intervalLabels, earmarkGroups);
		elvAdminEarmark.setAdapter(adapter);
		// The client must exist before initLocation configures and starts it; the listener stops
		// it again after the first good fix.
		locationClient = new AMapLocationClient(getApplicationContext());
		//设置定位回调监听
		locationClient.setLocationListener(locationListener);
		initLocation();
		//处理数据
		earmarkJson = getIntent().getStringExtra("adminEarmark");
		Log.i("qwe", "haveMeg:adminEarmark: " + earmarkJson);
		// JSON passed in takes priority; the server is asked only when the extra is null or empty.
		if (!TextUtils.isEmpty(earmarkJson) && earmarkJson.length() > 0) {
			groupEarmarks(earmarkJson);
		} else {
			requestEarmarkList();
		}
	}
	/**
	 * Fetches the record's ear tags asynchronously behind a loading dialog. On success the list is
	 * turned back into JSON, so tags from the intent and tags from the server both go through the
	 * same groupEarmarks path.
	 */
	private void requestEarmarkList() {
		Log.i("qwe", recordId);
		Call<ResultGetEarmarkInfoList> call = CallManager.getAPI().GetEarmarkInfoListBeta(recordId);
		DialogUtil.showLoading(this);
		call.enqueue(new Callback<ResultGetEarmarkInfoList>() {
			@Override
			public void onResponse(Call<ResultGetEarmarkInfoList> call, Response<ResultGetEarmarkInfoList> response) {
				ResultGetEarmarkInfoList resultGetEarmarkInfoList = response.body();
				// A missing body is treated like a network failure: the progress dialog closes and
				// the same tip is shown.
				if (resultGetEarmarkInfoList == null) {
					DialogUtil.dismissProgress();
					DialogUtil.showBottomTip(MainAdminEarmarkActivity.this, "获取耳标信息失败,请检查网络");
					return;
				}
				Log.i("qwe", resultGetEarmarkInfoList.toString());
				DialogUtil.dismissProgress();
				if (!resultGetEarmarkInfoList.isIsError()) {
					List<EarmarkInfoBean> data = resultGetEarmarkInfoList.getData();
					// An empty list leaves earmarkJson as it was and only writes a count of 0 next
					// to the declared number from the intent.
					if (data.size() != 0) {
						earmarkJson = new Gson().toJson(data);
						groupEarmarks(earmarkJson);
					} else {
						info.setText(Html.fromHtml("申报病死畜<font color = red>" + getIntent().getStringExtra("number")
								+ "</font>头，登记耳标总数:<font color = red>" + 0+ "</font>枚"));
					}
				} else {
					DialogUtil.showBottomTip(MainAdminEarmarkActivity.this, resultGetEarmarkInfoList.getMessage());
				}
			}
			@Override
			public void onFailure(Call<ResultGetEarmarkInfoList> call, Throwable t) {
				DialogUtil.dismissProgress();
				DialogUtil.showBottomTip(MainAdminEarmarkActivity.this, "获取耳标信息失败,请检查网络");
			}
		});
	}
	/**
	 * Rebuilds every group from the full JSON, keeping only records whose IsPay equals payFilter.
	 * The total in the info text counts every record in the array, not just the filtered ones.
	 * Example: three records, two with IsPay 1, and payFilter 1 give two grouped entries while the
	 * text still shows 3.
	 */
	private void groupEarmarks(String json) {
		for (int i = 0; i < intervalLabels.size(); i++) {
			ArrayList<EarmarkInfoBean> group = new ArrayList<>();
			earmarkGroups.put(intervalLabels.get(i), group);
		}
		// The groups were just emptied, so a null input refreshes the list to five empty groups
		// and leaves the info text unchanged.
		if (json == null) {
			adapter.notifyDataSetChanged();
			return;
		}
		try {
			JSONArray arrayEarmarks = new JSONArray(json);
			for (int i = 0; i < arrayEarmarks.length(); i++) {
				JSONObject jsonData = arrayEarmarks.getJSONObject(i);
				// An empty height becomes 0, which falls in the first length group.
				String height = jsonData.getString("heigh");
				if (height.length() == 0) {
					height = "0";
				}
				String weight = jsonData.getString("weight");
				if (weight.length() == 0) {
					// An empty weight reads as 29, which falls in the first weight interval (under
					// 30).
					weight = "29";
				}
				// The bean receives the raw weight and heigh strings, not the defaults set above.
				// Those defaults only decide which group the record joins.
				EarmarkInfoBean data = new EarmarkInfoBean(jsonData.getString("earmark"), jsonData.getString("weight"),
						jsonData.getString("heigh"), jsonData.getString("photos"), jsonData.getString("date"), jsonData.getInt("IsPay"),
						jsonData.getInt("lengthLevel"));
				// Records that fail the filter are skipped, yet they still count toward the total
				// shown below.
				if (data.getIsPay() == payFilter) {
					if (insuranceClause != null && insuranceClause.equals("1")) {
						// Weight intervals include the lower bound: 30 goes to group 1 and 100 to
						// group 4. Weights under 10 go to group 0. A non-numeric value throws
						// NumberFormatException, which is not the JSONException caught below.
						double weightFloat = Math.abs(Double.parseDouble(weight));
						if (weightFloat >= 0 && weightFloat < 30) {
							earmarkGroups.get(intervalLabels.get(0)).add(data);
						} else if (weightFloat >= 30 && weightFloat < 60) {
							earmarkGroups.get(intervalLabels.get(1)).add(data);
						} else if (weightFloat >= 60 && weightFloat < 80){
							earmarkGroups.get(intervalLabels.get(2)).add(data);
						} else if (weightFloat >= 80 && weightFloat < 100) {
							earmarkGroups.get(intervalLabels.get(3)).add(data);
						} else if (weightFloat >= 100) {
							earmarkGroups.get(intervalLabels.get(4)).add(data);
						}
					} else {
						// Length intervals include their upper bound: 55 goes to group 0, 80 to
						// group 1, 100 to group 2, 130 to group 3, and anything above 130 to group
						// 4. Math.abs sends -60 to group 1. A non-numeric height throws
						// NumberFormatException, which the JSONException handler does not catch.
						double heightFloat = Math.abs(Double.parseDouble(height));
						if (heightFloat <= 55) {
							earmarkGroups.get(intervalLabels.get(0)).add(data);
						} else if (heightFloat > 55 && heightFloat <= 80) {
							earmarkGroups.get(intervalLabels.get(1)).add(data);
						} else if (heightFloat > 80 && heightFloat <= 100) {
							earmarkGroups.get(intervalLabels.get(2)).add(data);
						} else if (heightFloat > 100 && heightFloat <= 130) {
							earmarkGroups.get(intervalLabels.get(3)).add(data);
						} else if (heightFloat > 130) {
							earmarkGroups.get(intervalLabels.get(4)).add(data);
						}
					}
				}

			}
			// The adapter is refreshed once, after all records are placed.
			adapter.notifyDataSetChanged();
			info.setText(Html.fromHtml("申报病死畜<font color = red>" + getIntent().getStringExtra("number")
					+ "</font>头，登记耳标总数:<font color = red>" + arrayEarmarks.length()
					+ "</font>枚"));
		} catch (JSONException e) {
			// Malformed JSON or a missing key stops the loop midway. The groups keep whatever was
			// added so far, and neither the adapter refresh nor the count update runs.
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts at 1, so only IsPay 1 records are grouped until the radio group selects otherwise.
	 */
	private int payFilter = 1; //当前按IsPay筛选的值
	@Override
	public void initData() {
		setOnClick(mReturn);
		setOnClick(mStatistics);
		setOnClick(mOK);
		setOnClick(mShare);

		// Each change regroups from earmarkJson, so switching the filter never depends on the
		// previous grouping.
		rgAdminEarmark.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_admin_yes:
						payFilter = 1;
						groupEarmarks(earmarkJson);
						break;
					case R.id.rb_admin_no:
						payFilter = 0;
						groupEarmarks(earmarkJson);
						break;
					default:
						break;
				}
			}
		});

		// Opens the register screen for the tapped group. It passes the full record list, the tag
		// numbers of every group under the current filter, and the tapped group's own records.
		// Returning true marks the click as handled, so the list does not expand the group itself.
		elvAdminEarmark.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				Log.i("qwe", "onGroupClick: groupPosition" + groupPosition);
				Intent intent = new Intent(MainAdminEarmarkActivity.this, MainRegisterTwoActivity.class);
				Gson gson = new Gson();
				// allList is null when earmarkJson is null. The cast below works because Gson
				// builds an ArrayList for a List type.
				List<EarmarkInfoBean> allList = gson.fromJson(earmarkJson, new TypeToken<List<EarmarkInfoBean>>(){}.getType());
				intent.putParcelableArrayListExtra("allList", (ArrayList<? extends Parcelable>) allList);
				// Collects tag numbers from all five groups, so it holds only records that pass
				// the current payFilter.
				ArrayList<String> earmarks = new ArrayList<>();
				for (int i = 0; i < intervalLabels.size(); i++) {
					List<EarmarkInfoBean> earmarkInfoBeen = earmarkGroups.get(intervalLabels.get(i));
					if (earmarkInfoBeen.size() != 0) {
						for (int j = 0; j < earmarkInfoBeen.size(); j++) {
							earmarks.add(earmarkInfoBeen.get(j).getEarmark());
						}
					}
				}
				intent.putStringArrayListExtra("list", earmarks);
				intent.putParcelableArrayListExtra("dataList", (ArrayList<? extends Parcelable>) earmarkGroups.get(intervalLabels.get(groupPosition)));
				intent.putExtra("group", groupPosition); //分组
				intent.putExtra("IsCB", isCb);
				intent.putExtra("IsPay", payFilter);
				intent.putExtra("ID", recordId); //billid
				intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
				intent.putExtra("billCode", billCode);
				intent.putExtra("INSURTYPE", insurType); //险种
				intent.putExtra("name", getIntent().getStringExtra("name"));
				intent.putExtra("number", getIntent().getStringExtra("number"));
				intent.putExtra("insuranceClause", insuranceClause);
				intent.putExtra("clauseInfo", clauseInfo);
				intent.putExtra("isCheck", isCheck);
				intent.putExtra("EARMARKTYPE", earmarkType);
				intent.putExtra("EARMARKTYPE2", earmarkType2);
				// The answer arrives in onActivityResult under this request code; only result code
				// 1994 is acted on.
				startActivityForResult(intent, 1993);
				return true;
			}
		});
	}

	@Override
	public void processOnclick(View view) {
		switch(view.getId()){
		case R.id.get_back_tv:
			//返回
			KeyboardUtils.hideKeyboard(this);
			// Returns the current JSON and its record count as result 84, with 0 for a null or
			// empty list. The finish button and the back key repeat these steps, so any change to
			// the returned data has to be made in all three places.
			Gson gson = new Gson();
			List<EarmarkInfoBean> allList = gson.fromJson(earmarkJson, new TypeToken<List<EarmarkInfoBean>>(){}.getType());
			Intent intent = getIntent();
			intent.putExtra("number",allList == null || allList.isEmpty() ? 0 : allList.size());
			intent.putExtra("adminEarmark", earmarkJson);
			setResult(84, intent);
			finish();
			break;
		case R.id.bt_admin_earmark_statistics:
			//统计
			Intent intentS = new Intent(this, StatisticsActivity.class);
			// The HashMap is sent as a Serializable extra, so the grouped lists and their beans
			// travel with it.
			intentS.putExtra("data", (Serializable) earmarkGroups);
			intentS.putExtra("billId", recordId);
			startActivity(intentS);
			break;
		case R.id.bt_admin_earmark_finish:
			//完成
			List<EarmarkInfoBean> allList1 = new Gson().fromJson(earmarkJson, new TypeToken<List<EarmarkInfoBean>>(){}.getType());
			Intent intentF = getIntent();
			intentF.putExtra("number",allList1 == null || allList1.isEmpty() ? 0 : allList1.size());
			intentF.putExtra("adminEarmark", earmarkJson);
			setResult(84, intentF);
			finish();
			break;
		case R.id.title_other:
			//分享
			List<LengthInfo> urls  = new ArrayList<>();
			// Builds one share entry for each IsPay 1 record across all groups. Each entry carries
			// a level string chosen by group index and clause type, plus the current coordinates
			// and reportCode.
			for (int i = 0; i < intervalLabels.size(); i++) {
				// Clause "1" gives 200, 300, 400, 450 and 500 for groups 0 to 4; any other clause
				// gives 30, 100, 200, 350 and 500.
				String lengthLevel = "200";
				if (i == 0) {
					if (insuranceClause != null && insuranceClause.equals("1")) {
						lengthLevel = "200";
					} else {
						lengthLevel = "30";
					}
				} else if (i == 1) {
					if (insuranceClause != null && insuranceClause.equals("1")) {
						lengthLevel = "300";
					} else {
						lengthLevel = "100";
					}
				} else if (i == 2) {
					if (insuranceClause != null && insuranceClause.equals("1")) {
						lengthLevel = "400";
					} else {
						lengthLevel = "200";
					}
				} else if (i == 3) {
					if (insuranceClause != null && insuranceClause.equals("1")) {
						lengthLevel = "450";
					} else {
						lengthLevel = "350";
					}
				} else if (i == 4) {
					lengthLevel = "500";
				} else {
					lengthLevel = "30";
				}

				List<EarmarkInfoBean> earmarkInfoList = earmarkGroups.get(intervalLabels.get(i));
				for (int j = 0; j < earmarkInfoList.size(); j++) {
					// The groups hold only records that passed payFilter. With payFilter 0, every
					// record here has IsPay 0, so nothing is added and the "no ear tags" dialog is
					// shown.
					if(earmarkInfoList.get(j).getIsPay() == 1){
						String photos = earmarkInfoList.get(j).getPhotos();
						if (!TextUtils.isEmpty(photos)) {
							if (photos.length() != 0) {
								// One trailing comma is removed, for example "a.jpg,b.jpg,"
								// becomes "a.jpg,b.jpg".
								if (String.valueOf(photos.charAt(photos.length() - 1)).equals(",")) {
									photos = photos.substring(0, photos.length() - 1);
								}
							}
						}

						// The location string puts longitude first. Both values are 0.0 until the
						// listener records a successful fix.
						LengthInfo lengthInfo = new LengthInfo(earmarkInfoList.get(j).getEarmark(),
								earmarkInfoList.get(j).getHeigh(), earmarkInfoList.get(j).getWeight(),
								earmarkInfoList.get(j).getDate(), photos,
								longitude + "," + latitude, lengthLevel, reportCode);
						urls.add(lengthInfo);
					}
				}
			}

			if(urls.size() > 0){
				// insurType 13 hides the share action instead of opening the confirm dialog.
				if (!insurType.equals("13")) {
					showShareConfirm(urls);
				} else {
					mShare.setVisibility(View.GONE);
				}
			}else{
				DialogUtil.showConfirmDialog(this, "您尚未佩戴耳标", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	dialog.dismiss();
				    }
				});
			}
			break;
		}
	}

	/**
	 * "Yes" opens the web view with the bill id and the entries in a bundle; "share directly"
	 * opens the bottom share dialog with the same list.
	 */
	private void showShareConfirm(final List<LengthInfo> urls) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示")
				   .setMessage("是否分享快速理赔单和移送单？")
				   .setPositiveButton("是", new DialogInterface.OnClickListener() {
					    @Override
						public void onClick(DialogInterface dialog, int which) {
						    Intent intent = new Intent(MainAdminEarmarkActivity.this, MyWebViewAcivity.class);
						    intent.putExtra("billid", recordId);
						    Bundle bundle = new Bundle();
						    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) urls);
						    intent.putExtras(bundle);
						    startActivity(intent);
					    }
					 })
			       .setNegativeButton("直接分享", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					        showShareDialog(urls);
				        }
				    });
		alertDialog.create().show();
	}

	/**
	 * The hardware back key returns the same result as the on-screen back button, and the activity
	 * finishes before false is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//监听物理返回键
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("qwe", "按下了back键   onKeyDown()");
			Gson gson = new Gson();
			List<EarmarkInfoBean> allList = gson.fromJson(earmarkJson, new TypeToken<List<EarmarkInfoBean>>(){}.getType());
			Intent intent = getIntent();
			intent.putExtra("number",allList == null || allList.isEmpty() ? 0 : allList.size());
			intent.putExtra("adminEarmark", earmarkJson);
			setResult(84, intent);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops updates before destroying the client, so the listener is not called after the
		// activity goes away.
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		super.onDestroy();
	}
	public AMapLocationClientOption locationOption = null;
	public AMapLocationClient locationClient = null;
	/**
	 * Requests continuous high-accuracy updates every 3000 ms with caching and mock locations
	 * turned off. The listener stops the client after the first successful fix, so the interval
	 * only matters while attempts keep failing.
	 */
	private void initLocation() {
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
	private double latitude, longitude;
	private String reportCode = "";
	public AMapLocationListener locationListener = new AMapLocationListener(){
		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				// An error code of 0 means a valid fix. Only then are the coordinates replaced and
				// updates stopped, so failed attempts keep polling every 3 seconds.
				if(loc.getErrorCode() == 0){
					double new_lat = loc.getLatitude();
					double new_lng = loc.getLongitude();
					latitude = CoordinateUtils.convertCoordinate(new_lat);
					longitude = CoordinateUtils.convertCoordinate(new_lng);
					Log.i("qwe", latitude + "--" + longitude);
					locationClient.stopLocation();
				}else {
					Log.e("AmapError","location Error, ErrCode:"
						+ loc.getErrorCode() + ", errInfo:"
						+ loc.getErrorInfo());
				}
				// Runs after errors too, so the adapter may receive the previous coordinates or
				// the initial 0.0,0.0.
				adapter.setLocation(String.valueOf(latitude) + "," + String.valueOf(longitude));
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//在此执行返回处理逻辑
		if (requestCode == 1993 && resultCode == 1994) {
			// earmarkJson is replaced before the emptiness check. A missing or empty extra
			// therefore leaves the old groups on screen, while the exits then report a number of
			// 0.
			earmarkJson = data.getStringExtra("adminEarmark");
			if (!TextUtils.isEmpty(earmarkJson) && earmarkJson.length() > 0) {
				for(int i= 0; i < intervalLabels.size(); i++){
					earmarkGroups.get(intervalLabels.get(i)).clear();
				}
				groupEarmarks(earmarkJson);
			}
		}
	}

	/**
	 * Shows a bottom dialog whose grid is filled from getShareItems; only the first grid position
	 * starts a share, and tapping it also closes the dialog.
	 */
	private void showShareDialog(final List<LengthInfo> list){
		final Dialog dialog = new Dialog(this, R.style.BottomDialog);
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
		dialog.setContentView(contentView);
		GridView gridView = (GridView)contentView.findViewById(R.id.gridView_dialog_share);
		TextView tv_cancel = (TextView)contentView.findViewById(R.id.tv_dialog_share);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		String[] from = {"image", "text"};
		int[] to = {R.id.image, R.id.text};
		SimpleAdapter adapter = new SimpleAdapter(this, getShareItems(),R.layout.item_dialog_share_gridview, from,to);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
				    //E键通
					shareToEJianTong(list);
					dialog.dismiss();
				}
			}
		});
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
		// The sheet spans the screen width minus 16 dp and sits 8 dp above the bottom edge.
		layoutParams.width = getResources().getDisplayMetrics().widthPixels - CoordinateUtils.dip2px(this, 16f);
		layoutParams.bottomMargin = CoordinateUtils.dip2px(this, 8f);
		contentView.setLayoutParams(layoutParams);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		dialog.show();
	}
	/**
	 * The "image" and "text" keys match the from array in showShareDialog. images and texts must
	 * have the same length, because the loop indexes both.
	 */
	public List<Map<String, Object>> getShareItems(){
		int[] images = {
			R.mipmap.ic_ejiantong
		};
		String[] texts = {
			"E键通"
		};
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String,Object> map;
		for(int i = 0; i < images.length; i++){
			map = new HashMap<String, Object>();
			map.put("image", images[i]);
			map.put("text", texts[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * For each entry whose photo string contains "jpg", every comma-separated path is mapped to a
	 * file with the same last segment in the yz365 folder on external storage; "x/a.jpg,x/b.jpg"
	 * becomes "dir/yz365/a.jpg,dir/yz365/b.jpg". If every file exists, the list goes to the
	 * external app as JSON. Otherwise it goes to the check screen.
	 */
	private void shareToEJianTong(List<LengthInfo> list) {
		Boolean isAllPhtotoExist = true;
		for (int index = 0; index < list.size(); index++) {
			String imgPaths = list.get(index).getImgPath();
			if (imgPaths.contains("jpg")) {
				StringBuilder stringBuilder = new StringBuilder();
				String[] urlArrays = imgPaths.split(",");
				for(int i = 0; i < urlArrays.length; i++){
					String[] picsArray = urlArrays[i].split("/");
					String picsUrl = picsArray[picsArray.length - 1];
					String imgDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator;
					File myCaptureFile = new File(imgDir, picsUrl);
					if(!myCaptureFile.exists()) {
						// break ends only this entry's inner loop. The outer loop continues, but
						// once the flag is false no later entry's path is rewritten.
						isAllPhtotoExist = false;
						break;
					}else {
						stringBuilder.append(myCaptureFile.getAbsolutePath());
						stringBuilder.append(",");
					}
				}
				// deleteCharAt drops the comma appended after the last local path.
				if (isAllPhtotoExist) list.get(index).setImgPath(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString()
					.trim());
			}
		}
		Log.i("qwe", "shareEJianTong: " + list.toString());
		if (isAllPhtotoExist) {
			// The external app is started by explicit component name. If it is not installed,
			// startActivity throws and the catch shows the install warning.
			try {
				ComponentName componetName = new ComponentName("cn.sinonetwork.insurance.activity", "cn.sinonetwork.insurance.activity.LoginActivity");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("bl_data", EarmarkRecognizer.buildUploadJson(list));
				Log.i("qwe", EarmarkRecognizer.buildUploadJson(list));
				intent.putExtras(bundle);
				intent.setComponent(componetName);
				startActivity(intent);
			} catch (Exception e){
				DialogUtil.showWarningDialog(this, "您没有安装E键通,请安装后再使用本功能");
			}
		} else {
			Log.i("qwe", "shareEJianTong: ");
			// Reached when any photo file is missing locally. Entries processed before the first
			// missing file already carry rewritten local paths.
			Intent intent = new Intent(this, ShareCheckActivity.class);
			intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
			startActivity(intent);
		}
	}







}
