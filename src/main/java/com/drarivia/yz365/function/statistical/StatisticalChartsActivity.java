/*
 * Shows a menu of statistics charts and opens the chosen one in StatisticalHtmlActivity.
 * ChartListAdapter supplies the rows. A tap builds a page address through CallManager from region
 * values stored in preferences, and passes it with the row's title as the h5_url and title extras.
 * The back label closes the screen through processOnclick.
 */
package com.drarivia.yz365.function.statistical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.PreferenceUtil;

public class StatisticalChartsActivity extends BaseActivity{
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.lsitview_charts)
    ListView lsitviewCharts;


    @Override
    public int getLayoutId() {
        return R.layout.activity_statistical_charts;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mTitle.setText("统计图表");
        ChartListAdapter adapter=new ChartListAdapter(this);
        lsitviewCharts.setAdapter(adapter);
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        lsitviewCharts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(StatisticalChartsActivity.this,StatisticalHtmlActivity.class) ;
                    // The array is read again here so that the title extra matches the label the
                    // adapter shows at the same position.
                    String [] arr= getResources().getStringArray(R.array.statistical_list);
                    // Positions 0 to 4 follow the order of statistical_list, and any other
                    // position adds no extras but still starts the next screen.
                    switch (position) {
                        case 0:
                            intent.putExtra("h5_url", CallManager.townDealPie(PreferenceUtil.getString2("RegionId", StatisticalChartsActivity.this)));
                            intent.putExtra("title", arr[0]);
                            break;
                        case 1:
                            // For example, tapping row 1 reads RegionId, RrgionType and
                            // ResponsibleArea from preferences and hands all three to
                            // receiveAndDispose_Day, while rows 0, 3 and 4 use RegionId alone.
                            intent.putExtra("h5_url", CallManager.receiveAndDispose_Day(PreferenceUtil.getString2("RegionId",StatisticalChartsActivity.this),PreferenceUtil.getString2("RrgionType",StatisticalChartsActivity.this),PreferenceUtil.getString2("ResponsibleArea",StatisticalChartsActivity.this)));
                            intent.putExtra("title", arr[1]);
                            break;
                        case 2:
                            intent.putExtra("h5_url", CallManager.receiveAndDispose_Month(PreferenceUtil.getString2("RegionId",StatisticalChartsActivity.this),PreferenceUtil.getString2("RrgionType",StatisticalChartsActivity.this),PreferenceUtil.getString2("ResponsibleArea",StatisticalChartsActivity.this)));
                            intent.putExtra("title", arr[2]);
                            break;
                        case 3:
                            intent.putExtra("h5_url", CallManager.deadRateTop10(PreferenceUtil.getString2("RegionId",StatisticalChartsActivity.this)));
                            intent.putExtra("title", arr[3]);
                            break;
                        case 4:
                            intent.putExtra("h5_url", CallManager.deadReteLow10(PreferenceUtil.getString2("RegionId",StatisticalChartsActivity.this)));
                            intent.putExtra("title", arr[4]);
                            break;

                    }

                    StatisticalChartsActivity.this.startActivity(intent);

            }
        });

    }

    @Override
    public void processOnclick(View v) {
        // Only the back label is registered through setOnClick, so any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
        }

    }
    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder, and the init methods dereference
        // mTitle, lsitviewCharts and mReturn, so binding must be done before those methods use
        // them.
        ButterKnife.bind(this);
    }
}
