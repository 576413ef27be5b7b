/*
 * Connects the BindPhoneActivity layout to the activity's fields and click handler through
 * ButterKnife. bind looks up each required view by id, casts it into the matching target field,
 * and for the six clickable views installs a debouncing listener that forwards to onViewClicked.
 * The returned InnerUnbinder remembers those six views so that unbind can detach their listeners
 * and null every bound field, and it refuses a second unbind.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

/**
 * The type parameter allows subclasses of BindPhoneActivity to reuse these bindings.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source; the text names the field for that
    // error message.
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    View view;
    // The description names both the field and the click method, since this view supplies both.
    view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // Kept so unbind can remove the listener even after the target's field is cleared.
    unbinder.btnRegisterView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.edtPicCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pic_code, "field 'edtPicCode'"), R.id.edt_pic_code, "field 'edtPicCode'");
    view = (View) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = (ImageView) finder.castView(view, R.id.iv_code, "field 'ivCode'");
    unbinder.ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    view = (View) finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = (ImageView) finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    unbinder.ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtVerificationCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
    view = (View) finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) finder.castView(view, R.id.send_code, "field 'sendCode'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tip_privacy, "field 'tvTipPrivacy' and method 'onViewClicked'");
    target.tvTipPrivacy = (TextView) finder.castView(view, R.id.tv_tip_privacy, "field 'tvTipPrivacy'");
    unbinder.tvTipPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tip_agreement, "field 'tvTipAgreement' and method 'onViewClicked'");
    target.tvTipAgreement = (TextView) finder.castView(view, R.id.tv_tip_agreement, "field 'tvTipAgreement'");
    unbinder.tvTipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'"), R.id.lay_bottom, "field 'layBottom'");
    // The caller keeps this to undo all bindings, typically when the views go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Null once bindings are cleared; unbind uses this as its already-cleared marker.
     */
    private T target;

    /**
     * These six fields hold the clickable views, one for each listener installed in bind.
     */
    View btnRegisterView;

    View ivCodeView;

    View ivShowPwdView;

    View sendCodeView;

    View tvTipPrivacyView;

    View tvTipAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so the activity is no longer referenced.
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.edtPhone = null;
      // The listener is removed from the stored view; each target field is then nulled right
      // after.
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      target.edtPicCode = null;
      ivCodeView.setOnClickListener(null);
      target.ivCode = null;
      target.edtPwd = null;
      ivShowPwdView.setOnClickListener(null);
      target.ivShowPwd = null;
      target.edtVerificationCode = null;
      sendCodeView.setOnClickListener(null);
      target.sendCode = null;
      tvTipPrivacyView.setOnClickListener(null);
      target.tvTipPrivacy = null;
      tvTipAgreementView.setOnClickListener(null);
      target.tvTipAgreement = null;
      target.layBottom = null;
    }
  }
}
