/*
 * Shows a list of upload images (AIOrcImageUpBean), each row with a delete button and a tappable
 * image. Binding picks each item's url in the order photo_url, localOrcUrl, localUrl, then loads
 * it with Glide. A delete tap goes to the DeleteClickListener set through setOnItemClickListener.
 * An image tap rebuilds localUrls from the whole list and opens PhotosViewActivity at that
 * position. The adapter keeps the list reference it was given, so the owner changes that list and
 * notifies the adapter.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.PhotosViewActivity;
import com.drarivia.yz365.bean.AIOrcImageUpBean;

import java.util.ArrayList;
import java.util.List;

public class AIOrcFragmentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AIOrcImageUpBean> images;
    private DeleteClickListener listener;
    /**
     * Scratch list shared by all image taps and rebuilt in full on each tap, so it reflects images
     * only as they were at the last tap.
     */
    private List<String> localUrls;


    public AIOrcFragmentAdapter(Context context, List<AIOrcImageUpBean> images) {
        this.context = context;
        this.images = images;
        localUrls = new ArrayList<>();
    }

    /**
     * Empties the url list sent to PhotosViewActivity. localUrls is rebuilt from images each time an
     * image is tapped.
     */
    public void clearUrls() {
        if (localUrls == null) {
            localUrls = new ArrayList<>();
        } else {
            localUrls.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createImageViewHolder(parent, viewType);
    }

    public AIOrcImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aiorc_imge, null);
        return new AIOrcImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        bindImage((AIOrcImageViewHolder) holder, position);
    }

    public void bindImage(AIOrcImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position from this bind. setOnItemClickListener must be called before the
                // first delete tap, because the listener is called without a null check.
                listener.deleteViewClickListener(holder.deleteButton, position);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so an item with only localUrl set falls
        // through both checks to localUrl.
        String url;
        if (TextUtils.isEmpty(images.get(position).getPhoto_url())) {
            if (TextUtils.isEmpty(images.get(position).getLocalOrcUrl())) {
                url = images.get(position).getLocalUrl();
            } else {
                url = images.get(position).getLocalOrcUrl();

            }
        } else {
            url = images.get(position).getPhoto_url();
        }


        // trim() drops whitespace around the chosen url, and skipMemoryCache(true) makes Glide
        // bypass its in-memory cache for this load.
        Glide.with(context)
                .load(url.trim())
                .skipMemoryCache(true)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so repeated taps don't append again; without it, two taps on a
                // two-image list would send four urls.
                clearUrls();
                for (AIOrcImageUpBean bean : images) {
                    localUrls.add(imageUrl(bean));
                }
                Intent i = new Intent(context, PhotosViewActivity.class);
                // List.toString gives "[a, b]", and cutting the first and last characters sends
                // "a, b", so PhotosViewActivity gets all urls as one comma-and-space separated
                // string.
                i.putExtra("pic", localUrls.toString().substring(1, localUrls.toString().length() - 1));
                // The bind-time position matches this image's index in pic, because both follow
                // the order of images.
                i.putExtra("pos", position);
                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindImage never runs against a null list.
        if (images == null || images.isEmpty()) {
            return 0;
        } else {
            return images.size();
        }
    }

    class AIOrcImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteButton;


        AIOrcImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_show);
            deleteButton = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface DeleteClickListener {
        void deleteViewClickListener(View view, int position);
    }

    public void setOnItemClickListener(DeleteClickListener ac) {
        listener = ac;
    }

    // Same priority as in bindImage: photo_url, then localOrcUrl, then localUrl.
    private String imageUrl(AIOrcImageUpBean bean) {
        if (!TextUtils.isEmpty(bean.getPhoto_url())) {
            return bean.getPhoto_url();
        }
        if (!TextUtils.isEmpty(bean.getLocalOrcUrl())) {
            return bean.getLocalOrcUrl();
        }
        return bean.getLocalUrl();
    }

}
