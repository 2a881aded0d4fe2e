/*
 * Generated binding that finds each view of the box-code screen by resource id in the given
 * source, casts it to the field's type and stores it on the activity; unbind clears the same eight
 * fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ReadBoxCodeActivity$$ViewBinder<T extends ReadBoxCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description if the id
   * is absent, then castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_text, "field 'tv'");
    view = finder.findRequiredView(source, R.id.sv_readEarMark, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv_readEarMark, "field 'sv'");
    view = finder.findRequiredView(source, R.id.img_test, "field 'imgTest'");
    target.imgTest = finder.castView(view, R.id.img_test, "field 'imgTest'");
    view = finder.findRequiredView(source, R.id.tv_readEarMark, "field 'tvReadEarMark'");
    target.tvReadEarMark = finder.castView(view, R.id.tv_readEarMark, "field 'tvReadEarMark'");
    view = finder.findRequiredView(source, R.id.flash_readEarMark, "field 'flashReadEarMark'");
    target.flashReadEarMark = finder.castView(view, R.id.flash_readEarMark, "field 'flashReadEarMark'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the activity stops holding its views; a field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.tv = null;
    target.sv = null;
    target.imgTest = null;
    target.tvReadEarMark = null;
    target.flashReadEarMark = null;
  }
}
