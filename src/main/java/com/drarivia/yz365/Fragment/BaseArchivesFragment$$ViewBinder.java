/*
 * Binds 46 view fields of a BaseArchivesFragment to views found by resource id, and later clears
 * them. The ButterKnife library calls bind with a Finder and a source object. Each assignment asks
 * the finder for a required view by id, casts it to the field's declared type and stores it on the
 * target. unbind sets the same 46 fields back to null, so the expected order is bind, then unbind,
 * with bind possible again afterwards.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Any subclass of BaseArchivesFragment can be bound, since every write goes through fields that T
 * inherits. The binder keeps no state of its own, so one instance can bind any number of targets.
 */
public class BaseArchivesFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.BaseArchivesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The finder looks up R.id.get_back_tv in source and throws with a message naming field
    // 'getBackTv' if no view has that id. Otherwise castView converts the view to the type of
    // getBackTv and throws with the same description if the view is of another class. The id and
    // description are passed twice so that both errors can name them, and every line below follows
    // this pattern.
    target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.tvCommitSearch = finder.castView((View) finder.findRequiredView(source, R.id.tv_commit_search, "field 'tvCommitSearch'"), R.id.tv_commit_search, "field 'tvCommitSearch'");
    // A field is matched to its view only by the id written on its line, not by its name; here
    // mMapView reads mv_pasture. Renaming a layout id therefore means updating both id arguments
    // on the matching line.
    target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.mv_pasture, "field 'mMapView'"), R.id.mv_pasture, "field 'mMapView'");
    target.tvPastureMap = finder.castView((View) finder.findRequiredView(source, R.id.tv_pasture_map, "field 'tvPastureMap'"), R.id.tv_pasture_map, "field 'tvPastureMap'");
    target.ivPastureMap = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_map, "field 'ivPastureMap'"), R.id.iv_pasture_map, "field 'ivPastureMap'");
    target.relMap = finder.castView((View) finder.findRequiredView(source, R.id.rel_map, "field 'relMap'"), R.id.rel_map, "field 'relMap'");
    target.etTypePasture = finder.castView((View) finder.findRequiredView(source, R.id.et_type_pasture, "field 'etTypePasture'"), R.id.et_type_pasture, "field 'etTypePasture'");
    target.ivPastureDown = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_down, "field 'ivPastureDown'"), R.id.iv_pasture_down, "field 'ivPastureDown'");
    target.etNamePasture = finder.castView((View) finder.findRequiredView(source, R.id.et_name_pasture, "field 'etNamePasture'"), R.id.et_name_pasture, "field 'etNamePasture'");
    target.ivCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'"), R.id.iv_code, "field 'ivCode'");
    target.etTypePastureCard = finder.castView((View) finder.findRequiredView(source, R.id.et_type_pasture_card, "field 'etTypePastureCard'"), R.id.et_type_pasture_card, "field 'etTypePastureCard'");
    target.ivPastureDownCard = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_down_card, "field 'ivPastureDownCard'"), R.id.iv_pasture_down_card, "field 'ivPastureDownCard'");
    target.etNumberPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_number_pasture, "field 'etNumberPasture'"), R.id.et_number_pasture, "field 'etNumberPasture'");
    target.etAddressPastureTown = finder.castView((View) finder.findRequiredView(source, R.id.et_address_pasture_town, "field 'etAddressPastureTown'"), R.id.et_address_pasture_town, "field 'etAddressPastureTown'");
    target.ivPastureDownTown = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_down_town, "field 'ivPastureDownTown'"), R.id.iv_pasture_down_town, "field 'ivPastureDownTown'");
    target.etPhonePastureFu = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_pasture_fu, "field 'etPhonePastureFu'"), R.id.et_phone_pasture_fu, "field 'etPhonePastureFu'");
    target.etPeoplePasture = finder.castView((View) finder.findRequiredView(source, R.id.et_people_pasture, "field 'etPeoplePasture'"), R.id.et_people_pasture, "field 'etPeoplePasture'");
    target.etPhonePasture = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_pasture, "field 'etPhonePasture'"), R.id.et_phone_pasture, "field 'etPhonePasture'");
    target.etAddressPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_address_pasture, "field 'etAddressPasture'"), R.id.et_address_pasture, "field 'etAddressPasture'");
    target.etXPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_x_pasture, "field 'etXPasture'"), R.id.et_x_pasture, "field 'etXPasture'");
    target.etYPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_y_pasture, "field 'etYPasture'"), R.id.et_y_pasture, "field 'etYPasture'");
    target.etYuNumberPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_yu_number_pasture, "field 'etYuNumberPasture'"), R.id.et_yu_number_pasture, "field 'etYuNumberPasture'");
    target.etNengNumberPasture = finder.castView((View) finder.findRequiredView(source, R.id.et_neng_number_pasture, "field 'etNengNumberPasture'"), R.id.et_neng_number_pasture, "field 'etNengNumberPasture'");
    target.imgPhotoShenfenzheng = finder.castView((View) finder.findRequiredView(source, R.id.img_photo_shenfenzheng, "field 'imgPhotoShenfenzheng'"), R.id.img_photo_shenfenzheng, "field 'imgPhotoShenfenzheng'");
    target.gridviewShenfenzheng = finder.castView((View) finder.findRequiredView(source, R.id.gridview_shenfenzheng, "field 'gridviewShenfenzheng'"), R.id.gridview_shenfenzheng, "field 'gridviewShenfenzheng'");
    target.horizon = finder.castView((View) finder.findRequiredView(source, R.id.horizon, "field 'horizon'"), R.id.horizon, "field 'horizon'");
    target.etIdPastureTime = finder.castView((View) finder.findRequiredView(source, R.id.et_id_pasture_time, "field 'etIdPastureTime'"), R.id.et_id_pasture_time, "field 'etIdPastureTime'");
    target.ivPastureIdDown = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_id_down, "field 'ivPastureIdDown'"), R.id.iv_pasture_id_down, "field 'ivPastureIdDown'");
    target.imgPhotoZhizhao = finder.castView((View) finder.findRequiredView(source, R.id.img_photo_zhizhao, "field 'imgPhotoZhizhao'"), R.id.img_photo_zhizhao, "field 'imgPhotoZhizhao'");
    target.gridviewZhizhao = finder.castView((View) finder.findRequiredView(source, R.id.gridview_zhizhao, "field 'gridviewZhizhao'"), R.id.gridview_zhizhao, "field 'gridviewZhizhao'");
    target.horizonZhizhao = finder.castView((View) finder.findRequiredView(source, R.id.horizon_zhizhao, "field 'horizonZhizhao'"), R.id.horizon_zhizhao, "field 'horizonZhizhao'");
    target.etZhizhaoPastureTime = finder.castView((View) finder.findRequiredView(source, R.id.et_zhizhao_pasture_time, "field 'etZhizhaoPastureTime'"), R.id.et_zhizhao_pasture_time, "field 'etZhizhaoPastureTime'");
    target.ivPastureZhizhaoDown = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_zhizhao_down, "field 'ivPastureZhizhaoDown'"), R.id.iv_pasture_zhizhao_down, "field 'ivPastureZhizhaoDown'");
    // Every lookup is required, so a layout that hides part of the form must still contain these
    // ids. findViewById finds views regardless of visibility, as long as they exist in the
    // hierarchy.
    target.btPastureCard = finder.castView((View) finder.findRequiredView(source, R.id.bt_pasture_card, "field 'btPastureCard'"), R.id.bt_pasture_card, "field 'btPastureCard'");
    target.llYinhangka = finder.castView((View) finder.findRequiredView(source, R.id.ll_yinhangka, "field 'llYinhangka'"), R.id.ll_yinhangka, "field 'llYinhangka'");
    target.btPastureInfo = finder.castView((View) finder.findRequiredView(source, R.id.bt_pasture_info, "field 'btPastureInfo'"), R.id.bt_pasture_info, "field 'btPastureInfo'");
    target.relPastureDetail = finder.castView((View) finder.findRequiredView(source, R.id.rel_pasture_detail, "field 'relPastureDetail'"), R.id.rel_pasture_detail, "field 'relPastureDetail'");
    target.etLinkmanPastureFu = finder.castView((View) finder.findRequiredView(source, R.id.et_linkman_pasture_fu, "field 'etLinkmanPastureFu'"), R.id.et_linkman_pasture_fu, "field 'etLinkmanPastureFu'");
    target.imgPhotoXianchang = finder.castView((View) finder.findRequiredView(source, R.id.img_photo_xianchang, "field 'imgPhotoXianchang'"), R.id.img_photo_xianchang, "field 'imgPhotoXianchang'");
    target.gridviewXianchang = finder.castView((View) finder.findRequiredView(source, R.id.gridview_xianchang, "field 'gridviewXianchang'"), R.id.gridview_xianchang, "field 'gridviewXianchang'");
    target.horizonXianchang = finder.castView((View) finder.findRequiredView(source, R.id.horizon_xianchang, "field 'horizonXianchang'"), R.id.horizon_xianchang, "field 'horizonXianchang'");
    target.etPastureZl = finder.castView((View) finder.findRequiredView(source, R.id.et_pasture_zl, "field 'etPastureZl'"), R.id.et_pasture_zl, "field 'etPastureZl'");
    target.ivPastureDownZl = finder.castView((View) finder.findRequiredView(source, R.id.iv_pasture_down_zl, "field 'ivPastureDownZl'"), R.id.iv_pasture_down_zl, "field 'ivPastureDownZl'");
    target.etVillagePasture = finder.castView((View) finder.findRequiredView(source, R.id.et_village_pasture, "field 'etVillagePasture'"), R.id.et_village_pasture, "field 'etVillagePasture'");
    // Last of the 46 assignments. A new field needs a line here and a matching null assignment in
    // unbind, or it would keep pointing at its view after unbind.
    target.tvPointPasture = finder.castView((View) finder.findRequiredView(source, R.id.tv_point_pasture, "field 'tvPointPasture'"), R.id.tv_point_pasture, "field 'tvPointPasture'");
  }

  @Override
  public void unbind(T target) {
    // The order of these null assignments has no effect, since none of them reads another. They
    // only drop the target's references, so the views can be released along with their hierarchy.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.tvCommitSearch = null;
    target.mMapView = null;
    target.tvPastureMap = null;
    target.ivPastureMap = null;
    target.relMap = null;
    target.etTypePasture = null;
    target.ivPastureDown = null;
    target.etNamePasture = null;
    target.ivCode = null;
    target.etTypePastureCard = null;
    target.ivPastureDownCard = null;
    target.etNumberPasture = null;
    target.etAddressPastureTown = null;
    target.ivPastureDownTown = null;
    target.etPhonePastureFu = null;
    target.etPeoplePasture = null;
    target.etPhonePasture = null;
    target.etAddressPasture = null;
    target.etXPasture = null;
    target.etYPasture = null;
    target.etYuNumberPasture = null;
    target.etNengNumberPasture = null;
    target.imgPhotoShenfenzheng = null;
    target.gridviewShenfenzheng = null;
    target.horizon = null;
    target.etIdPastureTime = null;
    target.ivPastureIdDown = null;
    target.imgPhotoZhizhao = null;
    target.gridviewZhizhao = null;
    target.horizonZhizhao = null;
    target.etZhizhaoPastureTime = null;
    target.ivPastureZhizhaoDown = null;
    target.btPastureCard = null;
    target.llYinhangka = null;
    target.btPastureInfo = null;
    target.relPastureDetail = null;
    target.etLinkmanPastureFu = null;
    target.imgPhotoXianchang = null;
    target.gridviewXianchang = null;
    target.horizonXianchang = null;
    target.etPastureZl = null;
    target.ivPastureDownZl = null;
    target.etVillagePasture = null;
    // Last of the 46 clears. A field set in bind but left out here would keep holding its view
    // after unbind.
    target.tvPointPasture = null;
  }
}
