/*
 * Drives a RecyclerView of AbleSowBean rows built from the item_ablesow layout. Taps on the photo,
 * commit, scan and age-change views go to an OnItemActionListener together with the row position.
 * bindHolder fills each row from the bean at that position, asks the listener to show any photos
 * in the row's grid, and disables actions on rows flagged by getIsBaosun. The bean list is held by
 * reference: removeItem mutates it and notifies the view, while getItemCount caps long lists at
 * the maxCount the caller sets.
 */
package com.drarivia.yz365.chengbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.db.AbleSowBean;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.widget.LetterSpacingTextView;

import java.util.Arrays;
import java.util.List;

public class AblesowNoAdapter extends RecyclerView.Adapter {
    List<AbleSowBean> beans;
    /**
     * Must be set before rows are bound or clicked, because bindHolder calls showPhotos on it
     * directly whenever a row has photos.
     */
    private OnItemActionListener listener;
    /**
     * Starts at 0, so a list of more than 9 beans shows no rows until setMaxCount is called.
     */
    private int maxCount;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    Context context;

    public AblesowNoAdapter(List<AbleSowBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }


    public MyViewHolder createHolder(final ViewGroup parent, final int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ablesow, parent, false));
    }

    /**
     * The click listeners capture position at bind time, so after a removal the rows need
     * rebinding to report the right index.
     */
    public void bindHolder(final MyViewHolder holder, final int position) {
        holder.imgPhotoAblecow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPhotoClick(position);
            }
        });
        holder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCommitClick(position);
            }
        });
        holder.ivItemAblecowSaomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onScanClick(position);
            }
        });
        holder.tvItemAgeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgeChangeClick(position);
            }
        });
        holder.tvItemAge.setText(beans.get(position).getMonthAge()+"");
        // The age row and its divider are shown only when the stored InsuranceType preference
        // equals 中国人保; otherwise both are GONE.
        if(PreferenceUtil.getString2("InsuranceType",context).equals("中国人保")){
            holder.llItemAge.setVisibility(View.VISIBLE);
            holder.lineItemAge.setVisibility(View.VISIBLE);
        }else {
            holder.llItemAge.setVisibility(View.GONE);
            holder.lineItemAge.setVisibility(View.GONE);
        }
        // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" becomes a two-item list
        // passed to the listener. With no photos the grid's adapter is cleared, so a recycled row
        // shows no stale images.
        if(beans.get(position).getPhotos()!=null&&beans.get(position).getPhotos().length()>0){
                List<String> photos= Arrays.asList(beans.get(position).getPhotos().split(","));
                listener.showPhotos(position,holder.gridviewAblecow,photos);

        } else {
            holder.gridviewAblecow.setAdapter(null);
        }
        // The earmark is shown as an 11-character prefix and a 4-character suffix
        if (beans.get(position).getEarmark() != null && beans.get(position).getEarmark().length() > 0) {
            // A non-empty earmark must have at least 15 characters or substring throws. For
            // "111111112345678" the two parts are GYZHBX1234 and 5678; any other earmark shows its
            // first 11 characters and then characters 11 to 14. The scan view is hidden once an
            // earmark exists.
            holder.tvItemAblecowMark.setText(beans.get(position).getEarmark().substring(0, 7).equals("1111111") ? "GYZHBX" + beans.get(position).getEarmark().substring(7, 11) : beans.get(position).getEarmark().substring(0, 11));
            holder.tvItemAblecowMark2.setText(beans.get(position).getEarmark().substring(11, 15));
            holder.ivItemAblecowSaomiao.setVisibility(View.GONE);
        } else {
            holder.tvItemAblecowMark.setText("");
            holder.tvItemAblecowMark2.setText("");
            holder.ivItemAblecowSaomiao.setVisibility(View.VISIBLE);
        }
        // Flagged rows get no-op listeners in place of the ones set above, a translucent dark
        // background, and the 已报损 label.
        if (beans.get(position).getIsBaosun()) {
            holder.commit.setText("已报损");
            holder.llLayout.setBackgroundColor(Color.parseColor("#50000000"));
            holder.imgPhotoAblecow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.ivItemAblecowSaomiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Restores the label and background saved when the holder was built, because a
            // recycled holder may still carry a flagged row's look. The working listeners were
            // already set at the top.
            holder.commit.setText(holder.commitText);
            holder.llLayout.setBackgroundDrawable(holder.layoutBackground);
        }

    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // Lists of more than 9 items show only maxCount of them
    @Override
    public int getItemCount() {
        if (beans.size() > 9) {
            return maxCount;
        } else {
            return beans.size();
        }
    }
    /**
     * Removes the bean, then notifies the removed slot and the range after it so the following
     * rows rebind with their new positions. If every row was shown (maxCount equal to the old
     * size), maxCount shrinks with the list: 12 beans with maxCount 12 become 11 and 11, while
     * maxCount 10 stays 10.
     */
    public void removeItem(int position){
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
        if(maxCount==beans.size()+1){
            setMaxCount(beans.size());
        }

    }
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        public void  onPhotoClick(int position);
        public void showPhotos(int position, GridView gridview, List<String> photos);
        public void  onScanClick(int position);
        public void  onCommitClick(int position);
        public void  onAgeChangeClick(int position);
    }

    /**
     * Inner, non-static class. Its constructor binds the views and saves the commit label and row
     * background as the defaults restored for rows that are not flagged.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_ablecow_mark)
        LetterSpacingTextView tvItemAblecowMark;
        @Bind(R.id.tv_item_ablecow_mark2)
        LetterSpacingTextView tvItemAblecowMark2;
        @Bind(R.id.iv_item_ablecow_commit)
        TextView commit;
        @Bind(R.id.tv_num)
        TextView tvNum;

        @Bind(R.id.iv_item_ablecow_saomiao)
        TextView ivItemAblecowSaomiao;
        @Bind(R.id.gridview_ablecow)
        GridView gridviewAblecow;
        @Bind(R.id.img_photo_ablecow)
        ImageView imgPhotoAblecow;
        @Bind(R.id.ll_layout)
        LinearLayout llLayout;
        @Bind(R.id.line_item_age)
        ImageView lineItemAge;
        @Bind(R.id.tv_item_age)
        TextView tvItemAge;
        @Bind(R.id.tv_item_age_change)
        TextView tvItemAgeChange;
        @Bind(R.id.ll_item_age)
        LinearLayout llItemAge;

        CharSequence commitText;
        Drawable layoutBackground;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            commitText = commit.getText();
            layoutBackground = llLayout.getBackground();
        }


    }
}
