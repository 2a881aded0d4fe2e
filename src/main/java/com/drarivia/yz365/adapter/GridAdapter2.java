/*
 * Backs a grid of square image cells from a list of path strings and loads each path with Glide.
 * Each side is a third of the screen width minus 4 dp. A recycled cell brings its ViewHolder back
 * from the view tag, and the square size is set only when a cell is first inflated. A null or
 * empty path gives a cell with no image and no handlers. Other cells pass taps and long presses,
 * with their position, to the ItemClickListener set through setListener.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.SelectorPhoto.PhotoFileHelper;
import com.drarivia.yz365.base.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter2 extends BaseAdapter {

    private List<String> paths = new ArrayList<>();

    private Context context;

    private int itemSize;

    private ItemClickListener listener;

    ViewHolder holder;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public GridAdapter2(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
        int APP_PAGE_PADDING = 4;   // dp
        // For example, a 1080 px screen at 3x density gives (1080 - 12) / 3 = 356 px per side.
        itemSize = (PhotoFileHelper.getScreenWidth(context.getApplicationContext()) - PhotoFileHelper.dpToPx(context.getApplicationContext(), APP_PAGE_PADDING)) / 3;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return getPath(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The square size is applied once per inflated cell; recycled cells keep it, so with
            // itemSize 356 every image is 356 by 356 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            holder.imageView.setLayoutParams(params);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The null test comes first so equals is never called on a null path.
        if (paths.get(position) != null && !paths.get(position).equals("")) {
            Glide.with(context).load(paths.get(position)).into(holder.imageView);

            if (listener != null) {
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, position);
                    }
                });
                holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onItemLongClick(view, position);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        } else {
            // Loading null clears whatever picture the recycled cell last showed, and removing
            // both handlers stops a blank cell from reporting taps.
            Glide.with(context).load((String) null).into(holder.imageView);
            holder.imageView.setOnClickListener(null);
            holder.imageView.setOnLongClickListener(null);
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
