/*
 * Backs a grid of image cells from a list of path strings, loading each path with Glide into the
 * cell's ImageView. Cells are reused through the recycled view's tag, which holds its ViewHolder.
 * The shared holder field only points at the cell handled last. Taps and long presses on an image
 * go to the ItemClickListener together with the position, provided a listener was set before that
 * cell was drawn.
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

public class GridAdapter extends BaseAdapter {

    private List<String> paths = new ArrayList<>();

    private Context context;

    private int itemSize;

    private ItemClickListener listener;

    ViewHolder holder;

    public void setOnItemClickListener(ItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public GridAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
        int APP_PAGE_PADDING = 4;   // dp
        // A third of the screen width after subtracting 4 dp; a 1080 px screen at 3x density gives
        // (1080 - 12) / 3 = 356 px.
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

    /**
     * Replaces the list without notifying the grid; the new paths appear only when the grid next
     * asks for views.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Inflating with a null parent means the root's layout sizes are not resolved against the
        // grid; a recycled view brings its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.i("TAG", "pathApi: " + getPath(position).trim());
        // Every path must be non-null, since trim is called on it; surrounding spaces are dropped
        // before loading.
        Glide.with(context).load(getPath(position).trim()).into(holder.imageView);

        // Handlers are attached only when a listener exists, and each one captures this call's
        // position.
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
