/*
 * Lists the farmers under an insurance contract whose id, insured name, quantity and user type
 * arrive as intent extras. User type 2 fetches the list from "api/Assign". Any other type shows a
 * single row holding the insured name. The fetch result is stored in subscribe, and the handler
 * then rebuilds the adapter from it. The search view filters whichever adapter is set, as long as
 * it implements Filterable.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.FarmListAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.Subscribe;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FarmersListActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.lv_farmers)
    ListView mListView;//显示数据的listview
    @Bind(R.id.searchView_farm)
    SearchView mSearchView;//搜索功能
    /**
     * Starts empty. It gets the single insured-name row in the non-type-2 case, or is replaced by
     * the server's data in the handler.
     */
    private List<Subscribe.DataBean> dataList = new ArrayList<>();
    private Subscribe subscribe=new Subscribe();
    private FarmListAdapter adapter;
    private String applyId,insuredName;    //合同id，保险用户名称
    private int insuredQty;  //投保数量
    private int insuredUserType;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dataList = subscribe.getData();
            adapter = new FarmListAdapter(dataList, FarmersListActivity.this);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows on return to this screen, but only once an adapter has been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        applyId = getIntent().getStringExtra("ID");    //合同id
        insuredName = getIntent().getStringExtra("INSUREDNAME");   //保险用户名称
        insuredQty = getIntent().getIntExtra("INSUREDQTY",0);  //投保数量
        // A missing extra defaults to 1, which takes the single-row path.
        insuredUserType = getIntent().getIntExtra("INSUREDUSERTYPE",1);//保险用户性质
        if(insuredUserType == 2){
            loadFarmers();//加载养殖户列表
        } else {
            Subscribe.DataBean d = new Subscribe.DataBean();
            d.setUserName(insuredName);
            dataList.add(d);
            adapter = new FarmListAdapter(dataList, FarmersListActivity.this);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
        }
        //搜索功能
        mSearchView.setIconifiedByDefault(true);
        // Text filtering is switched on for the list; the query listener below drives it.
        mListView.setTextFilterEnabled(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves the submit action to SearchView's default handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                ListAdapter adapter = mListView.getAdapter();
                // Filtering only happens when the adapter implements Filterable; otherwise typing
                // changes nothing.
                if (adapter instanceof Filterable)
                {
                    Filterable f = (Filterable) adapter;
                    Filter filter = f.getFilter();
                    // Empty or null text calls filter(null) instead of filtering on an empty
                    // string.
                    if (newText == null || newText.length() == 0)
                        filter.filter(null);
                    else{
                        filter.filter(newText);
                    }
                }
                return true;
            }
        });
    }

    //加载养殖户列表
    private void loadFarmers() {
        // The user name and ID number are sent empty, so only the contract id and the "时间"
        // preference value vary between requests.
        Map<String, String> params = new HashMap<String, String>();
        params.put("applyID", applyId);//合同号
        params.put("userName","");//用户名
        params.put("noid","");//身份证号
        params.put("code", PreferenceUtil.getString2("时间",this));
        Log.i("qwe", params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Assign", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe", response);
                Gson gson = new Gson();
                // The parsed response replaces subscribe. Only a non-error result triggers the
                // handler, so an error leaves the current list as it is.
                subscribe = gson.fromJson(response, Subscribe.class);
                if (!subscribe.isIsError()) {
                    handler.sendEmptyMessage(0);
                }else{
                    Toast.makeText(FarmersListActivity.this,subscribe.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Network failures are only logged; the list stays as it was.
                Log.i("qwe", String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("养殖户列表");
        // The back text is made visible here so the user can leave through processOnclick.
        getBackTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_farmerslist;
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields through the generated ViewBinder after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
