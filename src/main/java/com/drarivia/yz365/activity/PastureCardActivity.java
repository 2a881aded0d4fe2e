/*
 * Shows the bank cards of one farm. Each time the screen resumes, it requests the list from the
 * server using the farm id from the launching intent and a stored code, and parses the JSON with
 * Gson. On success it signals a Handler, which builds a fresh adapter for the RecyclerView.
 * Tapping a row opens CardDetailActivity with that card and the farm id, while the add button
 * opens it with only the farm id. cardBean is shared between the network callback and the Handler,
 * so the Handler shows whatever the last successful response stored there.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.PastureCardAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.CardBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 银行卡界面
 */

public class PastureCardActivity extends BaseActivity {
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.rv_pasture_card)
    RecyclerView rvPastureCard;
    @Bind(R.id.bt_pasture_card_add)
    Button btPastureCardAdd;
    /**
     * Replaced rather than updated on every successful load.
     */
    private PastureCardAdapter adapter;
    /**
     * Reassigned to the parsed list on each load, so row clicks index into the list behind the
     * current adapter.
     */
    private List<CardBean.DataBean> dataList = new ArrayList<>();
    /**
     * Starts as an empty CardBean so the field is not null before the first response; each parsed
     * response overwrites it.
     */
    private CardBean cardBean = new CardBean();

    /**
     * Loading in onResume rather than onCreate refreshes the list each time the user returns from
     * CardDetailActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCards();
    }

    private void loadCards() {
        Map<String,String>map=new HashMap<String,String>();
        // The value stored under the preference key "时间" is sent as the code query parameter.
        String time = PreferenceUtil.getString2("时间",PastureCardActivity.this);
        map.put("code",time);
        // The farm id comes from the "id" extra and is forwarded unchanged to CardDetailActivity
        // in both click paths.
        map.put("farmid",getIntent().getStringExtra("id"));

        Log.i("qwe", map.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Farm/GetBankList", map, new HttpHelper.ResponseCallback() {
            @Override
            public void onFailure3(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) throws Exception {
                Log.i("qwe",response);
                Gson gson=new Gson();
                cardBean = gson.fromJson(response,CardBean.class);
                // When isIsError is false, the Handler is signalled to rebuild the list; when
                // true, the server's message is shown as a long toast and the list is left as it
                // was.
                if(!cardBean.isIsError()){
                    handler.sendEmptyMessage(0);
                }else{
                    Toast.makeText(PastureCardActivity.this,cardBean.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private Handler handler = new Handler(){
        // msg.what is not checked, so any message rebuilds the list from cardBean.
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            dataList =cardBean.getData();
            adapter = new PastureCardAdapter(dataList,PastureCardActivity.this);
            rvPastureCard.setAdapter(adapter);
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(PastureCardActivity.this,CardDetailActivity.class);
                    // The cast requires CardBean.DataBean to be Serializable; otherwise it throws
                    // ClassCastException.
                    intent.putExtra("card",(Serializable) dataList.get(position));
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pasture_card;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical is also LinearLayoutManager's default orientation.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPastureCard.setLayoutManager(manager);
        // The decoration is attached once here, not in the Handler, so rebuilding the adapter on
        // every resume does not stack extra dividers.
        rvPastureCard.addItemDecoration(new DividerItemDecoration(10));
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("银行卡信息");

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        // These two views are the ones that processOnclick handles by id.
        setOnClick(btPastureCardAdd);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_pasture_card_add:
                // Unlike a row tap, no "card" extra is put here, only the farm id.
                Intent intent = new Intent(PastureCardActivity.this, CardDetailActivity.class);
                intent.putExtra("id",getIntent().getStringExtra("id"));
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
