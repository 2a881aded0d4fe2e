/*
 * Wires a SignaActivity to its layout. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target, then attaches a debounced click listener to the back
 * view that calls target.onClick. unbind clears the stored view fields again.
 */
package com.drarivia.yz365.dianziqianming;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.signaturepad.views.SignturePad;

public class SignaActivity$$ViewBinder<T extends com.drarivia.yz365.dianziqianming.SignaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_clear_at_huaban, "field 'clear'");
    target.clear = (TextView) finder.castView(view, R.id.tv_clear_at_huaban, "field 'clear'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'save'");
    target.save = (TextView) finder.castView(view, R.id.tv_save, "field 'save'");
    view = finder.findRequiredView(source, R.id.view_huanban_view, "field 'xian'");
    // The field is a plain View, so the lookup result is stored without a cast.
    target.xian = view;
    view = finder.findRequiredView(source, R.id.handwriteview, "field 'handWrite'");
    target.handWrite = (SignturePad) finder.castView(view, R.id.handwriteview, "field 'handWrite'");
    view = finder.findRequiredView(source, R.id.get_back_tv, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.clear = null;
    target.save = null;
    target.xian = null;
    target.handWrite = null;
  }
}
