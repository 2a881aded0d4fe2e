/*
 * Connects the views of EarmarkRegisterThreeActivity to the fields that use them, and disconnects
 * them again. bind looks up each view by its id inside source and assigns it to the matching field
 * on target. unbind sets those same fields back to null.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Type parameter T lets the same binder fill any subclass of the activity, because it writes only
 * the fields declared there.
 */
public class EarmarkRegisterThreeActivity$$ViewBinder<T extends EarmarkRegisterThreeActivity> implements ButterKnife.ViewBinder<T> {

   /**
    * Each view is required: findRequiredView fails with the quoted field description if the id is
    * absent, and castView fails if the found view is not the expected widget class. Views are
    * assigned in this order before any caller can use the fields.
    */
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.mReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
      target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
      target.mLength = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_ert_length, "field 'mLength'"), R.id.et_ert_length, "field 'mLength'");
      target.mWeight = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_ert_weight, "field 'mWeight'"), R.id.et_ert_weight, "field 'mWeight'");
      target.btnErtMeasure = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ert_measure, "field 'btnErtMeasure'"), R.id.btn_ert_measure, "field 'btnErtMeasure'");
      target.btnErtUpload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ert_upload, "field 'btnErtUpload'"), R.id.btn_ert_upload, "field 'btnErtUpload'");
      target.moudleRv = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.moudle_rv, "field 'moudleRv'"), R.id.moudle_rv, "field 'moudleRv'");
      target.lvErt = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_ert, "field 'lvErt'"), R.id.lv_ert, "field 'lvErt'");
      target.mEarmark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_earmark_ert, "field 'mEarmark'"), R.id.tv_earmark_ert, "field 'mEarmark'");
      target.switchSetting = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_setting, "field 'switchSetting'"), R.id.switch_setting, "field 'switchSetting'");
      target.tvErtLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ert_length, "field 'tvErtLength'"), R.id.tv_ert_length, "field 'tvErtLength'");
   }

   /**
    * Clears every field set in bind so the target stops holding the view tree; fields must be
    * rebound before use again.
    */
   @Override
   public void unbind(T target) {
      target.mReturn = null;
      target.mTitle = null;
      target.mLength = null;
      target.mWeight = null;
      target.btnErtMeasure = null;
      target.btnErtUpload = null;
      target.moudleRv = null;
      target.lvErt = null;
      target.mEarmark = null;
      target.switchSetting = null;
      target.tvErtLength = null;
   }
}
