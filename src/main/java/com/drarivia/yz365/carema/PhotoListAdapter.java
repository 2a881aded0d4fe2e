/*
 * Feeds a RecyclerView from a list of image paths. Each item loads its image with Glide, shows its
 * 1-based index and opens PhotosViewActivity when tapped. onCreateViewHolder and onBindViewHolder
 * delegate to typed helpers that inflate item_photo_admin and fill a MyViewHolder. The constructor
 * stores the caller's list itself, so later changes to it show up in the count and in later binds.
 */
package com.drarivia.yz365.carema;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotosViewActivity;

import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter{
    List<String> photoPaths;
    Context context;

    public PhotoListAdapter(List<String> photoPaths, Context context) {
        this.photoPaths = photoPaths;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMyViewHolder((MyViewHolder) holder,position);
    }

    public PhotoListAdapter.MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_admin, parent, false));
    }


    public void bindMyViewHolder(PhotoListAdapter.MyViewHolder holder, final int position) {
        // The delete icon is hidden for every item, since nothing here handles removal.
        holder.deleteItemPhotoAdmin.setVisibility(View.GONE);
        Glide.with(context).load(photoPaths.get(position)).into(holder.imgItemPhotoAdmin);
        // The label is position plus one, so the item at position 0 reads "1".
        holder.tvItemPhotoAdmin.setText((position + 1) + "");
        holder.imgItemPhotoAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotosViewActivity.class);
                // Passes all paths as one string: List.toString gives "[a, b]", and cutting the
                // first and last characters leaves "a, b", with paths separated by a comma and a
                // space.
                intent.putExtra("pic", photoPaths.toString().substring(1, photoPaths.toString().length() - 1));
                // The zero-based index of the tapped item, matching its place in the joined
                // string.
                intent.putExtra("pos",position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * Holds one item's three views, which ButterKnife fills through the generated binder when the
     * constructor runs.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_item_photo_admin)
        ImageView imgItemPhotoAdmin;
        @Bind(R.id.delete_item_photo_admin)
        ImageView deleteItemPhotoAdmin;
        @Bind(R.id.tv_item_photo_admin)
        TextView tvItemPhotoAdmin;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
