/*
 * Shows a list of photo paths in a RecyclerView. Each row loads its image with Glide and carries a
 * 1-based number, and taps on the photo or its delete icon go to two optional listeners. The list
 * is held by reference: the adapter never adds or removes paths. The owner changes the list and
 * notifies the adapter after a delete report. Each listener has two setters that write the same
 * field, so the last call of either wins.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;

import java.util.List;

/**
 * Row of photo paths: a tap on a photo goes to the click listener, a tap on its delete icon to the
 * delete listener.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> {
    /**
     * The caller's list itself, not a copy; getItemCount reads its current size.
     */
    private List<String> paths;
    private Context context;
    private ItemDeleteListener deleteListener;
    private ItemClickListener clickListener;

    public PictureAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    public interface ItemDeleteListener {
        void onItemDelete(View v, int position);
    }

    public void setOnItemDeleteListener(ItemDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Same effect as setOnItemDeleteListener.
     */
    public void setItemDeleteListener(ItemDeleteListener listener) {
        deleteListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Same effect as setOnItemClickListener.
     */
    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_photo_admin, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.image);
        // The label is the position plus one, turned into text: the first photo shows "1".
        holder.text.setText((position + 1) + "");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not bind time, so after removals above
                // this row the listener still gets the row's current index. While a layout is
                // pending it can be RecyclerView.NO_POSITION (-1).
                if (clickListener != null) clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same timing as the photo tap; the listener is told which row to delete and does
                // the removal itself.
                if (deleteListener != null) deleteListener.onItemDelete(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image, delete;
        TextView text;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_item_photo_admin);
            delete = (ImageView) view.findViewById(R.id.delete_item_photo_admin);
            text = (TextView) view.findViewById(R.id.tv_item_photo_admin);
        }
    }
}
