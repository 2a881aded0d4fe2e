/*
 * Binds a list of ChoiceBoxBean rows to list items, each with a checkbox, a code and a number, and
 * writes checkbox clicks back into the same bean list. getView reuses inflated rows through a
 * ViewHolder kept in the view tag, and it reapplies each bean's checked state on every bind. A
 * click flips the bean and checks again whether every item is now checked. It then calls back into
 * the Context passed to the constructor, which must implement OnChoiceChangeListener, so the host
 * can redraw the list.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.ChoiceBoxBean;

import java.util.List;

//可勾选的盒子列表适配器
public class ChoiceBoxAdapter extends BaseAdapter {

    private List<ChoiceBoxBean> items;
    private Context context;
    /**
     * Holds the result of the most recent scan after a click and is written only inside the click
     * handler; an empty list leaves the previous value.
     */
    private boolean allChecked = false;
    /**
     * Assigned by casting the Context on each click, so a Context that does not implement
     * OnChoiceChangeListener makes the cast throw ClassCastException.
     */
    private OnChoiceChangeListener listener;

    public ChoiceBoxAdapter(Context context, List<ChoiceBoxBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChoiceBoxViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChoiceBoxViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_box, parent, false);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_choice_box);
            viewHolder.codeText = (TextView) convertView.findViewById(R.id.tv_code_choice_box);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_number_choice_box);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ChoiceBoxViewHolder) convertView.getTag();
        }
        // The checked state comes from the bean on every bind, because a recycled row still shows
        // the checkbox state of the row it last displayed.
        viewHolder.checkBox.setChecked(items.get(position).isChecked());
        // The number is shown with a fixed unit suffix appended.
        viewHolder.numberText.setText(items.get(position).getNumber()+"枚");
        viewHolder.codeText.setText(items.get(position).getCode());
        // A new listener is attached on each bind, replacing the old one, so a recycled checkbox
        // toggles the bean at its current position.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "onClick: ");
                listener = (OnChoiceChangeListener) context;
                items.get(position).setChecked(!items.get(position).isChecked());
                // The scan stops at the first unchecked bean: states [true, false, true] set
                // allChecked to false at i = 1 and break, while all-true states leave it true.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isChecked() == false) {
                        allChecked = false;
                        break;
                    } else {
                        allChecked = true;
                    }
                }
                // The host is told only when every item is checked, and always with true;
                // unchecking an item reaches the host only through refreshList.
                if (allChecked) {
                    listener.onSelectionChanged(allChecked);
                }
                listener.refreshList();
            }
        });
        return convertView;
    }

    class ChoiceBoxViewHolder {
        private CheckBox checkBox;
        private TextView codeText;
        private TextView numberText;
    }

    public interface OnChoiceChangeListener {
        void onSelectionChanged(boolean isAllChecked);

        void refreshList();
    }
}
