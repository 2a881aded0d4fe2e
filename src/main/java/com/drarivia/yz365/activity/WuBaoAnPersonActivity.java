/*
 * Lets the user pick people to push to. On setup it reads farmId and insId from the starting
 * intent, asks the API for the candidate groups of the logged-in user, and shows them in a
 * vertical list. The adapter records at most one chosen user per group. The confirm button turns
 * those choices into comma-joined login ids and names and returns them to the caller with result
 * code 1. The back button finishes without setting a result.
 */
package com.drarivia.yz365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuBaoAnPersonAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.WuPersonBean;
import com.drarivia.yz365.utils.DividerItemDecoration;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择推送人页面
 */
public class WuBaoAnPersonActivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    /**
     * Created only once the server returns data; until then the confirm button returns an intent
     * with no extras.
     */
    private WuBaoAnPersonAdapter personAdapter;
    /**
     * Each entry is one group whose getUserList holds its selectable users. The whole list is
     * replaced by the response data, and the adapter is built from that same reference.
     */
    private List<WuPersonBean.DataBean> personList = new ArrayList<>();

    @Override
    public int getLayoutId() {

        return R.layout.activity_wu_person;
    }

    @Override
    public void initView() {
        farmId = getIntent().getStringExtra("farmId");
        insId = getIntent().getStringExtra("insId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(0));
        loadPersons();
    }

    private void loadPersons() {
        DialogUtil.showLoading(WuBaoAnPersonActivity.this);
        Log.i("qwe",PreferenceUtil.getString2("ID",WuBaoAnPersonActivity.this)+"---"+farmId+"----"+userType+"----"+insId);
        // insId may be absent from the intent, so a null value is sent as an empty string.
        // userType keeps its default 0, since nothing in this class assigns it.
        CallManager.getAPI().GetUserByWhh(PreferenceUtil.getString2("ID",WuBaoAnPersonActivity.this),farmId, userType,insId==null?"":insId).enqueue(new Callback<WuPersonBean>() {
            @Override
            public void onResponse(Call<WuPersonBean> call, Response<WuPersonBean> response) {
                DialogUtil.dismissProgress();
                WuPersonBean body = response.body();
                // A missing body, as Retrofit gives for an error status, gets the same tip as a
                // network failure.
                if(body==null){
                    DialogUtil.showBottomTip(WuBaoAnPersonActivity.this,"请检查网络");
                    return;
                }
                if(body.isIsError()){
                    DialogUtil.showBottomTip(WuBaoAnPersonActivity.this,body.getMessage());
                }else{
                    personList = body.getData();
                    // A null data list leaves no adapter, so the confirm button then returns no
                    // extras.
                    if(personList!=null){
                        personAdapter = new WuBaoAnPersonAdapter(personList, WuBaoAnPersonActivity.this);
                        mRecyclerView.setAdapter(personAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<WuPersonBean> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuBaoAnPersonActivity.this,"请检查网络");
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("选择推送用户");
        titleOther.setText("确定");
        titleOther.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WuBaoAnPersonActivity.this.finish();
            }
        });

        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                StringBuilder nameSb = new StringBuilder();
                if(personAdapter!=null){
                    // The selected map holds, for each group position, an index into that group's
                    // user list, or -1 for none. Example: values 1, -1, 0 for three groups take
                    // user 1 of group 0 and user 0 of group 2, building "idA,idC," and
                    // "nameA,nameC,".
                    for(int i=0;i<personList.size();i++){
                        //有勾选
                        if(personAdapter.getSelectedMap().get(i)!=-1){
                            sb.append(personList.get(i).getUserList().get(personAdapter.getSelectedMap().get(i)).getLoginid());
                            sb.append(",");
                            nameSb.append(personList.get(i).getUserList().get(personAdapter.getSelectedMap().get(i)).getUserName());
                            nameSb.append(",");
                        }
                    }
                }
                Intent intent = new Intent();
                // Cuts off the trailing comma. With no selection the extra is left out instead of
                // being sent empty.
                if(nameSb.length()>0) {
                    intent.putExtra("person",nameSb.toString().substring(0,nameSb.toString().length()-1));
                }
                if(sb.length()>0) {
                    intent.putExtra("id", sb.toString().substring(0, sb.toString().length()-1));
                }
                // Result code 1 is set even when nothing was chosen, so the caller has to check
                // whether the extras are present.
                setResult(1,intent);
                WuBaoAnPersonActivity.this.finish();
            }
        });
    }

    @Override
    public void processOnclick(View view) {

    }

    private String farmId;
    private String insId;
    private int userType;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.gv_wu_person)
    RecyclerView mRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has finished and fills the @Bind fields from the layout.
        ButterKnife.bind(this);
    }



}
