/*
 * Connects each annotated view field of the activity to a view in its inflated layout, and
 * disconnects them again. bind looks up every view in the source by resource id, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * bind has to run before the activity reads any of these fields, which is why the activity calls
 * ButterKnife.bind right after super.onCreate.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The bound T extends the activity, so the same binder also serves subclasses; it only reads and
 * writes fields declared on the activity itself.
 */
public class WuhaihuaBaoanActivity$$ViewBinder<T extends WuhaihuaBaoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup: each found view goes straight into
    // castView, and the variable is then overwritten by the next lookup.
    View view;
    // findRequiredView fails on the first id missing from the source, so binding stops there and
    // later fields stay unset; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    // castView converts the found view to the field's declared type, here TextView, so a layout
    // element of an unrelated class at this id makes binding fail rather than storing the wrong
    // object.
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_id_baoan_time, "field 'etIdBaoanTime'");
    target.etIdBaoanTime = finder.castView(view, R.id.et_id_baoan_time, "field 'etIdBaoanTime'");
    view = finder.findRequiredView(source, R.id.iv_baoan_down, "field 'ivBaoanDown'");
    target.ivBaoanDown = finder.castView(view, R.id.iv_baoan_down, "field 'ivBaoanDown'");
    view = finder.findRequiredView(source, R.id.et_id_chuxian_time, "field 'etIdChuxianTime'");
    target.etIdChuxianTime = finder.castView(view, R.id.et_id_chuxian_time, "field 'etIdChuxianTime'");
    view = finder.findRequiredView(source, R.id.iv_chuxian_down, "field 'ivChuxianDown'");
    target.ivChuxianDown = finder.castView(view, R.id.iv_chuxian_down, "field 'ivChuxianDown'");
    view = finder.findRequiredView(source, R.id.et_id_danju_time, "field 'etIdDanjuTime'");
    target.etIdDanjuTime = finder.castView(view, R.id.et_id_danju_time, "field 'etIdDanjuTime'");
    view = finder.findRequiredView(source, R.id.iv_danju_down, "field 'ivDanjuDown'");
    target.ivDanjuDown = finder.castView(view, R.id.iv_danju_down, "field 'ivDanjuDown'");
    // The two radio buttons and their group are bound separately because the activity checks the
    // group by each button's id and enables or disables the buttons one by one.
    view = finder.findRequiredView(source, R.id.rb_wuhaihua_on, "field 'rbWuhaihuaOn'");
    target.rbWuhaihuaOn = finder.castView(view, R.id.rb_wuhaihua_on, "field 'rbWuhaihuaOn'");
    view = finder.findRequiredView(source, R.id.rb_wuhaihua_no, "field 'rbWuhaihuaNo'");
    target.rbWuhaihuaNo = finder.castView(view, R.id.rb_wuhaihua_no, "field 'rbWuhaihuaNo'");
    view = finder.findRequiredView(source, R.id.rg_wuhaihua, "field 'rgWuhaihua'");
    target.rgWuhaihua = finder.castView(view, R.id.rg_wuhaihua, "field 'rgWuhaihua'");
    view = finder.findRequiredView(source, R.id.et_name_pasture, "field 'etNamePasture'");
    target.etNamePasture = finder.castView(view, R.id.et_name_pasture, "field 'etNamePasture'");
    view = finder.findRequiredView(source, R.id.et_type_baodan, "field 'etTypeBaodan'");
    target.etTypeBaodan = finder.castView(view, R.id.et_type_baodan, "field 'etTypeBaodan'");
    view = finder.findRequiredView(source, R.id.iv_baodan, "field 'ivBaodan'");
    target.ivBaodan = finder.castView(view, R.id.iv_baodan, "field 'ivBaodan'");
    view = finder.findRequiredView(source, R.id.ll_wu_iv, "field 'llWuIv'");
    target.llWuIv = finder.castView(view, R.id.ll_wu_iv, "field 'llWuIv'");
    // The field named ll is filled from the ll_wuhaihuabaoan id; the activity uses it as the
    // anchor and width for its policy dropdown.
    view = finder.findRequiredView(source, R.id.ll_wuhaihuabaoan, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_wuhaihuabaoan, "field 'll'");
    view = finder.findRequiredView(source, R.id.et_type_pasture, "field 'etTypePasture'");
    target.etTypePasture = finder.castView(view, R.id.et_type_pasture, "field 'etTypePasture'");
    view = finder.findRequiredView(source, R.id.iv_pasture_type, "field 'ivPastureType'");
    target.ivPastureType = finder.castView(view, R.id.iv_pasture_type, "field 'ivPastureType'");
    view = finder.findRequiredView(source, R.id.tv_baoan_phone, "field 'tvBaoanPhone'");
    target.tvBaoanPhone = finder.castView(view, R.id.tv_baoan_phone, "field 'tvBaoanPhone'");
    // The field llBao receives the iv_bao view and is an ImageView despite its prefix; the
    // activity only toggles its visibility together with the other policy rows.
    view = finder.findRequiredView(source, R.id.iv_bao, "field 'llBao'");
    target.llBao = finder.castView(view, R.id.iv_bao, "field 'llBao'");
    view = finder.findRequiredView(source, R.id.li_bao_num, "field 'llBaoNum'");
    target.llBaoNum = finder.castView(view, R.id.li_bao_num, "field 'llBaoNum'");
    view = finder.findRequiredView(source, R.id.tv_baoan_num_baoan, "field 'tvBaoanNumBaoan'");
    target.tvBaoanNumBaoan = finder.castView(view, R.id.tv_baoan_num_baoan, "field 'tvBaoanNumBaoan'");
    view = finder.findRequiredView(source, R.id.tv_baoan_num, "field 'tvBaoanNum'");
    target.tvBaoanNum = finder.castView(view, R.id.tv_baoan_num, "field 'tvBaoanNum'");
    view = finder.findRequiredView(source, R.id.bt_baoan, "field 'btBaoan'");
    target.btBaoan = finder.castView(view, R.id.bt_baoan, "field 'btBaoan'");
    // mBillType shows the chosen bill type text and is the anchor for the bill type dropdown.
    view = finder.findRequiredView(source, R.id.et_billtype_baoan, "field 'mBillType'");
    target.mBillType = finder.castView(view, R.id.et_billtype_baoan, "field 'mBillType'");
    view = finder.findRequiredView(source, R.id.et_name_lp, "field 'etNameLp'");
    target.etNameLp = finder.castView(view, R.id.et_name_lp, "field 'etNameLp'");
    view = finder.findRequiredView(source, R.id.et_type_jigou, "field 'etTypeJigou'");
    target.etTypeJigou = finder.castView(view, R.id.et_type_jigou, "field 'etTypeJigou'");
    view = finder.findRequiredView(source, R.id.ll_whhba_jigou, "field 'llWhhbaJigou'");
    target.llWhhbaJigou = finder.castView(view, R.id.ll_whhba_jigou, "field 'llWhhbaJigou'");
    // lineJigou and llWhhbaJigou are shown or hidden together by the activity, depending on the
    // server's answer about whether a jigou must be bound.
    view = finder.findRequiredView(source, R.id.line_jigou, "field 'lineJigou'");
    target.lineJigou = finder.castView(view, R.id.line_jigou, "field 'lineJigou'");
    view = finder.findRequiredView(source, R.id.tv_baoao_tip, "field 'tvBaoaoTip'");
    target.tvBaoaoTip = finder.castView(view, R.id.tv_baoao_tip, "field 'tvBaoaoTip'");
  }

  /**
   * unbind clears every field that bind assigned, in the same order, so the activity keeps no
   * references to views after teardown; any read of these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.etIdBaoanTime = null;
    target.ivBaoanDown = null;
    target.etIdChuxianTime = null;
    target.ivChuxianDown = null;
    target.etIdDanjuTime = null;
    target.ivDanjuDown = null;
    target.rbWuhaihuaOn = null;
    target.rbWuhaihuaNo = null;
    target.rgWuhaihua = null;
    target.etNamePasture = null;
    target.etTypeBaodan = null;
    target.ivBaodan = null;
    target.llWuIv = null;
    target.ll = null;
    target.etTypePasture = null;
    target.ivPastureType = null;
    target.tvBaoanPhone = null;
    target.llBao = null;
    target.llBaoNum = null;
    target.tvBaoanNumBaoan = null;
    target.tvBaoanNum = null;
    target.btBaoan = null;
    target.mBillType = null;
    target.etNameLp = null;
    target.etTypeJigou = null;
    target.llWhhbaJigou = null;
    target.lineJigou = null;
    target.tvBaoaoTip = null;
  }
}
