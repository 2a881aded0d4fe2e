/*
 * Lists ear-mark strings in a RecyclerView, each row showing a 1-based serial number and the
 * string. A long press on a row opens a confirm dialog. Confirming removes that entry from the
 * same list the caller passed in and redraws every row through notifyDataSetChanged, so the serial
 * numbers close up after a removal. Cancel leaves the list unchanged, and touching outside the
 * dialog does not dismiss it.
 */
package com.drarivia.yz365.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;

import java.util.List;

public class HarmlessReadEarMarkListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> items;

    public HarmlessReadEarMarkListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReadEarMarkViewHolder) holder, position);
    }


    public ReadEarMarkViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the row root's layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_harmless_readearmark_list_adapter, null);
        return new ReadEarMarkViewHolder(view);
    }


    public void bindItem(ReadEarMarkViewHolder holder, final int position) {

        holder.contentText.setText(items.get(position));
        // The serial is the position plus one, so position 0 shows 1.
        holder.serialText.setText(String.valueOf(position + 1));
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the position captured at this bind; the full refresh after a delete rebinds
                // every row, so the captured positions match the list again.
                showDeleteDialog(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class ReadEarMarkViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout root;
        private TextView serialText;
        private TextView contentText;

        public ReadEarMarkViewHolder(View view) {
            super(view);

            root = (LinearLayout) view.findViewById(R.id.ll_item_harmless_read_earmark_list_adapter);
            contentText = (TextView) view.findViewById(R.id.tv_item_harmless_read_earmark_list_adapter);
            serialText = (TextView) view.findViewById(R.id.tv_serial_item_harmless_read_earmark_list_adapter);
        }
    }


    private void showDeleteDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog_nopermission layout is used here only for its message text view.
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_nopermission, null);
        TextView msgText = (TextView) mDialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgText.setText("确认删除?");
        builder.setView(mDialogView).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // remove(Object) drops the first element equal to that string, so with duplicates
                // such as ["A","B","A"] and position 2, the entry at position 0 is the one
                // removed.
                items.remove(items.get(position));
                HarmlessReadEarMarkListAdapter.this.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).create();
        // Only the buttons or the back key close the dialog; a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
