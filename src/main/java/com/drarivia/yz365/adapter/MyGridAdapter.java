/*
 * Feeds a grid of image paths to an AdapterView and loads each path with Glide. Each row inflates
 * its item layout once, keeps its views in a ViewHolder stored as the view's tag, and reloads the
 * image on every bind. Taps, long presses and delete taps on a row go to one OnImageClickListener
 * together with the row's position. hideDeleteButtons sets a flag that getView reads, so it only
 * affects rows bound after the call.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();
    private int itemWidth;
    MyGridAdapter.ViewHolder holder;
    private  boolean deleteHidden = false;
    private OnImageClickListener listener;

    /**
     * The caller's list is kept, not copied, so later changes to it show up once the grid rebinds.
     * itemWidth is a third of the screen width after 4dp, converted to pixels, is subtracted.
     */
    public MyGridAdapter(List<String> items, Context context) {

        this.items = items;
        this.context = context;
        itemWidth = (PhotoFileHelper.getScreenWidth(context.getApplicationContext()) - PhotoFileHelper
                .dip2px(context.getApplicationContext(), 4.0F)) / 3;
    }

    public void setListener(OnImageClickListener listener) {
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

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; getItem delegates here.
     */
    public String getPathAt(int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled view already carries its holder in its tag, so inflation and view lookup
        // happen only for new views. The holder field is only reused within this call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image_my,null);
            holder = new MyGridAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyGridAdapter.ViewHolder)view.getTag();
        }
        // Trimming drops leading and trailing spaces in a stored path before Glide receives it.
        Glide.with(context).load(getPathAt(position).trim()).into(holder.imageView);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Once the flag is set, every row bound afterwards has its delete button set to GONE. The
        // flag is never cleared here.
        if (deleteHidden) holder.delete.setVisibility(View.GONE);
        // Listeners are attached again on every bind, so a recycled view reports the position it
        // now shows rather than the one it was created for.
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
                    // Returning true consumes the long press, so a click is not delivered after
                    // it.
                    return true;
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(view,position);
                }
            });
        }
        return view;
    }

    public interface OnImageClickListener {
        void onItemClick(View view , int position);
        void onItemLongClick(View view,int position);
        void onDeleteClick(View view,int position);
    }

    /**
     * Lets callers write photo-specific callbacks. The defaults route item clicks and long clicks
     * to onPhotoClick and onPhotoLongClick, while onDeleteClick must still be implemented.
     */
    public interface PhotoActionListener extends OnImageClickListener {
        void onPhotoClick(View view, int position);

        void onPhotoLongClick(View view, int position);

        default void onItemClick(View view, int position) {
            onPhotoClick(view, position);
        }

        default void onItemLongClick(View view, int position) {
            onPhotoLongClick(view, position);
        }
    }

    /**
     * Goes through setListener, so it replaces any listener set before.
     */
    public void setPhotoActionListener(PhotoActionListener listener) {
        setListener(listener);
    }

    /**
     * Rows already on screen keep their delete button until they are bound again.
     */
    public void hideDeleteButtons() {
        deleteHidden = true;
    }

    static class ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.delete)
        ImageView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
