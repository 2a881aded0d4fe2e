/*
 * Lists farms for selection. Each row has a radio button whose state comes from the parallel
 * checkedStates list, plus the name, town, village, masked id, masked phone, and an icon showing
 * whether a unified code is bound. Row taps go to the FarmClickListener. The adapter never writes
 * to checkedStates, so the owner must update that list and refresh the adapter to move the check.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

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

//养殖场选择列表适配器
public class FarmSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ResultSelect.DataBean> farms;
    /**
     * Indexed by the same positions as farms, so it needs at least as many entries as farms. The
     * row count comes only from farms.size().
     */
    private List<Boolean> checkedStates;
    private FarmClickListener listener = null;

    public FarmSelectAdapter(Context context, List<ResultSelect.DataBean> farms, List<Boolean> checkedStates) {
        this.context = context;
        this.farms = farms;
        this.checkedStates = checkedStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFarmViewHolder(parent, viewType);
    }

    public FarmViewHolder createFarmViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_farm_select, parent, false);
        return new FarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindFarm((FarmViewHolder) holder, position);
    }

    public void bindFarm(FarmViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Set on every bind because rows are recycled; without it, a reused row would keep the
        // previous farm's check.
        holder.radioButton.setChecked(checkedStates.get(position));

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded, so taps made before setClickListener is called are ignored.
                if (listener != null) {
                    listener.onFarmClick(v, position);
                }
            }
        });

        holder.nameText.setText(farms.get(position).getFarmName());
        holder.townText.setText(farms.get(position).getTownName());
        holder.countryText.setText(farms.get(position).getVillage());
        String noID = farms.get(position).getNoID();
        // The literal string "null" is treated like an empty value, so such rows show a blank id
        // instead of the word null.
        if (!TextUtils.isEmpty(noID) && !noID.equals("null")) {
            String maskedNoId = TextMaskUtils.mask(noID);
            holder.noIdText.setText(maskedNoId);
        } else {
            holder.noIdText.setText("");
        }
        String phoneNumber = farms.get(position).getTelephone();
        if (!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals("null")) {
            // Masks the middle four digits of the first run of eleven consecutive digits, so
            // 13812345678 becomes 138****5678. A number with no run of eleven digits is shown
            // unchanged.
            String content = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            holder.phoneText.setText(content);
        } else {
            holder.phoneText.setText("");
        }
        //判断是否有信息
        if (farms.get(position).getIsBindUnifiedCode() == 0) {
            // Only the values 0 and 1 set an icon. Any other value leaves whatever icon the
            // recycled row showed before.
            holder.codeImage.setImageResource(R.drawable.nohaveinfo);
        } else if (farms.get(position).getIsBindUnifiedCode() == 1) {
            holder.codeImage.setImageResource(R.drawable.haveinfo);
        }
    }

    public void setClickListener(FarmClickListener ac) {
        listener = ac;
    }

    @Override
    public int getItemCount() {
        return farms.size();
    }

    class FarmViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private TextView nameText;
        private TextView townText;
        private TextView noIdText;
        private TextView phoneText;
        private TextView countryText;
        private RelativeLayout rootLayout;
        private ImageView codeImage;

        public FarmViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_item_farm_select);
            radioButton = view.findViewById(R.id.rb_item_farm_select);
            nameText = view.findViewById(R.id.tv_name_item_farm_select);
            townText = view.findViewById(R.id.tv_towns_item_farm_select);
            noIdText = view.findViewById(R.id.tv_noid_item_farm_select);
            phoneText = view.findViewById(R.id.tv_phone_item_farm_select);
            countryText = view.findViewById(R.id.tv_country_item_farm_select);
            codeImage = view.findViewById(R.id.iv_fied_code);
        }
    }

    public interface FarmClickListener {
        void onFarmClick(View view, int position);
    }
}
