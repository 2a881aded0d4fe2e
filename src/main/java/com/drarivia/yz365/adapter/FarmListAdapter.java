/*
 * Filterable list adapter with one row per Subscribe.DataBean, showing a masked ID, user name and
 * insurance amount, plus a status icon read from locally saved AbleSowBean lists. getView recycles
 * rows through a tagged ViewHolder and, for each row, calls loadAbleSows on a preferences file
 * named from the record id. NameFilter saves the full list into originalItems on its first run,
 * filters that saved list by a case-insensitive substring of the user name, and publishResults
 * replaces items with the result, so after any filtering the adapter shows a new list, not the one
 * passed in.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.AbleSowBean;
import com.drarivia.yz365.bean.Subscribe;
import com.drarivia.yz365.utils.TextMaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约保单养殖户信息
 */
public class FarmListAdapter extends BaseAdapter implements Filterable{
    List<Subscribe.DataBean> items;
    Context context;
    ViewHolder viewHolder;

    public FarmListAdapter(List<Subscribe.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_farm_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null or empty ID shows as empty text instead of going through the mask.
        String noId="";
        if (items.get(i).getNoID()!=null&&items.get(i).getNoID().length()>0){
           noId= TextMaskUtils.maskId(items.get(i).getNoID());
        }
        viewHolder.tvItemReservationList.setText(noId+"   "
                +items.get(i).getUserName()
                +"    数量："
                +items.get(i).getInsuranceAmount());

        // Each record has its own preferences file: the fixed prefix plus the record id, so id 42
        // reads "SP_AbleSowBean_List42".
        List<AbleSowBean> list = loadAbleSows("SP_AbleSowBean_List"+items.get(i).getId());
        if (list!=null&&list.size()>0){
            viewHolder.iv.setVisibility(View.VISIBLE);
            // The last entry's commit flag takes priority over the first entry's save flag; if
            // neither flag is 1, the icon is hidden even though entries exist.
            if (list.get(list.size()-1).getIsCommit()==1){//有提交动作，已存在
                viewHolder.iv.setImageResource(R.drawable.commit);
            }else if (list.get(0).getIsSave()==1){//已有保存动作
                viewHolder.iv.setImageResource(R.drawable.save);
            }else {
                viewHolder.iv.setVisibility(View.GONE);
            }
        }else {
            viewHolder.iv.setVisibility(View.GONE);
        }

        return view;
    }
    /**
     * Returns null when the stored string is empty; otherwise returns the list Gson parses from
     * the JSON saved under the fixed key.
     */
    public List<AbleSowBean> loadAbleSows(String prefsName){
        List<AbleSowBean> items = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        String json = sp.getString("KEY_AbleSowBean_LIST_DATA","");
        if (json != ""){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AbleSowBean objects and not plain maps.
            java.lang.reflect.Type type = new TypeToken<List<AbleSowBean>>(){}.getType();
            items = gson.fromJson(json,type);
        }else{
            items = null;
        }
        return items;
    }
    static class ViewHolder {
        @Bind(R.id.tv_item_farm_list)
        TextView tvItemReservationList;
        @Bind(R.id.iv_image)
        ImageView iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private NameFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    /**
     * Full unfiltered list, captured once on the first filter run; later changes to the list
     * passed in are not seen by filtering.
     */
    List<Subscribe.DataBean> originalItems;
    /**
     * Guards the copies taken into and out of originalItems, since the Filter runs
     * performFiltering on a worker thread.
     */
    private Object lock = new Object();

    //过滤器
    class NameFilter extends Filter {

        //定义过滤规则
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();

            // 首次过滤时保存完整列表
            if (originalItems == null) {
                synchronized (lock) {
                    // copy all the items
                    originalItems = new ArrayList<>(items);
                }
            }
            // 进行过滤
            if (constraint == null || constraint.length() == 0) {
                // An empty or null constraint returns a copy of the full saved list, which clears
                // the filter.
                ArrayList<Subscribe.DataBean> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalItems);
                }
                result.values = list;
                result.count = list.size();

            } else {
                // Both sides are lower-cased and matched anywhere in the name, not only as a
                // prefix, so "li" matches both "Li" and "Zhili".
                String prefixString = constraint.toString().toLowerCase();

                final List<Subscribe.DataBean> values = originalItems;
                final int count = values.size();

                final ArrayList<Subscribe.DataBean> newValues = new ArrayList<>(count);

                for (Subscribe.DataBean value : values) {

                    if (value.getUserName().toLowerCase().indexOf(prefixString) != -1 ){
                        newValues.add(value);
                    }

                }

                result.values = newValues;
                result.count = newValues.size();

            }

            return result;
        }

        //显示过滤结果
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the adapter's data; an empty result calls
            // notifyDataSetInvalidated, and a non-empty one calls notifyDataSetChanged.
            items = (ArrayList<Subscribe.DataBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
