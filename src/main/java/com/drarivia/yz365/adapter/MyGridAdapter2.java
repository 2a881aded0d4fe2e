/*
 * Shows a grid of image paths, each loaded with Glide into a recycled row whose ImageView is
 * cached in a ViewHolder kept in the view's tag. Clicks and long presses on the image go to an
 * ItemClickListener with the row's position. With no listener set, this adapter attaches no
 * handlers to rows.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyGridAdapter2 extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();
    private int itemWidth;
    MyGridAdapter2.ViewHolder holder;
    private ItemClickListener listener;

    /**
     * Keeps the caller's list, not a copy, so the count and the paths follow whatever the list
     * holds at bind time.
     */
    public MyGridAdapter2(List<String> items, Context context) {

        this.items = items;
        this.context = context;
        itemWidth = (PhotoFileHelper.getScreenWidth(context.getApplicationContext()) - PhotoFileHelper
                .dip2px(context.getApplicationContext(), 4.0F)) / 3;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getPathAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getPathAt(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // With a null parent, the root layout parameters of the item layout are not resolved
        // against the grid.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image2,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyGridAdapter2.ViewHolder)view.getTag();
        }
        // Logs the trimmed path on every bind, which repeats as rows scroll in and out.
        Log.i("TAG", "pathApi: "+getPathAt(position).trim());
        // The same drawable is shown while loading and when loading fails, so a bad path leaves
        // that image in place rather than an empty cell.
        Glide.with(context).load(getPathAt(position).trim()).placeholder(R.drawable.image).error(R.drawable.image).into(holder.imageView);
        // Handlers are replaced on every bind so a recycled row reports its current position.
        // Returning true from the long press keeps a click from following it.
        if (listener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view,position);
                }
            });
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view,position);
                    return true;
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
