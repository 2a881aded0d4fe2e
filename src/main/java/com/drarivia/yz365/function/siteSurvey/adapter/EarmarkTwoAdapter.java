/*
 * Numbered, read-only list of earmark records. Each row shows a 1-based index, the tag text, and
 * icons for whether photos, a height and a weight are recorded. Taps and long presses report the
 * row position to the single EarmarkTwoActionListener, which must be set before the first touch.
 * There is no edit mode or check state, and the height icon depends only on the stored height.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.EarmarkInfoBean;

import java.util.List;

/**
 * 耳标Adapter
 */

public class EarmarkTwoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<EarmarkInfoBean> beans;
    private EarmarkTwoActionListener actionListener;

    public EarmarkTwoAdapter(Context context, List<EarmarkInfoBean> data) {
        this.context = context;
        this.beans = data;
    }

    public EarmarkTwoViewHolder createHolder(ViewGroup parent, int index) {
        return new EarmarkTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earmark_two, null));
    }

    public void bindHolder(final EarmarkTwoViewHolder holder, final int position) {
        EarmarkInfoBean bean = beans.get(position);
        // Position 0 shows "1", so the numbers follow list order.
        holder.numberText.setText(String.valueOf(position + 1));
        holder.earmarkText.setText(bean.getEarmark());
        // Any non-null photo value counts as having images.
        if (bean.getPhotos() != null) {
            holder.pathIcon.setImageResource(R.drawable.ic_haveimg);
        } else {
            holder.pathIcon.setImageResource(R.drawable.ic_noimage);
        }
        String heigh = bean.getHeigh();
        // The string tests short-circuit before Float.parseFloat, so null, "", "0" and values
        // starting with "." never reach the parse; values such as "0.0" or "-1" do parse but still
        // get the no-cm icon.
        if (heigh == null || heigh.length() <= 0 || heigh.startsWith(".") || heigh.equals("0")
                || !(Float.parseFloat(heigh) > 0)) {
            holder.heightIcon.setImageResource(R.drawable.ic_nocm);
        } else {
            holder.heightIcon.setImageResource(R.drawable.ic_havecm);
        }
        String weight = bean.getWeight();
        // Weight follows the same rule: "2.5" shows the have-kg icon, while "0" or "" shows the
        // no-kg icon.
        if (weight == null || weight.length() <= 0 || weight.startsWith(".") || weight.equals("0")
                || !(Float.parseFloat(weight) > 0)) {
            holder.weightIcon.setImageResource(R.drawable.ic_nokg);
        } else {
            holder.weightIcon.setImageResource(R.drawable.ic_havekg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionListener.onItemClick(position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                actionListener.onItemLongClick(position);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EarmarkTwoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setActionListener(EarmarkTwoActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Alias of setActionListener.
     */
    public void setOnItemActionListener(EarmarkTwoActionListener listener) {
        setActionListener(listener);
    }

    class EarmarkTwoViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        TextView earmarkText;
        ImageView pathIcon, heightIcon, weightIcon;

        public EarmarkTwoViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tv_number_iet);
            earmarkText = (TextView) itemView.findViewById(R.id.tv_earmark_iet);
            pathIcon = (ImageView) itemView.findViewById(R.id.img_path_iet);
            heightIcon = (ImageView) itemView.findViewById(R.id.img_cm_iet);
            weightIcon = (ImageView) itemView.findViewById(R.id.img_kg_iet);
        }
    }

    public interface EarmarkTwoActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
