/*
 * Lists AbleSowBean records in a RecyclerView using the same item_ablesow row as
 * AbleSowListAdapter. Photo, scan and commit taps go to its own OnAbleSowActionListener, with
 * commit reported as onConfirmClick. onBindViewHolder delegates to bindHolder, which fills the
 * photo grid through the AbleSowDetailActivity2 passed as context. bindHolder also splits the mark
 * number across two text views. getItemCount shows every item up to 9 and otherwise the count set
 * by setShowCount.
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
import com.drarivia.yz365.activity.AbleSowDetailActivity2;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.AbleSowBean;
import com.drarivia.yz365.widget.LetterSpacingTextView;

import java.util.List;

/**
 * 母猪适配器2
 */
public class AbleSowListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Click and long-click handlers go on a row only while this is non-null.
     */
    private ItemClickListener itemClickListener;
    private OnAbleSowActionListener actionListener;

    /**
     * The tap handlers in bindHolder call this listener without checking it, so it is expected to
     * be set before rows are tapped.
     */
    public void setOnActionListener(OnAbleSowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Stored by the constructor; bindHolder does not consult it.
     */
    private boolean scanVisible;
    List<AbleSowBean> items;
    Context context;


    public AbleSowListAdapter2(List<AbleSowBean> items, Context context, boolean scanVisible) {
        this.items = items;
        this.context = context;
        this.scanVisible = scanVisible;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ablesow, parent, false));
    }

    /**
     * Every handler captures the bind-time position and passes it on as is.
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
        // Hidden on every bind, for every row, independent of scanVisible.
        holder.ivItemAblecowSaomiao.setVisibility(View.GONE);
        holder.imgPhotoAblecow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPhotoClick(position);
            }
        });

        holder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commit view reports here as a confirm, not as a commit.
                actionListener.onConfirmClick(position);
            }
        });
        holder.ivItemAblecowSaomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onScanClick(position);
            }
        });
        // The context must be an AbleSowDetailActivity2 or this cast throws. A null or empty photo
        // list clears the grid.
        if (items.get(position).getPiclist() != null && items.get(position).getPiclist().size() > 0) {
            //利用一个方法来设置gridview中的数据
            ((AbleSowDetailActivity2) context).setupPhotoGrid(holder.gridviewAblecow, items.get(position).getPiclist(), position);
        } else {
            holder.gridviewAblecow.setAdapter(null);
        }
        // Splits after 12 characters, e.g. 15 characters give 12 + 3. A mark of 12 or fewer
        // characters stays whole in the first view.
        if (items.get(position).getMarknum() != null && items.get(position).getMarknum().length() > 0) {
            String mark = items.get(position).getMarknum();
            holder.tvItemAblecowMark.setText(mark.substring(0, Math.min(12, mark.length())));
            holder.tvItemAblecowMark2.setText(mark.substring(Math.min(12, mark.length())));
        } else {
            holder.tvItemAblecowMark.setText("");
            holder.tvItemAblecowMark2.setText("");
        }
    }

    /**
     * Only forwards the holder to RecyclerView.Adapter's onViewRecycled; nothing in the row is
     * reset.
     */
    public void recycleViewHolder(ViewHolder h) {
        super.onViewRecycled(h);

    }


    /**
     * Row count shown once the list holds more than 9 items.
     */
    private int displayLimit;//设置可显示个数

    /**
     * For example, with 20 items and a count of 5, getItemCount returns 5 and only the first 5
     * rows are bound.
     */
    public void setShowCount(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    @Override
    public int getItemCount() {
        // Above 9 items the count is displayLimit. It is 0 until setShowCount is called, so no
        // rows show until then.
        if (items.size() > 9) {//限制最多展示个数
            return displayLimit;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Safe to cast because onCreateViewHolder only returns this adapter's ViewHolder.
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
     * Positions passed in are the ones captured when the row was bound.
     */
    public interface OnAbleSowActionListener {
        void onPhotoClick(int position);

        void onScanClick(int position);

        void onConfirmClick(int position);
    }

    /**
     * Views of one item_ablesow row; the constructor binds them with ButterKnife.
     */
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
