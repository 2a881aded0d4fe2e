/*
 * Shows RukuItemBean entries in a RecyclerView. Each row has the entry's ear mark, a 1-based row
 * number, its info text, and a state image chosen by IsHeYan. A long press opens a confirmation
 * dialog that removes the entry from the shared list and redraws every row. getEarMarks joins the
 * ear marks of the current entries with commas, so it reflects deletions made through the dialog.
 */
package com.drarivia.yz365.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.RukuItemBean;

import java.util.List;

public class QianShowListAdapter extends RecyclerView.Adapter<QianShowListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so a removal made in the dialog also changes the
     * caller's list.
     */
    private List<RukuItemBean> items;

    public QianShowListAdapter(Context ctx, List<RukuItemBean> items) {
        context = ctx;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qianshoulist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.numberText.setText(items.get(position).getEarMark());
        // Numbers the row from its position: position 0 shows "1". Deletion triggers
        // notifyDataSetChanged, so the remaining rows rebind and are renumbered.
        holder.codeText.setText((position + 1) + "");
        holder.infoText.setText(items.get(position).getInfo());

        // IsHeYan 2 shows evaluate2 and hides the info. 3 and 1 show unevaluate2 with the info.
        // Other values show the info and no image.
        holder.infoText.setVisibility(View.VISIBLE);
        // infoText was just reset to visible because rows are recycled; otherwise a row that
        // earlier showed state 2 would keep its info hidden. Only state 2 has to hide it again.
        if (items.get(position).getIsHeYan() == 2) {
            holder.stateImage.setImageResource(R.drawable.evaluate2);
            holder.stateImage.setVisibility(View.VISIBLE);
            holder.infoText.setVisibility(View.GONE);
        } else if (items.get(position).getIsHeYan() == 3) {
            holder.stateImage.setImageResource(R.drawable.unevaluate2);
            holder.infoText.setVisibility(View.VISIBLE);
            holder.stateImage.setVisibility(View.VISIBLE);
        } else if (items.get(position).getIsHeYan() == 1) {
            holder.stateImage.setImageResource(R.drawable.unevaluate2);
            holder.stateImage.setVisibility(View.VISIBLE);
        } else {
            // With the drawable cleared, nothing is drawn even if the image view stays visible
            // from an earlier row.
            holder.stateImage.setImageDrawable(null);
        }

        // The handler uses the position captured at bind time. It returns false, leaving the long
        // press unconsumed for any other handling.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.i("TAG", "onLongClick: ");
                showDeleteDialog(position);
                return false;
            }
        });
    }

    /**
     * Builds the dialog from the dialog_nopermission layout with its message text replaced. Only
     * the positive button deletes, the negative button just dismisses, and outside touches are
     * ignored.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("确认删除?");
        builder.setView(view).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List.remove(Object) deletes the first element equal to the one at the
                        // position. notifyDataSetChanged then rebinds every row, which refreshes
                        // the captured positions.
                        items.remove(items.get(position));
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取所有的标号，以逗号隔开
     */
    public String getEarMarks() {
        // Appends each mark followed by a comma and drops the final comma on the last pass. For
        // marks A and B, the builder goes "A," then "A,B," and the method returns "A,B". With no
        // items, the loop never runs and nothing is appended.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < items.size();) {
            stringBuilder.append(items.get(i).getEarMark());
            stringBuilder.append(",");
            // The counter advances here instead of in the for header, so the step and the
            // last-item test happen together.
            if (++i == items.size()) {
                //去除最后一个逗号
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Looks its views up by id directly with findViewById, so it does not use ButterKnife binding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView codeText;
        TextView infoText;
        ImageView stateImage;
        RelativeLayout rootLayout;

        ItemViewHolder(View v) {
            super(v);
            numberText = (TextView) v.findViewById(R.id.tv_number_item_qianshou);
            codeText = (TextView) v.findViewById(R.id.tv_code_item_qianshou);
            infoText = (TextView) v.findViewById(R.id.tv_info_item_qianshou);
            stateImage = (ImageView) v.findViewById(R.id.img_state_item_qianshou);
            rootLayout = (RelativeLayout) v.findViewById(R.id.ll_item_qianshou);
        }
    }


}
