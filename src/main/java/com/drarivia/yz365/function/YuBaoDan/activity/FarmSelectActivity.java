/*
 * Lets the user search for a farm, choose exactly one result, and continue to InfoRegisterActivity
 * with that farm. On start it asks the server whether the stored region may add new farms, and it
 * shows or hides the add-farm button to match. Each successful search replaces farmList and
 * rebuilds selectedStates as a parallel list of flags. The item click handler keeps at most one
 * flag true and mirrors it in selectedPosition. Next uses selectedPosition: a farm with systemType
 * 1 opens the registration page directly, and any other farm is first registered through
 * SavePlatformFarm. initListener and initData use views that initView looks up, so they must run
 * after it.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.SavePlatformFarmRequest;
import com.drarivia.yz365.function.YuBaoDan.adapter.FarmSelectAdapter;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FarmSelectActivity extends BaseActivity {

  private TextView backTv;
  private ClearEditText searchEditText;
  private TextView queryTv;
  private RecyclerView recyclerView;
  private Spinner searchTypeSpinner;
  /**
   * Search mode sent to Search: spinner positions 0, 1 and 2 map to 1, 2 and 3. The default of 1
   * matches position 0.
   */
  private int searchType = 1;
  private TextView hintTv;
  private TextView titleTv;
  private Button addFarmButton;
  private Button nextButton;
  private FarmSelectAdapter adapter;
  /**
   * Null until the first successful search, then replaced by each later one. Next dereferences it
   * only when selectedPosition is not -1.
   */
  private List<ResultSelect.DataBean> farmList;
  /**
   * One flag per farmList entry, sharing its indices. The adapter reads the same list object, so
   * changes made here appear after notifyDataSetChanged.
   */
  private List<Boolean> selectedStates = new ArrayList<>();
  /**
   * -1 means no farm is selected. Otherwise it is the index of the single true flag in
   * selectedStates.
   */
  private int selectedPosition = -1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_farm_select;
  }

  @Override
  public void initView() {
    backTv = (TextView) findView(R.id.get_back_tv);
    titleTv = (TextView) findView(R.id.suchdeaths_tv);
    searchEditText = (ClearEditText) findView(R.id.cet_register_one);
    queryTv = (TextView) findView(R.id.tv_query_register_one);
    nextButton = (Button) findView(R.id.tv_next_register_one);
    addFarmButton = (Button) findView(R.id.btn_addFarm_register_one);
    recyclerView = (RecyclerView) findView(R.id.lv_register_one);
    searchTypeSpinner = (Spinner) findView(R.id.sp_search_register_one);
    hintTv = (TextView) findView(R.id.tv_hint_register_one);
  }

  @Override
  public void initListener() {
    titleTv.setText("预保单登记-自行投保");

    // Asynchronous: the add-farm button keeps its layout visibility until the response arrives.
    checkCanAddFarm();

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(10, 10, 0, 0));
  }

  /**
   * 检查当前所在地区是否可添加新养殖场户.
   */
  private void checkCanAddFarm() {
    Call<ResultPublic> call = CallManager.getAPI().CanAddFarm(PreferenceUtil.getString2("OuType", this),
        PreferenceUtil.getString2("ProvinceID", this), PreferenceUtil.getString2("CityID", this),
        PreferenceUtil.getString2("CountyID", this));
    Log.i("qwe", PreferenceUtil.getString2("OuType", this) + "---" + PreferenceUtil.getString2("ProvinceID", this) + "---" + PreferenceUtil.getString2("CityID", this) + "---" + PreferenceUtil.getString2("CountyID", this));
    call.enqueue(new Callback<ResultPublic>() {
      @Override
      public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
        if (response.body() != null) {
          Log.i("qwe", new Gson().toJson(response.body()));
          ResultPublic resultPublic = response.body();
          // On a server error the message is shown and the button visibility is left as it was.
          if (resultPublic.isIsError()) {
            DialogUtil.showMessage(FarmSelectActivity.this, resultPublic.getMessage());
          } else {
            // Data must be a Boolean here. A null value would fail on unboxing.
            boolean canAddFarm = (Boolean) resultPublic.getData();
            if (canAddFarm) {
              addFarmButton.setVisibility(View.VISIBLE);
            } else {
              addFarmButton.setVisibility(View.GONE);
            }
          }
        } else {
          DialogUtil.showMessage(FarmSelectActivity.this, "请检查网络");
        }
      }

      @Override
      public void onFailure(Call<ResultPublic> call, Throwable t) {
        DialogUtil.showMessage(FarmSelectActivity.this, "请检查网络");
      }
    });
  }

  @Override
  public void initData() {
    setOnClick(backTv);
    setOnClick(addFarmButton);
    setOnClick(queryTv);
    setOnClick(nextButton);
    searchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: choosing position 1 sets the hint to the person-in-charge prompt and searchType
        // to 2, so the next query searches by that field. Other positions leave both unchanged.
        if (position == 0) {
          searchEditText.setHint("请输入养殖户");
          searchType = 1;
        } else if (position == 1) {
          searchEditText.setHint("请输入负责人");
          searchType = 2;
        } else if (position == 2) {
          searchEditText.setHint("请输入证件号");
          searchType = 3;
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  @Override
  public void processOnclick(View v) {
    switch (v.getId()) {
      case R.id.get_back_tv:
        KeyboardUtils.hideKeyboard(this);
        finish();
        break;
      case R.id.tv_query_register_one:
        searchFarm();
        break;
      case R.id.tv_next_register_one:
        // Next does nothing until a farm is selected.
        if (selectedPosition != -1) {
          ResultSelect.DataBean dataBean = farmList.get(selectedPosition);
          // systemType 1 goes straight on. Any other value must be registered first, and that path
          // sends the same three extras once the call succeeds.
          if (dataBean.getSystemType() == 1) {
            Intent intent = new Intent(this, InfoRegisterActivity.class);
            intent.putExtra("where", 3);
            intent.putExtra("data", dataBean);
            intent.putExtra("FARMID", dataBean.getID());

            startActivity(intent);
            // Finishing removes this screen, so Back from the registration page does not return to
            // the search.
            finish();
          } else {
            savePlatformFarm(dataBean.getEncryptStr());
          }
        }
        break;
      case R.id.btn_addFarm_register_one:
        startActivity(new Intent(this, NewFarmActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * 平台养殖户登记.
   */
  private void savePlatformFarm(String encryptStr) {
    // The loading dialog is dismissed here only on an error or a failed call.
    DialogUtil.showLoading(this);
    // The request carries the stored "时间" preference and the selected farm's encrypted string.
    SavePlatformFarmRequest request = new SavePlatformFarmRequest(PreferenceUtil.getString2("时间", this), encryptStr);
    Call<ResultPublic> call = CallManager.getAPI().SavePlatformFarm(request);

    Log.i("qwe", new Gson().toJson(request));
    call.enqueue(new Callback<ResultPublic>() {
      @Override
      public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
        ResultPublic resultPublic = response.body();
        Log.i("qwe", new Gson().toJson(resultPublic));
        if (resultPublic == null) {
          DialogUtil.dismissLoading();
          DialogUtil.showMessage(FarmSelectActivity.this, "网络连接失败");
          return;
        }
        if (!resultPublic.isIsError()) {
          // The farm is read using selectedPosition as it stands when the response arrives.
          ResultSelect.DataBean dataBean = farmList.get(selectedPosition);

          Intent intent = new Intent(FarmSelectActivity.this, InfoRegisterActivity.class);
          intent.putExtra("where", 3);
          intent.putExtra("data", dataBean);
          intent.putExtra("FARMID", dataBean.getID());

          startActivity(intent);
          finish();
        } else {
          DialogUtil.dismissLoading();
          DialogUtil.showMessage(FarmSelectActivity.this, resultPublic.getMessage());
        }
      }

      @Override
      public void onFailure(Call<ResultPublic> call, Throwable t) {
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(FarmSelectActivity.this, "网络连接失败");
      }
    });

  }

  private void searchFarm() {
    DialogUtil.showLoading(this, "搜索中，请稍后...");
    // The query text is sent as typed, so an empty box still performs a search.
    CallManager.getAPI().Search(PreferenceUtil.getString2("时间", this), PreferenceUtil.getString2("ID", this)
        , searchType, searchEditText.getText().toString(), "", 1, 10).enqueue(new Callback<ResultSelect>() {
          @Override
          public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
            DialogUtil.dismissLoading();
            ResultSelect resultSelect = response.body();
            if (resultSelect == null) {
              Toast.makeText(FarmSelectActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
              return;
            }
            if (!resultSelect.isIsError()) {
              // A null data list is treated as empty so that the size checks below hold.
              farmList = resultSelect.getData();
              if (farmList == null) {
                farmList = new ArrayList<>();
              }

              // 新的搜索结果重置选中状态
              selectedStates.clear();
              // Old indices point into the previous list, so the selection is cleared before the
              // new list is shown.
              selectedPosition = -1;
              for (int i = 0; i < farmList.size(); i++) {
                selectedStates.add(false);
              }

              // A new adapter is created for each search, bound to the fresh farmList and the
              // shared selectedStates.
              adapter = new FarmSelectAdapter(FarmSelectActivity.this, farmList, selectedStates);
              recyclerView.setAdapter(adapter);
              adapter.setClickListener(new FarmSelectAdapter.FarmClickListener() {
                @Override
                public void onFarmClick(View view, int position) {
                  Log.i("TAG", "FarmSelectActivity.onItemClick: ");
                  // Tapping the selected row deselects it, and tapping another row moves the
                  // selection there. Example: flags [false, true, false] with a tap on 1 give all
                  // false and -1. A tap on 2 instead gives [false, false, true] and 2.
                  for (int i = 0; i < selectedStates.size(); i++) {
                    if (i == position) {
                      selectedStates.set(i, !selectedStates.get(position));
                      if (selectedStates.get(position)) {
                        selectedPosition = position;
                      } else {
                        selectedPosition = -1;
                      }
                    } else {
                      selectedStates.set(i, false);
                    }
                  }
                  adapter.notifyDataSetChanged();
                }
              });
              // The no-result hint appears only when the list is empty and the query was not
              // empty.
              if (farmList.size() > 0) {
                hintTv.setVisibility(View.GONE);
              } else {
                if (searchEditText.getText().toString().length() > 0) {
                  hintTv.setVisibility(View.VISIBLE);
                } else {
                  hintTv.setVisibility(View.GONE);
                }
              }
            } else {
              // A server error leaves the previous list, adapter and selection in place.
              Log.i("TAG", "onResponse: " + resultSelect.getMessage());
              Toast.makeText(FarmSelectActivity.this, resultSelect.getMessage(), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(Call<ResultSelect> call, Throwable t) {
            DialogUtil.dismissLoading();
            Toast.makeText(FarmSelectActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
          }
        });
  }
}
