/*
 * Runs a collection-vehicle screen that uses a three-button RadioGroup to swap a FrameLayout
 * between DaiShouJIFragment, DaiYiJiaoFragment and YiJiaoJiLuFragment, and gives the first and
 * third tabs a filter panel inside a slide menu. onCreate binds the views and calls setup, which
 * reads the "type" and "vehicleID" extras, starts two asynchronous loads (regions into townItems,
 * organisations into townOrgs) and shows DaiShouJIFragment. Each show method rebuilds the panel in
 * ll1 and replaces the fragment with a new one whose Bundle carries vehicleId plus the current
 * filter values. The panels' confirm buttons rebuild the fragment with the chosen filters, and
 * messageHandler switches tabs by message code.
 */
package com.drarivia.yz365.shoujiche.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.DebugLog;
import com.drarivia.yz365.activity.NewCollectionActivity;
import com.drarivia.yz365.bean.GetTownOrgBean;
import com.drarivia.yz365.bean.TownItemBean;
import com.drarivia.yz365.function.siteSurvey.adapter.TownGridAdapter2;
import com.drarivia.yz365.shoujiche.fragment.DaiShouJIFragment;
import com.drarivia.yz365.shoujiche.fragment.DaiYiJiaoFragment;
import com.drarivia.yz365.shoujiche.fragment.YiJiaoJiLuFragment;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.NoScrollGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShouJiCarActivity extends AppCompatActivity {
	/**
	 * These fields hold the most recently created fragment. Each show or confirm call replaces
	 * them with a new object instead of reusing the old one.
	 */
	DaiShouJIFragment daiShouJiFragment;
	YiJiaoJiLuFragment yiJiaoJiLuFragment;
	DaiYiJiaoFragment daiYiJiaoFragment;
	@Bind(R.id.get_back_tv)
	TextView getBackTv;
	@Bind(R.id.tv_search_collect)
	TextView tvSearchCollect;
	@Bind(R.id.tv_search_collect_icon)
	TextView tvSearchCollectIcon;
	@Bind(R.id.layout_right)
	LinearLayout ll1;
	@Bind(R.id.ll_coll_2)
	LinearLayout ll2;
	@Bind(R.id.suchdeaths_tv)
	TextView suchdeathsTv;
	@Bind(R.id.SlideMenu_coll)
	SlideMenuLayout slideMenuLayout;
	@Bind(R.id.rb_collection_receive)
	RadioButton rb1;
	@Bind(R.id.rb_collection_record)
	RadioButton rb2;
	@Bind(R.id.rb_collection_move)
	RadioButton rb3;
	@Bind(R.id.rg_tab_lemove)
	RadioGroup rgTabLemove;
	@Bind(R.id.frame_collection)
	FrameLayout frameCollection;
	@Bind(R.id.fm_slide_content)
	LinearLayout fmSlideContent;
	/**
	 * Taken from the "vehicleID" extra, or 0 if absent. It is sent with the region request and put
	 * into every fragment Bundle and into the NewCollectionActivity intent.
	 */
	private int vehicleId;
	private TownGridAdapter2 townAdapter;
	/**
	 * Passed to DaiShouJIFragment as "checkOrgID". It is set from the only organisation when
	 * exactly one is loaded at panel build time, or from the popup choice, and stays 0 otherwise.
	 */
	private int checkOrgId;
	@SuppressLint("HandlerLeak")
	public Handler messageHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 1, 3, 4 and 5 each re-resolve the views first, and any other code is ignored.
			// Calling setChecked on a button that was not already checked also fires the group
			// listener set in setup, so codes 1, 3 and 5 can show a fragment through that listener
			// as well as directly. Code 4 only calls d() on the slide menu.
			switch (msg.what) {
				case 1:
					bindViews();
					rb2.setChecked(true);
					tvSearchCollect.setVisibility(View.GONE);
					break;
				case 3:
					bindViews();
					rb3.setChecked(true);
					showYiJiaoJiLuFragment();
					break;
				case 4:
					bindViews();
					slideMenuLayout.d();
					break;
				case 5:
					bindViews();
					rb2.setChecked(true);
					showDaiYiJiaoFragment();
					break;
				default:
					break;

			}
		}
	};
	/**
	 * Taken from the "type" extra, default 0, and only forwarded to YiJiaoJiLuFragment.
	 */
	private int collectionType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		// Binding must follow setContentView because it looks up views in that layout, and setup
		// relies on the bound fields.
		ButterKnife.bind(this);
		setup();


	}

	/**
	 * Re-reads nine of the bound fields with findViewById from the content view. getBackTv,
	 * suchdeathsTv, frameCollection and fmSlideContent keep their bound values. Callers run it
	 * before touching the radio buttons, the slide menu or the search texts.
	 */
	private void bindViews() {
		tvSearchCollect = (TextView) findViewById(R.id.tv_search_collect);
		tvSearchCollectIcon = (TextView) findViewById(R.id.tv_search_collect_icon);
		ll1 = (LinearLayout) findViewById(R.id.layout_right);
		ll2 = (LinearLayout) findViewById(R.id.ll_coll_2);
		slideMenuLayout = (SlideMenuLayout) findViewById(R.id.SlideMenu_coll);
		rb1 = (RadioButton) findViewById(R.id.rb_collection_receive);
		rb3 = (RadioButton) findViewById(R.id.rb_collection_move);
		rb2 = (RadioButton) findViewById(R.id.rb_collection_record);
		rgTabLemove = (RadioGroup) findViewById(R.id.rg_tab_lemove);
	}

	@OnClick(R.id.get_back_tv)
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.get_back_tv:
				KeyboardUtils.hideKeyboard(this);
				finish();
				break;
		}
	}
	public void setup(){
		suchdeathsTv.setText("收集车收集");
		// Camera permission is requested with request code 1 when not yet granted. Setup carries
		// on without waiting for the answer.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
		}
		slideMenuLayout.setAllowTogging(true);
		// Both extras default to 0 when absent.
		collectionType = getIntent().getIntExtra("type", 0);
		vehicleId = getIntent().getIntExtra("vehicleID", 0);
		// Both loads are asynchronous Retrofit calls, so their results can arrive after
		// setupTownDialog has built the panel. For that reason loadRegions notifies the adapter
		// when data arrives.
		loadRegions();//加载乡镇列表
		loadTownOrgs();


		// showDaiShouJiFragment calls setupTownDialog itself, so with the next line the town panel
		// is inflated twice. Each call removes the previous panel before adding a new one, which
		// leaves one panel in ll1.
		showDaiShouJiFragment();
		setupTownDialog();

		// The listener is attached after the first fragment is shown, so the initial display does
		// not go through it. Only the first tab stores "isrefresh" = true before rebuilding its
		// fragment.
		rgTabLemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
				switch (i) {
					case R.id.rb_collection_receive:
						PreferenceUtil.putBoolean(ShouJiCarActivity.this, "isrefresh", true);
						bindViews();
						showDaiShouJiFragment();
						break;
					case R.id.rb_collection_record:
						bindViews();
						showDaiYiJiaoFragment();
						break;
					case R.id.rb_collection_move:
						bindViews();
						showYiJiaoJiLuFragment();
						break;
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		bindViews();
		// When either c() or g() on the slide menu reports true, back calls b() and f() on it
		// instead of leaving. Otherwise the default back handling runs.
		if (slideMenuLayout.c() == true || slideMenuLayout.g() == true) {
			slideMenuLayout.b();
			slideMenuLayout.f();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows the search text and icon, enables slide toggling, makes ll2 call d() and swaps in the
	 * date panel. The new YiJiaoJiLuFragment gets only "type" and "vehicleID"; dates are passed
	 * only when the panel's button is pressed.
	 */
	private void showYiJiaoJiLuFragment() {
		tvSearchCollect.setVisibility(View.VISIBLE);
		tvSearchCollectIcon.setVisibility(View.VISIBLE);
		slideMenuLayout.setAllowTogging(true);
		tvSearchCollect.setText("筛选");
		ll2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bindViews();
				slideMenuLayout.d();

			}
		});
		setupDateDialog();
		yiJiaoJiLuFragment = new YiJiaoJiLuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", collectionType);
		bundle.putInt("vehicleID", vehicleId);
		yiJiaoJiLuFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, yiJiaoJiLuFragment).commit();
	}
	/**
	 * Hides the search text and icon, disables slide toggling and removes both filter panels from
	 * ll1, so this tab has no filter. The fragment receives only "vehicleID". The parent casts
	 * rely on the panels having been added to ll1, a LinearLayout.
	 */
	private void showDaiYiJiaoFragment() {
		tvSearchCollect.setVisibility(View.GONE);
		tvSearchCollectIcon.setVisibility(View.GONE);
		slideMenuLayout.setAllowTogging(false);
		if(collectionDialogView!=null){
			LinearLayout parent=(LinearLayout) collectionDialogView.getParent();
			if(parent!=null){
				parent.removeView(collectionDialogView);
			}
		}
		if(townCarDialogView!=null) {
			LinearLayout parent = (LinearLayout) townCarDialogView.getParent();
			if (parent != null) {
				parent.removeView(townCarDialogView);
			}
		}

		daiYiJiaoFragment = new DaiYiJiaoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("vehicleID", vehicleId);
		daiYiJiaoFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, daiYiJiaoFragment).commit();
	}
	//显示待收集
	private void showDaiShouJiFragment() {
		// Rebuilds the town panel first so its adapter and confirm button are new. The Bundle
		// carries the last confirmed town id string (empty for none), checkOrgId and vehicleId.
		// ll2 is rewired to open NewCollectionActivity with type 12 and this vehicle id.
		setupTownDialog();
		tvSearchCollect.setVisibility(View.VISIBLE);
		tvSearchCollectIcon.setVisibility(View.GONE);
		daiShouJiFragment = new DaiShouJIFragment();
		slideMenuLayout.setAllowTogging(true);
		tvSearchCollect.setText("扫码接收");
		ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ShouJiCarActivity.this, NewCollectionActivity.class);
				intent.putExtra("type", 12);
				intent.putExtra("vehicleID", vehicleId);
				startActivity(intent);
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("town", selectedTown);
		bundle.putInt("checkOrgID", checkOrgId);
		bundle.putInt("vehicleID", vehicleId);
		daiShouJiFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection,daiShouJiFragment).commit();
	}
	private void loadRegions(){
		// The region request takes a stored preference string together with vehicleId.
		Call<ResultGetRegion> call = CallManager.getAPI().NewGetCollectionPointResponsibleArea(PreferenceUtil.getString2("时间",this),vehicleId);
		Log.i("ada",PreferenceUtil.getString2("时间",this)+"===="+ (vehicleId));
		call.enqueue(new Callback<ResultGetRegion>() {
			@Override
			public void onResponse(Call<ResultGetRegion> call, Response<ResultGetRegion> response) {
				// A null body, or one flagged as an error, leaves townItems unchanged. Otherwise
				// each region is appended unchecked after any existing items.
				ResultGetRegion resultGetRegion = response.body();
				if(resultGetRegion!=null && !resultGetRegion.isIsError()){
					List<ResultGetRegion.DataBean> data = resultGetRegion.getData();
					for(int i = 0;i<data.size();i++) {
						townItems.add(new TownItemBean(data.get(i).getId(),data.get(i).getName(),false));
					}
					// townAdapter is null if the response arrives before setupTownDialog runs. The
					// items then wait in townItems, which the adapter is later built over.
					if(townAdapter!=null){
						townAdapter.notifyDataSetChanged();
					}
				}
			}
			// Network failures are ignored, and the town grid stays as it was.
			@Override
			public void onFailure(Call<ResultGetRegion> call, Throwable t) {
			}
		});
	}
	/**
	 * Parses text in the yyyy年MM月dd日 pattern and returns a Calendar one month earlier, not the
	 * parsed date itself. Text that fails to parse becomes an IllegalArgumentException carrying
	 * the input.
	 */
	public static Calendar parseDate(String date){
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date dateObj = f.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(dateObj);
			return previousMonth(c);
		} catch (ParseException e) {
			String msg = "Invalid date format(yyyy年MM月dd日): " + date;
			throw new IllegalArgumentException(msg);
		}
	}
	public static Calendar previousMonth(Calendar c){
		// Works on a clone, so the caller's Calendar is untouched. Calendar.add clamps the day
		// when the earlier month is shorter, so day 31 becomes day 30 if the previous month has 30
		// days.
		Calendar c1 = (Calendar) c.clone();
		c1.add(Calendar.MONTH, -1);
		return c1;
	}

	/**
	 * Each panel setup method detaches all three of these views before adding its own, so ll1
	 * holds at most one of them at a time.
	 */
	View tipDialogView,collectionDialogView,townCarDialogView;
	private TextView startDateText,endDateText;
	/**
	 * Builds the date-range panel. End defaults to today and start to one month earlier, both as
	 * zero-padded text and as year, month and day fields that seed the pickers.
	 */
	private void setupDateDialog(){
		if(tipDialogView!=null) {
			LinearLayout parent = (LinearLayout) tipDialogView.getParent();
			if (parent != null) {
				parent.removeView(tipDialogView);
			}
		}
		if(townCarDialogView!=null) {
			LinearLayout parent = (LinearLayout) townCarDialogView.getParent();
			if (parent != null) {
				parent.removeView(townCarDialogView);
			}
		}
		if(collectionDialogView!=null){
			LinearLayout parent=(LinearLayout) collectionDialogView.getParent();
			if(parent!=null){
				parent.removeView(collectionDialogView);
			}
		}
		collectionDialogView= LayoutInflater.from(this).inflate(R.layout.dialog_collection, null);
		ll1.addView(collectionDialogView);
		RelativeLayout startButton,endButton;
		final RelativeLayout collectionButton;
		ImageView closeImageView;

		startButton = (RelativeLayout) collectionDialogView.findViewById(R.id.rel_yijiao_start);
		endButton = (RelativeLayout) collectionDialogView.findViewById(R.id.rel_yijiao_end);
		startDateText = (TextView) collectionDialogView.findViewById(R.id.tv_yijiao_start);
		endDateText = (TextView) collectionDialogView.findViewById(R.id.tv_yijiao_end);
		collectionButton = (RelativeLayout) collectionDialogView.findViewById(R.id.bt_yijiao);
		closeImageView = (ImageView) collectionDialogView.findViewById(R.id.bt_yijiao_close);

		// Months are 0-based, matching what DatePickerDialog expects.
		Calendar calendar = Calendar.getInstance();
		endYear = calendar.get(Calendar.YEAR);
		endMonth = calendar.get(Calendar.MONTH);
		endDay = calendar.get(Calendar.DAY_OF_MONTH);
		//获取当天日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String todayText = sdf.format(new Date());

		// Today's text is formatted and then reparsed, so start gets the same day one month back.
		// For example, a today on day 15 gives day 15 of the previous month.
		Calendar     c = parseDate(todayText);//设置默认开始时间为当前时间的前一个月
		String startText = sdf.format(c.getTime());
		startYear = c.get(Calendar.YEAR);
		startMonth = c.get(Calendar.MONTH);
		startDay = c.get(Calendar.DAY_OF_MONTH);
		startDateText.setText(startText);
		endDateText.setText(todayText);

		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens at the current start fields, and its listener writes the choice
				// back through setStartDate.
				new DatePickerDialog(ShouJiCarActivity.this, startDateListener, startYear, startMonth, startDay).show();
			}
		});
		endButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DatePickerDialog(ShouJiCarActivity.this, endDateListener, endYear, endMonth, endDay).show();
			}
		});
		closeImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bindViews();
				slideMenuLayout.d();

			}
		});
		collectionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bindViews();
				// Acts only when the third tab is checked. The dates are read back from the text
				// views, not the int fields, and passed as "start" and "end" to a new
				// YiJiaoJiLuFragment before d() is called on the slide menu.
				int checkedRadioButtonId = rgTabLemove.getCheckedRadioButtonId();
				if(checkedRadioButtonId == rb3.getId()){
					yiJiaoJiLuFragment = new YiJiaoJiLuFragment();
					Bundle bundle = new Bundle();
					bundle.putString("start",startDateText.getText().toString());
					bundle.putString("end",endDateText.getText().toString());
					bundle.putInt("type",collectionType);
					bundle.putInt("vehicleID",vehicleId);
					yiJiaoJiLuFragment.setArguments(bundle);
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_collection, yiJiaoJiLuFragment).commit();
					slideMenuLayout.d();
				}
			}
		});
	}
	int startYear,startMonth,startDay;
	int endYear,endMonth,endDay;
	/**
	 * The picker's month is 0-based and is shown plus one without zero padding; for example, month
	 * 2 and day 5 give text ending in 3月5日. The int fields are updated so the next picker opens at
	 * this date.
	 */
	public void setStartDate(int year, int month, int day){
		startYear = year;
		startDay  = day;
		startMonth = month;
		startDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
	}
	public void setEndDate(int year, int month, int day){
		endYear = year;
		endDay = day;
		endMonth = month;
		endDateText.setText(new StringBuffer().append(year).append("年").append(month + 1).append("月").append(day).append("日"));
	}
	/**
	 * These listeners are field initialisers, so they exist before any picker can open.
	 */
	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener(){

		@Override
		public void onDateSet(DatePicker v, int year, int month, int day) {
			setStartDate(year, month, day);
		}
	};
	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener(){

		@Override
		public void onDateSet(DatePicker v, int year, int month, int day) {
			setEndDate(year, month, day);
		}
	};

	TextView collTownText;
	NoScrollGridView townGridView,carGridView;
	Button confirmButton;
	/**
	 * loadRegions appends to this list and the grid adapter built in setupTownDialog reads it. The
	 * check flags on its items decide the confirmed town.
	 */
	private List<TownItemBean> townItems=new ArrayList<>();
	/**
	 * An empty string means no town filter. The value is sent to DaiShouJIFragment as "town".
	 */
	private String selectedTown="";
	private void setupTownDialog(){
		if(townCarDialogView!=null) {
			LinearLayout parent = (LinearLayout) townCarDialogView.getParent();
			if (parent != null) {
				parent.removeView(townCarDialogView);
			}
		}
		if(collectionDialogView!=null){
			LinearLayout parent=(LinearLayout) collectionDialogView.getParent();
			if(parent!=null){
				parent.removeView(collectionDialogView);
			}
		}
		if(tipDialogView!=null) {
			LinearLayout parent = (LinearLayout) tipDialogView.getParent();
			if (parent != null) {
				parent.removeView(tipDialogView);
			}
		}

		townCarDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_collection_town_car, null);
		ll1.addView(townCarDialogView);

		townGridView = (NoScrollGridView)townCarDialogView.findViewById(R.id.gv_sml_survey_list);//乡镇
		collTownText=(TextView) townCarDialogView.findViewById(R.id.tv_dialog_coll_town);
		carGridView = (NoScrollGridView)townCarDialogView.findViewById(R.id.gv_sml_survey_list_2);//车号
		confirmButton = (Button)townCarDialogView.findViewById(R.id.btn_sml_survey_list);//确定
		final TextView townOrgText = (TextView)townCarDialogView.findViewById(R.id.tv_dialog_town_jg);
		// An organisation is auto-selected only when townOrgs has exactly one entry at build time.
		// With none or several loaded, the text waits for the popup.
		if (townOrgs.size() == 1) {
			townOrgText.setText(townOrgs.get(0).getOUNAME());
			checkOrgId = townOrgs.get(0).getID();
		}
		townOrgText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTownPopup(townOrgText);
			}
		});
		townGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Each rebuild creates a new adapter over the same townItems list, and loadRegions
		// notifies whichever adapter is current.
		townAdapter = new TownGridAdapter2(this, townItems);
		townGridView.setAdapter(townAdapter);
		collTownText.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new View.OnClickListener() {//点击确定进行筛选
			@Override
			public void onClick(View view) {
				bindViews();
				if (townAdapter != null) {
					List<TownItemBean> townItemBeans = townAdapter.getItems();
					// Takes the id of the first checked item; for example, ids 7 (unchecked) and 9
					// (checked) give "9". If none is checked, reaching the last index sets "". An
					// empty list skips the loop and keeps the previous value.
					for (int i = 0; i < townItemBeans.size(); i++) {
						if (townItemBeans.get(i).isCheck()){
							selectedTown=townItemBeans.get(i).getId() + "";
							break;
						}else if (i== townItemBeans.size()-1){
							selectedTown="";
						}
					}
				}
				// Sets "isrefresh" before the new fragment is created, as the first-tab path does.
				PreferenceUtil.putBoolean(ShouJiCarActivity.this, "isrefresh", true);
				daiShouJiFragment = new DaiShouJIFragment();
				FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
				Bundle bundle = new Bundle();
				bundle.putString("town", selectedTown);
				bundle.putInt("checkOrgID", checkOrgId);
				bundle.putInt("vehicleID", vehicleId);
				daiShouJiFragment.setArguments(bundle);
				ft.replace(R.id.frame_collection,daiShouJiFragment);
				ft.commit();
				slideMenuLayout.d();
			}
		});
	}
	/**
	 * Replaced as a whole only by a successful, non-empty response. Read by setupTownDialog and by
	 * the popup, whose row positions index into it.
	 */
	private List<GetTownOrgBean.DataBean> townOrgs=new ArrayList<>();

	/**
	 * 获取乡镇组织机构
	 */
	public void loadTownOrgs() {
		// CountyID is parsed before the call is made. A stored value that is not a decimal integer
		// makes Integer.parseInt throw NumberFormatException here, during setup.
		Call<GetTownOrgBean> call = CallManager.getAPI().GetTownOrgType1("" + PreferenceUtil.getString2("时间",this), Integer.parseInt(PreferenceUtil.getString2("CountyID",this)));
		DebugLog.log("qwe", "---" + PreferenceUtil.getString2("CountyID",this));
		call.enqueue(new Callback<GetTownOrgBean>() {
			@Override
			public void onResponse(Call<GetTownOrgBean> call, Response<GetTownOrgBean> response) {
				if (response.body() != null) {
					DebugLog.log("qwe", "onResponse:" + new Gson().toJson(response.body()));
					// An error flag, null data or an empty list leaves the previous townOrgs in
					// place.
					if (!response.body().isIsError()) {
						if (response.body().getData() != null && response.body().getData().size() > 0) {
							townOrgs = response.body().getData();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<GetTownOrgBean> call, Throwable t) {

			}
		});
	}

	/**
	 * 显示乡镇机构供选择
	 */
	private void showTownPopup(final TextView anchor) {
		// The popup is as wide as its anchor and drops 5 pixels below it. The window is dimmed to
		// half opacity while the popup shows, and PopupDismissListener restores it on any
		// dismissal.
		ListView view = new ListView(this);
		final PopupWindow popup = new PopupWindow(view,
				anchor.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		popup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shape_corner_white));
		popup.setFocusable(true);
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		setWindowAlpha(0.5f);
		popup.showAsDropDown(anchor, 0, 5);

		// Rows are built in townOrgs order, so a clicked position maps back to the same
		// organisation.
		List<String> list = new ArrayList<>();
		for(int i = 0; i < townOrgs.size(); i++) {
			list.add(townOrgs.get(i).getOUNAME());
		}
		popup.setOnDismissListener(new PopupDismissListener());
		view.setAdapter(new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1, list));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				anchor.setText(townOrgs.get(position).getOUNAME());
				checkOrgId = townOrgs.get(position).getID();
				popup.dismiss();//点击后消失
			}
		});
	}

	/**
	 * Restores full window opacity whenever the popup closes, whether by a selection or otherwise.
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1f);
		}
	}

	/**
	 * 设置窗口透明度
	 */
	public void setWindowAlpha(float alpha) {

		// The alpha applies to the whole activity window: 0.5 dims it behind the popup and 1
		// restores it.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}
}
