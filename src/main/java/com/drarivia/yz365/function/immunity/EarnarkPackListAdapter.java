/*
 * Shows a list of earmark packs, each row with a checkbox, a checked count and a total, and keeps
 * two selection lists owned by the caller in step with the user's ticks. onBindViewHolder sets a
 * row's state from the pack's all-checked flag and from the overlap between the pack's earmarks
 * and checkedIds. The checkbox listener writes ticks back into checkedPacks and checkedIds and
 * calls OnPackCheckListener. It then rebinds the row 300 ms later so the count is recomputed.
 * suppressNotify is raised around every setChecked made during binding, so only user taps take the
 * write-back path.
 */
package com.drarivia.yz365.function.immunity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.ItemClickListener;
import com.drarivia.yz365.bean.immunity.EarmarkPackUpLeastInfo;
import com.drarivia.yz365.utils.EarmarkUtils;

import java.util.List;

public class EarnarkPackListAdapter extends RecyclerView.Adapter<EarnarkPackListAdapter.ViewHolder> {
    private List<EarmarkPackUpLeastInfo> packs;
    private Context context;
    private ItemClickListener clickListener;
    /**
     * The caller's list is stored by reference, so removing earmarks when a pack is unticked
     * changes the caller's list.
     */
    private List<Long> checkedIds;
    /**
     * This is also the caller's list. It must be non-empty for the all-checked branch in
     * onBindViewHolder to apply.
     */
    private List<EarmarkPackUpLeastInfo> checkedPacks;
    private OnPackCheckListener checkListener;
    /*
    * 是否禁止数据更新操作时的事件回调 true = 悬浮通知    false = 正常加载的通知
    * */
    private boolean suppressNotify;

    public EarnarkPackListAdapter(List<EarmarkPackUpLeastInfo> packs, Context context,
                                  List<Long> checkedBoxs, List<EarmarkPackUpLeastInfo> checkedPacks){
        this.packs = packs;
        this.context = context;
        this.checkedIds = checkedBoxs;
        this.checkedPacks = checkedPacks;
    }
    public void setClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    public void setCheckListener(OnPackCheckListener listener)
    {
        this.checkListener = listener;
    }

    public void setCheckedIds(List<Long> checkedBoxs){this.checkedIds = checkedBoxs;}
    public List<Long> getCheckedIds(){
        return checkedIds;
    }
    public List<EarmarkPackUpLeastInfo> getCheckedPacks()
    {
        return checkedPacks;
    }
    public void setCheckedPacks(List<EarmarkPackUpLeastInfo> checkedPacks)
    {
        this.checkedPacks = checkedPacks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earmark_box, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A pack ticked as a whole shows its total as the checked count. This branch is skipped
        // whenever checkedPacks is empty, even if the pack's flag is set.
        if(checkedPacks != null && !checkedPacks.isEmpty() && packs.get(position).isAllCheckPack())
        {
            //设置当前对象为选中状态，并不在刷新或监听事件
            suppressNotify = true;
            // A recycled holder still carries the listener from its previous row, so this
            // setChecked would fire it if suppressNotify were not raised.
            holder.cbTag.setChecked(true);
            int total = packs.get(position).getTotal();
            holder.tvCheck.setText(String.valueOf(total));
            holder.tvCheck.setTextColor(context.getResources().getColor(R.color.red_pressed));
            suppressNotify = false;
        }else
        {
            //获取依靠包装带子标识得到的混合列表数据
            List<Long> intersectionIds = EarmarkUtils.intersect(EarmarkUtils.collectEarmarks(packs.get(position)), checkedIds);
            // This branch handles a partly ticked pack. If two of its earmarks are in checkedIds,
            // the count shows 2.
            if(intersectionIds != null && !intersectionIds.isEmpty())
            {
                //设置当前对象为选中状态，并不在刷新加载回调
                suppressNotify = true;
                holder.cbTag.setChecked(true);
                //更新页面中显示的满箱对象列表数据
                if(checkedPacks != null && !checkedPacks.isEmpty() && !checkedPacks.contains(packs.get(position)))
                {
                    // The pack joins checkedPacks as a partial selection, with its all-checked
                    // flag cleared. It is added only when checkedPacks already holds some other
                    // pack.
                    packs.get(position).setAllCheckPack(false);
                    checkedPacks.add(packs.get(position));
                }
                holder.tvCheck.setText(String.valueOf(intersectionIds.size()));

                holder.tvCheck.setTextColor(context.getResources().getColor(R.color.red_pressed));
                suppressNotify = false;
            }else
            {
                //禁止事件加载回调
                suppressNotify = true;
                holder.cbTag.setChecked(false);
                holder.tvCheck.setText(String.valueOf(0));
                holder.tvCheck.setTextColor(context.getResources().getColor(R.color.colors_a6));

                suppressNotify = false;
            }
        }

        holder.cbTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!suppressNotify)
                {
                    if(isChecked)
                    {
                        // Ticking selects the whole pack. After the delayed rebind, the first
                        // branch shows the pack total, because checkedPacks is then non-empty.
                        packs.get(position).setAllCheckPack(true);
                        checkedPacks.add(packs.get(position));
                    }else
                    {
                        packs.get(position).setAllCheckPack(false);
                        checkedPacks.remove(packs.get(position));
                        // Unticking drops all of the pack's earmarks from checkedIds, so the later
                        // rebind finds no overlap and shows 0.
                        checkedIds.removeAll(EarmarkUtils.collectEarmarks(packs.get(position)));
                    }

                    // The count passed is the text shown before this change, parsed back to an
                    // int. For example, it is 0 when an unticked row is ticked.
                    checkListener.onPackChecked(position, isChecked, Integer.valueOf(holder.tvCheck.getText().toString().trim()));

                    /*
                    * 延迟300毫秒后在主线程刷新当前条目
                    * */
                    Handler handler = new Handler(context.getMainLooper());
                    // The rebind runs on the main looper 300 ms later, outside this checkbox
                    // callback, and reads the updated lists.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(position);
                        }
                    }, 300);
                }


            }
        });
        holder.tvShowboxNub.setText(packs.get(position).getPackageCode());
        holder.tvBaoAll.setText(String.valueOf(packs.get(position).getTotal()));
        // Tapping the package code reports that view and the bound position to the
        // ItemClickListener.
        holder.tvShowboxNub.setOnClickListener(v -> clickListener.onItemClick(holder.tvShowboxNub, position));
    }

    @Override
    public int getItemCount() {
        // A null or empty pack list shows no rows.
        if (packs != null && !packs.isEmpty())
            return packs.size();
        else return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_tag)
        CheckBox cbTag;
        @Bind(R.id.tv_showbox_nub)
        TextView tvShowboxNub;
        @Bind(R.id.tv_check)
        TextView tvCheck;
        @Bind(R.id.tv_bao_all)
        TextView tvBaoAll;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*
     * 选中的回调,刷新时需要使用的接口监听
     * */
    public interface OnPackCheckListener
    {
        public void onPackChecked(int pos, boolean isChecked, int allChecked);
    }
}
