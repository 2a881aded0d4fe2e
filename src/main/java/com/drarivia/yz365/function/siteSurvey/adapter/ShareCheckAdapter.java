/*
 * Shows one row per LengthInfo with its earmark, the number of images listed in its
 * comma-separated image path, and how many of those images are absent from the yz365 folder on
 * external storage. The holder binds its views through ButterKnife in its constructor, and
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.LengthInfo;

import java.io.File;
import java.util.List;

public class ShareCheckAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LengthInfo> lengthInfos;

    public ShareCheckAdapter(Context context, List<LengthInfo> lengthInfos) {
        this.context = context;
        this.lengthInfos = lengthInfos;
    }

    public MyHolder createHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_share_check, parent, false));
    }

    public void bindHolder(MyHolder holder, int position) {
        LengthInfo lengthInfo = lengthInfos.get(position);
        holder.itemEarmark.setText(lengthInfo.getEarmark());
        // Splitting an empty path yields one empty string, which the check below counts as zero
        // images, while a path like "x/a.jpg,y/b.jpg" yields two entries and shows 2.
        String[] imgsList = lengthInfo.getImgPath().split(",");
        if (imgsList.length == 1 && imgsList[0].length() == 0) {
            holder.itemNumber.setText("0张");
        } else {
            holder.itemNumber.setText(imgsList.length + "张");
        }

        int lost = 0;
        for (int i = 0; i < imgsList.length; i++) {
            // Only the segment after the last '/' is kept, so "x/a.jpg" is looked up as a.jpg in
            // the local yz365 folder, whatever directory the path named.
            String[] split = imgsList[i].split("/");
            String fileName = split[split.length - 1];
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator;
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                lost++;
            }
        }
        // Any missing file turns the status red and shows the missing count; otherwise the normal
        // status is shown in green.
        if (lost > 0) {
            holder.itemState.setText("缺失" + lost + "张");
            holder.itemState.setTextColor(Color.RED);
        } else {
            holder.itemState.setText("正常");
            holder.itemState.setTextColor(Color.GREEN);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return lengthInfos.size();
    }

    /**
     * The fields are package-visible so the binder can assign them by the ids in the Bind
     * annotations.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_earmark_item_share_check)
        TextView itemEarmark;
        @Bind(R.id.tv_number_item_share_check)
        TextView itemNumber;
        @Bind(R.id.tv_state_item_share_check)
        TextView itemState;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
