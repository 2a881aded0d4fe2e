/*
 * Renders farm search results as rows, each with a radio button, the name, town and village, a
 * masked ID number and phone, and an icon showing whether a unified code is bound. It keeps the
 * farms and checkedList it is given, as the same objects, and only reads them. A row click reports
 * its position through OnItemClickListener, and the activity updates checkedList and calls for a
 * refresh.
 */
package com.drarivia.yz365.piccpolicynew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.API.resultBean.ResultSelect;
import com.drarivia.yz365.R;
import com.drarivia.yz365.utils.TextMaskUtils;

import java.util.List;

public class PiccFarmSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ResultSelect.DataBean> farms;
    /**
     * bindHolder indexes this list by position, so it must be at least as long as farms.
     */
    private List<Boolean> checkedList;

    public PiccFarmSelectAdapter(Context context, List<ResultSelect.DataBean> farms, List<Boolean> checkedList) {
        this.context = context;
        this.farms = farms;
        this.checkedList = checkedList;
    }

    @Override
    public int getItemCount() {
        return farms.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because createHolder always returns a FarmViewHolder.
        bindHolder((FarmViewHolder) holder, position);
    }

    //绑定事件监听
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    /**
     * Stays null until setOnItemClickListener is called, and row clicks before then do nothing.
     */
    private OnItemClickListener itemListener = null;

    public FarmViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picc_farm_select, parent, false);
        return new FarmViewHolder(view);
    }

    //给控件赋值
    public void bindHolder(FarmViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The radio state comes only from checkedList, which overwrites any state left over from a
        // recycled view.
        holder.radioButton.setChecked(checkedList.get(position));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Reports the position captured at bind time. Each click leads to
                    // notifyDataSetChanged, which binds the rows again with fresh positions.
                    itemListener.onItemClick(v,position);
                }
            }
        });
        holder.nameText.setText(farms.get(position).getFarmName()); //养殖户名字
        holder.townText.setText(farms.get(position).getTownName()); //乡镇名字
        holder.villageText.setText(farms.get(position).getVillage()); //村名字
        //身份证号
        String noID = farms.get(position).getNoID();
        // An empty value or the literal text "null" counts as missing. The field is cleared so a
        // recycled row shows no old value.
        if (!TextUtils.isEmpty(noID) && !noID.equals("null")) {
            String maskedNoID = TextMaskUtils.maskIdNumber(noID);
            holder.idText.setText(maskedNoID);
        } else {
            holder.idText.setText("");
        }
        //手机号
        String phone = farms.get(position).getTelephone();
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            // Masks the middle four digits of every run of eleven digits, so 12345678901 becomes
            // 123****8901. Text with no such run is shown as it is.
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            holder.phoneText.setText(phone);
        } else {
            holder.phoneText.setText("");
        }
        //是否绑定统一码
        if (farms.get(position).getIsBindUnifiedCode() == 0) {
            holder.codeImage.setImageResource(R.drawable.nohaveinfo);
        } else if (farms.get(position).getIsBindUnifiedCode() == 1) {
            holder.codeImage.setImageResource(R.drawable.haveinfo);
        }
    }

    //暴露接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Looks up each child view once, when the row is inflated. Binding then reuses these
     * references.
     */
    class FarmViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private RadioButton radioButton;
        private TextView nameText;
        private TextView townText;
        private TextView idText;
        private TextView phoneText;
        private TextView villageText;
        private ImageView codeImage;

        public FarmViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item_farm_select);
            radioButton = itemView.findViewById(R.id.rb_item_farm_select);
            nameText = itemView.findViewById(R.id.tv_name_item_farm_select);
            townText = itemView.findViewById(R.id.tv_towns_item_farm_select);
            idText = itemView.findViewById(R.id.tv_noid_item_farm_select);
            phoneText = itemView.findViewById(R.id.tv_phone_item_farm_select);
            villageText = itemView.findViewById(R.id.tv_country_item_farm_select);
            codeImage = itemView.findViewById(R.id.iv_fied_code);
        }
    }
}
