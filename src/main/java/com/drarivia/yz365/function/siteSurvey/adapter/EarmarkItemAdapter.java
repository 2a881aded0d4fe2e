/*
 * Lists earmark records, each showing the tag text with icons for whether photos, a height and a
 * weight are recorded. An edit mode supports picking several records. In normal mode, a tap or
 * long press goes to EarmarkItemActionListener. In edit mode, the icons give way to a check image,
 * and a tap toggles that row in checkedStates and reports it to EarmarkCheckListener. setEditMode,
 * selectAll and clearChecked reset or fill checkedStates and redraw, and getCheckedBeans maps the
 * checked positions back to records.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.EarmarkInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳标Adapter
 */

public class EarmarkItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<EarmarkInfoBean> beans;
    private EarmarkItemActionListener actionListener;
    /**
     * These two values only matter for the height icon when no positive height is stored.
     */
    private String measureType;
    private int measureMode;
    private EarmarkCheckListener checkListener;
    private boolean editMode = false;
    /**
     * Keys are list positions, not records, and a missing key reads as false, so an empty array
     * means nothing is checked.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    public EarmarkItemAdapter(Context context, List<EarmarkInfoBean> data, String seting, int soft) {
        this.context = context;
        this.beans = data;
        measureType = seting;
        measureMode = soft;
    }

    public EarmarkViewHolder createHolder(ViewGroup parent, int index) {
        return new EarmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earmark, parent, false));
    }

    public void bindHolder(final EarmarkViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        EarmarkInfoBean bean = beans.get(position);
        holder.earmarkText.setText(bean.getEarmark());
        if (bean.getPhotos() != null) {
            holder.pathIcon.setImageResource(R.drawable.ic_haveimg);
        } else {
            holder.pathIcon.setImageResource(R.drawable.ic_noimage);
        }
        // The string tests run first, so Float.parseFloat is only reached for a non-empty value
        // that is not "0" and does not start with "."; a value that parses to zero or less still
        // counts as missing.
        String heigh = bean.getHeigh();
        if (heigh == null || heigh.length() <= 0 || heigh.startsWith(".") || heigh.equals("0")
                || !(Float.parseFloat(heigh) > 0)) {
            // With no usable height, the length level decides the icon only when measureType is
            // "1" or measureMode is 0. For example, measureType "2" with measureMode 1 always
            // shows the no-cm icon, while measureType "1" with a length level of 3 shows the
            // have-cm icon.
            if (!measureType.equals("1") && measureMode != 0) {
                holder.heightIcon.setImageResource(R.drawable.ic_nocm);
            } else {
                if (bean.getLengthLevel() > 0) {
                    holder.heightIcon.setImageResource(R.drawable.ic_havecm);
                } else {
                    holder.heightIcon.setImageResource(R.drawable.ic_nocm);
                }
            }
        } else {
            holder.heightIcon.setImageResource(R.drawable.ic_havecm);
        }
        String weight = bean.getWeight();
        if (weight == null || weight.length() <= 0 || weight.startsWith(".") || weight.equals("0")
                || !(Float.parseFloat(weight) > 0)) {
            holder.weightIcon.setImageResource(R.drawable.ic_nokg);
        } else {
            holder.weightIcon.setImageResource(R.drawable.ic_havekg);
        }
        // Edit mode shows only the check image; normal mode shows only the three status icons.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.pathIcon.setVisibility(!editMode ? View.VISIBLE : View.GONE);
        holder.heightIcon.setVisibility(!editMode ? View.VISIBLE : View.GONE);
        holder.weightIcon.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check image on this holder is changed directly, without redrawing the list.
                // checkListener must be set before tapping in edit mode, and actionListener before
                // tapping outside it.
                if (editMode) {
                    if (isChecked(position)) {
                        checkListener.onItemCheck(view, position, false);
                        holder.checkBox.setImageResource(R.mipmap.check_no);
                        setChecked(position, false);
                    } else {
                        checkListener.onItemCheck(view, position, true);
                        holder.checkBox.setImageResource(R.mipmap.check_yes);
                        setChecked(position, true);
                    }
                } else {
                    actionListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                actionListener.onItemLongClick(position);
                return true;
            }
        });

        // Set on every bind because a recycled row may still carry another position's check image.
        if (isChecked(position)) {
            holder.checkBox.setImageResource(R.mipmap.check_yes);
        } else {
            holder.checkBox.setImageResource(R.mipmap.check_no);
        }
    }

    public void setCheckListener(EarmarkCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Clears first, then gives each position the given value before a single redraw, so
     * selectAll(false) leaves every row unchecked.
     */
    public void selectAll(boolean b) {
        checkedStates.clear();
        for (int i = 0; i <= beans.size(); i++) {
            setChecked(i, b);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction drops all checks, so each edit session starts with none.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        checkedStates.clear();
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedStates.clear();//清楚选中状态
        notifyDataSetChanged();
    }

    private void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    private boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    /**
     * Walks positions from 0 to size-1 in order, so the result keeps list order; it is empty when
     * nothing is checked.
     */
    public List<EarmarkInfoBean> getCheckedBeans() {
        List<EarmarkInfoBean> result = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (isChecked(i)) {
                result.add(beans.get(i));
            }
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((EarmarkViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setActionListener(EarmarkItemActionListener listener) {
        this.actionListener = listener;
    }

    class EarmarkViewHolder extends RecyclerView.ViewHolder {
        TextView earmarkText;
        ImageView pathIcon, heightIcon, weightIcon, checkBox;

        public EarmarkViewHolder(View itemView) {
            super(itemView);
            earmarkText = (TextView) itemView.findViewById(R.id.tv_earmark_iet);
            pathIcon = (ImageView) itemView.findViewById(R.id.img_path_iet);
            heightIcon = (ImageView) itemView.findViewById(R.id.img_cm_iet);
            weightIcon = (ImageView) itemView.findViewById(R.id.img_kg_iet);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_ear);
        }
    }

    public interface EarmarkItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public interface EarmarkCheckListener {
        /**
         * Both methods have empty defaults, and onItemCheck forwards to onCheckChanged, so an
         * implementation can override either one.
         */
        default void onItemCheck(View v, int position, boolean checked) {
            onCheckChanged(v, position, checked);
        }

        default void onCheckChanged(View v, int position, boolean checked) {
        }
    }
}
