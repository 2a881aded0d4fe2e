/*
 * Renders immunity records as list rows showing farm, review status, animal, count, phone and
 * village, each with a button that opens the record's detail page. It stores the list reference it
 * was given rather than a copy. Rows therefore change only when the list's owner mutates that list
 * and calls notifyDataSetChanged. All rows share one layout; the overridden create and bind
 * methods forward to typed helpers that work on the inner ViewHolder.
 */
package com.drarivia.yz365.function.immunity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.immunity.ImmunityArchivesInfo;

import java.util.List;

public class ImmunityArchivesListAdapter extends RecyclerView.Adapter {
    private List<ImmunityArchivesInfo> archives;
    private Context context;

    public ImmunityArchivesListAdapter(List<ImmunityArchivesInfo> archives, Context context) {
        this.archives = archives;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the row itself. The second parameter
        // receives the view type, which is unused since every row uses one layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_immunity_archives_for_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        holder.tvFarmName.setText(archives.get(position).getFarmName());
        // Status 1 shows reviewed and 0 shows pending review, each with its own background and
        // text color. Any other value leaves tvType as the recycled holder last set it.
        if (archives.get(position).getStatus() == 1) {
            holder.tvType.setText("已审核");
            holder.tvType.setBackground(context.getDrawable(R.drawable.immunity_archives_type_1));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.att_today));
        } else if (archives.get(position).getStatus() == 0) {
            holder.tvType.setText("待审核");
            holder.tvType.setBackground(context.getDrawable(R.drawable.immunity_archives_type_2));
            holder.tvType.setTextColor(context.getResources().getColor(R.color.other2A82E4));
        }

        holder.tvAnimalName.setText(archives.get(position).getAnimalName());
        holder.tvImmunityNumber.setText(String.valueOf(archives.get(position).getImAmount()));
        holder.tvFarmerPhoneImmunity.setText(archives.get(position).getPhoneNumber());
        holder.tvAddressVillage.setText(archives.get(position).getVillage());
        // The lambda captures the position at bind time; openDetail catches
        // IndexOutOfBoundsException for a click that arrives after the list has shrunk below that
        // position.
        holder.btLook.setOnClickListener(view -> openDetail(position, view));

    }


    private void openDetail(int position, View view) {
        try {
            Intent intent = new Intent(context, ImmunityLookH5Activity.class);
            // The detail screen reads this extra with getIntExtra and falls back to 0 when it is
            // absent or not an int.
            intent.putExtra("id", archives.get(position).getImRegId());
            context.startActivity(intent);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (archives == null || archives.isEmpty()) {
            return 0;
        }
        return archives.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_farm_name)
        TextView tvFarmName;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_animal_name)
        TextView tvAnimalName;
        @Bind(R.id.tv_immunity_number)
        TextView tvImmunityNumber;
        @Bind(R.id.tv_farmer_phone_immunity)
        TextView tvFarmerPhoneImmunity;
        @Bind(R.id.tv_address_village)
        TextView tvAddressVillage;
        @Bind(R.id.bt_check_look)
        Button btLook;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
