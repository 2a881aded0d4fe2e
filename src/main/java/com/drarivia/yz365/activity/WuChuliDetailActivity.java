/*
 * Shows the stock table fetched for the saved OuId, grouped by operation date. It keeps the
 * selected rows in preferences under "idMap", keyed by row ID, and on a first load with nothing
 * saved it stores every row as selected. Tapping a date group opens WuChuliItemActivity with that
 * group's rows, and the list is redrawn on return. The select-all checkbox, or its row, toggles
 * between all and none. Leaving by the back button, the confirm button or the back key needs at
 * least one saved ID; it then stores the comma-joined IDs and a rounded quantity total in
 * preferences.
 */
package com.drarivia.yz365.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.API.resultBean.WuDetailBean;
import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.WuDetailAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.ListWuDetailBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 物品列表页面
 */
public class WuChuliDetailActivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.tv_wu_detail_all)
    public CheckBox tvWuDetailAll;
    @Bind(R.id.rv_wu_detail)
    RecyclerView rvWuDetail;
    @Bind(R.id.rel_wu_detail_all)
    RelativeLayout relWuDetailAll;
    private WuDetailAdapter adapter;
    /**
     * Raw rows in server order. The list stays empty until the load succeeds, and while it is
     * empty every way of leaving finishes at once.
     */
    private List<WuDetailBean> wuDetailList = new ArrayList<>();
    /**
     * One entry per distinct operDate, each holding its rows. Row clicks index into this list by
     * adapter position.
     */
    private List<ListWuDetailBean> groupedList = new ArrayList<>();

    /**
     * Decides what the next select-all tap does: true clears the selection, false selects all. It
     * starts true, so the first tap after opening clears whatever is saved.
     */
    public boolean allChecked = true;
    @Bind(R.id.title_other)
    TextView titleOther;

    @Override
    public int getLayoutId() {

        return R.layout.activity_wuhaihua_detail;
    }

    @Override
    public void initView() {
        loadDetails();
        // The list never scrolls by itself, because its layout manager refuses vertical scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWuDetail.setLayoutManager(layoutManager);
        // The load answers asynchronously and builds the adapter in its callback, where it
        // attaches the same row listener. This branch acts only if an adapter already exists.
        if(adapter!=null) {
            adapter.setOnItemClickListener(new WuDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickedPosition = position;
                    Intent intent = new Intent(WuChuliDetailActivity.this, WuChuliItemActivity.class);
                    intent.putExtra("list", (Serializable) groupedList.get(position).getList());
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    private void loadDetails() {
        DialogUtil.showProgress(this, "数据加载中...");
        Map<String, String> params = new HashMap<>();
        // Only the saved OuId varies; both date bounds are sent empty.
        params.put("ouid", PreferenceUtil.getString2("OuId", this));
        params.put("startDate", "");
        params.put("endDate","");
        Log.i("qwe",params.toString());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/WHHfactory/GetStoreTable", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) throws Exception {
                DialogUtil.dismissProgress();
                Log.i("qwe",response);
                Gson gson = new Gson();
                // The response must be a JSON array of rows; Gson maps each element onto a
                // WuDetailBean.
                wuDetailList = gson.fromJson(response, new TypeToken<List<WuDetailBean>>() {
                }.getType());
                if(wuDetailList.size()>0){
                    Map<Integer, Integer> map = PreferenceUtil.getMap(WuChuliDetailActivity.this,"idMap");
                    //没有保存过就全保存起来
                    if(map==null||map.size()==0) {
                        Map<String,Integer> idMap = new HashMap<>();
                        for(int i=0;i<wuDetailList.size();i++){
                            idMap.put(wuDetailList.get(i).getID(),i);
                        }
                        PreferenceUtil.putMap(WuChuliDetailActivity.this,"idMap",idMap);
                        tvWuDetailAll.setChecked(true);
                    }
                    // Groups are built only when rows exist, because groupByDate reads the first
                    // row.
                    groupedList = groupByDate(wuDetailList);
                    adapter = new WuDetailAdapter(groupedList, WuChuliDetailActivity.this);
                    rvWuDetail.setAdapter(adapter);
                    adapter.setOnItemClickListener(new WuDetailAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            clickedPosition = position;
                            Intent intent = new Intent(WuChuliDetailActivity.this, WuChuliItemActivity.class);
                            // The group's row list is passed as a Serializable extra, so the item
                            // screen receives its rows through the intent.
                            intent.putExtra("list", (Serializable) groupedList.get(position).getList());
                            startActivityForResult(intent, 1);
                        }
                    });
                }


            }

            @Override
            public void onFailure3(Request request, IOException e) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(WuChuliDetailActivity.this,"请检查网络！");
            }
        });
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("库存明细");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("确定");

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(tvWuDetailAll);
        setOnClick(relWuDetailAll);
        setOnClick(titleOther);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same leave logic as the back and confirm buttons. With no rows
        // loaded, it just finishes.
        if(keyCode!=KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if(!(wuDetailList!=null&&wuDetailList.size()>0)){
            WuChuliDetailActivity.this.finish();
        }else{
            Map<Integer, Integer> map = PreferenceUtil.getMap(this, "idMap");
            if(!(map!=null&&map.size()>0)){
                DialogUtil.showWarningDialog(this,"请至少选择一个！");
                // Consumes the key, so the screen stays open behind the warning.
                return true;
            }else{
                //有选择的
                double tempD = 0;
                String strs = "";
                // Only rows whose ID is in the saved map are counted, and the IDs follow the
                // server order, not the order in which they were picked.
                for(int i=0;i<wuDetailList.size();i++){
                    if(map.containsKey(wuDetailList.get(i).getID())){
                        strs+= wuDetailList.get(i).getID()+",";
                        tempD +=(wuDetailList.get(i).getPigQTY()+wuDetailList.get(i).getOtherQTY());
                    }
                }
                // Rounds the sum to two places, half up. Example: rows of 3 + 2.5 and 1.25 + 0
                // give 6.75, and a sum of 3.333 becomes 3.33.
                BigDecimal bigDecimal = new BigDecimal(tempD);
                BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                double newCount = bigDecimal1.doubleValue();
                // If no saved ID matches a loaded row, strs is empty: "" is stored for ids and 0.0
                // for the count.
                PreferenceUtil.putString("ids",strs.length()>0 ? strs.substring(0,strs.length()-1) : "",this);
                PreferenceUtil.putString("animalCount",String.valueOf(newCount),this);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws every row on return from the item screen, whatever the request and result codes.
        // A recreated screen has no adapter until its reload answers; that load draws the rows.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the back button, the confirm button, the select-all checkbox and its row, chosen by
     * view id.
     */
    @Override
    public void processOnclick(View view) {
        Map<Integer, Integer> map;
        ProgressDialog progressDialog;
        switch (view.getId()) {
            // Same check as the back key: finish at once with no rows, warn when the saved
            // selection is empty, otherwise store ids and animalCount and finish.
            case R.id.get_back_tv://返回
                if (!(wuDetailList != null && wuDetailList.size() > 0)) {
                    this.finish();
                } else {
                    map = PreferenceUtil.getMap(this, "idMap");
                    if (!(map != null && map.size() > 0)) {
                        DialogUtil.showWarningDialog(this, "请至少选择一个！");
                    } else {
                        //有选择的
                        double tempD = 0;
                        String strs = "";
                        for (int i = 0; i < wuDetailList.size(); i++) {
                            if (map.containsKey(wuDetailList.get(i).getID())) {
                                strs += wuDetailList.get(i).getID() + ",";
                                tempD += (wuDetailList.get(i).getPigQTY() + wuDetailList.get(i).getOtherQTY());
                            }
                        }
                        BigDecimal bigDecimal = new BigDecimal(tempD);
                        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        double newCount = bigDecimal1.doubleValue();
                        PreferenceUtil.putString("ids", strs.length() > 0 ? strs.substring(0, strs.length() - 1) : "", WuChuliDetailActivity.this);
                        PreferenceUtil.putString("animalCount", String.valueOf(newCount), WuChuliDetailActivity.this);

                        finish();
                    }
                }
                break;
            // Confirm behaves exactly like the back button.
            case R.id.title_other://确定
                if (!(wuDetailList != null && wuDetailList.size() > 0)) {
                    this.finish();
                } else {
                    map = PreferenceUtil.getMap(this, "idMap");
                    if (!(map != null && map.size() > 0)) {
                        DialogUtil.showWarningDialog(this, "请至少选择一个！");
                    } else {
                        //有选择的
                        double tempD = 0;
                        String strs = "";
                        for (int i = 0; i < wuDetailList.size(); i++) {
                            if (map.containsKey(wuDetailList.get(i).getID())) {
                                strs += wuDetailList.get(i).getID() + ",";
                                tempD += (wuDetailList.get(i).getPigQTY() + wuDetailList.get(i).getOtherQTY());
                            }
                        }
                        BigDecimal bigDecimal = new BigDecimal(tempD);
                        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        double newCount = bigDecimal1.doubleValue();
                        PreferenceUtil.putString("ids", strs.length() > 0 ? strs.substring(0, strs.length() - 1) : "", this);
                        PreferenceUtil.putString("animalCount", String.valueOf(newCount), WuChuliDetailActivity.this);
                        finish();
                    }
                }
                break;

            case R.id.tv_wu_detail_all:
            case R.id.rel_wu_detail_all:
                // Does nothing before rows are loaded. Once rows exist the adapter exists too,
                // since both are set in the same load callback.
                if(wuDetailList!=null&&wuDetailList.size()>0){
                    if(allChecked){
                        // Clearing saves an empty map, then switches the adapter to check mode 2
                        // and redraws every row.
                        PreferenceUtil.putMap(this,"idMap",new HashMap<Integer, Integer>());
                        adapter.setCheckMode(2);
                        adapter.notifyDataSetChanged();
                        allChecked = false;
                        tvWuDetailAll.setChecked(false);
                    }else {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("加载中...");
                        progressDialog.show();
                        // Rebuilds the full selection the way the first load does, mapping each
                        // row's ID to its list position. Duplicate IDs keep the last position.
                        Map<String, Integer> idMap = new HashMap<>();
                        for(int i=0;i<wuDetailList.size();i++){
                            idMap.put(wuDetailList.get(i).getID(),i);
                        }
                        PreferenceUtil.putMap(this, "idMap", idMap);
                        adapter.setCheckMode(1);
                        adapter.notifyDataSetChanged();
                        allChecked = true;
                        tvWuDetailAll.setChecked(true);
                        progressDialog.dismiss();
                    }

                }
                break;
        }
    }

    /**
     * Set to the tapped group's position before the item screen opens.
     */
    private int clickedPosition;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields after super.onCreate has run.
        ButterKnife.bind(this);
    }


    /**
     * Buckets rows by operDate in order of first appearance. The input must be non-empty, and
     * groups are appended to the groupedList field, which is also what is returned. For each row
     * the inner loop scans the groups; on reaching the last group without a match it appends a new
     * one. Because the list has grown, the next pass of that same loop reaches the new group and
     * adds the row. Example: dates A, B, A give [A: rows 0 and 2, B: row 1].
     */
    public List<ListWuDetailBean> groupByDate(List<WuDetailBean> wuDetailList){
        //按日期分组
        ListWuDetailBean bean = new ListWuDetailBean();
        bean.setDate(wuDetailList.get(0).getOperDate());
        bean.setList(new ArrayList<WuDetailBean>());
        groupedList.add(bean);
        for(int j=0;j<wuDetailList.size();j++) {
            for (int g = 0; g < groupedList.size(); g++) {
                // Dates match only as equal strings, so the same day written two ways makes two
                // groups.
                if (wuDetailList.get(j).getOperDate().equals(groupedList.get(g).getDate())) {
                    groupedList.get(g).getList().add(wuDetailList.get(j));
                    break;
                } else {
                    //groupedList（0-g）的日期都不一样
                    if (g == groupedList.size() - 1) {
                        ListWuDetailBean listDeathBean1 = new ListWuDetailBean();
                        listDeathBean1.setDate(wuDetailList.get(j).getOperDate());
                        listDeathBean1.setList(new ArrayList<WuDetailBean>());
                        groupedList.add(listDeathBean1);
                    }
                }
            }
        }
        return groupedList;
    }


}
