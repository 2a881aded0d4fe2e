/*
 * Binds the detail screen's back view, title and web view fields by id and sets them to null on
 * unbind. Unlike the list screen's binder, it attaches no click listener, so the screen wires the
 * back view itself.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ProgressWebView;

public class ImmunityLookH5Activity$$ViewBinder<T extends ImmunityLookH5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {


        // A missing id or a view of the wrong type throws at bind time.
        target.getBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'toolbarTitle'"), R.id.suchdeaths_tv, "field 'toolbarTitle'");
        target.webView = (ProgressWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_lipei_item, "field 'webView'"), R.id.web_lipei_item, "field 'webView'");

    }

    @Override
    public void unbind(T target) {


        target.getBackTv = null;
        target.toolbarTitle = null;
        target.webView = null;

    }
}
