/*
 * Shows search results in a RecyclerView, one SearchChulanBean.DataBean per row, with name, code,
 * phone, type and quantity. Tapping a row's button writes that row's fields through PreferenceUtil
 * and opens QuarantineActivity. A Handler holds a second path: on message 1 it opens
 * InsureListActivity with insureBean when that bean's data is non-empty, or QuarantineActivity
 * otherwise.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.InsureListActivity;
import com.drarivia.yz365.bean.InsureBean;
import com.drarivia.yz365.bean.SearchChulanBean;
import com.drarivia.yz365.chulan.QuarantineActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.TextMaskUtils;

import java.util.List;

public class ChulanBaodanAdapter extends RecyclerView.Adapter<ChulanBaodanAdapter.MyViewHolder> {
    List<SearchChulanBean.DataBean> dataList;
    Context context;
   /**
    * Starts as an empty InsureBean; the handler reads it and passes it on as a Serializable extra.
    */
   private InsureBean insureBean = new InsureBean();
    public ChulanBaodanAdapter(List<SearchChulanBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvItemBaodanName.setText(dataList.get(position).getINSUREDNAME());
        if(dataList.get(position).getINSCODE()!=null&&dataList.get(position).getINSCODE().length()>0) {
            holder.tvItemBaodanAddress.setText(dataList.get(position).getINSCODE());
        }else{
            holder.tvItemBaodanAddress.setText("- -");
        }
        // Only a non-empty phone number goes through TextMaskUtils.mask. A null or empty one
        // leaves the field blank, which also clears text left over in a recycled holder.
        if(dataList.get(position).getTEL()!=null&&dataList.get(position).getTEL().length()>0) {
            holder.tvItemBaodanPhone.setText(TextMaskUtils.mask(dataList.get(position).getTEL(),3,4));
        }else{
            holder.tvItemBaodanPhone.setText("");
        }
        // Prefixing an empty string turns the value into text; an int passed straight to setText
        // would be treated as a string resource id.
        holder.tvItemBaodanType.setText(""+dataList.get(position).getINSTYPE());
        holder.tvItemBaodanNum.setText(""+dataList.get(position).getINSQTY());
        // Each bind sets a new listener in place of the old one, so a recycled holder's button
        // acts on the row it now shows. The position used is the final value captured from this
        // bind call.
        holder.btBaodanChulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three keys are removed and the chulan list is set to null before this row's
                // values are stored. All these calls return before startActivity runs.
                PreferenceUtil.removeKey("编号",context);
                PreferenceUtil.removeKey("earnumList",context);
                PreferenceUtil.removeKey("受理单",context);
                PreferenceUtil.putChulanList("chulan",null,context);
                PreferenceUtil.putString("保单号",dataList.get(position).getINSCODE(),context);
                PreferenceUtil.putString("InsId",dataList.get(position).getID(),context);
                PreferenceUtil.putString("联系人",dataList.get(position).getLINKMAN(),context);
                PreferenceUtil.putString("电话",dataList.get(position).getTEL(),context);
                PreferenceUtil.putString("投保畜种",dataList.get(position).getINSANIMALNAME(),context);
                PreferenceUtil.putString("Amount",dataList.get(position).getINSQTY()+"",context);
                context.startActivity(new Intent(context, QuarantineActivity.class));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the parent's layout parameters without
        // attaching it, because RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chulanbaodan, parent, false));
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_item_baodan_address)
        TextView tvItemBaodanAddress;
        @Bind(R.id.tv_item_baodan_type)
        TextView tvItemBaodanType;
        @Bind(R.id.tv_item_baodan_name)
        TextView tvItemBaodanName;
        @Bind(R.id.tv_item_baodan_phone)
        TextView tvItemBaodanPhone;
        @Bind(R.id.tv_item_baodan_num)
        TextView tvItemBaodanNum;
        @Bind(R.id.bt_baodan_chulan)
        Button btBaodanChulan;
        public MyViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // insureBean.getData() must be non-null here, or size() throws. The bundle carries
            // type 1 alongside the bean.
            if(msg.what==1){
                if(insureBean.getData().size()>0){
                    Intent intent = new Intent(context, InsureListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("InsureBean",insureBean);
                    bundle.putInt("type",1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else{
                    context.startActivity(new Intent(context, QuarantineActivity.class));
                }
            }

        }
    };
}
