/*
 * Shows a paged, pull-to-refresh list of records fetched from the acceptList2 endpoint, with an
 * optional contact-name or phone filter chosen on a separate search screen. loadAcceptList sends
 * the filters and page number to the server, and its callback parses the reply into acceptListBean
 * and posts a message. The handler then appends that page to dataList and refreshes the adapter.
 * onResume, pull-down and the delete icon each clear dataList and reset pageNum to 1 before
 * loading, while pull-up only advances pageNum. Tapping a row copies its identifiers into
 * preferences and opens QuarantineActivity.
 */
package com.drarivia.yz365.Fragment;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.NewChuLanActivity;
import com.drarivia.yz365.activity.SearchActivity;
import com.drarivia.yz365.adapter.AcceptListAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.AcceptListBean;
import com.drarivia.yz365.chulan.QuarantineActivity;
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

public class ShouliJiluFragment extends Fragment implements View.OnClickListener {
    /**
     * True while the search field has focus; during that time the search icon no longer opens
     * NewChuLanActivity.
     */
    private boolean searchFocused;
    private AcceptListAdapter adapter;
    /**
     * Tags for the history panel, refilled from the data_shouli preferences each time the field
     * gains focus.
     */
    private List<String> historyTags = new ArrayList<String>();
    /**
     * Backing list shared with the adapter. The handler appends each loaded page to it, so
     * clearing it must go together with resetting pageNum.
     */
    private List<AcceptListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Holds the last parsed reply: the network callback writes it before posting a message, and
     * the handler reads it.
     */
    private AcceptListBean acceptListBean = new AcceptListBean();
    /**
     * 1-based page index sent as pageNumber; pull-up increments it and a failed load steps it
     * back.
     */
    private int pageNum=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoulijilu,null);
        // Binding must come before initView and bindListeners, because both dereference the bound
        // fields.
        ButterKnife.bind(this,view);
        initView();
        bindListeners();
        return view;
    }

    /**
     * 0 for a name search and 1 for a phone search, set by the spinner; it decides which filter
     * onActivityResult fills.
     */
    private int searchType;
    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume also applies a filter set in onActivityResult,
        // because the search screen's result is delivered before the fragment resumes.
        dataList.clear();
        pageNum=1;
        loadAcceptList();
        toggleSoftInput(etSearch,false);
    }

    @Bind(R.id.lv_insure)
    PullToRefreshListView lvInsure;
    @Bind(R.id.sp_search_pasture)
    Spinner spinner;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_search)
    ImageView tvSearch;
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
    @Bind(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    private void initView() {
        tvSearch.setImageResource(R.drawable.newcode);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), which are handled
        // in bindListeners.
        lvInsure.setMode(PullToRefreshBase.Mode.BOTH);

        // The delete icon appears only after a filter has been set from the search screen.
        ivSearchDelete.setVisibility(View.GONE);
        adapter=new AcceptListAdapter(dataList,getActivity());
        lvInsure.setAdapter(adapter);
        lvInsure.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions count the list's header row, so the dataList index is i-1;
                // tapping the first record gives i=1 and index 0. The row's ids, policy number and
                // contact details are stored in preferences before QuarantineActivity starts.
                PreferenceUtil.putString("受理单", dataList.get(i-1).getAnimalQuarantine().getANIMALQCID(),getActivity());
                PreferenceUtil.putString("保单号",dataList.get(i-1).getINSBill().getINSURANCECODE(),getActivity());
                PreferenceUtil.putString("InsId", dataList.get(i-1).getINSBill().getID(),getActivity());
                PreferenceUtil.putString("保单", ""+dataList.get(i - 1).getINSBill().getAPPLYID(),getActivity());
                PreferenceUtil.putString("联系人",dataList.get(i-1).getAnimalQuarantine().getCARGOOWNER(),getActivity());
                PreferenceUtil.putString("电话",dataList.get(i - 1).getAnimalQuarantine().getSHIPPERSTEL(),getActivity());
                // A label is written only when INSBill's type is 1 or the quarantine record's type
                // is 7; otherwise the label stored earlier remains.
                if (dataList.get(i-1).getINSBill().getANIMALTYPE() == 1) {
                    PreferenceUtil.putString("投保畜种", "育肥猪",getActivity());
                } else if (dataList.get(i-1).getAnimalQuarantine().getANIMALTYPE() == 7) {
                    PreferenceUtil.putString("投保畜种", "能繁母猪",getActivity());
                }
                startActivity(new Intent(getActivity(), QuarantineActivity.class));
            }
        });

        // With focus disabled, a tap goes to onClick, which opens SearchActivity instead of
        // allowing typing here; onPause disables focus again.
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus rebuilds the history panel from scratch: the list and the tag
                // views are cleared first so tags do not repeat, and the panel stays hidden when
                // there is no history.
                if (b){
                    searchFocused=true;
                    tvSearch.setImageResource(R.drawable.fangda);
                    historyTags.clear();
                    flowSearch.removeAllViewsInLayout();
                    loadSearchHistory();
                    if (historyTags.size()>0){
                        relSearch.setVisibility(View.VISIBLE);
                        flowSearch.setTags(historyTags);
                    }else {
                        relSearch.setVisibility(View.GONE);
                    }

                }else {
                    searchFocused=false;
                    tvSearch.setImageResource(R.drawable.newcode);
                    relSearch.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Empty values send an unfiltered query; onActivityResult sets at most one of them, and the
     * delete icon clears both.
     */
    String farmTel="";
    String farmName="";
    private void loadAcceptList() {
        // Both callbacks dismiss this dialog before they post to the handler.
        DialogUtil.showProgress(getActivity(),"搜索中...");

        Map<String,String> params=new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间",getActivity()));
        params.put("regionID", PreferenceUtil.getString2("RegionId",getActivity()));
        params.put("responsibleArea", PreferenceUtil.getString2("OuResponsibleArea",getActivity()));
        params.put("farmTel",farmTel);
        params.put("farmName",farmName);
        // Pages hold 10 rows; for example, after two pull-ups pageNum is 3 and the request asks
        // for pageNumber=3 with pageSize=10.
        params.put("pageSize", "10");
        params.put("pageNumber", "" + pageNum);
        params.put("ouType", "" + PreferenceUtil.getString2("OuType", getActivity()));
        params.put("regionType", "" + PreferenceUtil.getString2("RrgionType", getActivity()));

        Log.i("qwe",params.toString());

        HttpHelper.get(BaseUrlProvider.getBaseUrl()+"api/Jydj/acceptList2", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe",response);
                DialogUtil.dismissProgress();
                Gson gson=new Gson();
                // The bean is kept in a field instead of being passed in the message; the handler
                // reads it once the message arrives.
                acceptListBean = gson.fromJson(response,AcceptListBean.class);

                // When isIsError is false the callback posts 0 (append the page); when it is true
                // it posts 1, which is handled like a network failure.
                if (!acceptListBean.isIsError()){
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
                // Posting 1 makes the handler end the pull indicator and undo a pull-up's page
                // increment.
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void loadSearchHistory() {
        // History lives in the data_shouli preferences file: a count under "value" and tags under
        // the keys "1" up to that count. With value 3, it reads keys "1", "2" and "3".
        SharedPreferences sp=getActivity().getSharedPreferences("data_shouli",getActivity().MODE_PRIVATE);
        int value=sp.getInt("value",0);
        for (int i=1;i<=value;i++){
            // A missing key yields the literal text "null" as a tag.
            String tag=sp.getString(""+i,"null");
            // Appends, so callers clear historyTags first, as the focus listener does.
            historyTags.add(tag);
        }
    }

    public void bindListeners(){
        tvSearch.setOnClickListener(this);
        tvClearSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        ivSearchDelete.setOnClickListener(this);
        flowSearch.setOnTagItemClickListener(new FlowLayout.OnTagItemClickListener() {
            @Override
            public void onTagItemClick(View view) {
                TextView tv=(TextView)view;
                etSearch.setText(tv.getText().toString());

                loadAcceptList();
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any other position leaves searchType and the hint unchanged.
                if (i==0){
                    etSearch.setHint("请输入联系人");
                    searchType=0;
                }else if (i==1){
                    etSearch.setHint("请输入电话");
                    searchType=1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        lvInsure.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before the load makes the handler's append replace the list instead of
                // extending it.
                dataList.clear();
                pageNum=1;
                loadAcceptList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is not cleared, so the handler appends the next page below the rows
                // already shown.
                pageNum++;
                loadAcceptList();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Restores the non-focusable state so that, when the fragment returns, taps on the field
        // again go to onClick.
        searchFocused=false;
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        toggleSoftInput(etSearch,false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.et_search:
                // Request code 1 is the only one that onActivityResult handles.
                Intent searchit=new Intent(getActivity(),SearchActivity.class);
                searchit.putExtra("type","shouli");
                startActivityForResult(searchit,1);
                break;
            case R.id.tv_search:
                // While the field has focus, the icon does nothing.
                if (!searchFocused) {
                    startActivity(new Intent(getActivity(), NewChuLanActivity.class));
                }
                break;
            case R.id.tv_clear_search:
                final SharedPreferences sp=getActivity().getSharedPreferences("data_shouli",getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                // Clearing the whole file also removes the "value" count, so loadSearchHistory
                // then reads zero tags.
                editor.clear();
                editor.commit();;
                relSearch.setVisibility(View.GONE);
                historyTags.clear();
                break;
            case R.id.iv_search_delete:
                etSearch.setText("");
                // Removes both filters and reloads page 1 unfiltered, then hides the icon until a
                // new search result arrives.
                farmName="";
                farmTel="";
                dataList.clear();
                pageNum=1;
                loadAcceptList();
                ivSearchDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created without a looper argument, this handler delivers messages on the thread that
     * constructed the fragment. The HTTP callbacks therefore only post to it, and the views are
     * touched only in handleMessage.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the pull indicator, appends the page, and refreshes the adapter. The no-result
            // hint shows only when the list is empty and search text is present. A failed load
            // steps the page index back and only ends the pull indicator.
            if (msg.what==1 && pageNum>1){
                pageNum--;
            }
            // The reply can arrive after onDestroyView has unbound the views and left these fields
            // null.
            if (lvInsure==null){
                return;
            }
            lvInsure.onRefreshComplete();
            if (msg.what==1){
                return;
            }
            // Appending is also correct after a refresh, because the refresh paths already cleared
            // dataList.
            dataList.addAll(acceptListBean.getData());
            adapter.notifyDataSetChanged();
            if (dataList.size()>0){
                tvSearchHint.setVisibility(View.GONE);
            }else {
                if (etSearch.getText().toString()!=null && etSearch.getText().toString().length()>0){
                    tvSearchHint.setVisibility(View.VISIBLE);
                }else {
                    tvSearchHint.setVisibility(View.GONE);
                }

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; an empty or missing content extra
        // leaves the filters as they were.
        if (requestCode==1 && resultCode==1){
            if (data.getStringExtra("content")!=null && data.getStringExtra("content").length()>0){
                etSearch.setText(data.getStringExtra("content"));

                // Exactly one filter is set and the other is cleared; searchType decides which,
                // and any value other than 0 is treated as a phone search.
                if (searchType==0){
                    farmName=data.getStringExtra("content");
                    farmTel="";
                }else {
                    farmTel=data.getStringExtra("content");
                    farmName="";
                }
                // The list itself reloads in onResume, which follows this callback.
                ivSearchDelete.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Runs after 300 ms on a new Timer's own thread for each call; when f is true it forces the
     * keyboard open, and when it is false it hides the keyboard using the field's window token.
     */
    public void toggleSoftInput(final EditText editText,final boolean f) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (f) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }, 300);
    }
}
