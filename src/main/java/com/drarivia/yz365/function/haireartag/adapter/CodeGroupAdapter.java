/*
 * Shows code groups in an expandable list where every group has a single child row holding a grid
 * of that group's codes. The constructor takes the group titles, a matching list of code lists in
 * the same order, and a Handler. getGroupView reads each list to show its total and how many beans
 * have isSelect set. getChildView binds the grid and, on a tap, rewrites isSelect and posts a
 * message to the Handler. The lists belong to the caller, so flags changed here are seen there and
 * vice versa.
 */
package com.drarivia.yz365.function.haireartag.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.CodeGridAdapter;
import com.drarivia.yz365.bean.OneCodeBean;

import java.util.List;

public class CodeGroupAdapter extends BaseExpandableListAdapter {
    private List<String> groups;//组列表
    /**
     * Indexed like groups: children.get(i) holds the codes shown under groups.get(i).
     */
    private List<List<OneCodeBean>> children;//子列表
    private Context context;
    public GroupHolder groupHolder = null;
    public ChildHolder childHolder = null;
    public boolean selectAll = false;

    private String filter = null;
    private Handler handler;
    private CodeGridAdapter gridAdapter;

    public CodeGroupAdapter(Context context, List<String> groups, List<List<OneCodeBean>> children, Handler handler) {//进行初始化
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.handler = handler;
    }


    @Override
    public int getGroupCount() {
        return groups.size();//获取组的总个数
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the grid row, so the childPosition passed to the
        // methods below is 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so the counts and
        // the indicator are rebuilt from the current beans each time the group row is drawn.
        groupHolder = new GroupHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.expandablelist_group, null);

        groupHolder.indicatorImage = (ImageView) convertView.findViewById(R.id.iv_group);
        groupHolder.titleText = (TextView) convertView.findViewById(R.id.tv_group);
        groupHolder.selectText = (TextView) convertView.findViewById(R.id.group_select);
        groupHolder.numberText = (TextView) convertView.findViewById(R.id.group_num);
        convertView.setTag(groupHolder);
        groupHolder.numberText.setText(children.get(groupPosition).size() + "");
        // Counts the selected beans. For example, with isSelect true on 3 of 10 beans the row
        // shows 10 as the total and 3 as selected.
        int selectnum = 0;
        for (OneCodeBean bean : children.get(groupPosition)) {
            if (bean.isSelect) {
                selectnum++;
            }
        }
        groupHolder.selectText.setText(selectnum + "");
        if (isExpanded) {//true is Expanded or false is not isExpanded
            groupHolder.indicatorImage.setImageResource(R.drawable.ic_open);
        } else {
            groupHolder.indicatorImage.setImageResource(R.drawable.ic_close);
        }
        groupHolder.titleText.setText(groups.get(groupPosition));
        Log.i("qwe", "getGroupView: ");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_item, null);
            childHolder.gridView = (GridView) convertView.findViewById(R.id.Gv);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // A new grid adapter is built on each bind over the same list object as
        // children.get(groupPosition), so the flag changes made in the click listener are what it
        // draws.
        gridAdapter = new CodeGridAdapter(context, children.get(groupPosition));
        childHolder.gridView.setAdapter(gridAdapter);
        Log.i("qwe", "getChildView: ");
        if (filter != null) {
            gridAdapter.setSelectedCode(filter);
        }
        // The listener is set again on each bind so that a recycled view captures the
        // groupPosition of its latest bind.
        childHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clear all, then select every code up to and including the tapped one
                for (OneCodeBean bean : children.get(groupPosition)) {
                    bean.isSelect = false;
                }
                // Because every flag was just cleared, toggling here sets each one true. Tapping
                // position 2 selects items 0, 1 and 2 and leaves the rest unselected.
                for (int i = 0; i <= position; i++) {
                    children.get(groupPosition).get(i).isSelect = !children.get(groupPosition).get(i).isSelect;
                }
                ((CodeGridAdapter) parent.getAdapter()).notifyDataSetChanged();
                Message message = new Message();
                // Posts an empty message (what 0) to the constructor's handler 50 ms later, so the
                // handler must not be null.
                handler.sendMessageDelayed(message, 50);
            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        ImageView indicatorImage;
        TextView titleText;
        TextView numberText;
        TextView selectText;
    }

    private class ChildHolder {
        public GridView gridView;
    }


}
