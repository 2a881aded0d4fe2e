/*
 * ButterKnife binder that fills the @Bind view fields of QuarantineDetailActivity from a view
 * source and clears them again. bind resolves each id on source through the Finder, casts the view
 * to the field's declared type and stores it on target. unbind sets the same seventeen fields back
 * to null. The field list here has to match the @Bind fields in the activity, or some views will
 * never be set or never be released.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is bounded by QuarantineDetailActivity, so a subclass can reuse this binder. The fields it
 * writes are not private in the activity, which is why this class must sit in the same package to
 * assign them directly.
 */
public class QuarantineDetailActivity$$ViewBinder<T extends QuarantineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first looks up a required view, then casts it to the field's type. A
   * required lookup makes ButterKnife throw, quoting the field description, if the id is absent
   * from source. The single local view is reused for every lookup, and each field is independent,
   * so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bt_pingjia, "field 'btPingjia'");
    target.btPingjia = finder.castView(view, R.id.bt_pingjia, "field 'btPingjia'");
    view = finder.findRequiredView(source, R.id.baodan, "field 'baodan'");
    target.baodan = finder.castView(view, R.id.baodan, "field 'baodan'");
    view = finder.findRequiredView(source, R.id.taobao_start, "field 'taobaoStart'");
    target.taobaoStart = finder.castView(view, R.id.taobao_start, "field 'taobaoStart'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.taobao_stop, "field 'taobaoStop'");
    target.taobaoStop = finder.castView(view, R.id.taobao_stop, "field 'taobaoStop'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.qianyue_dada, "field 'qianyueDada'");
    target.qianyueDada = finder.castView(view, R.id.qianyue_dada, "field 'qianyueDada'");
    view = finder.findRequiredView(source, R.id.toubao_xuzhong, "field 'toubaoXuzhong'");
    target.toubaoXuzhong = finder.castView(view, R.id.toubao_xuzhong, "field 'toubaoXuzhong'");
    view = finder.findRequiredView(source, R.id.taobao_number, "field 'taobaoNumber'");
    target.taobaoNumber = finder.castView(view, R.id.taobao_number, "field 'taobaoNumber'");
    view = finder.findRequiredView(source, R.id.toubao_person, "field 'toubaoPerson'");
    target.toubaoPerson = finder.castView(view, R.id.toubao_person, "field 'toubaoPerson'");
    view = finder.findRequiredView(source, R.id.fafang_person, "field 'fafangPerson'");
    target.fafangPerson = finder.castView(view, R.id.fafang_person, "field 'fafangPerson'");
    view = finder.findRequiredView(source, R.id.qianshou_person, "field 'qianshouPerson'");
    target.qianshouPerson = finder.castView(view, R.id.qianshou_person, "field 'qianshouPerson'");
  }

  /**
   * Nulls every reference set in bind, so the activity holds no views after unbinding. A field
   * added to bind but left out here would keep its view referenced.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.btPingjia = null;
    target.baodan = null;
    target.taobaoStart = null;
    target.textView = null;
    target.taobaoStop = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.qianyueDada = null;
    target.toubaoXuzhong = null;
    target.taobaoNumber = null;
    target.toubaoPerson = null;
    target.fafangPerson = null;
    target.qianshouPerson = null;
  }
}
