/*
 * Adapts a list of album items to a RecyclerView photo grid with a checkbox per cell and an
 * optional selection limit, where 0 means no limit. Checked state is kept in two places: the
 * position-keyed `checkedItems` map and each item's own flag. A cell shows as checked if either is
 * set. When a limit is set and the count of positions in `checkedItems` reaches it, unchecked
 * cells get a gray overlay, and their checkbox springs back. `setActionListener` must be called
 * before cell taps, and before checkbox changes when a limit is set, because both paths call the
 * listener directly.
 */
package com.drarivia.yz365.view.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.album.bean.MaterialBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends RecyclerView.Adapter {

  SparseBooleanArray checkedItems = new SparseBooleanArray();
  private List<MaterialBean> materials;
  private Context context;
  private int maxCount;


  public GridPhotoAdapter(List<MaterialBean> materials, Context context, int maxCount) {
    this.materials = materials;
    this.context = context;
    this.maxCount = maxCount;
  }

  //设置每个条目复选框的状态，Checked选中，uncheck未选中
  public void setItemChecked(int position, boolean isChecked) {
    checkedItems.put(position, isChecked);
  }

  private boolean isItemChecked(int position) {
    // `SparseBooleanArray.get` returns false for positions never put, so an unvisited cell counts
    // as unchecked.
    return checkedItems.get(position);
  }

  //返回已选择的图片信息集合
  public List<MaterialBean> getSelectedItems() {
    List<MaterialBean> items = new ArrayList<>();
    for (int i = 0; i < materials.size(); i++) {
      if (isItemChecked(i)) {
        items.add(materials.get(i));
      }
    }
    return items;
  }

  public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_album_img, parent, false);
    return new PhotoViewHolder(view);
  }

  public void bindViewHolder(final PhotoViewHolder holder, final @SuppressLint("RecyclerView")
    int position) {

    holder.checkBox.setVisibility(View.VISIBLE);
    holder.grayImage.setVisibility(View.GONE);
    holder.timeText.setVisibility(View.GONE);
    final MaterialBean item = materials.get(position);

    // For a null item or path, no image load or listeners are set in this pass.
    if (item != null && item.getPath() != null) {
      Glide.with(context)
          .load(new File(item.getPath()))
          .error(R.drawable.image_placeholder)
          .placeholder(R.drawable.image_placeholder)
          .fallback(R.drawable.image_placeholder)
          .into(holder.image);
      holder.timeText.setText("");

      //在滑动的过程中这里会进行item复用，将上一个设置的监听器干掉，解决checkbox多选
      holder.checkBox.setOnCheckedChangeListener(null);

      //如果状态为选中，则设置checkbox为选中状态，否则为未选中状态
      if (isItemChecked(position) || item.isChecked()) {
        holder.checkBox.setChecked(true);
        holder.grayImage.setVisibility(View.GONE);
      } else {
        //如果已选数量已经达到最大值则其他checkbox置灰
        holder.checkBox.setChecked(false);
        // 0 不限制数量
        if (maxCount > 0 && getSelectedItems().size() == maxCount) {
          holder.grayImage.setVisibility(View.VISIBLE);
        } else {
          holder.grayImage.setVisibility(View.GONE);
        }
      }

      //CompoundButton当checkbox改变，设置checkbox状态，添加该图片，或移除该图片
      holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        // Reverting to false re-enters this listener with false. The overlay is still visible, so
        // that call sets false again with no change and stops.
        if (holder.grayImage.getVisibility() == View.VISIBLE) {
          holder.checkBox.setChecked(false);
        } else {
          setItemChecked(position, isChecked);
          item.setChecked(isChecked);
          if (maxCount > 0) {
            listener.onItemCheck(buttonView, position);
            // Rebinds the whole grid so that overlays on the other cells appear or disappear as
            // the count crosses the limit. This runs only when a limit exists.
            notifyDataSetChanged();
          }
        }
      });

      //处理item的点击事件
      holder.container.setOnClickListener(v -> handleItemClick(position, v));
    }
  }

  private void handleItemClick(int position, View v) {
    listener.onItemClick(v, position);
  }

  ImageActionListener listener;

  public void setActionListener(ImageActionListener listener) {
    this.listener = listener;
  }

  public interface ImageActionListener {
    void onItemClick(View view, int position);

    void onItemCheck(View view, int position);

  }

  @Override
  public int getItemCount() {
    // Returns 0 for a null list instead of failing.
    if (materials != null) {
      return materials.size();
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
    bindViewHolder((PhotoViewHolder) holder,i);
  }



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createPhotoViewHolder(viewGroup,i);
  }
}
