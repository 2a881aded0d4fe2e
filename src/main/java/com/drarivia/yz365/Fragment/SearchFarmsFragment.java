/*
 * Searches for farms from a fragment and opens the chosen one. The search text arrives from
 * SearchActivity or is typed and confirmed with the search button, which also stores it in a
 * numbered history kept in the "data" preferences. searchFarms sends the text and the spinner's
 * searchType to the Search API. Its result replaces farms and triggers resultHandler, which pairs
 * each farm with a region name from the regions loaded when the view is created, then rebuilds the
 * list adapter. Tapping a row opens WuhaihuaBaoanActivity, either directly or only after
 * submitFarm succeeds, depending on the farm's system type.
 */
package com.drarivia.yz365.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetRegion;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.SearchActivity;
import com.drarivia.yz365.activity.WuhaihuaBaoanActivity;
import com.drarivia.yz365.adapter.SearchFarmItemAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.SavePlatformFarmRequest;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFarmsFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.sp_search_pasture)
    Spinner spinner;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;
    @Bind(R.id.flow_search)
    FlowLayout flowSearch;
    @Bind(R.id.rel_search)
    RelativeLayout relSearch;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    /**
     * Current search results, read by resultHandler, the row click listener and submitFarm; list
     * positions index into it because each adapter is built from this list.
     */
    private List<ResultSelect.DataBean> farms = new ArrayList<>();
    private SearchFarmItemAdapter adapter;
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Search field code from 1 to 5, set by the spinner listener and sent with every Search call;
     * starts at 1, matching spinner position 0.
     */
    private int searchType = 1;
    /**
     * Runs on the thread of the Looper it was created with; searchFarms posts message 0 here after
     * storing new results in farms.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (farms.size() > 0) {
                    tvSearchHint.setVisibility(View.GONE);
                    regionNames.clear();
                    // Match each farm's town to a region name, or "" when none matches
                    for (int i = 0; i < farms.size(); i++) {
                        for (int j = 0; j < regions.size(); j++) {
                            if (farms.get(i).getTownId() == regions.get(j).getId()) {
                                regionNames.add(regions.get(j).getName());
                                break;
                            }
                            // Fires only after every region failed to match, so each farm gets
                            // exactly one entry. Example: region ids 4 and 7, farm town 9: neither
                            // matches, and at j = 1 an empty name is added. When regions is empty,
                            // the inner loop never runs and that farm gets no entry.
                            if (j == regions.size() - 1) {
                                regionNames.add("");
                            }
                        }
                    }
                    // A new adapter is built on each result, so the ListView always shows the
                    // current farms and regionNames lists.
                    adapter = new SearchFarmItemAdapter(farms, getActivity(),regionNames);
                    lvSearch.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new SearchFarmItemAdapter(farms, getActivity(),regionNames);
                    lvSearch.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The "no result" hint appears only when a non-empty query returned nothing;
                    // an empty field leaves it hidden.
                    if (etSearch.getText().toString() != null && etSearch.getText().toString().length() > 0) {
                        tvSearchHint.setVisibility(View.VISIBLE);
                    } else {
                        tvSearchHint.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {

            }
        }
    };
    /**
     * Region name for each farm, in the same order as farms; cleared and refilled in
     * resultHandler.
     */
    private List<String> regionNames = new ArrayList<>();
    /**
     * Filled asynchronously by loadRegions; empty until that request succeeds, and left unchanged
     * when it fails.
     */
    private List<ResultGetRegion.DataBean> regions = new ArrayList<>();
    /**
     * Requests the region list using two values read from preferences and stores the parsed data
     * list in regions; the failure callback does nothing.
     */
    private void loadRegions(Context context) {
        Map<String, String> mapCounty = new HashMap<>();
        mapCounty.put("code", PreferenceUtil.getString2("时间", context));
        mapCounty.put("ID", PreferenceUtil.getString2("CountyID", context));
        Log.i("qwe",mapCounty.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/GetRegion", mapCounty, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result) throws Exception {
                Log.i("qwe", result);
                ResultGetRegion mResultGetRegion = new Gson().fromJson(result, ResultGetRegion.class);
                regions = mResultGetRegion.getData();
            }

            @Override
            public void onFailure3(Request request, IOException e) {

            }
        });

    }

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_search_pasture, null);
        // Binding must come first, because hideSearchViews and bindListeners both use the bound
        // view fields.
        ButterKnife.bind(this,view);
        hideSearchViews();
        bindListeners();
        loadRegions(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Hides the toolbar, delete icon and history panel, and makes the search field non-focusable,
     * so a tap on it goes to onClick, which opens SearchActivity, instead of editing the text in
     * place.
     */
    public void hideSearchViews(){
        toolbar.setVisibility(View.GONE);
        ivSearchDelete.setVisibility(View.GONE);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        //隐藏搜索历史
        relSearch.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Makes the field non-focusable again and hides the keyboard when the fragment leaves the
        // foreground.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        toggleKeyboard(etSearch, false);
    }
    /**
     * Shows or hides the soft keyboard for editText after a 300 ms delay, using a new Timer for
     * each call and running the change on that Timer's thread.
     */
    public void toggleKeyboard(final EditText editText, final boolean show) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (show)
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 300);
    }
    /**
     * Reloads the stored history into searchHistory through loadHistory, then scans for an exact,
     * case-sensitive match.
     */
    private boolean isInHistory(String string){
        loadHistory();
        boolean found = false;
        if(searchHistory != null && searchHistory.size() > 0){
            for(int i = 0; i < searchHistory.size(); i++){
                if(string.equals(searchHistory.get(i))){
                    found = true;
                    break;
                }}
        }
        return found;
    }
    private void searchFarms(){
        DialogUtil.showProgress(getActivity(),"搜索中，请稍后...");
        // Sends the field text and searchType with the fixed arguments "", 1 and 10; the progress
        // dialog shown above is dismissed in both callbacks.
        Call<ResultSelect> ationQDZH = CallManager.getAPI().Search(PreferenceUtil.getString2("时间", getActivity()), PreferenceUtil.getString2("ID", getActivity()), searchType, etSearch.getText().toString(), "", 1, 10);
        ationQDZH.enqueue(new Callback<ResultSelect>() {
            @Override
            public void onResponse(Call<ResultSelect> call, Response<ResultSelect> response) {
                DialogUtil.dismissProgress();
                ResultSelect resultSelect = response.body();
                // A null body, such as from a non-2xx response, is reported with the same network
                // toast as a failed call.
                if (resultSelect == null){
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i("qwe",new Gson().toJson(resultSelect));
                // Only a non-error result replaces farms and refreshes the list through
                // resultHandler; an error result keeps the old list and only notifies any existing
                // adapter.
                if (!resultSelect.isIsError()) {
                    farms = resultSelect.getData();
                    resultHandler.sendEmptyMessage(0);
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultSelect> call, Throwable t) {
                DialogUtil.dismissProgress();
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }

        });
    }
    /**
     * History is stored as a count under "value" and entries under the keys "1" to count; a
     * missing entry reads as the string "null". Entries are appended to searchHistory, which is
     * not cleared first.
     */
    private void loadHistory(){
        SharedPreferences sp = getActivity().getSharedPreferences("data",getActivity().MODE_PRIVATE);
        int num = sp.getInt("value",0);
        for(int i = 1; i <= num; i++){
            searchHistory.add(sp.getString(""+i,"null"));
        }
    }
    /**
     * Saves the farm at position through SavePlatformFarm with its encrypted string, and opens it
     * only if the server reports no error.
     */
    private void submitFarm(final int position){
        DialogUtil.showLoading(getActivity());
        SavePlatformFarmRequest savePlatformFarmRequest = new SavePlatformFarmRequest(PreferenceUtil.getString2("时间", getActivity()), farms.get(position).getEncryptStr());
        Call<ResultPublic> call = CallManager.getAPI().SavePlatformFarm(savePlatformFarmRequest);
        Log.i("qwe",PreferenceUtil.getString2("时间", getActivity())+"_____"+farms.get(position).getEncryptStr());
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                ResultPublic rp = response.body();
                if (rp == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), "网络连接失败");
                    return;
                }
                Log.i("qwe",new Gson().toJson(rp));
                // On success, opens WuhaihuaBaoanActivity with the farm's LinkMan as "farmname"
                // and finishes the host activity; every other outcome dismisses the progress
                // dialog and shows a bottom tip.
                if (!rp.isIsError()) {
                    Intent intent = new Intent(getActivity(), WuhaihuaBaoanActivity.class);
                    intent.putExtra("farmid", farms.get(position).getID());
                    intent.putExtra("farmname", farms.get(position).getLinkMan());
                    intent.putExtra("phone", farms.get(position).getTelephone());
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(getActivity(), rp.getMessage());

                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(getActivity(), "网络连接失败");
            }
        });
    }
    /**
     * etSearch gets the same click listener twice; either way, a tap on it reaches onClick.
     */
    public void bindListeners(){
        tvSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Farms with system type 1 open directly and also pass Bind_Substation and the
                // farm name; any other type first goes through submitFarm.
                if (farms.get(position).getSystemType() == 1 ) {
                    Intent intent = new Intent(getActivity(), WuhaihuaBaoanActivity.class);
                    intent.putExtra("farmid", farms.get(position).getID());
                    intent.putExtra("Bind_Substation", farms.get(position).getBind_Substation());
                    intent.putExtra("farmname", farms.get(position).getFarmName());
                    intent.putExtra("phone", farms.get(position).getTelephone());
                    startActivity(intent);
                    getActivity().finish();
                }else{
                    submitFarm(position);
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps spinner positions to search types and hints: 0 to 1, 1 to 2, 2 to 3, 3 to
                // 4, and any other position to 5.
                if (position == 0) {
                    etSearch.setHint("请输入养殖场户名");
                    searchType = 1;
                } else if (position == 1) {
                    etSearch.setHint("请输入负责人");
                    searchType = 2;
                } else if (position == 2) {
                    etSearch.setHint("请输入证件号");
                    searchType = 3;
                } else if (position == 3) {
                    etSearch.setHint("请输入手机号");
                    searchType = 4;
                } else {
                    etSearch.setHint("请输入被保险人");
                    searchType = 5;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Request code 3 used for SearchActivity must match the check in onActivityResult.
        switch (v.getId()){
            case R.id.et_search:
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("type","farm");
                startActivityForResult(intent,3);
                break;
            // Clears the text and the results in place, so the existing adapter, which holds the
            // same farms list, shows an empty list.
            case R.id.iv_search_delete:
                etSearch.setText("");
                if(farms != null){
                    farms.clear();
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                ivSearchDelete.setVisibility(View.GONE);
                break;
            // Clears the whole "data" preferences file, which removes the stored count and every
            // history entry.
            case R.id.tv_clear_search:
                SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                relSearch.setVisibility(View.GONE);
                searchHistory.clear();
                break;
            case R.id.tv_search:
                // Stores the query in history only if it is not already there, using the next
                // number as its key. Example: with "value" at 2, the query is saved under "3" and
                // "value" becomes 3.
                if(etSearch.getText().toString().length() > 0){
                    toggleKeyboard(etSearch,false);
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    SharedPreferences sp1 = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1.edit();
                    SharedPreferences sp2 = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                    String item = etSearch.getText().toString();
                    if(!item.equals("")){
                        if(!isInHistory(item)) {
                            int num = sp2.getInt("value", 0) + 1;
                            editor1.putString("" + num, item);
                            editor1.putInt("value", num);
                            editor1.commit();
                        }
                    }
                    // Old results are cleared before the request, so a failed search leaves the
                    // list data empty.
                    farms.clear();
                    searchFarms();
                }else{
                    DialogUtil.showWarningDialog(getActivity(),"请输入搜索内容！");
                    toggleKeyboard(etSearch,true);
                }

                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent date) {

        super.onActivityResult(requestCode, resultCode, date);
        // Only result code 3 with non-empty "content" starts a search; this path fills the field
        // and shows the delete icon but does not write to history.
        if(requestCode == 3 && resultCode == 3){
            if(date.getStringExtra("content") != null && date.getStringExtra("content").length() > 0){
                etSearch.setText(date.getStringExtra("content"));
                searchFarms();
                ivSearchDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
