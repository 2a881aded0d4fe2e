/*
 * Connects the views of the pasture information screen to the fields of a PastureInfoActivity (or
 * subclass) instance, and later disconnects them. bind receives a Finder and a source that holds
 * the inflated layout. It looks up each resource id, casts the view to the target field's declared
 * type and stores it directly in that field. unbind sets every one of those same fields back to
 * null. Neither method keeps state of its own: all state lives in the target, so bind must run
 * after the layout exists and before the activity reads any of these fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

/**
 * The bound T extends PastureInfoActivity lets one binder serve the activity and any subclass.
 * Every field it writes must be visible from this package, because the fields are assigned
 * directly with no reflection.
 */
public class PastureInfoActivity$$ViewBinder<T extends PastureInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines repeats one pattern. findRequiredView looks the id up in source and throws
   * if it is absent, and castView hands the View on as the type of the field it is assigned to. A
   * view of another class fails with an exception when it is stored. The quoted description only
   * names the field in error messages. A failure stops binding partway, leaving earlier fields set
   * and later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable that only carries the found view from each lookup to its cast and
    // assignment.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.tv_commit_search, "field 'tvCommitSearch'");
    target.tvCommitSearch = finder.castView(view, R.id.tv_commit_search, "field 'tvCommitSearch'");
    // The map field is a com.amap MapView, so the layout must declare that class at mv_pasture; a
    // plain View there fails at the assignment.
    view = finder.findRequiredView(source, R.id.mv_pasture, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_pasture, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_pasture_map, "field 'tvPastureMap'");
    target.tvPastureMap = finder.castView(view, R.id.tv_pasture_map, "field 'tvPastureMap'");
    view = finder.findRequiredView(source, R.id.iv_pasture_map, "field 'ivPastureMap'");
    target.ivPastureMap = finder.castView(view, R.id.iv_pasture_map, "field 'ivPastureMap'");
    // Container views such as relMap are bound the same way as inputs; the binder makes no
    // difference between layouts, text fields and images.
    view = finder.findRequiredView(source, R.id.rel_map, "field 'relMap'");
    target.relMap = finder.castView(view, R.id.rel_map, "field 'relMap'");
    view = finder.findRequiredView(source, R.id.et_type_pasture, "field 'etTypePasture'");
    target.etTypePasture = finder.castView(view, R.id.et_type_pasture, "field 'etTypePasture'");
    view = finder.findRequiredView(source, R.id.iv_pasture_down, "field 'ivPastureDown'");
    target.ivPastureDown = finder.castView(view, R.id.iv_pasture_down, "field 'ivPastureDown'");
    view = finder.findRequiredView(source, R.id.et_name_pasture, "field 'etNamePasture'");
    target.etNamePasture = finder.castView(view, R.id.et_name_pasture, "field 'etNamePasture'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.et_type_pasture_card, "field 'etTypePastureCard'");
    target.etTypePastureCard = finder.castView(view, R.id.et_type_pasture_card, "field 'etTypePastureCard'");
    view = finder.findRequiredView(source, R.id.iv_pasture_down_card, "field 'ivPastureDownCard'");
    target.ivPastureDownCard = finder.castView(view, R.id.iv_pasture_down_card, "field 'ivPastureDownCard'");
    view = finder.findRequiredView(source, R.id.et_number_pasture, "field 'etNumberPasture'");
    target.etNumberPasture = finder.castView(view, R.id.et_number_pasture, "field 'etNumberPasture'");
    view = finder.findRequiredView(source, R.id.et_address_pasture_town, "field 'etAddressPastureTown'");
    target.etAddressPastureTown = finder.castView(view, R.id.et_address_pasture_town, "field 'etAddressPastureTown'");
    view = finder.findRequiredView(source, R.id.iv_pasture_down_town, "field 'ivPastureDownTown'");
    target.ivPastureDownTown = finder.castView(view, R.id.iv_pasture_down_town, "field 'ivPastureDownTown'");
    view = finder.findRequiredView(source, R.id.et_phone_pasture_fu, "field 'etPhonePastureFu'");
    target.etPhonePastureFu = finder.castView(view, R.id.et_phone_pasture_fu, "field 'etPhonePastureFu'");
    view = finder.findRequiredView(source, R.id.et_people_pasture, "field 'etPeoplePasture'");
    target.etPeoplePasture = finder.castView(view, R.id.et_people_pasture, "field 'etPeoplePasture'");
    view = finder.findRequiredView(source, R.id.et_phone_pasture, "field 'etPhonePasture'");
    target.etPhonePasture = finder.castView(view, R.id.et_phone_pasture, "field 'etPhonePasture'");
    view = finder.findRequiredView(source, R.id.et_address_pasture, "field 'etAddressPasture'");
    target.etAddressPasture = finder.castView(view, R.id.et_address_pasture, "field 'etAddressPasture'");
    view = finder.findRequiredView(source, R.id.et_x_pasture, "field 'etXPasture'");
    target.etXPasture = finder.castView(view, R.id.et_x_pasture, "field 'etXPasture'");
    view = finder.findRequiredView(source, R.id.et_y_pasture, "field 'etYPasture'");
    target.etYPasture = finder.castView(view, R.id.et_y_pasture, "field 'etYPasture'");
    view = finder.findRequiredView(source, R.id.et_yu_number_pasture, "field 'etYuNumberPasture'");
    target.etYuNumberPasture = finder.castView(view, R.id.et_yu_number_pasture, "field 'etYuNumberPasture'");
    view = finder.findRequiredView(source, R.id.et_neng_number_pasture, "field 'etNengNumberPasture'");
    target.etNengNumberPasture = finder.castView(view, R.id.et_neng_number_pasture, "field 'etNengNumberPasture'");
    // The shenfenzheng, zhizhao and xianchang groups each bind an img, a gridview and a horizon id
    // in that pattern. The first group's horizon view uses the unsuffixed id horizon.
    view = finder.findRequiredView(source, R.id.img_photo_shenfenzheng, "field 'imgPhotoShenfenzheng'");
    target.imgPhotoShenfenzheng = finder.castView(view, R.id.img_photo_shenfenzheng, "field 'imgPhotoShenfenzheng'");
    view = finder.findRequiredView(source, R.id.gridview_shenfenzheng, "field 'gridviewShenfenzheng'");
    target.gridviewShenfenzheng = finder.castView(view, R.id.gridview_shenfenzheng, "field 'gridviewShenfenzheng'");
    view = finder.findRequiredView(source, R.id.horizon, "field 'horizon'");
    target.horizon = finder.castView(view, R.id.horizon, "field 'horizon'");
    view = finder.findRequiredView(source, R.id.et_id_pasture_time, "field 'etIdPastureTime'");
    target.etIdPastureTime = finder.castView(view, R.id.et_id_pasture_time, "field 'etIdPastureTime'");
    view = finder.findRequiredView(source, R.id.iv_pasture_id_down, "field 'ivPastureIdDown'");
    target.ivPastureIdDown = finder.castView(view, R.id.iv_pasture_id_down, "field 'ivPastureIdDown'");
    view = finder.findRequiredView(source, R.id.img_photo_zhizhao, "field 'imgPhotoZhizhao'");
    target.imgPhotoZhizhao = finder.castView(view, R.id.img_photo_zhizhao, "field 'imgPhotoZhizhao'");
    view = finder.findRequiredView(source, R.id.gridview_zhizhao, "field 'gridviewZhizhao'");
    target.gridviewZhizhao = finder.castView(view, R.id.gridview_zhizhao, "field 'gridviewZhizhao'");
    view = finder.findRequiredView(source, R.id.horizon_zhizhao, "field 'horizonZhizhao'");
    target.horizonZhizhao = finder.castView(view, R.id.horizon_zhizhao, "field 'horizonZhizhao'");
    view = finder.findRequiredView(source, R.id.et_zhizhao_pasture_time, "field 'etZhizhaoPastureTime'");
    target.etZhizhaoPastureTime = finder.castView(view, R.id.et_zhizhao_pasture_time, "field 'etZhizhaoPastureTime'");
    view = finder.findRequiredView(source, R.id.iv_pasture_zhizhao_down, "field 'ivPastureZhizhaoDown'");
    target.ivPastureZhizhaoDown = finder.castView(view, R.id.iv_pasture_zhizhao_down, "field 'ivPastureZhizhaoDown'");
    // Both buttons are only stored in fields. This binder attaches no listener to them or to any
    // other view.
    view = finder.findRequiredView(source, R.id.bt_pasture_card, "field 'btPastureCard'");
    target.btPastureCard = finder.castView(view, R.id.bt_pasture_card, "field 'btPastureCard'");
    view = finder.findRequiredView(source, R.id.ll_yinhangka, "field 'llYinhangka'");
    target.llYinhangka = finder.castView(view, R.id.ll_yinhangka, "field 'llYinhangka'");
    view = finder.findRequiredView(source, R.id.bt_pasture_info, "field 'btPastureInfo'");
    target.btPastureInfo = finder.castView(view, R.id.bt_pasture_info, "field 'btPastureInfo'");
    view = finder.findRequiredView(source, R.id.img_photo_xianchang, "field 'imgPhotoXianchang'");
    target.imgPhotoXianchang = finder.castView(view, R.id.img_photo_xianchang, "field 'imgPhotoXianchang'");
    view = finder.findRequiredView(source, R.id.gridview_xianchang, "field 'gridviewXianchang'");
    target.gridviewXianchang = finder.castView(view, R.id.gridview_xianchang, "field 'gridviewXianchang'");
    view = finder.findRequiredView(source, R.id.horizon_xianchang, "field 'horizonXianchang'");
    target.horizonXianchang = finder.castView(view, R.id.horizon_xianchang, "field 'horizonXianchang'");
    view = finder.findRequiredView(source, R.id.et_linkman_pasture_fu, "field 'etLinkmanPastureFu'");
    target.etLinkmanPastureFu = finder.castView(view, R.id.et_linkman_pasture_fu, "field 'etLinkmanPastureFu'");
    view = finder.findRequiredView(source, R.id.rel_pasture_detail, "field 'relPastureDetail'");
    target.relPastureDetail = finder.castView(view, R.id.rel_pasture_detail, "field 'relPastureDetail'");
    view = finder.findRequiredView(source, R.id.et_pasture_zl, "field 'etPastureZl'");
    target.etPastureZl = finder.castView(view, R.id.et_pasture_zl, "field 'etPastureZl'");
    view = finder.findRequiredView(source, R.id.iv_pasture_down_zl, "field 'ivPastureDownZl'");
    target.ivPastureDownZl = finder.castView(view, R.id.iv_pasture_down_zl, "field 'ivPastureDownZl'");
    view = finder.findRequiredView(source, R.id.et_village_pasture, "field 'etVillagePasture'");
    target.etVillagePasture = finder.castView(view, R.id.et_village_pasture, "field 'etVillagePasture'");
    // Last lookup. Once bind returns normally, every field listed above is non-null, because each
    // lookup throws rather than return a missing view.
    view = finder.findRequiredView(source, R.id.tv_point_pasture, "field 'tvPointPasture'");
    target.tvPointPasture = finder.castView(view, R.id.tv_point_pasture, "field 'tvPointPasture'");
  }

  /**
   * Clears each field that bind set, in the same order, so the target no longer references the old
   * view hierarchy. bind attached no listeners, so nothing else needs undoing. Any of these fields
   * read after this call is null.
   */
  @Override public void unbind(T target) {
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
    target.imgPhotoXianchang = null;
    target.gridviewXianchang = null;
    target.horizonXianchang = null;
    target.etLinkmanPastureFu = null;
    target.relPastureDetail = null;
    target.etPastureZl = null;
    target.ivPastureDownZl = null;
    target.etVillagePasture = null;
    target.tvPointPasture = null;
  }
}
