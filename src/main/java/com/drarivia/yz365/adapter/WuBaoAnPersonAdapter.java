/*
 * Shows groups of people in a RecyclerView, one row per group. Each row has a title, an arrow and
 * a nested four-column grid of that group's users, drawn by a SelectItemAdapter. selectedMap keeps
 * the chosen user index for each group across rebinds, and callers read it through getSelectedMap.
 * checkedStates records whether each group's grid is expanded, and tapping the arrow toggles this
 * and rotates the arrow image.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.WuPersonBean;
import com.drarivia.yz365.utils.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WuBaoAnPersonAdapter extends RecyclerView.Adapter {
    List<WuPersonBean.DataBean> dataList;
    Context context;
    /**
     * Maps an outer group position to the index chosen in its inner grid. The value -1 is stored
     * when a choice is cleared.
     */
    Map<Integer,Integer> selectedMap = new HashMap<>();
    /**
     * This is the expanded flag per group position. SparseBooleanArray.get returns false for
     * positions never set.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createItemHolder is the only source of holders for this adapter.
        bindViewHolder((MyViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public WuBaoAnPersonAdapter(List<WuPersonBean.DataBean> dataList, Context context){
        this.dataList=dataList;
        this.context=context;
    }
    public Map<Integer,Integer> getSelectedMap(){
        return selectedMap;
    }
    private void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }
    private boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    public MyViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attach set to false, so layout params come from the
        // RecyclerView, which attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_wu_person, viewGroup, false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.rv_item_select)
        RecyclerView mRecyclerView;
        @Bind(R.id.tv_item_select_title)
        TextView tvItemSelectTitle;
        @Bind(R.id.iv_item_select)
        ImageView ivItemSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            setupRecyclerView();
        }
        private void setupRecyclerView() {
            // Vertical scrolling is turned off so the nested grid does not scroll inside the outer
            // list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // This setup runs once per holder in the constructor, not on each bind, so the divider
            // decoration is not added again each time a row is reused.
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.addItemDecoration(new DividerItemDecoration(10));
        }

    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // Every bind marks the group as collapsed, so its expanded state does not survive the row
        // being rebound.
        setChecked(position, false);
        // The null check comes before equals. A group whose type name equals this literal is shown
        // under the other literal title instead of its own name.
        if (dataList.get(position).getOuTypeName()!=null&&dataList.get(position).getOuTypeName().equals("动监")){
            holder.tvItemSelectTitle.setText("官方兽医");
        }else {
            holder.tvItemSelectTitle.setText(dataList.get(position).getOuTypeName());
        }

        // A fresh inner adapter is built on every bind from the group's user list.
        final SelectItemAdapter adapter=new SelectItemAdapter(dataList.get(position).getUserList(),context);
        holder.mRecyclerView.setAdapter(adapter);
        // A saved choice is restored into the new adapter. If there is none, the adapter's
        // starting selection is recorded, so every bound group has a map entry.
        if (selectedMap.containsKey(position)) {
            adapter.setSelectedPosition(selectedMap.get(position));
        } else {
            selectedMap.put(position,adapter.getSelectedPosition());
        }
        adapter.setClickListener(new ItemClickListener() {//设置子项点击监听事件
            @Override
            public void onItemClick(View v, int position1) {
                // Tapping the selected user again clears the choice. For example, with 2 selected,
                // a tap on 2 stores -1, while a tap on 3 stores 3.
                if(adapter.getSelectedPosition()==position1) {
                    adapter.setSelectedPosition(-1);
                    selectedMap.put(position,-1);
                }else {
                    adapter.setSelectedPosition(position1);
                    selectedMap.put(position,position1);
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        holder.ivItemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding rotates the arrow to 180 and tells the inner adapter to show all
                // users. Collapsing returns it to 0. Either way, notifyDataSetChanged redraws the
                // grid.
                if (isChecked(position)) {
                    setChecked(position, false);
                    rotateArrow(holder.ivItemSelect,0);
                    adapter.setShowAll(isChecked(position));
                    adapter.notifyDataSetChanged();
                } else {
                    setChecked(position, true);
                    rotateArrow(holder.ivItemSelect,180);
                    adapter.setShowAll(isChecked(position));
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The "down" drawable is loaded fresh on every call and a rotated copy is made. The angle is
     * therefore absolute, not added to the current one: 0 gives the original image. The cast
     * requires that drawable to be a bitmap.
     */
    public void rotateArrow(ImageView imageView,int angle) {
        Matrix m = new Matrix();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.down);
        Bitmap mbitmap = bitmapDrawable.getBitmap();
        m.setRotate(angle);
        mbitmap = Bitmap.createBitmap(mbitmap, 0, 0, mbitmap.getWidth(), mbitmap.getHeight(), m, true);
        imageView.setImageBitmap(mbitmap);
    }
}
