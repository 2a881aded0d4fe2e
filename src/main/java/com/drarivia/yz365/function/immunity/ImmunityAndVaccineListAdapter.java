/*
 * Shows a list of disease-and-vaccine record rows that the user fills in by tapping fields. For
 * each field, onBindViewHolder prefers the text stored on the ImmunityAndVaccineInfo and falls
 * back to the matching chosen dictionary or vaccine object. It routes taps on five views to a
 * single ItemClickListener, passing the tapped view and position. ViewHolder captures the row's
 * initial texts, background and colors once. Binding restores them for records with no vaccine, so
 * a recycled row does not keep another record's vaccine look.
 */
package com.drarivia.yz365.function.immunity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.ImmunityAndVaccineInfo;

import java.util.List;

public class ImmunityAndVaccineListAdapter extends RecyclerView.Adapter<ImmunityAndVaccineListAdapter.ViewHolder> {
    private Context context;
    private List<ImmunityAndVaccineInfo> infos;
    private ItemClickListener clickListener;

    public ImmunityAndVaccineListAdapter(Context context, List<ImmunityAndVaccineInfo> infos)
    {
        this.infos = infos;
        this.context = context;
    }

    public void setClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_immunity_archives_state_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Titles are numbered from 1, so position 0 reads 疫病记录1.
        holder.tvListItemName.setText("疫病记录" + (position + 1));

        // Disease text order: the stored disease name, else the chosen dictionary entry's label,
        // else an empty string.
        holder.tvItemCheckEpidemic.setText(TextUtils.isEmpty(infos.get(position).getDiseaseName())?
                (infos.get(position).getDiseaseCheck() == null? "" : infos.get(position).getDiseaseCheck().getDictLabel()): infos.get(position).getDiseaseName());
        // The vaccine views, background and button text are set only when a vaccine name exists,
        // stored or chosen. Otherwise they are restored to the layout's initial state.
        if(!TextUtils.isEmpty(infos.get(position).getVaccineName()) ||
                (infos.get(position).getVaccineCheck() != null && !TextUtils.isEmpty(infos.get(position).getVaccineCheck().getVaccineTradeName())))
        {
            holder.tvItemCheckImmunity.setText("重选");
            holder.lila.setBackground(context.getDrawable(R.drawable.shape_corner_item_singel_check_bg_true));
            // Under this branch's condition, an empty vaccine name means a vaccine with a trade
            // name has been chosen, so the trade name is shown.
            holder.fullName.setText(TextUtils.isEmpty(infos.get(position).getVaccineName())? (infos.get(position).getVaccineCheck() == null?"选择疫苗信息":
                    infos.get(position).getVaccineCheck().getVaccineTradeName()): infos.get(position).getVaccineName());
            // Factory text falls back to the chosen vaccine's factory. When there is a stored
            // vaccine name but neither a factory name nor a chosen vaccine, the placeholder 选择疫苗信息
            // is shown.
            holder.name.setText(TextUtils.isEmpty(infos.get(position).getFactoryName())?
                    (infos.get(position).getVaccineCheck() == null? "选择疫苗信息" :
                            infos.get(position).getVaccineCheck().getFactory().getFactoryName()):
                    infos.get(position).getFactoryName());
            holder.fullName.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.name.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        else
        {
            // These values were saved when the holder was created, so a holder that last showed a
            // vaccine gets back the layout's original text, background and colors.
            holder.tvItemCheckImmunity.setText(holder.defaultCheckText);
            holder.lila.setBackground(holder.defaultBackground);
            holder.fullName.setText(holder.defaultFullName);
            holder.name.setText(holder.defaultName);
            holder.fullName.setTextColor(holder.defaultFullNameColors);
            holder.name.setTextColor(holder.defaultNameColors);
        }

        // Immunity count text follows the same order: the stored name, then the chosen dictionary
        // label, else empty.
        holder.tvItemImmunityCishu.setText(TextUtils.isEmpty(infos.get(position).getImVacNumberName())?
                (infos.get(position).getImmuneNumberCheck() == null? "":
                        infos.get(position).getImmuneNumberCheck().getDictLabel()):
                infos.get(position).getImVacNumberName());
        holder.tvItemImmunityTime.setText(infos.get(position).getImVacTime());
        // All five listeners call the same onItemClick, so the listener tells actions apart by the
        // view passed. The lambdas call it without a null check, so setClickListener must be
        // called before any tap.
        holder.tvItemDel.setOnClickListener(v -> clickListener.onItemClick(holder.tvItemDel, position));
        holder.tvItemCheckEpidemic.setOnClickListener(v -> clickListener.onItemClick(holder.tvItemCheckEpidemic, position));
        holder.tvItemCheckImmunity.setOnClickListener(v -> clickListener.onItemClick(holder.tvItemCheckImmunity, position));
        holder.tvItemImmunityCishu.setOnClickListener(v -> clickListener.onItemClick(holder.tvItemImmunityCishu, position));
        holder.tvItemImmunityTime.setOnClickListener(v -> clickListener.onItemClick(holder.tvItemImmunityTime, position));
    }

    @Override
    public int getItemCount() {
        // A null or empty record list shows no rows.
        if(infos != null && !infos.isEmpty())
            return infos.size();
        else return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_list_item_name)
        TextView tvListItemName;
        @Bind(R.id.tv_item_del)
        TextView tvItemDel;
        @Bind(R.id.tv_item_check_epidemic)
        TextView tvItemCheckEpidemic;
        @Bind(R.id.tv_item_check_immunity)
        TextView tvItemCheckImmunity;
        @Bind(R.id.lila)
        LinearLayout lila;
        @Bind(R.id.tv_item_vaccine_full_name)
        TextView fullName;
        @Bind(R.id.tv_item_factory_name)
        TextView name;
        @Bind(R.id.tv_item_immunity_cishu)
        TextView tvItemImmunityCishu;
        @Bind(R.id.tv_item_immunity_time)
        TextView tvItemImmunityTime;

        CharSequence defaultCheckText;
        Drawable defaultBackground;
        CharSequence defaultFullName;
        CharSequence defaultName;
        ColorStateList defaultFullNameColors;
        ColorStateList defaultNameColors;

        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // These are read right after binding, before onBindViewHolder touches the views, so
            // they hold the inflated layout's own values.
            defaultCheckText = tvItemCheckImmunity.getText();
            defaultBackground = lila.getBackground();
            defaultFullName = fullName.getText();
            defaultName = name.getText();
            defaultFullNameColors = fullName.getTextColors();
            defaultNameColors = name.getTextColors();
        }
    }
}
