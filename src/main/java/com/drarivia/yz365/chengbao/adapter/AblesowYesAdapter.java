/*
 * Shows one row per AbleSowBean in a RecyclerView, with each row's look chosen from flags on its
 * bean. A changed bean gets a yellow upload button plus photo and age-change controls; an
 * unchanged one gets a blue edit button. A loss-reported bean overrides this with a dark overlay
 * and inert buttons. Row clicks and the filling of each row's photo grid are handed to an
 * OnAdapterActionListener together with the bean's index. The row count is capped by maxCount once
 * the list holds more than nine beans.
 */
package com.drarivia.yz365.chengbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * 标九宫格adapter
 */
public class AblesowYesAdapter extends RecyclerView.Adapter<AblesowYesAdapter.MyViewHolder> {

    /**
     * Called during binding whenever a bean has photos, and again on clicks, so it must be set
     * before the first bind of such a row.
     */
    private OnAdapterActionListener listener;
    List<AbleSowBean> beans;
    Context context;
    /**
     * Read only when beans holds more than nine items; it stays 0 until setMaxCount is called,
     * which would then show no rows.
     */
    private int maxCount;

    public AblesowYesAdapter(List<AbleSowBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ablesow, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every branch below sets both states explicitly because holders are recycled, and a row
        // must not keep text or visibility from a previous bean.
        if (beans.get(position).getIsChanged()) {
            holder.commit.setText("上传");
            holder.commit.setBackgroundResource(R.drawable.shape_corner_yellow);
            holder.imgPhotoAblecow.setVisibility(View.VISIBLE);
            holder.tvItemAgeChange.setVisibility(View.VISIBLE);
        } else {
            holder.commit.setText("编辑");
            holder.commit.setBackgroundResource(R.drawable.shape_corner_blue);
            holder.imgPhotoAblecow.setVisibility(View.GONE);
            holder.tvItemAgeChange.setVisibility(View.GONE);
        }
        // Each handler captures the position it was bound with and reports that index into beans
        // to the listener.
        holder.imgPhotoAblecow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(position);

            }
        });
        holder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommitClick(position);
            }
        });
        holder.ivItemAblecowSaomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScanClick(position);
            }
        });
        // Photos are stored as one comma-joined string: "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"],
        // and the listener fills the grid. With no photos, the grid's adapter is cleared so a
        // recycled row drops old images.
        if (beans.get(position).getPhotos() != null && beans.get(position).getPhotos().length() > 0) {
            List<String> urls = Arrays.asList(beans.get(position).getPhotos().split(","));
            listener.showPhotos(position, holder.gridviewAblecow, urls);
        } else {
            holder.gridviewAblecow.setAdapter(null);
        }
        // A non-empty earmark is assumed to be at least 15 characters long, or the substrings
        // throw. For "123456789012345" the first view shows "12345678901" and the second "2345".
        // When the first seven characters are all '1', the first view instead shows the literal
        // prefix plus characters 7 to 10.
        if (beans.get(position).getEarmark() != null && beans.get(position).getEarmark().length() > 0) {
            if (beans.get(position).getEarmark().substring(0, 7).equals("1111111")) {
                holder.tvItemAblecowMark.setText("GYZHBX" + beans.get(position).getEarmark().substring(7, 11));
            } else {
                holder.tvItemAblecowMark.setText(beans.get(position).getEarmark().substring(0, 11));
            }
            holder.tvItemAblecowMark2.setText(beans.get(position).getEarmark().substring(11, 15));
            // The scan button is offered only while the bean has no earmark.
            holder.ivItemAblecowSaomiao.setVisibility(View.GONE);
        } else {
            holder.tvItemAblecowMark.setText("");
            holder.tvItemAblecowMark2.setText("");
            holder.ivItemAblecowSaomiao.setVisibility(View.VISIBLE);
        }
        holder.tvItemAgeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgeChangeClick(position);
            }
        });
        // The age row and its divider appear only when the stored InsuranceType preference equals
        // this exact string.
        if (PreferenceUtil.getString2("InsuranceType", context).equals("中国人保")) {
            holder.llItemAge.setVisibility(View.VISIBLE);
            holder.lineItemAge.setVisibility(View.VISIBLE);
        } else {
            holder.llItemAge.setVisibility(View.GONE);
            holder.lineItemAge.setVisibility(View.GONE);
        }
        holder.tvItemAge.setText(beans.get(position).getMonthAge() + "");
        // A loss-reported bean overrides the earlier state. The commit text changes, and the
        // photo, commit and scan listeners set above are replaced with empty ones, so taps on them
        // do nothing.
        if (beans.get(position).getIsBaosun()) {
            holder.commit.setText("已报损");
            holder.llLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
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
            // Restores the background captured when the holder was created, undoing an overlay
            // left by a loss-reported bean that used this holder before.
            holder.llLayout.setBackgroundDrawable(holder.defaultBackground);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // With 12 beans and maxCount 9 this returns 9; with 5 beans it returns 5 whatever maxCount
        // is.
        if (beans.size() > 9) {
            return maxCount;
        } else {
            return beans.size();
        }
    }

    public void setListener(OnAdapterActionListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_item_ablecow_mark)
        LetterSpacingTextView tvItemAblecowMark;
        @Bind(R.id.tv_item_ablecow_mark2)
        LetterSpacingTextView tvItemAblecowMark2;
        @Bind(R.id.iv_item_ablecow_commit)
        TextView commit;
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
        /**
         * The row's original background, kept so that onBindViewHolder can restore it after the
         * overlay.
         */
        Drawable defaultBackground;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must come after ButterKnife.bind, since llLayout is null until the binder fills it.
            defaultBackground = llLayout.getBackground();
        }
    }

    /**
     * Every callback receives the adapter position, which is also the index into the beans list.
     */
    public interface OnAdapterActionListener {
        void onPhotoClick(int postion);

        void onCommitClick(int position);

        void onScanClick(int position);

        void onAgeChangeClick(int position);

        void showPhotos(int position, GridView gridview, List<String> urls);

    }
}
