/*
 * Shows Image entries as thumbnails loaded with Glide and passes a tap on a thumbnail to the
 * ImageClickListener set through setClickListener. The adapter keeps the list it is given and only
 * reads it, and getItemCount treats a null list as empty.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;
import com.drarivia.yz365.R;

import java.util.List;

public class AIOrcFragmentPopuAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Image> images;
    /**
     * The tap handler calls this without a null check, so setClickListener must run before the
     * first thumbnail tap.
     */
    private ImageClickListener listener;


    public AIOrcFragmentPopuAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createImageViewHolder(parent, viewType);
    }

    public PopuImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image2, null);
        return new PopuImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        bindImage((PopuImageViewHolder) holder, position);
    }

    public void bindImage(PopuImageViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // Each bind skips Glide's memory cache, so the image comes from the disk cache or the
        // source every time.
        Glide.with(context)
                .load(images.get(position).a())
                .skipMemoryCache(true)
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound, not a position looked up
                // at tap time.
                listener.onImageClick(holder.imageView, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (images == null || images.isEmpty()) {
            return 0;
        } else {
            return images.size();
        }
    }

    class PopuImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        PopuImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }

    public interface ImageClickListener {
        void onImageClick(View view, int position);
    }

    public void setClickListener(ImageClickListener ac) {
        listener = ac;
    }

}
