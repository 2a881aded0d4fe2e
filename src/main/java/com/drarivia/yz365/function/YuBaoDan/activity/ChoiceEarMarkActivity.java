/*
 * Shows the ear marks held in stock for one code as a single expandable group of selectable items,
 * then submits the chosen marks as an assignment. initListener reads the result extra and calls
 * loadStock. The response handler splits the comma-separated marks, sorts them, wraps each one in
 * a OneCodeBean and installs the adapter. codeBeans keeps the same order as earMarks, and
 * submitAssign relies on that index match to turn selected beans back into full mark strings. The
 * type extra selects both the layout and the endpoint: type 6 shows a distribution-type radio
 * group and posts a FarmAssignPostBean, while any other type shows the quota text and posts an
 * AssignPostBean.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.AssignPostBean;
import com.drarivia.yz365.API.resultBean.ResultGetStock;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.FarmAssignPostBean;
import com.drarivia.yz365.bean.OneCodeBean;
import com.drarivia.yz365.function.siteSurvey.adapter.ExpandableCodeAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoiceEarMarkActivity extends BaseActivity {

	private TextView getBackTv;

	private TextView suchdeathsTv;

	private TextView titleOther;
	private ExpandableListView expandableList;
	private Button closeButton;
	private Button rgButton;
	private List<String> earMarks = new ArrayList<>();
	private List<String> groupNames = new ArrayList<>();
	private List<List<OneCodeBean>> codeGroups = new ArrayList<>();
	private ArrayList<OneCodeBean> codeBeans = new ArrayList<>();
	private ExpandableCodeAdapter adapter;
	private String result;

	/**
	 * This handler is passed to the adapter, and any message it receives just redraws the list so
	 * selection changes show. It is handed out only after adapter is assigned, so adapter is
	 * non-null here.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * Bound in onCreate right after super.onCreate, and shown only for type 6.
	 */
	@Bind(R.id.rg_fy)
	RadioGroup rgFy;
	/**
	 * Distribution type sent with the type-6 request. The radio group sets it to 1, 2 or 3, and 1
	 * is used until the user changes the choice.
	 */
	private int distributeType = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_choice_earmark;
	}

	@Override
	public void initView() {
		getBackTv = (TextView) findView(R.id.get_back_tv);
		suchdeathsTv = (TextView) findView(R.id.suchdeaths_tv);
		titleOther = (TextView) findView(R.id.title_other);
		// Any type other than 6 shows quota text built from two int extras: insuredqty 10 and
		// fenpei 4 give "10/4", and a missing extra shows as -1.
		if (getIntent().getIntExtra("type", 0) != 6) {
			titleOther.setText(
					getIntent().getIntExtra("insuredqty", -1) + "/" + getIntent().getIntExtra("fenpei", -1));
			titleOther.setVisibility(View.VISIBLE);
			rgFy.setVisibility(View.GONE);
		} else {
			rgFy.setVisibility(View.VISIBLE);
			titleOther.setVisibility(View.GONE);
		}

		expandableList = (ExpandableListView) findView(R.id.expandableList_choice_earmark);

		closeButton = (Button) findView(R.id.Close_btn_choice_earmark);
		rgButton = (Button) findView(R.id.rg_btn_choice_earmark);

	}

	@Override
	public void initListener() {

		suchdeathsTv.setText("耳标分配-按耳标分配");
		// result must be read before loadStock, which sends it as a query parameter and later uses
		// it as the only group title.
		result = getIntent().getStringExtra("result");
		loadStock();
	}

	private void loadStock() {
		// Queries stock with two stored preference values, the fixed argument "1" and the result
		// code.
		Call<ResultGetStock> call = CallManager.getAPI().GetStock(
				PreferenceUtil.getString2("时间", ChoiceEarMarkActivity.this), "1",
				PreferenceUtil.getString2("OuId", ChoiceEarMarkActivity.this),result);
		DialogUtil.showLoading(ChoiceEarMarkActivity.this);
		call.enqueue(new Callback<ResultGetStock>() {
			@Override
			public void onResponse(Call<ResultGetStock> call, Response<ResultGetStock> response) {
				// On both success and failure, the loading dialog is dismissed before anything
				// else is shown.
				DialogUtil.dismissProgress();
				handleStockResponse(response);
			}

			@Override
			public void onFailure(Call<ResultGetStock> call, Throwable t) {
				DialogUtil.dismissProgress();
				DialogUtil.showBottomTip(ChoiceEarMarkActivity.this,"请检查网络");
			}
		});
	}

	private void handleStockResponse(Response<ResultGetStock> response) {
		ResultGetStock resultGetStock = response.body();
		// A null body, such as one from an error status, is reported like a network failure and
		// leaves the list untouched.
		if (resultGetStock == null) {
			DialogUtil.showBottomTip(ChoiceEarMarkActivity.this, "请检查网络");
			return;
		}
		Log.i("TAG", "makeResult: " + resultGetStock.isIsError());
		earMarks.clear();
		if (!resultGetStock.isIsError()) {

			List<ResultGetStock.DataBean> data = resultGetStock.getData();

			// Only the first data entry is read. Its EARMARK text is split on commas, so "A,B,C"
			// yields three marks.
			String makeJson = data.get(0).getEARMARK();
			String[] split = makeJson.split(",");
			Collections.addAll(earMarks, split);

			groupNames.add(result);

			// 按耳标号第 9 位之后的数字升序排列
			Collections.sort(earMarks, new Comparator<String>() {
				@Override
				public int compare(String s, String t1) {
					// Both suffixes start at index 9 and must parse as int, or parseInt throws.
					// For example, suffixes "12" and "3" compare as 12 > 3, so the mark ending in
					// 3 comes first, where string order would put it last.
					String substring = s.substring(9, s.length());
					String substring1 = t1.substring(9, t1.length());

					if (Integer.parseInt(substring) > Integer.parseInt(substring1)) {
						return 1;
					}
					return -1;
				}

			});

			// Beans are built in sorted order so that codeBeans index j matches earMarks index j.
			// Each bean shows the mark from index 12 on, which needs marks of at least 12
			// characters, and each starts unselected.
			for (int k = 0; k < earMarks.size(); k++) {
				OneCodeBean firstBean = new OneCodeBean(earMarks.get(k).substring(12, earMarks.get(k).length()),
						false);
				codeBeans.add(firstBean);
			}

			// codeGroups holds the same list object as codeBeans, so flags changed through the
			// adapter's groups are the ones submitAssign reads from codeBeans.
			codeGroups.add(codeBeans);

			adapter = new ExpandableCodeAdapter(ChoiceEarMarkActivity.this, groupNames, codeGroups, handler);

			expandableList.setAdapter(adapter);
			expandableList.setGroupIndicator(null);

			// Every group is expanded so the codes are visible without tapping the header.
			for (int i = 0; i < groupNames.size(); i++) {
				expandableList.expandGroup(i);
			}
		} else {

			// On a server error the message is shown, and confirming it opens an allotment screen
			// chosen by the stored CODE_MODE_FENPEI value: "1" opens AllotmentEarMarkActivity and
			// any other value opens the box variant. The same four extras are forwarded either
			// way, and then this screen closes.
			DialogUtil.showConfirmDialog(this, resultGetStock.getMessage(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (PreferenceUtil.getString2("CODE_MODE_FENPEI", ChoiceEarMarkActivity.this)
							.equals("1")) {
						Intent intent = new Intent(ChoiceEarMarkActivity.this, AllotmentEarMarkActivity.class);
						intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
						intent.putExtra("insId", getIntent().getStringExtra("insId"));
						intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
						intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
						startActivity(intent);
					} else {
						Intent intent = new Intent(ChoiceEarMarkActivity.this, AllotmentEarMarkBoxActivity.class);
						intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
						intent.putExtra("insId", getIntent().getStringExtra("insId"));
						intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
						intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
						startActivity(intent);
					}
					finish();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rgFy stays null until this call, which runs after super.onCreate returns.
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {

		// Registers the back text and both buttons for clicks, which processOnclick handles by
		// view id.
		setOnClick(getBackTv);
		setOnClick(closeButton);
		setOnClick(rgButton);
		// Maps each radio id to distributeType 1, 2 or 3. An unlisted id leaves the value
		// unchanged.
		rgFy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_fy_1:
					distributeType = 1;
					break;
				case R.id.rb_fy_2:
					distributeType = 2;
					break;
				case R.id.rb_fy_3:
					distributeType = 3;
					break;
				}
			}
		});

	}

	@Override
	public void processOnclick(View v) {
		switch (v.getId()) {
		// 关闭当前界面
		case R.id.get_back_tv:
			KeyboardUtils.hideKeyboard(ChoiceEarMarkActivity.this);
			finish();
			break;
		// The close button clears selections rather than closing the screen.
		case R.id.Close_btn_choice_earmark:

			clearSelection();

			break;
		case R.id.rg_btn_choice_earmark:
			submitAssign();
			break;
		}

	}

	/**
	 * An empty codeGroups means the stock list never loaded, so there is nothing to clear.
	 * Otherwise adapter also exists, since both are set in the same success branch, and every flag
	 * is reset before a single redraw.
	 */
	private void clearSelection() {
		if (codeGroups.size()==0) {
			Toast.makeText(ChoiceEarMarkActivity.this, "请先选择耳标", Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < codeGroups.size(); i++) {
				for (OneCodeBean bean : codeGroups.get(i)) {
					if (bean.isSelect == true) {
						bean.isSelect = false;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * With no selection, only a warning is shown and no request is made. Otherwise the selected
	 * marks are joined with commas and posted to one of two endpoints depending on the type extra.
	 */
	private void submitAssign() {
		Map<String, String> params = new HashMap<>();

		boolean anySelected = false;
		// Scans every group for a set flag. Since each group is the codeBeans list, this also
		// guarantees that the join below finds at least one mark.
		for (int i = 0; i < codeGroups.size(); i++) {
			for (OneCodeBean bean : codeGroups.get(i)) {
				if (bean.isSelect == true) {
					anySelected = true;
				}
			}
		}
		if (anySelected == false) {
			DialogUtil.showWarningDialog(this,"请先选择耳标");
		} else {
			String sub = "";
			// Selected positions in codeBeans index the full marks in earMarks, so the request
			// carries complete marks rather than the shortened display text.
			for (int j = 0; j < codeBeans.size(); j++) {
				if (codeBeans.get(j).isSelect) {
					sub += earMarks.get(j) + ",";
				}
			}
			// Drops the trailing comma, so "A,B," becomes "A,B". sub cannot be empty here because
			// a selection was confirmed above, so length - 1 is never negative.
			String substring = sub.substring(0, sub.length() - 1);
			Log.i("TAG", "substring: " + substring);

			// Built for every submission but sent only on the non-type-6 path. Most fields come
			// from stored preferences, and two are empty strings.
			AssignPostBean earmarkAssignPostBean = new AssignPostBean(PreferenceUtil.getString2("时间", ChoiceEarMarkActivity.this), getIntent().getStringExtra("AccountID"),
					result, substring, "", PreferenceUtil.getString2("RrgionType", ChoiceEarMarkActivity.this),
					PreferenceUtil.getString2("RegionCode", ChoiceEarMarkActivity.this), PreferenceUtil.getString2("ParentId", ChoiceEarMarkActivity.this),
					PreferenceUtil.getString2("ID", ChoiceEarMarkActivity.this), PreferenceUtil.getString2("OuId", ChoiceEarMarkActivity.this), "");

			// Type 6 posts a FarmAssignPostBean carrying the id extra, the result code, the joined
			// marks, the stored ID and distributeType.
			if (getIntent().getIntExtra("type",0)==6) {
				Call<ResultPublic> call = CallManager.getAPI().FarmAssignEarmark(
						new FarmAssignPostBean(getIntent().getStringExtra("id"), result, substring, PreferenceUtil.getString2("ID", this),distributeType));
				// Logs the JSON of a second bean built from the same values as the one sent.
				Log.i("qwe", new Gson().toJson(
						new FarmAssignPostBean(getIntent().getStringExtra("id"), result, substring, PreferenceUtil.getString2("ID", this),distributeType)));
				DialogUtil.showLoading(this);
				call.enqueue(new Callback<ResultPublic>() {
					@Override
					public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
						DialogUtil.dismissProgress();

						// Inside the callback, this local result shadows the activity's result
						// field.
						ResultPublic result = response.body();
						if (result == null) {
							DialogUtil.showBottomTip(ChoiceEarMarkActivity.this, "请检查网络");
							return;
						}

						if (!result.isIsError()) {
							// On success, the confirm dialog closes the screen when pressed, while
							// the operation log entry below is written at once.
							DialogUtil.showConfirmDialog(ChoiceEarMarkActivity.this, "分配成功", new DialogInterface.OnClickListener() {


								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							});
							new OperationLogger(ChoiceEarMarkActivity.this).log(
									"分配防疫耳标");
						} else {
							// Strips link markup from the server message in sequence. For example,
							// <a href="/assign/index">X</a> loses the tag opener, then the path,
							// the quotes, the closing tag and the last angle bracket, leaving X.
							DialogUtil.showBottomTip(ChoiceEarMarkActivity.this,
									result.getMessage().replace("<a href=", "").replace("/assign/index", "")
											.replace("\"", "").replace("</a>", "").replace(">", "")
											.replace("<a href=\"/assign/index\">", ""));

						}
					}

					@Override
					public void onFailure(Call<ResultPublic> call, Throwable t) {
						// A transport failure gets the same tip as a null body.
						DialogUtil.dismissProgress();
						DialogUtil.showBottomTip(ChoiceEarMarkActivity.this,"请检查网络");
					}
				});
			} else {
				Log.i("qwe", new Gson().toJson(earmarkAssignPostBean));
				Call<ResultPublic> call = CallManager.getAPI().AssignPost(earmarkAssignPostBean);
				DialogUtil.showLoading(ChoiceEarMarkActivity.this);
				call.enqueue(new Callback<ResultPublic>() {
					@Override
					public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
						DialogUtil.dismissProgress();

						ResultPublic result = response.body();
						if (result == null) {
							DialogUtil.showBottomTip(ChoiceEarMarkActivity.this, "请检查网络");
							return;
						}

						if (!result.isIsError()) {
							DialogUtil.showConfirmDialog(ChoiceEarMarkActivity.this, "分配成功",
									new DialogInterface.OnClickListener() {


										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											finish();
										}
									});
							new OperationLogger(ChoiceEarMarkActivity.this).log(
									"分配耳标");
						} else {
							// The non-farm path shows the server message unchanged.
							DialogUtil.showBottomTip(ChoiceEarMarkActivity.this,result.getMessage());

						}
					}

					@Override
					public void onFailure(Call<ResultPublic> call, Throwable t) {
						DialogUtil.dismissProgress();
						DialogUtil.showBottomTip(ChoiceEarMarkActivity.this,"请检查网络");
					}
				});
			}
			}
	}

}
