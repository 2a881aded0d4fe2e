/*
 * Shows a list of insured records as cards in a RecyclerView, and wires each card's buttons to
 * other screens or to a delete/surrender request. onCreateViewHolder inflates an ItemViewHolder,
 * and onBindViewHolder hands it to bindItem, which fills the texts, picks a background from the
 * status and sets every click listener. The more button leads through showActionMenu and then
 * showConfirmDialog to deleteItem, which calls the Del API and drops the row when the call
 * succeeds. The values set through setType and setInsId are read only when a button is clicked, so
 * they must be set before the user acts.
 */
package com.drarivia.yz365.function.YuBaoDan.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.DelParamsBean;
import com.drarivia.yz365.API.resultBean.ResultGetUnionUserList;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.YuBaoDan.activity.AllotmentEarMarkRecordActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.InfoRegisterActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.LBHShouXinBanActivity;
import com.drarivia.yz365.function.claims.ClaimsDetailActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LianBaoHuAdapter extends RecyclerView.Adapter {
    /**
     * Context used to inflate layouts, start activities and build dialogs.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the row removal in deleteItem also changes the list the
     * caller passed in.
     */
    private List<ResultGetUnionUserList.DataBean> dataList;
    /**
     * Set through setInsId and passed to the record screen as "insId".
     */
    private String insuranceId;
    /**
     * Shared by all binds; each bindItem call copies it into a per-row final before any click can
     * read it.
     */
    private String actionText;
    /**
     * Sent as a string in the delete request; it is a different value from the "1"/"2" type
     * parameter of deleteItem.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder always returns an ItemViewHolder.
        bindItem((LianBaoHuAdapter.ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return inflateViewHolder(parent, i);
    }

    public void setType(int type) {
        this.type = type;
    }

    public LianBaoHuAdapter(Context context, List<ResultGetUnionUserList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setInsId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    private int insRegionId;

    public void setInsRegionId(int insRegionId) {
        this.insRegionId = insRegionId;
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, int i) {
        // Inflates with parent but attachToRoot false, so RecyclerView attaches the view and the
        // parent's layout params still apply.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_liaobaohu, parent, false));
    }

    public void bindItem(ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(dataList.get(position).getINSUREDNAME());
        // The counts are cast to int before printing, so the text shows no decimal part.
        holder.numberView.setText(String.valueOf((int) dataList.get(position).getINSUREDQTY()));
        holder.number2View.setText(String.valueOf((int) dataList.get(position).getDROWQTY()));
        // Each known status string selects its own background; an empty or unrecognised status
        // falls back to the same bg4 drawable.
        if (TextUtils.isEmpty(dataList.get(position).getStatus())) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
        } else {
            if (dataList.get(position).getStatus().equals("待完善")) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg0));
            } else if (dataList.get(position).getStatus().equals("有效")) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg1));
            } else if (dataList.get(position).getStatus().equals("过期")) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg2));
            } else if (dataList.get(position).getStatus().equals("未起效")) {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg3));
            } else {
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_bao_dan_bg4));
            }
        }
        holder.allotmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String singPicUrl = dataList.get(position).getSIGNREFARMPHOTO();
                // The literal text "null" counts as no signature, the same as an empty or null
                // URL. Then the signing screen opens; otherwise the stored signature is shown.
                if (TextUtils.isEmpty(singPicUrl) || singPicUrl.equals("null")) {
                    Intent intent = new Intent(context, LBHShouXinBanActivity.class);
                    intent.putExtra("FarmID", dataList.get(position).getFARMID());
                    intent.putExtra("UnionUserID", dataList.get(position).getID());
                    context.startActivity(intent);
                } else {
                    showSignDialog(position, singPicUrl);
                }
            }
        });
        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("qwe", dataList.get(position).toString());
                Intent intent = new Intent(context, AllotmentEarMarkRecordActivity.class);
                intent.putExtra("insId", insuranceId);
                intent.putExtra("isLBH", true);
                intent.putExtra("AccountID", dataList.get(position).getID());
                intent.putExtra("canassign", dataList.get(position).getIsCanAssign());
                intent.putExtra("insuredqty", (int) dataList.get(position).getINSUREDQTY());
                // Only animal type 1 is passed through as 1; every other value is sent as 7.
                if ((int) dataList.get(position).getANIMALTYPE() == 1) {
                    intent.putExtra("animaltype", 1);
                } else {
                    intent.putExtra("animaltype", 7);
                }
                context.startActivity(intent);
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            /**
             * 修改
             *
             * @param v
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoRegisterActivity.class);
                // The "isLianBao" extra is added only for insured-user type 2; for other types the
                // extra is absent.
                if ((int) dataList.get(position).getINSUREDUSERTYPE() == 2) {
                    intent.putExtra("isLianBao", 1);
                }
                intent.putExtra("insID", dataList.get(position).getID());
                intent.putExtra("FARMID", dataList.get(position).getFARMID());
                intent.putExtra("where", 1);
                intent.putExtra("INSTYPE", dataList.get(position).getINSTYPE());
                intent.putExtra("UNIONFORMID", dataList.get(position).getUNIONFORMID());
                context.startActivity(intent);
            }
        });
        // Chooses between the allotment button and the more menu, and sets the menu's action
        // label. Example with the region flag on: drawn 3 and animal type 7 gives the menu with 退保
        // (surrender); drawn 3 and type 1 gives the allotment button; drawn 0 gives the menu with
        // 删除 (delete). With the flag off, only the drawn count decides.
        if (PreferenceUtil.getBoolean2(context, "IsSowRegion", false)) {
            if ((dataList.get(position).getDROWQTY() > 0) && (int) dataList.get(position).getANIMALTYPE() == 7) {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.allotmentButton.setVisibility(View.GONE);
                actionText = "退保";
            } else {
                if (dataList.get(position).getDROWQTY() > 0) {
                    holder.moreButton.setVisibility(View.GONE);
                    holder.allotmentButton.setVisibility(View.VISIBLE);
                } else {
                    holder.moreButton.setVisibility(View.VISIBLE);
                    holder.allotmentButton.setVisibility(View.GONE);
                    actionText = "删除";
                }
            }
        } else {
            // When the allotment button is shown, actionText is left as it was, but the more
            // button is hidden, so that stale label cannot be clicked.
            if (dataList.get(position).getDROWQTY() > 0) {
                holder.moreButton.setVisibility(View.GONE);
                holder.allotmentButton.setVisibility(View.VISIBLE);
            } else {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.allotmentButton.setVisibility(View.GONE);
                actionText = "删除";
            }
        }
        // 绑定时记下本行的操作文字，避免点击时读到最后绑定的行
        final String rowActionText = actionText;
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionMenu(holder.moreButton, position, rowActionText);
            }
        });
        holder.lpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClaimsDetailActivity.class);
                intent.putExtra("insID", dataList.get(position).getID());
                // Passes the OuType stored in preferences through to the claims screen.
                intent.putExtra("outype", PreferenceUtil.getString2("OuType", context));
                context.startActivity(intent);
            }
        });
    }

    /**
     * 显示3个小圆点点击菜单
     *
     * @param anchorView
     */
    private void showActionMenu(View anchorView, final int position, final String actionText) {
        // Builds a small two-entry menu. tv_ming runs the same signature flow as the allotment
        // button, and tv_shan is labelled with the row's action and leads to confirmation.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View window = LayoutInflater.from(context).inflate(R.layout.dialog_bao_dan, null);
        TextView ming = (TextView) window.findViewById(R.id.tv_ming);
        TextView shan = (TextView) window.findViewById(R.id.tv_shan);
        shan.setText(actionText);
        builder.setView(window);
        final Dialog mdgDialog = builder.create();
        ming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdgDialog.dismiss();
                //弹出签名图片
                String singPicUrl = dataList.get(position).getSIGNREFARMPHOTO();
                if (TextUtils.isEmpty(singPicUrl) || singPicUrl.equals("null")) {
                    Intent intent = new Intent(context, LBHShouXinBanActivity.class);
                    intent.putExtra("FarmID", dataList.get(position).getFARMID());
                    intent.putExtra("UnionUserID", dataList.get(position).getID());
                    context.startActivity(intent);
                } else {
                    showSignDialog(position, singPicUrl);
                }
            }
        });
        shan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdgDialog.dismiss();
                showConfirmDialog(position, actionText);

            }
        });
        // The dialog is shown before its window attributes are changed, and the position below is
        // applied to that live window.
        mdgDialog.show();
        Window dialogWindow = mdgDialog.getWindow();
        if (mdgDialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //获取状态栏高度
            int statusHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            int[] coords = new int[2];
            // These coordinates are overwritten by the on-screen location on the next call, so
            // screen coordinates are the ones used.
            anchorView.getLocationInWindow(coords);
            //两个值，第一个是距离屏幕左边的距离，第二个是距离屏幕顶部的距离
            anchorView.getLocationOnScreen(coords);
            // Moves the menu left of the anchor by twice its width, plus 50 pixels. Example:
            // anchor left at 900 and width 100 gives x = 750.
            lp.x = coords[0] - anchorView.getWidth() - anchorView.getWidth() + 50;
            // With TOP gravity, y is measured below the status bar, so its height is subtracted.
            // Example: anchor top 600, height 80, status bar 60 gives y = 580.
            lp.y = coords[1] + anchorView.getHeight() - statusHeight - 40;
            lp.gravity = Gravity.TOP;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixed width of 270 pixels; the height uses WRAP_CONTENT so it follows the content.
            lp.width = 270;
            lp.height = params.height;
            lp.alpha = 1f;
            dialogWindow.setAttributes(lp);
        }

    }

    /**
     * 显示查看领保签名图片
     *
     * @param position
     * @param imgPath
     */
    private void showSignDialog(final int position, String imgPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View window = LayoutInflater.from(context).inflate(R.layout.dialog_baodan_sigin_nomal, null);
        ImageView close = (ImageView) window.findViewById(R.id.iv_close);
        TextView egain = (TextView) window.findViewById(R.id.tv_egain);
        ImageView image = (ImageView) window.findViewById(R.id.iv_show);
        TextView ok = (TextView) window.findViewById(R.id.tv_dialog_ok);
        // Disk and memory caching are both skipped, so each opening loads the image from its URL
        // instead of a cached copy.
        Glide.with(context).load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(image);
        builder.setView(window);
        final Dialog mdgDialog = builder.create();
        // Re-signing opens the same signing screen with the same FarmID and UnionUserID extras as
        // an unsigned row.
        egain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdgDialog.dismiss();
                Intent intent = new Intent(context, LBHShouXinBanActivity.class);
                intent.putExtra("FarmID", dataList.get(position).getFARMID());
                intent.putExtra("UnionUserID", dataList.get(position).getID());
                context.startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdgDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdgDialog.dismiss();
            }
        });
        mdgDialog.show();
    }

    /**
     * 显示是否确定弹窗
     *
     * @param position
     * @param action
     */
    private void showConfirmDialog(int position, String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        // Only the exact label 删除 gets the delete wording; any other label gets the surrender
        // wording.
        if (action.equals("删除")) {
            builder.setMessage("确定要删除该保单吗？");
        } else {
            builder.setMessage("确定要退保吗？");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Maps the label to the request code from deleteItem: 删除 sends "1" and anything
                // else sends "2".
                if (action.equals("删除")) {
                    deleteItem(position, "1");
                } else {
                    deleteItem(position, "2");
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 删除报单接口
     *
     * @param position
     */
    private void deleteItem(final int position, String type) {
        // The issuing time comes from the preference key "时间", which must already have been stored
        // elsewhere; it is sent as-is.
        String issuingTime = PreferenceUtil.getString2("时间", context);
        Log.i("qwe", issuingTime + "," + insuranceId + "," + this.type + "," + dataList.get(position).getID());
        // type=1删除，type=2退保
        Call<ResultPublic> call = CallManager.getAPI()
                .Del(new DelParamsBean(issuingTime, type, dataList.get(position).getID(), "" + this.type, ""));
        // The loading dialog is shown before the asynchronous call, and each callback path
        // dismisses it first.
        DialogUtil.showLoading(context);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                // A response with no body only dismisses the progress dialog and shows no message.
                ResultPublic rp = response.body();
                if (rp != null) {
                    if (rp.isIsError()) {
                        DialogUtil.showBottomTip(context, "删除失败" + rp.getMessage());
                    } else {
                        // Removes the row at the position captured when the card was bound, then
                        // redraws the whole list. The server's message is shown as a toast.
                        dataList.remove(position);
                        notifyDataSetChanged();
                        Toast.makeText(context, rp.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                // Network or parse failures show a fixed failure tip with no server message.
                DialogUtil.showBottomTip(context, "删除失败");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count drops as soon as deleteItem removes a row.
        return this.dataList.size();
    }

    /**
     * Holds the card's views, looked up once when the card is inflated and reused on every later
     * bind of that card.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numberView;
        private TextView number2View;
        private Button lpButton;
        private Button allotmentButton;
        private Button recordButton;
        private Button editButton;
        /**
         * Overflow button that opens the action menu; its visibility is set on each bind, opposite
         * to allotmentButton.
         */
        private Button moreButton;

        public ItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_item_lianbaohu_name);
            numberView = (TextView) view.findViewById(R.id.tv_item_lianbaohu_number);
            number2View = (TextView) view.findViewById(R.id.tv_item_lianbaohu_number2);
            lpButton = (Button) view.findViewById(R.id.btn_item_yuchengbao_lp);
            allotmentButton = (Button) view.findViewById(R.id.btn_item_liaobaohu_allotment);
            recordButton = (Button) view.findViewById(R.id.btn_item_liaobaohu_record);
            editButton = (Button) view.findViewById(R.id.btn_item_yuchengbao_edit);
            moreButton = (Button) view.findViewById(R.id.btn_item_more);
        }
    }
}
