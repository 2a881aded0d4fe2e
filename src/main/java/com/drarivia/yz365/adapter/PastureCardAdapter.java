/*
 * Lists bank cards in a RecyclerView, showing each card's number, holder name, bank name and
 * verification state, plus a horizontally scrolling strip of photos when any are present. The text
 * fields are EditTexts made read-only so they act as labels. The edit button reports clicks and
 * long clicks, with the row position, to an optional ItemClickListener. Tapping a photo opens a
 * viewer with that photo's URL. The photo strip is a one-row GridView with one column per photo,
 * sized wide enough to scroll inside a HorizontalScrollView.
 */
package com.drarivia.yz365.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.CardBean;

import java.util.Arrays;
import java.util.List;

public class PastureCardAdapter extends RecyclerView.Adapter<PastureCardAdapter.PastureCardViewHolder> {
    private List<CardBean.DataBean> cards;
    private Context context;

    public PastureCardAdapter(List<CardBean.DataBean> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    /**
     * Must be set before rows bind; rows bound while it is null get no button listeners until they
     * are bound again.
     */
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PastureCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from the XML are not applied to the
        // row.
        return new PastureCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pasture_card, null));
    }

    @Override
    public void onBindViewHolder(final PastureCardAdapter.PastureCardViewHolder holder, final int position) {
        // Keeps this holder out of the recycled pool, so scrolling creates fresh holders instead
        // of rebinding used ones.
        holder.setIsRecyclable(false);
        holder.bt.setText("编辑");
        if (listener != null) {
            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(holder.bt, position);
                }
            });
            holder.bt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.bt, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        // With focus disabled and setBackgroundResource(0) removing the edit-box background, these
        // EditTexts cannot take input and look like plain text.
        holder.tvCardNumber.setFocusable(false);
        holder.tvCardNumber.setFocusableInTouchMode(false);
        holder.tvCardNumber.setBackgroundResource(0);
        holder.tvCardName.setFocusable(false);
        holder.tvCardName.setFocusableInTouchMode(false);
        holder.tvCardName.setBackgroundResource(0);
        holder.tvCardAddress.setFocusable(false);
        holder.tvCardAddress.setFocusableInTouchMode(false);
        holder.tvCardAddress.setBackgroundResource(0);
        holder.tvCardCheck.setFocusable(false);
        holder.tvCardCheck.setFocusableInTouchMode(false);
        holder.tvCardCheck.setBackgroundResource(0);
        holder.tvCardNumber.setText(cards.get(position).getBankNo());
        holder.tvCardName.setText(cards.get(position).getUserName());
        holder.tvCardAddress.setText(cards.get(position).getBankName());
        // An isCheck of 0 means unverified; any other value means verified.
        if (cards.get(position).getIsCheck() == 0) {
            holder.tvCardCheck.setText("未核验");
        } else {
            holder.tvCardCheck.setText("已核验");
        }
        // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" gives two cells; a null or
        // empty string hides the strip.
        if (cards.get(position).getPhotos() != null && cards.get(position).getPhotos().length() > 0) {
            holder.hor.setVisibility(View.VISIBLE);
            List<String> photos = Arrays.asList(cards.get(position).getPhotos().split(","));
            bindPhotoGrid(holder.gridview, photos);
        } else {
            holder.hor.setVisibility(View.GONE);
        }
    }

    /**
     * Casts context to an Activity to read the display density, so the adapter needs an Activity
     * context.
     */
    private void bindPhotoGrid(GridView gridview, final List<String> photos) {
        //填充数据
        int size = photos.size();
        //单个格子宽度、边距

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        // Each photo gets 110dp of grid width for a 100dp column. For example, 3 photos at density
        // 2.0 give a 660px grid with 200px columns, which covers the 600px of columns plus two 5px
        // gaps.
        int allWidth = (int) (110 * size * density);
        int columnWidth = (int) (100 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(allWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        gridview.setLayoutParams(params); //重点
        gridview.setColumnWidth(columnWidth); //必须，和上面一致
        gridview.setHorizontalSpacing(5);
        gridview.setStretchMode(GridView.NO_STRETCH);
        // One column per photo keeps every photo in a single row, which the surrounding scroll
        // view scrolls sideways.
        gridview.setNumColumns(size);
        gridview.setAdapter(new GridAdapter(photos, context));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The grid position indexes straight into the photo list given to GridAdapter.
                intent.putExtra("url", photos.get(position));
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Fields are left non-private so the binder can assign them when ButterKnife.bind runs in the
     * constructor.
     */
    class PastureCardViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_card_number)
        EditText tvCardNumber;
        @Bind(R.id.tv_card_name)
        EditText tvCardName;
        @Bind(R.id.tv_card_address)
        EditText tvCardAddress;
        @Bind(R.id.tv_card_check)
        EditText tvCardCheck;
        @Bind(R.id.gridview_registration)
        GridView gridview;
        @Bind(R.id.bt_pasture_card_detail)
        Button bt;
        @Bind(R.id.hor)
        HorizontalScrollView hor;

        public PastureCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
