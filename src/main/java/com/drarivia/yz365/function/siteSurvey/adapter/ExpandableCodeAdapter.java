/*
 * Shows code items as a grid inside each expandable group and lets the user select them by single
 * taps, or by tapping two items of one group to select the whole range between them. Each group
 * has one child row whose GridView gets a fresh CodeGridAdapter over that group's list. The group
 * header recounts the items whose isSelect is true every time it is drawn. Selection state lives
 * in the OneCodeBean objects plus the anchor fields selectedPosition, selectedGroup and
 * pendingSelect, which all grids share. After each tap the grid is refreshed and an empty message
 * goes to the caller's handler.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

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

public class ExpandableCodeAdapter extends BaseExpandableListAdapter {
    //数据
    private List<String> groupTitles;
    /**
     * One list of beans per group, indexed like groupTitles; the grids change isSelect on these
     * beans in place.
     */
    private List<List<OneCodeBean>> childData;

    private Context context;
    public GroupHolder groupHolder = null;
    public GridHolder gridHolder = null;
    private Handler handler;
    private CodeGridAdapter gridAdapter;
    // 已选择的gridview 中的item 下标
    private int selectedPosition;
    // 最后选择的组
    private int selectedGroup;
    /**
     * True after a first tap has set an anchor and until a second tap in the same group closes a
     * range; it is public, so the owner can read or reset it.
     */
    public boolean pendingSelect = false;
    /**
     * Code handed to each new grid adapter through setSelectedCode; while it is null nothing is
     * handed over.
     */
    private String keyword = null;
    public ExpandableCodeAdapter(Context context, List<String> groupTitles,
                                 List<List<OneCodeBean>> childData, Handler handler) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childData = childData;
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because the whole group list is laid out inside a single
        // GridView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 here, so this yields the group's first bean
        // rather than the grid.
        return childData.get(groupPosition).get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // A new view and holder are built on every call and convertView is not reused, so the
        // header always shows freshly computed counts.
        groupHolder = new GroupHolder();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.expandablelist_group, null);
        // ImageView 显示于group绑定数据源icon
        groupHolder.icon = (ImageView) convertView.findViewById(R.id.iv_group);
        // TextView 显示group的标题
        groupHolder.title = (TextView) convertView.findViewById(R.id.tv_group);
        groupHolder.selectCount = (TextView) convertView.findViewById(R.id.group_select);
        groupHolder.numCount = (TextView) convertView.findViewById(R.id.group_num);
        convertView.setTag(groupHolder);
        groupHolder.numCount.setText("" + childData.get(groupPosition).size());
        // Counts the selected beans of this group; for example, 3 of 10 selected shows "3" next to
        // "10".
        int count = 0;
        for (OneCodeBean bean : childData.get(groupPosition)) {
            if (bean.isSelect) {
                count++;
            }
        }
        groupHolder.selectCount.setText("" + count);
        // ImageView 根据isExpanded状态，差异化显示
        if (isExpanded) {
            groupHolder.icon.setImageResource(R.drawable.ic_open);
        } else {
            groupHolder.icon.setImageResource(R.drawable.ic_close);
        }
        // TextView 显示group 的标题
        groupHolder.title.setText(groupTitles.get(groupPosition));
        Log.i("qwe", "getGroupView: ");
        return convertView;

    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            gridHolder = new GridHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // ViewHolder.gridView显示于item中
            convertView = inflater.inflate(R.layout.expandable_item, null);
            gridHolder.grid = (GridView) convertView.findViewById(R.id.Gv);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        // 创建item gridview 的适配器 获取当前组的数据源
        gridAdapter = new CodeGridAdapter(context, childData.get(groupPosition));
        gridHolder.grid.setAdapter(gridAdapter);
        Log.i("qwe", "getChildView: ");
        if (keyword != null) {
            gridAdapter.setSelectedCode(keyword);
        }
        // 为子项添加监听事件
        gridHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // First tap on an unselected item while no anchor is pending: select it and
                // remember it as the range anchor. A tap on an already selected item with no
                // anchor changes nothing but still triggers the refresh and the message.
                if (!pendingSelect&&childData.get(groupPosition).get(position).isSelect == false) {
                    childData.get(groupPosition).get(position).isSelect = true;
                    selectedPosition = position;
                    selectedGroup = groupPosition;
                    pendingSelect = true;
                } else if (pendingSelect) {
                    // 同一组内
                    if (selectedGroup == groupPosition) {
                        // A second tap in the anchor's group closes the range; tapping the anchor
                        // itself selects nothing more, because neither comparison below holds.
                        pendingSelect = false;
                        // 上次选择项在后：选中当前项到上次选择项之间的区间
                        for (int i = 0; i <= childData.get(groupPosition).size(); i++) {
                            if (selectedPosition > position) {
                                if (i >= position && i <= selectedPosition) {
                                    childData.get(groupPosition).get(i).isSelect = true;
                                }
                            }
                            // 上次选择项在前：选中上次选择项到当前项之间的区间
                            if (selectedPosition < position) {
                                if (i <= position && i >= selectedPosition) {
                                    childData.get(groupPosition).get(i).isSelect = true;
                                }
                            }
                        }
                    } else {
                        // A second tap in a different group forms no range; the tapped item is
                        // selected and becomes the new anchor in that group.
                        childData.get(groupPosition).get(position).isSelect = true;
                        selectedPosition = position;
                        selectedGroup = groupPosition;
                        pendingSelect = true;
                    }
                }
                // 刷新数据
                gridAdapter.notifyDataSetChanged();
                // An empty message after 50 ms lets the handler's owner react to the change, for
                // example by redrawing headers, which recount selections.
                handler.sendMessageDelayed(new Message(), 50);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //组View
    private class GroupHolder {
        ImageView icon;
        TextView title;
        TextView numCount;
        TextView selectCount;
    }

    //gridView相关设置 item
    private class GridHolder {
        GridView grid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
