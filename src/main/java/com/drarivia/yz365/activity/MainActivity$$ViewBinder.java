/*
 * Copies ten views out of an inflated layout into the matching fields of a MainActivity, and sets
 * them back to null on unbind. bind looks each view up by its resource id and casts it to the
 * field's declared type, such as RelativeLayout, RecyclerView, TextView or ImageView. The quoted
 * field description is passed along with each lookup and cast.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_main_banner, "field 'relMainBanner'");
    target.relMainBanner = finder.castView(view, R.id.rel_main_banner, "field 'relMainBanner'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_main, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_main_style, "field 'tvMainStyle'");
    target.tvMainStyle = finder.castView(view, R.id.tv_main_style, "field 'tvMainStyle'");
    view = finder.findRequiredView(source, R.id.tv_main_ad, "field 'tvMainAd'");
    target.tvMainAd = finder.castView(view, R.id.tv_main_ad, "field 'tvMainAd'");
    view = finder.findRequiredView(source, R.id.iv_main_bg, "field 'ivMainBg'");
    target.ivMainBg = finder.castView(view, R.id.iv_main_bg, "field 'ivMainBg'");
    view = finder.findRequiredView(source, R.id.rl_home_fragment_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.rl_home_fragment_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.rl_home_fragment_gun, "field 'mGun'");
    target.mGun = finder.castView(view, R.id.rl_home_fragment_gun, "field 'mGun'");
    view = finder.findRequiredView(source, R.id.rl_home_fragment_public, "field 'mGongZhongHao'");
    target.mGongZhongHao = finder.castView(view, R.id.rl_home_fragment_public, "field 'mGongZhongHao'");
    view = finder.findRequiredView(source, R.id.identity_tv, "field 'identity_code'");
    target.identity_code = finder.castView(view, R.id.identity_tv, "field 'identity_code'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set, so the target no longer points at its old view tree.
    target.relMainBanner = null;
    target.mRecyclerView = null;
    target.tvMainStyle = null;
    target.tvMainAd = null;
    target.ivMainBg = null;
    target.mSearch = null;
    target.mGun = null;
    target.mGongZhongHao = null;
    target.identity_code = null;
    target.personName = null;
  }
}
