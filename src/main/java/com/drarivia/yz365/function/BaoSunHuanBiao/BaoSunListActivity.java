/*
 * Second screen of the loss-and-retag flow. It shows the insured name and quantity from the
 * ResultGetInsByEarmark passed in the intent, and lists the earmarks reported as lost without
 * duplicates. It asks a child screen for more earmarks through startActivityForResult with request
 * code 0x5d and adds each returned earmark to the same list and adapter. Commit hands the policy
 * result and the earmark list to ScanNewEarmarkActivity and closes this screen.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.resultBean.ResultGetInsByEarmark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * 报损补标：报损耳标列表
 */
public class BaoSunListActivity extends BaseActivity {
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.get_back_tv)
    TextView mReturn;

    @Bind(R.id.btn_again_baosunlist)
    Button mAgain;
    @Bind(R.id.btn_commit_baosunlist)
    Button mCommit;
    @Bind(R.id.tv_name_baosunlist)
    TextView mName;
    @Bind(R.id.tv_number_baosunlist)
    TextView mNumber;
    @Bind(R.id.tv_info_baosunlist)
    TextView mInfo;
    @Bind(R.id.lv_list_baosunlist)
    ListView mListView;
    private ArrayAdapter<String> adapter;

    /**
     * Policy lookup result received from the previous screen. It is passed on unchanged on commit
     * and may be null, in which case the name and quantity views stay as laid out.
     */
    private ResultGetInsByEarmark earmarkResult = null;
    /**
     * Backing list for the ListView adapter. It is also the list sent on commit, so the adapter
     * and the sent data always match.
     */
    private ArrayList<String> earmarkList = new ArrayList<>();


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mTitle.setText("报损补标");
        /*
         * 将接收到的数据展示出来
         */
        earmarkResult = (ResultGetInsByEarmark) getIntent().getSerializableExtra("data");
        String earmark = getIntent().getStringExtra("earmark");
        // Duplicate earmarks are refused with a warning instead of being listed twice.
        if (!earmarkList.contains(earmark)) {
            earmarkList.add(earmark);
        } else {
            DialogUtil.showWarningDialog(this, "你已经添加该耳标");
        }
        if (earmarkResult != null) {
            String name = earmarkResult.getData().getINSUREDNAME();
            mName.setText(name);
            // The quantity is cast to int before display, so a non-integral value would lose its
            // fraction.
            int number = (int) earmarkResult.getData().getINSUREDQTY();
            mNumber.setText(String.valueOf(number));
        }

        // The count in the text is the list size after the incoming earmark has been added, for
        // example "本次报损数量为1枚" on first arrival.
        mInfo.setText("本次报损数量为" + earmarkList.size() + "枚,报损耳标号为:");
        // The adapter wraps earmarkList itself rather than a copy, which is why onActivityResult
        // only needs notifyDataSetChanged after adding.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, earmarkList);
        mListView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(mAgain);
        setOnClick(mCommit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baosunlist;
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_again_baosunlist:
                Intent again = new Intent(BaoSunListActivity.this, BaoSunActivity.class);
                again.putExtra("isFirst", 1);
                // Request code 0x5d is the one onActivityResult matches. The "isFirst" value of 1
                // asks the launched screen for a result instead of a new list screen.
                startActivityForResult(again, 0x5d);
                break;
            case R.id.btn_commit_baosunlist:
                Intent commit = new Intent(BaoSunListActivity.this, ScanNewEarmarkActivity.class);
                commit.putExtra("data", earmarkResult);
                commit.putStringArrayListExtra("list", earmarkList);
                startActivity(commit);
                // This screen is finished, so going back from the next screen skips it.
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 0x5d that carry result code 0x5e are handled. Any other result,
        // including a cancel, leaves the list unchanged.
        if (requestCode == 0x5d && resultCode == 0x5e) {
            String earmark = data.getStringExtra("earmark");
            if (!earmarkList.contains(earmark)) {
                earmarkList.add(earmark);
                adapter.notifyDataSetChanged();
                // The count text is rebuilt here because it is plain text, not part of the
                // adapter.
                mInfo.setText("本次报损数量为" + earmarkList.size() + "枚,报损耳标号为:");
            } else {
                DialogUtil.showWarningDialog(this, "你已经添加该耳标");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder after the base class's onCreate
        // has run.
        ButterKnife.bind(this);
    }


}
