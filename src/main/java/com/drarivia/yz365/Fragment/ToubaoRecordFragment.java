/*
 * Shows a farm's insurance records. When the view is created it requests records for the farm
 * given in the arguments. The response either shows an error tip or fills the list through an
 * adapter, and the empty-state text appears when no rows come back.
 */
package com.drarivia.yz365.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.TouBaoRecordAdapter;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.PastureListBean;
import com.drarivia.yz365.bean.ToubaoRecordBean;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 投保记录: the policies of the farm in argument "data" (api/Farm/GetInsRecord). */
public class ToubaoRecordFragment extends Fragment {
    TextView tvFragmentNo;
    ListView lvFragmentToubao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_farm_record, container, false);
        ButterKnife.bind(this, root);
        ((View) root.findViewById(R.id.tv_wuhaihua).getParent()).setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", getActivity()));
        // Precondition: the arguments must hold a PastureListBean.DataBean under "data"; a missing
        // bundle or entry fails here before any request is sent.
        params.put("farmid", ((PastureListBean.DataBean) getArguments().getSerializable("data")).getID());
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Farm/GetInsRecord", params, response -> {
            JsonObject o = JsonParser.parseString(response).getAsJsonObject();
            // The response may arrive after the view is destroyed; stopping here keeps the list
            // and tip from being touched then.
            if (getView() == null) return;
            if (o.get("isError").getAsBoolean()) {
                DialogUtil.showBottomTip(getActivity(), o.get("message").getAsString());
                return;
            }
            List<ToubaoRecordBean.DataBean> rows = new Gson().fromJson(o.get("data"), new TypeToken<List<ToubaoRecordBean.DataBean>>() {}.getType());
            lvFragmentToubao.setAdapter(new TouBaoRecordAdapter(rows, getActivity()));
            // For example, a response with zero rows leaves the list empty and makes the
            // no-records text visible.
            tvFragmentNo.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so each recreated view is bound afresh.
        ButterKnife.unbind(this);
    }
}
