/*
 * Lets the user manage the ear tags picked for chulan. The list is stored in preferences under the
 * key "chulan" as ChulanBean objects, and earList mirrors their earmarks while backing the
 * ArrayAdapter of the ListView. onResume reloads earList from storage. A long press deletes one
 * tag, and the title action clears all of them. A batch result with request 82 and result 81
 * merges scanned tags in and writes the whole list back. The remaining buttons go back or open
 * CaptureActivity or ReadEarMarkActivity.
 */
package com.drarivia.yz365.chulan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ReadEarMarkActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanBean;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChuLanEarActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.tv_chulan_ear)
    TextView tvChulanEar;
    @Bind(R.id.lv_chulan_ear)
    ListView lvChulanEar;
    @Bind(R.id.bt_chulan_ear_all)
    LinearLayout btChulanEarAll;
    @Bind(R.id.bt_chulan_ear_single)
    LinearLayout btChulanEarSingle;
    @Bind(R.id.ll_chulan_ear)
    LinearLayout llChulanEar;
    @Bind(R.id.ll_all2_erw)
    LinearLayout llAll2Erw;
    /**
     * The ArrayAdapter holds this very list, so it is only ever cleared, added to or removed from
     * in place and never reassigned; otherwise the ListView would stop reflecting it.
     */
    private List<String> earList = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches rebuild earList from the stored list. When that list is empty, both
        // branches reset the count text to 0.
        if (PreferenceUtil.getString2("编号",this).length()>0){
            List<ChulanBean> earnumList = PreferenceUtil.getChulanList("chulan", this);
            // Clearing first keeps repeated resumes from appending the stored tags again.
            if (earList != null) earList.clear();
            if (earnumList != null && earnumList.size() > 0) {
                for (int i = 0; i < earnumList.size(); i++) {
                    earList.add(earnumList.get(i).getEarmark());
                    // The count is rewritten on every pass, so after the loop it shows the final
                    // size; for three stored beans it ends at 3. The null check covers the adapter
                    // not yet having been created by initView.
                    tvChulanEar.setText("您当前已选耳标数量：" + earList.size());
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            } else {
                tvChulanEar.setText("您当前已选耳标数量：" + 0);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }else {
            List<ChulanBean> earnumList = PreferenceUtil.getChulanList("chulan", ChuLanEarActivity.this);
            if (earList != null) earList.clear();
            if (earnumList != null && earnumList.size() > 0) {
                for (int i = 0; i < earnumList.size(); i++) {
                    earList.add(earnumList.get(i).getEarmark());
                    tvChulanEar.setText("您当前已选耳标数量：" + earList.size());
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            } else {
                tvChulanEar.setText("您当前已选耳标数量：" + 0);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }



    }
    @Override
    public void initView() {
        // Wraps earList itself, so later changes to earList show after notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, earList);
        lvChulanEar.setAdapter(adapter);
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("清空");
    }

    @Override
    public void initListener() {
        suchdeathsTv.setText("出栏戴标-耳标管理");
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(btChulanEarAll);
        setOnClick(btChulanEarSingle);
        setOnClick(llAll2Erw);
        setOnClick(titleOther);
        // Returning true consumes the long press, so no ordinary item click follows it.
        lvChulanEar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                showDeleteDialog(position);
                return true;
            }
        });
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除该耳标吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion goes by earmark text. Stored beans whose earmark equals the pressed
                // entry are dropped and the rest are written back, and only then is the entry
                // removed from earList by position, so the comparison still sees it.
                List<ChulanBean> earnumList = PreferenceUtil.getChulanList("chulan", ChuLanEarActivity.this);
                Log.i("qwe", earnumList.toString());
                for(int i = 0 ;i<earnumList.size();i++){
                    if (earnumList.get(i).getEarmark().equals(earList.get(position))){
                        earnumList.remove(i);
                    }
                }
                PreferenceUtil.putChulanList("chulan", earnumList, ChuLanEarActivity.this);
                earList.remove(position);
                tvChulanEar.setText("您当前已选耳标数量：" + earList.size());
                adapter.notifyDataSetChanged();
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public void processOnclick(View v) {
        // Dispatches by view id; each case handles one of the views registered in initData.
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(ChuLanEarActivity.this);
                finish();
                break;
            case R.id.title_other:
                showClearDialog();
                break;
            case R.id.bt_chulan_ear_all:
                // Opens the scanner with these extras and finishes this screen, so the list is
                // rebuilt from storage the next time the screen is opened.
                Intent intent5 = new Intent(this, CaptureActivity.class);
                intent5.putExtra("type", 1);
                intent5.putExtra("chulan", 1);
                intent5.putExtra("isCK", true);
                startActivity(intent5);
                finish();
                break;
            case R.id.bt_chulan_ear_single:
                Intent intent2 = new Intent(this, ReadEarMarkActivity.class);
                intent2.putExtra("type", 6);
                startActivity(intent2);
                break;
            case R.id.ll_all2_erw://扫批量
                Intent intent = new Intent(this, ChulanAllWearActivity.class);
                // Forwards the ID extra this screen was started with, and uses request code 82,
                // which onActivityResult matches.
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                startActivityForResult(intent, 82);
        }
    }

    /**
     * 清空信息对话框
     */
    private void showClearDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要清空耳标吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing stores a null list under "chulan", removes the separate "earnumList"
                // key and empties earList in place before refreshing the view.
                PreferenceUtil.putChulanList("chulan", (List<ChulanBean>) null, ChuLanEarActivity.this);
                earList.clear();
                PreferenceUtil.removeKey("earnumList", ChuLanEarActivity.this);
                adapter.notifyDataSetChanged();
                tvChulanEar.setText("您当前已选耳标数量：" + 0);
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }


    //获取选择的批量条形码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 6) {
                }
                break;
            case 82:
                // Result 81 carries the scanned tags as one comma-separated string. With earList
                // ["A","B"] and "B,C", only C is added, giving ["A","B","C"]. An empty earList
                // takes the scanned list unchanged.
                if (resultCode == 81) {//批量戴标
                    String scannedText = data.getStringExtra("earList");
                    List<String> scannedList = Arrays.asList(scannedText.trim().split(","));
                    if (earList.size() > 0) {
                        for (int i = 0; i < scannedList.size(); i++) {
                            if (!earList.contains(scannedList.get(i))) {
                                earList.add(scannedList.get(i));
                            }
                        }
                    }
                    else{
                        earList.addAll(scannedList);
                    }
                    // The stored list is rebuilt from earList as a whole, with every bean given an
                    // empty code, so it replaces what was under "chulan" before.
                    List<ChulanBean> earnumList2 = new ArrayList<>();
                    for (int i = 0; i < earList.size(); i++) {
                        ChulanBean bean = new ChulanBean();
                        bean.setEarmark(earList.get(i));
                        bean.setCode("");
                        earnumList2.add(bean);
                    }
                    PreferenceUtil.putChulanList("chulan", earnumList2, ChuLanEarActivity.this);
                    tvChulanEar.setText("您当前已选耳标数量：" + earList.size());
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the generated binder once the superclass has
        // created the activity.
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or binding fails.
        return R.layout.chulan_ear;
    }
}
