/*
 * Connects the immunity archive activity's view fields to the views of its inflated layout, and
 * releases them again. bind looks up each view under its resource id through the supplied Finder,
 * casts it to the type of the matching field and stores it. After that, the activity's setup and
 * click code can use the fields. unbind sets every bound field back to null, so it belongs after
 * the activity has stopped using its views.
 */
package com.drarivia.yz365.function.immunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is bounded by the activity type, so the binder works for the activity or any subclass. The
 * fields it writes have no access modifier, so this class must share the activity's package to
 * reach them.
 */
public class AddImmunityArchivesActivity$$ViewBinder<T extends com.drarivia.yz365.function.immunity.AddImmunityArchivesActivity>implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs once per view hierarchy. Each field is written exactly once, and the order of the pairs
	 * below has no effect on the result.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused by every pair of lines. The first call of a pair locates the view,
		// and the second stores it, cast, in the field. The quoted text only names the field in
		// the exception raised when the id is absent or the view has the wrong type.
		View view;
		view = finder.findRequiredView(source, R.id.toolbar_back, "field 'getBackTv'");
		target.getBackTv = finder.castView(view, R.id.toolbar_back, "field 'getBackTv'");
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.title_other, "field 'tvTitleOther'");
		target.tvTitleOther = finder.castView(view, R.id.title_other, "field 'tvTitleOther'");
		view = finder.findRequiredView(source, R.id.check_farmer, "field 'tvCheckFarmer'");
		target.tvCheckFarmer = finder.castView(view, R.id.check_farmer, "field 'tvCheckFarmer'");
		view = finder.findRequiredView(source, R.id.rela_check_farmer, "field 'relaCheckFarmer'");
		target.relaCheckFarmer = finder.castView(view, R.id.rela_check_farmer, "field 'relaCheckFarmer'");
		view = finder.findRequiredView(source, R.id.tv_actual_inventory, "field 'tvActualInventory'");
		target.tvActualInventory = finder.castView(view, R.id.tv_actual_inventory, "field 'tvActualInventory'");
		view = finder.findRequiredView(source, R.id.enrollment_state, "field 'tvEnrollmentState'");
		target.tvEnrollmentState = finder.castView(view, R.id.enrollment_state, "field 'tvEnrollmentState'");
		view = finder.findRequiredView(source, R.id.tv_farm_name, "field 'tvFarmName'");
		target.tvFarmName = finder.castView(view, R.id.tv_farm_name, "field 'tvFarmName'");
		view = finder.findRequiredView(source, R.id.tv_link_man, "field 'tvLinkMan'");
		target.tvLinkMan = finder.castView(view, R.id.tv_link_man, "field 'tvLinkMan'");
		view = finder.findRequiredView(source, R.id.tv_link_man_phone, "field 'tvLinkManPhone'");
		target.tvLinkManPhone = finder.castView(view, R.id.tv_link_man_phone, "field 'tvLinkManPhone'");
		view = finder.findRequiredView(source, R.id.tv_town_name, "field 'tvTownName'");
		target.tvTownName = finder.castView(view, R.id.tv_town_name, "field 'tvTownName'");
		view = finder.findRequiredView(source, R.id.tv_village_name, "field 'tvVillageName'");
		target.tvVillageName = finder.castView(view, R.id.tv_village_name, "field 'tvVillageName'");
		view = finder.findRequiredView(source, R.id.tv_animal, "field 'tvAnimal'");
		target.tvAnimal = finder.castView(view, R.id.tv_animal, "field 'tvAnimal'");
		// The two edit texts hold the inventory and immunity counts that the activity validates
		// and compares before most actions.
		view = finder.findRequiredView(source, R.id.et_actual_inventory, "field 'etActualInventory'");
		target.etActualInventory = finder.castView(view, R.id.et_actual_inventory, "field 'etActualInventory'");
		view = finder.findRequiredView(source, R.id.et_immunity_nub, "field 'etImmunityNub'");
		target.etImmunityNub = finder.castView(view, R.id.et_immunity_nub, "field 'etImmunityNub'");
		view = finder.findRequiredView(source, R.id.lila_ear, "field 'lilaEar'");
		target.lilaEar = finder.castView(view, R.id.lila_ear, "field 'lilaEar'");
		view = finder.findRequiredView(source, R.id.tv_immunity_earmark, "field 'tvImmunityEarmark'");
		target.tvImmunityEarmark = finder.castView(view, R.id.tv_immunity_earmark, "field 'tvImmunityEarmark'");
		// The radio group and its two buttons switch the supplementary photo section on and off in
		// the activity.
		view = finder.findRequiredView(source, R.id.rg_type_frist, "field 'rgTypeFrist'");
		target.rgTypeFrist = finder.castView(view, R.id.rg_type_frist, "field 'rgTypeFrist'");
		view = finder.findRequiredView(source, R.id.rg_yes, "field 'rgYes'");
		target.rgYes = finder.castView(view, R.id.rg_yes, "field 'rgYes'");
		view = finder.findRequiredView(source, R.id.rg_no, "field 'rgNo'");
		target.rgNo = finder.castView(view, R.id.rg_no, "field 'rgNo'");
		view = finder.findRequiredView(source, R.id.lila_pic, "field 'lilaPic'");
		target.lilaPic = finder.castView(view, R.id.lila_pic, "field 'lilaPic'");
		view = finder.findRequiredView(source, R.id.tv_add_pic, "field 'tvAddPic'");
		target.tvAddPic = finder.castView(view, R.id.tv_add_pic, "field 'tvAddPic'");
		view = finder.findRequiredView(source, R.id.pic_rela, "field 'picRela'");
		target.picRela = finder.castView(view, R.id.pic_rela, "field 'picRela'");
		// Two recycler views are bound here: the photo grid and the list of disease and vaccine
		// records.
		view = finder.findRequiredView(source, R.id.pic_recyclerView, "field 'picRecyclerView'");
		target.picRecyclerView = finder.castView(view, R.id.pic_recyclerView, "field 'picRecyclerView'");
		view = finder.findRequiredView(source, R.id.rv_recyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.rv_recyclerView, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.tv_add_epidemic, "field 'tvAddEpidemic'");
		target.tvAddEpidemic = finder.castView(view, R.id.tv_add_epidemic, "field 'tvAddEpidemic'");
		view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
		target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
	}

	/**
	 * Clears all 27 fields that bind set, matching bind one for one. Any field added to bind needs
	 * a matching line here.
	 */
	@Override
	public void unbind(T target) {
		target.getBackTv = null;
		target.tvTitle = null;
		target.tvTitleOther = null;
		target.tvCheckFarmer = null;
		target.relaCheckFarmer = null;
		target.tvActualInventory = null;
		target.tvEnrollmentState = null;
		target.tvFarmName = null;
		target.tvLinkMan = null;
		target.tvLinkManPhone = null;
		target.tvTownName = null;
		target.tvVillageName = null;
		target.tvAnimal = null;
		target.etActualInventory = null;
		target.etImmunityNub = null;
		target.lilaEar = null;
		target.tvImmunityEarmark = null;
		target.rgTypeFrist = null;
		target.rgYes = null;
		target.rgNo = null;
		target.lilaPic = null;
		target.tvAddPic = null;
		target.picRela = null;
		target.picRecyclerView = null;
		target.mRecyclerView = null;
		target.tvAddEpidemic = null;
		target.tvSave = null;
	}
}
