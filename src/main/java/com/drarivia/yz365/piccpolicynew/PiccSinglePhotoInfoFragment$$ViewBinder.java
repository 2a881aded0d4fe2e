/*
 * Copies view references from the inflated fragment layout into the fields of a
 * PiccSinglePhotoInfoFragment, and clears them again. bind runs once for each created view. It
 * looks up seventeen views by resource id and casts each one to the type of its field. unbind sets
 * the same seventeen fields back to null, and the fragment's upload callbacks later check imgCard1
 * for null to see that the view is gone. Both methods must list the same fields so that no field
 * keeps a reference to a destroyed view.
 */
package com.drarivia.yz365.piccpolicynew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The fields are written directly rather than through setters, so this class must stay in the
 * fragment's package. The type bound T also lets it bind subclasses of the fragment.
 */
public class PiccSinglePhotoInfoFragment$$ViewBinder<T extends PiccSinglePhotoInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // castView returns the field's own type (EditText here) through its generic result, so a
        // layout view of a different class fails at this point.
        target.mBankCode = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_code_photo_info,
                "field 'mBankCode'"), R.id.et_bank_code_photo_info, "field 'mBankCode'");
        target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.et_user_name_photo_info,
                "field 'mUserName'"), R.id.et_user_name_photo_info, "field 'mUserName'");
        target.mBankName = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_name_photo_info,
                "field 'mBankName'"), R.id.et_bank_name_photo_info, "field 'mBankName'");
        target.mBankAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_address_photo_info,
                "field 'mBankAddress'"), R.id.et_bank_address_photo_info, "field 'mBankAddress'");
        target.mBankProvince = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_province_photo_info,
                "field 'mBankProvince'"), R.id.et_bank_province_photo_info, "field 'mBankProvince'");
        target.mBankCity = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_city_photo_info,
                "field 'mBankCity'"), R.id.et_bank_city_photo_info, "field 'mBankCity'");
        target.imgCard1 = finder.castView((View) finder.findRequiredView(source, R.id.img_card1_photo,
                "field 'imgCard1'"), R.id.img_card1_photo, "field 'imgCard1'");
        target.imgDeleteCard1 = finder.castView((View) finder.findRequiredView(source, R.id.delete_card1_photo,
                "field 'imgDeleteCard1'"), R.id.delete_card1_photo, "field 'imgDeleteCard1'");
        target.imgCard2 = finder.castView((View) finder.findRequiredView(source, R.id.img_card2_photo,
                "field 'imgCard2'"), R.id.img_card2_photo, "field 'imgCard2'");
        target.imgDeleteCard2 = finder.castView((View) finder.findRequiredView(source, R.id.delete_card2_photo,
                "field 'imgDeleteCard2'"), R.id.delete_card2_photo, "field 'imgDeleteCard2'");
        target.tvPointPhotoInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_point_photo_info,
                "field 'tvPointPhotoInfo'"), R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'");
        target.relDj = finder.castView((View) finder.findRequiredView(source, R.id.rel_dj,
                "field 'relDj'"), R.id.rel_dj, "field 'relDj'");
        target.rvPublish = finder.castView((View) finder.findRequiredView(source, R.id.rv_publish,
                "field 'rvPublish'"), R.id.rv_publish, "field 'rvPublish'");
        target.imgAddPhotoWu = finder.castView((View) finder.findRequiredView(source, R.id.img_add_photo_wu,
                "field 'imgAddPhotoWu'"), R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
        target.relDjGongs = finder.castView((View) finder.findRequiredView(source, R.id.rel_dj_gongs,
                "field 'relDjGongs'"), R.id.rel_dj_gongs, "field 'relDjGongs'");
        target.rvPublishGongs = finder.castView((View) finder.findRequiredView(source, R.id.rv_publish_gongs,
                "field 'rvPublishGongs'"), R.id.rv_publish_gongs, "field 'rvPublishGongs'");
        target.imgAddPhotoWuGongs = finder.castView((View) finder.findRequiredView(source, R.id.img_add_photo_wu_gongs,
                "field 'imgAddPhotoWuGongs'"), R.id.img_add_photo_wu_gongs, "field 'imgAddPhotoWuGongs'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in onDestroyView. Each null drops the reference to the old
        // view hierarchy, and a callback that arrives later sees null instead of a stale view.
        target.mBankCode = null;
        target.mUserName = null;
        target.mBankName = null;
        target.mBankAddress = null;
        target.mBankProvince = null;
        target.mBankCity = null;
        target.imgCard1 = null;
        target.imgDeleteCard1 = null;
        target.imgCard2 = null;
        target.imgDeleteCard2 = null;
        target.tvPointPhotoInfo = null;
        target.relDj = null;
        target.rvPublish = null;
        target.imgAddPhotoWu = null;
        target.relDjGongs = null;
        target.rvPublishGongs = null;
        target.imgAddPhotoWuGongs = null;
    }
}
