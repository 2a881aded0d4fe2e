/*
 * Shows photo paths as numbered thumbnails with a delete button. When checkEnabled is true, one
 * extra footer row follows the photos. getItemCount and getItemViewType decide the kind of each
 * row, createHolder inflates the matching layout, and bindHolder wires each row. Delete and footer
 * taps go to the two listener interfaces. A thumbnail tap opens PhotoPreviewActivity with the
 * whole list and the site details given to the constructor. The list is kept by reference, so the
 * caller's changes show after a notify call.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.siteSurvey.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 现有照片Adapter
 */

public class AdminPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> photoPaths;
    /**
     * Only forwarded to the preview screen as "isIns"; it does not change the rows here.
     */
    private boolean insertEnabled;
    private boolean checkEnabled;
    private OnFooterClickListener footerListener;
    /**
     * These site details are read only when building the preview Intent.
     */
    private String location, siteName, address, insuranceType, billCode;
    private int resourceType;
    OnDeleteListener deleteListener;

    public AdminPhotoAdapter(Context context, List<String> data, boolean insertEnabled, boolean checkEnabled,
                             String location, String siteName, String address, String insurType,
                             String billCode, int resourceType) {
        this.context = context;
        this.photoPaths = data;
        this.insertEnabled = insertEnabled;
        this.checkEnabled = checkEnabled;
        this.location = location;
        this.siteName = siteName;
        this.address = address;
        this.insuranceType = insurType;
        this.billCode = billCode;
        this.resourceType = resourceType;
    }

    /**
     * Index is the view type from getItemViewType. 0 is a photo row, 1 is the footer shown after
     * at least one photo, and any other value (2) is the text footer shown when there are no
     * photos. The type is passed on so Holder knows which child views exist.
     */
    public Holder createHolder(ViewGroup parent, int index) {
        if (index == 0) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_photo_admin, parent, false), index);
        } else if (index == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_admin_foot, parent, false);
            return new Holder(view, index);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_admin_foot_text, parent, false);
            return new Holder(view, index);
        }
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setFooterListener(OnFooterClickListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((Holder) holder, position);
    }

    public void bindHolder(Holder myHolder, @SuppressLint("RecyclerView") final int position) {
        if (getItemViewType(position) == 0) {
            myHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setDeleteListener must be called before any delete button is tapped. The
                    // position reported is the one captured at bind time.
                    deleteListener.onDelete(view, position);
                }
            });
            // Paths containing "http" are loaded with Glide's default caching. Any other path
            // skips both memory and disk cache, so each bind reads the source again.
            if (photoPaths.get(position).contains("http")) {
                Glide.with(context).load(photoPaths.get(position)).into(myHolder.photoView);
            } else {
                Glide.with(context).load(photoPaths.get(position)).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(myHolder.photoView);
            }
            // Numbers are 1-based: position 0 shows "1".
            myHolder.numberText.setText("" + (position + 1));
            myHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be an AppCompatActivity because the launch casts it. The
                    // result returns to that activity with request code 88.
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    // This cast requires the list passed to the constructor to be an ArrayList;
                    // any other List type throws ClassCastException here.
                    intent.putStringArrayListExtra("data", (ArrayList<String>) photoPaths);
                    intent.putExtra("position", position);
                    intent.putExtra("billcode", billCode);
                    intent.putExtra("isIns", insertEnabled);
                    intent.putExtra("isCheck", checkEnabled);
                    intent.putExtra("location", location);
                    intent.putExtra("name", siteName);
                    intent.putExtra("address", address);
                    intent.putExtra("INSURTYPE", insuranceType);
                    intent.putExtra("resourceType", resourceType);
                    ((AppCompatActivity) context).startActivityForResult(intent, 88);
                }
            });
        } else {
            // Both footer types use this listener, which must be set before a footer is tapped.
            myHolder.footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    footerListener.onFooterClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (checkEnabled) {
            return photoPaths.size() + 1;
        } else {
            return photoPaths.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos and checking on, the count is 4 and position 3 gives 1. With no photos,
        // the only position, 0, gives 2. With checking off, every position gives 0.
        if (checkEnabled && position == getItemCount() - 1) {
            if (getItemCount() == 1) {
                return 2;
            } else
                return 1;
        } else {
            return 0;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        public TextView numberText;
        private ImageView deleteButton;
        private View footView;

        /**
         * For footer types, the whole item view is the click target and the photo fields stay
         * null, so those fields may only be used when the type is 0.
         */
        Holder(View itemView, int index) {
            super(itemView);
            if (index == 0) {
                photoView = (ImageView) itemView.findViewById(R.id.img_item_photo_admin);
                numberText = (TextView) itemView.findViewById(R.id.tv_item_photo_admin);
                deleteButton = (ImageView) itemView.findViewById(R.id.delete_item_photo_admin);
            } else {
                footView = itemView;
            }
        }
    }

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    public interface OnDeleteListener {
        void onDelete(View v, int i);
    }
}
