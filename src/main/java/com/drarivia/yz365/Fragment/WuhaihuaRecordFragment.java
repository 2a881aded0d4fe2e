/*
 * Shows one farm's harmless-disposal records and offers a button to file a new report for it. The
 * farm comes from the fragment arguments and supplies both the button's extras and the request
 * parameters. The request's callback fills a summary line, the list adapter and an empty-state
 * label once the response is parsed.
 */
package com.drarivia.yz365.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.WuhaihuaBaoanActivity;
import com.drarivia.yz365.adapter.WuhaihuaAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.bean.WuhaihuaRecoredBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/** 无害化记录: the harmless-disposal bills of the farm in argument "data" (api/Farm/GetWhhRecord); a new report for it. */
public class WuhaihuaRecordFragment extends Fragment {
    TextView tvFragmentNo, tvWuhaihua;
    ListView lvFragmentToubao;
    Button btWuhaihua;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_farm_record, container, false);
        ButterKnife.bind(this, root);
        // The arguments must hold a serializable "data" entry, because a null farm would fail at
        // its first getter below.
        final PastureListBean.DataBean farm = (PastureListBean.DataBean) getArguments().getSerializable("data");
        btWuhaihua.setOnClickListener(v -> startActivity(new Intent(getActivity(), WuhaihuaBaoanActivity.class).putExtra("farmid", farm.getID())
                .putExtra("farmname", farm.getFarmName()).putExtra("phone", farm.getTelephone())));
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", getActivity()));
        params.put("farmid", farm.getID());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Farm/GetWhhRecord", params, response -> {
            WuhaihuaRecoredBean bean = new Gson().fromJson(response, WuhaihuaRecoredBean.class);
            // The response can arrive after the view is destroyed, so views are touched only while
            // it still exists.
            if (getView() == null) return;
            if (bean.isIsError()) {
                DialogUtil.showBottomTip(getActivity(), bean.getMessage());
                return;
            }
            int applied = 0;
            // Each ApplyQty string must parse as a number and is truncated before summing, so
            // "3.0" and "2.7" add up to 5.
            for (WuhaihuaRecoredBean.DataBean b : bean.getData()) applied += (int) Double.parseDouble(b.getApplyQty());
            // For those two records the summary reads "共2次，申报5头".
            tvWuhaihua.setText("共" + bean.getData().size() + "次，申报" + applied + "头");
            lvFragmentToubao.setAdapter(new WuhaihuaAdapter(bean.getData(), getActivity()));
            // The empty-state label is shown only when the list has no records.
            tvFragmentNo.setVisibility(bean.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after the superclass teardown and releases ButterKnife's hold on the
        // destroyed view.
        ButterKnife.unbind(this);
    }
}
