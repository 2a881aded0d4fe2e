/*
 * Feeds a list view of earmark entries. Each row shows the earmark number, a length in
 * centimetres, a weight in kilograms ("--" when zero) and, when pictures exist, a horizontal strip
 * of thumbnails. The comma-separated pictures string is split into paths and passed to
 * setupGridView. That method sizes a one-row GridView to the picture count and opens
 * PhotoViewActivity with the tapped path. The context must be a CollectionNoItemActivity, because
 * it is cast to read display metrics.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CollectionNoItemActivity;
import com.drarivia.yz365.activity.PhotoViewActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.TreatPlantBean;

import java.util.Arrays;
import java.util.List;

public class CollNoItemAdapter extends BaseAdapter {
    Context context;
    List<TreatPlantBean.DataBean.EarmarksBean> earmarks;
    private GridAdapter gridAdapter;
    /**
     * Holds whichever holder getView used last; it is reassigned on every call.
     */
    ViewHolder viewHolder;
    
    public CollNoItemAdapter(List<TreatPlantBean.DataBean.EarmarksBean> earmarks, Context context) {
        this.earmarks = earmarks;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return earmarks.size();
    }
    
    @Override
    public Object getItem(int position) {
        return earmarks.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent drops the layout params of the row's root element.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coll_no_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCollItemMark.setText(earmarks.get(position).getEarmarkNumber());
        viewHolder.tvCollItemLong.setText(earmarks.get(position).getTc() + " 厘米");
        // A weight of zero shows "-- 公斤" instead of "0 公斤".
        if(earmarks.get(position).getZl()!=0){
            viewHolder.tvCollItemWeight.setText(earmarks.get(position).getZl() + " 公斤");
        }else{
            viewHolder.tvCollItemWeight.setText("-- 公斤");
        }
        
        
        // A null or empty pictures string hides the strip; setting GONE here also clears
        // thumbnails left on a reused row.
        if (earmarks.get(position).getPictures() != null&&earmarks.get(position).getPictures().length()>0) {
            viewHolder.horCollNoItem.setVisibility(View.VISIBLE);
            List<String> paths = Arrays.asList(earmarks.get(position).getPictures().split(","));
            setupGridView(viewHolder.gridviewCollItem, paths);
        }else{
            viewHolder.horCollNoItem.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    public void setupGridView(GridView listView, final List<String> paths) {
        Log.i("qwe", paths.toString());
        
        
        //当列数固定的时候，采用Relative计算出item的宽度，动态设置gridview布局宽度
        int size = paths.size();
        int length = 65;
        
        DisplayMetrics dm = new DisplayMetrics();
        ((CollectionNoItemActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each picture gets 65 dp: with 3 paths and density 2.0 the grid is 3*65*2 = 390 px wide,
        // and 3 columns of 120 px plus two 10 px gaps take 380 px.
        int gridviewWidth = (int) (size * (length) * density);
        int itemWidth = (int) (60 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        listView.setColumnWidth(itemWidth);
        // Spacing is given in pixels, not dp, so it does not scale with density.
        listView.setHorizontalSpacing(10);
        listView.setStretchMode(GridView.NO_STRETCH);
        // One column per path keeps every thumbnail on a single row inside the horizontal
        // scroller.
        listView.setNumColumns(size);
        
        // A new GridAdapter is built on each call, so every bind replaces the grid's previous
        // adapter.
        gridAdapter = new GridAdapter(paths, context);
        listView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The position here is the thumbnail's index in paths, not the earmark row's.
                intent.putExtra("url", paths.get(position));
                context.startActivity(intent);
            }
            
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }
    
    static class ViewHolder {
        @Bind(R.id.tv_coll_item_mark)
        TextView tvCollItemMark;
        @Bind(R.id.tv_coll_item_long)
        TextView tvCollItemLong;
        @Bind(R.id.tv_coll_item_weight)
        TextView tvCollItemWeight;
        @Bind(R.id.gridview_coll_item)
        GridView gridviewCollItem;
        @Bind(R.id.hor_coll_no_item)
        HorizontalScrollView horCollNoItem;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            
        }
    }
}
