/*
 * Draws each farm record as a row of name, contact, phone, town and village, and colors the search
 * keyword red in the one column that matches the current search type. The list is the caller's own
 * object; this class only reads it and never changes it. The caller can update keyword and
 * searchType before a refresh so that newly bound rows use them. Row taps go to the registered
 * listener along with their position.
 */
package com.drarivia.yz365.function.immunity;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.ImmunityFarmInfo;
import com.drarivia.yz365.utils.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImmunityArchivesFarmListAdapter extends RecyclerView.Adapter<ImmunityArchivesFarmListAdapter.ViewHolder> {

    private Context context;
    private List<ImmunityFarmInfo> farms;
    private String keyword;
    private Short searchType;
    private ItemClickListener itemClickListener;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(Short searchType) {
        this.searchType = searchType;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public ImmunityArchivesFarmListAdapter(List<ImmunityFarmInfo> farms, Context context, String keyword, Short searchType) {
        this.farms = farms;
        this.context = context;
        this.keyword = keyword;
        this.searchType = searchType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_farmer_immunity_archives, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //设置关键字变色
        if (searchType == 0 && StringUtil.isNotEmpty(keyword)) {
            holder.tvFarmName.setText(highlightKeyword(farms.get(position).getObjName(), keyword));
        } else {
            holder.tvFarmName.setText(farms.get(position).getObjName());
        }
        if (searchType == 1 && StringUtil.isNotEmpty(keyword)) {
            holder.tvLinkMan.setText(highlightKeyword(farms.get(position).getLinkMan(), keyword));
        } else {
            holder.tvLinkMan.setText(farms.get(position).getLinkMan());
        }
        if (searchType == 2 && StringUtil.isNotEmpty(keyword)) {
            holder.tvLinkManPhone.setText(highlightKeyword(farms.get(position).getPhoneNum(), keyword));
        } else {
            holder.tvLinkManPhone.setText(farms.get(position).getPhoneNum());
        }
        holder.tvTownName.setText(farms.get(position).getRegisteredTownName());
        holder.tvVillageName.setText(farms.get(position).getRegisteredVillage());
        // The listener captures the position at bind time. Rows are rebound after
        // notifyDataSetChanged, so the captured position stays in step with farms.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View view) {
        // A listener must be set through setOnItemClickListener before any row is tapped.
        itemClickListener.onItemClick(view, position);
    }

    @Override
    public int getItemCount() {
        return farms == null || farms.isEmpty() ? 0 : farms.size();
    }

    /**
     * 把文本中的关键字设置为变色
     */
    private SpannableString highlightKeyword(String text, String keyword) {
        SpannableString spannableText = new SpannableString(text);
        // Pattern.quote makes the keyword match literally and case-sensitively, so characters such
        // as . or + are not treated as regex syntax. Example: text ab-ab with keyword ab gets red
        // spans over 0–2 and 3–5.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableText);
        // Each find resumes after the previous match, so overlapping occurrences are not all
        // marked. Example: aaa with keyword aa colors only 0–2.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#E84848")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableText;
    }

    //某个ViewHolder类
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_farm_name)
        TextView tvFarmName;
        @Bind(R.id.tv_link_man)
        TextView tvLinkMan;
        @Bind(R.id.tv_link_man_phone)
        TextView tvLinkManPhone;
        @Bind(R.id.tv_town_name)
        TextView tvTownName;
        @Bind(R.id.tv_village_name)
        TextView tvVillageName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
