/*
 * Shows photos given by path or URL, either read-only or editable. In edit mode, getItemCount adds
 * one extra row after the photos, and getItemViewType marks that row as type 1. createHolder and
 * the PhotoViewHolder constructor use the type to build either a photo row or this add footer.
 * bindPhoto wires photo rows to delete and full-screen viewing, and wires the footer to
 * OnAddListener.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotosViewActivity;

import java.util.List;

/**
 * 图片编辑适配器
 */
public class ImageAdapter extends RecyclerView.Adapter {

    private OnDeleteListener deleteListener; //删除监听
    private boolean editable; //可编辑
    private Context context;
    private List<String> photos; //图片集合
    private OnAddListener addListener;  //添加监听

    public void setAddListener(OnAddListener addListener)
    {
        this.addListener = addListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    public ImageAdapter(Context context, List<String> photos, boolean editable) {
        this.context = context;
        this.photos = photos;
        this.editable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindPhoto((PhotoViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // With three photos, an editable adapter reports 4 items, the last being the add footer,
        // and a read-only one reports 3.
        if (editable) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        //如果是编辑状态，且当前选标是最后一项
        if (editable && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType)
    {
        PhotoViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_admin, null);

            viewHolder = new PhotoViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_admin_foot, parent, false);

            viewHolder = new PhotoViewHolder(view, viewType);
        }

        return viewHolder;
    }

    public void bindPhoto(final PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        if (getItemViewType(position) == 0) {

            // Delete buttons show only in edit mode, but the delete listener is set either way.
            if (editable) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }


            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button and the position captured at bind time are passed to
                    // OnDeleteListener.
                    deleteListener.deleteViewClickListener(holder.deleteButton, position);
                }
            });

            // Paths containing /storage are loaded unchanged, and anything else is trimmed first.
            // Either way, Glide bypasses its memory cache.
            if (photos.get(position).contains("/storage")) {
                Glide.with(context)
                        .load(photos.get(position))
                        .skipMemoryCache(true)
                        .into(holder.image);
            } else {
                Glide.with(context)
                        .load(photos.get(position).trim())
                        .skipMemoryCache(true)
                        .into(holder.image);
            }

            //设置照片的位置
            holder.index.setText((position + 1) + "");
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotosViewActivity.class);
                    // The viewer receives every photo in one string. A list of a and b prints as
                    // [a, b], and cutting off the first and last characters leaves a, b. pos
                    // carries the tapped index.
                    intent.putExtra("pic", (photos.toString()).substring(1, photos.toString().length() - 1));
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer forwards the tap to OnAddListener without changing photos itself.
                    addListener.onAddClick();
                }
            });

        }
    }

    /**
     * 图片条目的ViewHolder
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView deleteButton;
        private TextView index;
        private ImageView footView;

        /**
         * viewType decides which views are looked up: image, index and delete for type 0, and the
         * root as footView otherwise.
         */
        PhotoViewHolder(View view, int viewType) {
            super(view);

            if (viewType == 0) {
                image = (ImageView) view.findViewById(R.id.img_item_photo_admin);
                index = (TextView) view.findViewById(R.id.tv_item_photo_admin);
                deleteButton = (ImageView) view.findViewById(R.id.delete_item_photo_admin);
            } else {
                // For the footer, the row's root view is the add button, so the footer layout's
                // root must be an ImageView. The photo fields stay null.
                footView = (ImageView) view;
            }
        }
    }

    //删除监听接口
    public interface OnDeleteListener {
        void deleteViewClickListener(View v, int position);
    }

    //添加监听接口
    public interface OnAddListener
    {
        void onAddClick();
    }
}
