/*
 * Binds the fragment's layout views to its annotated fields and releases them again. bind looks up
 * each required view in source by resource id through the finder, casts it to the field's declared
 * type and stores it on target; unbind sets the same seventeen fields back to null. The two
 * methods have to be kept in step: a field added to bind needs a matching null in unbind, or the
 * fragment keeps holding a view from a layout that has already been torn down.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Generic over T so one binder serves the fragment and any subclass of it; the target fields are
 * assigned directly, so they must not be private.
 */
public class NewCollectionCarFragment$$ViewBinder<T extends NewCollectionCarFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding order does not matter, since each field is looked up independently by its own id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines finds the view, which the finder treats as required, and then casts
        // it; the quoted string names the field so a failed lookup or cast can report which
        // binding broke.
        view = (View) finder.findRequiredView(source, R.id.lv_treatment, "field 'lvTreatment'");
        target.lvTreatment = (RecyclerView) finder.castView(view, R.id.lv_treatment, "field 'lvTreatment'");
        view = (View) finder.findRequiredView(source, R.id.tv_wu_jieshou, "field 'tvWuJieshou'");
        target.tvWuJieshou = (TextView) finder.castView(view, R.id.tv_wu_jieshou, "field 'tvWuJieshou'");
        view = (View) finder.findRequiredView(source, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
        target.tvWuChuliMingxi = (TextView) finder.castView(view, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
        view = (View) finder.findRequiredView(source, R.id.bt_foot_clear_all, "field 'btFootClearAll'");
        target.btFootClearAll = (TextView) finder.castView(view, R.id.bt_foot_clear_all, "field 'btFootClearAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
        target.tvChongxinbianji1BaseInfo = (TextView) finder.castView(view, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
        target.tvClear1BaseInfo = (TextView) finder.castView(view, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
        view = (View) finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
        target.imgQianming1BaseInfo = (ImageView) finder.castView(view, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
        target.tvInfo1BaseInfo = (TextView) finder.castView(view, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");
        view = (View) finder.findRequiredView(source, R.id.rl1_aaaa, "field 'rl1Aaaa'");
        target.rl1Aaaa = (RelativeLayout) finder.castView(view, R.id.rl1_aaaa, "field 'rl1Aaaa'");
        // Here the id rl1_bbbb fills the field rl_QM2, so the id and field names do not match; the
        // fragment hides this layout right after binding.
        view = (View) finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM2'");
        target.rl_QM2 = (RelativeLayout) finder.castView(view, R.id.rl1_bbbb, "field 'rl_QM2'");
        view = (View) finder.findRequiredView(source, R.id.et_foot_treat, "field 'etFootTreat'");
        target.etFootTreat = (EditText) finder.castView(view, R.id.et_foot_treat, "field 'etFootTreat'");
        view = (View) finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
        // This id is cast to CheckBox rather than TextView, so the layout must declare a CheckBox,
        // or a subclass of it, under tv_wu_detail_all.
        target.tvWuDetailAll = (CheckBox) finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
        // Another mismatch of names: tv_coll_no_all is stored in tvTongji, which the fragment uses
        // for its bill and head-count summary.
        view = (View) finder.findRequiredView(source, R.id.tv_coll_no_all, "field 'tvTongji'");
        target.tvTongji = (TextView) finder.castView(view, R.id.tv_coll_no_all, "field 'tvTongji'");
        view = (View) finder.findRequiredView(source, R.id.tv_more_no, "field 'tvMoreNo'");
        target.tvMoreNo = (TextView) finder.castView(view, R.id.tv_more_no, "field 'tvMoreNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_coll_date, "field 'tvCollDate'");
        target.tvCollDate = (TextView) finder.castView(view, R.id.tv_coll_date, "field 'tvCollDate'");
        view = (View) finder.findRequiredView(source, R.id.iv_down_right, "field 'ivDownRight'");
        target.ivDownRight = (ImageView) finder.castView(view, R.id.iv_down_right, "field 'ivDownRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_coll_no_date, "field 'tvCollNoDate'");
        target.tvCollNoDate = (TextView) finder.castView(view, R.id.tv_coll_no_date, "field 'tvCollNoDate'");
    }

    /**
     * Clears every field that bind set; the fragment calls ButterKnife.unbind from onDestroyView,
     * which lands here.
     */
    @Override
    public void unbind(T target) {
        target.lvTreatment = null;
        target.tvWuJieshou = null;
        target.tvWuChuliMingxi = null;
        target.btFootClearAll = null;
        target.tvChongxinbianji1BaseInfo = null;
        target.tvClear1BaseInfo = null;
        target.imgQianming1BaseInfo = null;
        target.tvInfo1BaseInfo = null;
        target.rl1Aaaa = null;
        target.rl_QM2 = null;
        target.etFootTreat = null;
        target.tvWuDetailAll = null;
        target.tvTongji = null;
        target.tvMoreNo = null;
        target.tvCollDate = null;
        target.ivDownRight = null;
        target.tvCollNoDate = null;
    }
}
