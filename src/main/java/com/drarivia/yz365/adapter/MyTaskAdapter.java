/*
 * Shows a RecyclerView list of task records. Each row shows a sign date, an animal type with its
 * amount, a name, and an image chosen by whether a service score is present. When the adapter is
 * built with type 1, each row also gets an action button whose colour and click behaviour depend
 * on whether the record's sign date is today. Clicking a same-day record stores its ids in
 * preferences and opens ReadEarMarkActivity with type 4; otherwise a notice dialog appears. Any
 * other type hides and disables the button.
 */
package com.drarivia.yz365.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.resultBean.ResultGetMyTaskList;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ReadEarMarkActivity;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The adapter is declared without a holder type, so onBindViewHolder casts to this class's
 * ViewHolder. The cast holds because newViewHolder only ever creates that type.
 */
public class MyTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ResultGetMyTaskList.DataBean> dataList;
    /**
     * Only the value 1 turns on the row button; every other value hides it.
     */
    private int type;
    /**
     * Optional. When it is null, bindItem attaches no row click handlers.
     */
    private ItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ViewHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup,i);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public MyTaskAdapter(Context context, List<ResultGetMyTaskList.DataBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_itemmytast_date)
        TextView tvItemmytastDate;
        @Bind(R.id.tv_itemmytast_count)
        TextView tvItemmytastCount;
        @Bind(R.id.tv_itemmytast_name)
        TextView tvItemmytastName;
        @Bind(R.id.iv_item_daibiaolist)
        ImageView ivItemDaibiaolist;
        @Bind(R.id.bt_item_daibiaolist)
        Button bt;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflating against the parent with attachToRoot false takes the row's layout parameters from
     * the RecyclerView and leaves adding the view to it. The view type is ignored, so every row
     * uses the same layout.
     */
    public ViewHolder newViewHolder(ViewGroup parent,int vieType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mytast,parent,false));
    }

    /**
     * Click handlers capture the position given at bind time, so they point at the right record
     * only until the list changes without a rebind.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView,position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView,position);
                    return true;
                }
            });
        }
        // A null score would throw at the equals check below. An empty score selects unevaluate2,
        // and any other text, whitespace included, selects evaluate2.
        String ServiceScore = dataList.get(position).getServiceScore();
        holder.tvItemmytastDate.setText(dataList.get(position).getSignDate());
        // Joins the type name, the amount in parentheses and the unit character; for example, type
        // "X" with amount 3 gives "X(3)头".
        holder.tvItemmytastCount.setText(dataList.get(position).getAnimalTypeName() + "(" + dataList.get(position).getAmount() + ")" + "头");
        holder.tvItemmytastName.setText(dataList.get(position).getName());
        if (ServiceScore.equals("")) {
            holder.ivItemDaibiaolist.setImageResource(R.drawable.unevaluate2);
        } else {
            holder.ivItemDaibiaolist.setImageResource(R.drawable.evaluate2);
        }
        if (type == 1) {
            // If the record was not signed today, the button gets a grey border and text; if it
            // was, a blue border and text. Both get a white fill, a 1dp border and 15dp corners.
            if (!isSignedToday(dataList.get(position).getSignDate())) {
                int strokeWidth = CoordinateUtils.dip2px(context, 1.0F); // 1dp 边框宽度
                int roundRadius = CoordinateUtils.dip2px(context, 15.0F); // 15dp 圆角半径
                int strokeColor = Color.parseColor("#aaaaaa");//边框颜色
                int fillColor = Color.parseColor("#ffffff");//内部填充颜色
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(fillColor);
                gd.setCornerRadius(roundRadius);
                gd.setStroke(strokeWidth, strokeColor);
                // The background is replaced on every bind, so a recycled row never keeps the
                // previous record's style.
                holder.bt.setBackgroundDrawable(gd);
                holder.bt.setTextColor(strokeColor);
            } else {
                int strokeWidth = CoordinateUtils.dip2px(context, 1.0F); // 1dp 边框宽度
                int roundRadius = CoordinateUtils.dip2px(context, 15.0F); // 15dp 圆角半径
                int strokeColor = Color.parseColor("#1a7fd1");//边框颜色
                int fillColor = Color.parseColor("#ffffff");//内部填充颜色
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(fillColor);
                gd.setCornerRadius(roundRadius);
                gd.setStroke(strokeWidth, strokeColor);
                holder.bt.setBackgroundDrawable(gd);
                holder.bt.setTextColor(strokeColor);
            }
            // The button is hidden only when the stored IsSowRegion flag is true and the type name
            // matches the fixed string exactly. Otherwise it is made visible again, which matters
            // because rows are recycled.
            if (PreferenceUtil.getBoolean(context, "IsSowRegion", false) && dataList.get(position).getAnimalTypeName().equals("能繁母猪")) {
                holder.bt.setVisibility(View.GONE);
            } else {
                holder.bt.setVisibility(View.VISIBLE);
            }
            holder.bt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The date is checked again at click time, so a row bound on its sign date but
                    // tapped after midnight shows the dialog.
                    if (!isSignedToday(dataList.get(position).getSignDate())) {
                        showPermissionDialog();

                    } else {

                        //设置为4：报损换标
                        Intent intent = new Intent(context, ReadEarMarkActivity.class);
                        // The ids are written to preferences before the activity starts. UserID
                        // becomes text by concatenation with an empty string, which works whatever
                        // its type.
                        PreferenceUtil.putString("QCID", dataList.get(position).getID(), context);
                        PreferenceUtil.putString("InsID", dataList.get(position).getInsID(), context);
                        PreferenceUtil.putString("UserID", "" + dataList.get(position).getUserID(), context);
                        intent.putExtra("type", 4);
                        context.startActivity(intent);
                    }

                }
            });
        } else {
            holder.bt.setVisibility(View.GONE);
            holder.bt.setEnabled(false);
            holder.bt.setBackgroundColor(Color.WHITE);


        }
    }

    /**
     * Builds a dialog from a custom layout with a fixed message and an OK button whose handler
     * does nothing, so the button only dismisses it. Touching outside the dialog does not close
     * it.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_nopermission, null);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgTextView.setText("只允许当天报损换标");
        builder.setView(dialogView).setTitle("提示");

        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so the caller's list must not be null.
        return dataList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, so they are not tied to the records themselves.
        return i;
    }

    /**
     * Formats the current time in the default time zone as year-month-day with zero-padded month
     * and day, and returns true only for an exact text match. A signDate with a time part, other
     * separators or no padding never counts as today, and a null one gives false.
     */
    private boolean isSignedToday(String signDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTimeMillis = System.currentTimeMillis();
        String currentDate = sdf.format(new Date(currentTimeMillis));
        return currentDate.equals(signDate);
    }

}
