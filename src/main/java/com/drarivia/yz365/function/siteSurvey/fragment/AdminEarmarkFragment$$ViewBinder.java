/*
 * Looks up the four views the admin earmark fragment uses in its inflated layout and stores them
 * in the fragment's package-visible fields, then sets those fields back to null on unbind.
 * ButterKnife.bind in onCreateView reaches bind with the root view as source, and
 * ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmarkFragment$$ViewBinder<T extends AdminEarmarkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, naming the quoted field
        // in the message; castView then casts the found view to the field's declared widget type.
        target.rbAdminYes = finder.castView((View) finder.findRequiredView(source, R.id.rb_admin_yes, "field 'rbAdminYes'"), R.id.rb_admin_yes, "field 'rbAdminYes'");
        target.rbAdminNo = finder.castView((View) finder.findRequiredView(source, R.id.rb_admin_no, "field 'rbAdminNo'"), R.id.rb_admin_no, "field 'rbAdminNo'");
        target.rgAdminEarmark = finder.castView((View) finder.findRequiredView(source, R.id.rg_admin_earmark, "field 'rgAdminEarmark'"), R.id.rg_admin_earmark, "field 'rgAdminEarmark'");
        target.frameAdminEarmark = finder.castView((View) finder.findRequiredView(source, R.id.frame_admin_earmark, "field 'frameAdminEarmark'"), R.id.frame_admin_earmark, "field 'frameAdminEarmark'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the destroyed layout while the fragment instance itself
        // lives on.
        target.rbAdminYes = null;
        target.rbAdminNo = null;
        target.rgAdminEarmark = null;
        target.frameAdminEarmark = null;
    }
}
