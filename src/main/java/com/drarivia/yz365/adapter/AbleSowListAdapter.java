/*
 * Shows AbleSowBean records in a RecyclerView, one item_ablesow row each, and reports taps on a
 * row's photo, scan and commit views to an OnAbleSowActionListener by position. onCreateViewHolder
 * and onBindViewHolder delegate to createHolder and bindHolder. bindHolder fills the photo grid
 * through the AbleSowDetailActivity passed as context and splits the mark number over two text
 * views. The item list is held by reference; removeItem edits it and notifies the view.
 * getItemCount shows up to 9 items in full and otherwise the count set by setDisplayLimit.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.AbleSowDetailActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.AbleSowBean;
import com.drarivia.yz365.widget.LetterSpacingTextView;

import java.util.List;

/**
 * 母猪适配器
 */
public class AbleSowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row click and long-click handlers are attached only while this is non-null.
     */
    private ItemClickListener itemClickListener;
    private OnAbleSowActionListener actionListener;

    /**
     * The photo, commit and scan handlers call this listener directly, so it is expected to be set
     * before rows can be tapped.
     */
    public void setActionListener(OnAbleSowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Fixed by the constructor; bindHolder uses it to show or hide each row's scan view.
     */
    private boolean scanVisible;
    List<AbleSowBean> items;
    Context context;

    /**
     * Removes the item, animates its row out, and rebinds rows from position on so their captured
     * positions match the shorter list. A limit exactly one above the new size follows the list
     * down. For example, 12 items with a limit of 12 become 11 items and the limit becomes 11.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);//具体刷新哪个部分
        notifyItemRangeChanged(position, items.size());
        if (displayLimit == items.size() + 1) {
            setDisplayLimit(items.size());
        }
    }

    public AbleSowListAdapter(List<AbleSowBean> items, Context context, boolean scanVisible) {
        this.items = items;
        this.context = context;
        this.scanVisible = scanVisible;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ablesow, parent, false));
    }

    /**
     * Every handler below captures the position from bind time and reports that value unchanged.
     */
    public void bindHolder(final ViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = position;
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    return true;
                }
            });
        }
        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left on it.
        if (scanVisible) {
            holder.ivItemAblecowSaomiao.setVisibility(View.VISIBLE);
        } else {
            holder.ivItemAblecowSaomiao.setVisibility(View.GONE);
        }
        holder.imgPhotoAblecow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPhotoClick(position);
            }
        });

        holder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCommitClick(position);
            }
        });
        holder.ivItemAblecowSaomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onScanClick(position);
            }
        });
        // The context must be an AbleSowDetailActivity or this cast throws. A null or empty photo
        // list clears the grid's adapter.
        if (items.get(position).getPiclist() != null && items.get(position).getPiclist().size() > 0) {
            //利用一个方法来设置gridview中的数据
            ((AbleSowDetailActivity) context).showPhotoGrid(holder.gridviewAblecow, items.get(position).getPiclist(), position);
        } else {
            holder.gridviewAblecow.setAdapter(null);
        }
        // The first 12 characters go to the first view and the rest to the second, e.g. 15
        // characters split 12 + 3. A shorter mark goes wholly to the first view; a missing mark
        // clears both.
        if (items.get(position).getMarknum() != null && items.get(position).getMarknum().length() > 0) {
            int split = Math.min(12, items.get(position).getMarknum().length());
            holder.tvItemAblecowMark.setText(items.get(position).getMarknum().substring(0, split));
            holder.tvItemAblecowMark2.setText(items.get(position).getMarknum().substring(split));
        } else {
            holder.tvItemAblecowMark.setText("");
            holder.tvItemAblecowMark2.setText("");
        }
    }

    /**
     * Only forwards to RecyclerView.Adapter's own onViewRecycled; no row state is cleared here.
     */
    public void recycleViewHolder(ViewHolder h) {
        super.onViewRecycled(h);
    }


    /**
     * Row count used once the list holds more than 9 items. It is 0 until setDisplayLimit is
     * called, and removeItem may lower it.
     */
    private int displayLimit;//设置可显示个数

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    @Override
    public int getItemCount() {
        // With 9 or fewer items every item shows. From 10 on, the limit decides: 15 items with a
        // limit of 9 show 9 rows.
        if (items.size() > 9) {//限制最多展示个数

            return displayLimit;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((ViewHolder) holder);
    }

    /**
     * Each method receives the position, as bound, of the row whose photo, scan or commit view was
     * tapped.
     */
    public interface OnAbleSowActionListener {
        void onPhotoClick(int position);

        void onScanClick(int position);

        void onCommitClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_ablecow_mark)
        LetterSpacingTextView tvItemAblecowMark;
        @Bind(R.id.tv_item_ablecow_mark2)
        LetterSpacingTextView tvItemAblecowMark2;
        @Bind(R.id.iv_item_ablecow_saomiao)
        TextView ivItemAblecowSaomiao;
        @Bind(R.id.gridview_ablecow)
        GridView gridviewAblecow;
        @Bind(R.id.img_photo_ablecow)
        ImageView imgPhotoAblecow;
        @Bind(R.id.iv_item_ablecow_commit)
        TextView commit;
        @Bind(R.id.tv_num)
        TextView num;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
