/*
 * Connects ChangePasswordActivity's fifteen view fields to its layout. bind resolves each id
 * against source in turn and casts the view it finds to the field's declared type. unbind sets the
 * same fields back to null. Every lookup is required, so a missing id stops bind at that field
 * with an error naming the quoted description, and the fields after it stay unset.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.drarivia.yz365.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view local is reused for each pair of calls. The first call finds the view by id, and the
   * second casts it. The id is passed again so that a failed cast can name the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_login_password_old, "field 'tvLoginPasswordOld'");
    target.tvLoginPasswordOld = finder.castView(view, R.id.tv_login_password_old, "field 'tvLoginPasswordOld'");
    view = finder.findRequiredView(source, R.id.et_login_password_old, "field 'etLoginPasswordOld'");
    target.etLoginPasswordOld = finder.castView(view, R.id.et_login_password_old, "field 'etLoginPasswordOld'");
    view = finder.findRequiredView(source, R.id.tv_login_password_new, "field 'tvLoginPasswordNew'");
    target.tvLoginPasswordNew = finder.castView(view, R.id.tv_login_password_new, "field 'tvLoginPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_login_password_new, "field 'etLoginPasswordNew'");
    target.etLoginPasswordNew = finder.castView(view, R.id.et_login_password_new, "field 'etLoginPasswordNew'");
    // etAgentSendCode is cast to the TextView type its field declares, even though the id has an
    // et prefix. castView follows the field's type, not the id's name.
    view = finder.findRequiredView(source, R.id.et_agent_send_code, "field 'etAgentSendCode'");
    target.etAgentSendCode = finder.castView(view, R.id.et_agent_send_code, "field 'etAgentSendCode'");
    view = finder.findRequiredView(source, R.id.tv_login_password_renew, "field 'tvLoginPasswordRenew'");
    target.tvLoginPasswordRenew = finder.castView(view, R.id.tv_login_password_renew, "field 'tvLoginPasswordRenew'");
    view = finder.findRequiredView(source, R.id.et_login_password_renew, "field 'etLoginPasswordRenew'");
    target.etLoginPasswordRenew = finder.castView(view, R.id.et_login_password_renew, "field 'etLoginPasswordRenew'");
    view = finder.findRequiredView(source, R.id.tv_login_password_renew2, "field 'tvLoginPasswordRenew2'");
    target.tvLoginPasswordRenew2 = finder.castView(view, R.id.tv_login_password_renew2, "field 'tvLoginPasswordRenew2'");
    view = finder.findRequiredView(source, R.id.et_login_password_renew2, "field 'etLoginPasswordRenew2'");
    target.etLoginPasswordRenew2 = finder.castView(view, R.id.et_login_password_renew2, "field 'etLoginPasswordRenew2'");
    view = finder.findRequiredView(source, R.id.lin_login_password, "field 'linLoginPassword'");
    target.linLoginPassword = finder.castView(view, R.id.lin_login_password, "field 'linLoginPassword'");
    // The save button is bound last, so if any earlier lookup throws, it is never assigned.
    view = finder.findRequiredView(source, R.id.tv_change_password_save, "field 'tvChangePasswordSave'");
    target.tvChangePasswordSave = finder.castView(view, R.id.tv_change_password_save, "field 'tvChangePasswordSave'");
  }

  /**
   * Clears the fields in the same order bind set them. Afterwards etAgentSendCode reads as null,
   * which is the case the countdown in ChangePasswordActivity checks before touching it.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvLoginPasswordOld = null;
    target.etLoginPasswordOld = null;
    target.tvLoginPasswordNew = null;
    target.etLoginPasswordNew = null;
    target.etAgentSendCode = null;
    target.tvLoginPasswordRenew = null;
    target.etLoginPasswordRenew = null;
    target.tvLoginPasswordRenew2 = null;
    target.etLoginPasswordRenew2 = null;
    target.linLoginPassword = null;
    target.tvChangePasswordSave = null;
  }
}
