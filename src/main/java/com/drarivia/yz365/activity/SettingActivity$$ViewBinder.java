/*
 * Binds a SettingActivity's two annotated fields to views in the source: each id is looked up as a
 * required view, then cast to the field's type, and the error text names the field.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.switch_setting, "field 'switchSetting'");
        target.switchSetting = finder.castView(view, R.id.switch_setting, "field 'switchSetting'");
        view = finder.findRequiredView(source, R.id.iv_settings_all, "field 'ivSettingsAll'");
        target.ivSettingsAll = finder.castView(view, R.id.iv_settings_all, "field 'ivSettingsAll'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears both references so the target stops holding the views.
        target.switchSetting = null;
        target.ivSettingsAll = null;
    }
}
