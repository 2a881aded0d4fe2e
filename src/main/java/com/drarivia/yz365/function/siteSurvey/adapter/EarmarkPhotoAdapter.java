/*
 * Feeds a list of photo path strings into a list or grid view as images, loading each one with
 * Glide into a recycled ImageView. Each row's view holder keeps a single ImageView.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarivia.yz365.R;

import java.util.List;

public class EarmarkPhotoAdapter extends BaseAdapter {

	private Context context;
	private List<String> photos;

	public EarmarkPhotoAdapter(Context context, List<String> photos) {
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// getCount is 0 for an empty list, so this guard just hands back whatever convertView was
		// passed, which may be null.
		if(photos.size() == 0) {
			return convertView;
		}

		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_earmark_three, null);
			holder = new PhotoViewHolder();
			holder.photoView = (ImageView) convertView.findViewById(R.id.img_item_earmark_three);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		// Empty paths skip loading, so a recycled view keeps its previous image. Spaces are
		// stripped before loading, and both the memory and disk caches are bypassed, so each bind
		// fetches the image again and shows the loading placeholder meanwhile.
		if (photos.get(position).length() > 0 && !photos.get(position).equals("")) {
			Glide.with(context).load(photos.get(position).replace(" ", ""))
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.placeholder(R.drawable.ic_loading)
			.into(holder.photoView);
		}
		return convertView;
	}

	class PhotoViewHolder {
		ImageView photoView;
	}
}
