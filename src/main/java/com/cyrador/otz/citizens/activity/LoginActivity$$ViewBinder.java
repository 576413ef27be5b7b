/*
 * Connects LoginActivity's annotated view fields and its single click handler to the inflated
 * layout, and later undoes that connection. bind looks up each of the 21 views by id, casts it to
 * the field's declared type and assigns it to the activity. For the 9 views that take clicks, it
 * also attaches a listener that forwards to onViewClicked and records the view in an
 * InnerUnbinder. The returned unbinder is the only place those views are kept, so detaching
 * listeners and nulling fields must go through its unbind.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

/**
 * The bound fields are assigned directly as target.field, so they must stay non-private in
 * LoginActivity. The generic bound lets a subclass of LoginActivity reuse this binder.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an id is missing from the
   * searched source. A layout without any of these ids therefore fails here rather than later with
   * a null field. castView reports a type mismatch with the same description.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Only views that get a listener are stored, because unbind needs the View itself to clear its
    // listener after the activity field has been nulled.
    unbinder.btnLoginView = view;
    // Every clickable view forwards to the same onViewClicked, which picks the action by view id.
    // The debouncing base class drops a further click that arrives while an earlier debounced
    // click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = (TextView) finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechart, "field 'ivWechart' and method 'onViewClicked'");
    target.ivWechart = (ImageView) finder.castView(view, R.id.iv_wechart, "field 'ivWechart'");
    unbinder.ivWechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as tvLogin get no listener and are not stored in the unbinder; only
    // their field is set.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_tip_privacy, "field 'tvTipPrivacy' and method 'onViewClicked'");
    target.tvTipPrivacy = (TextView) finder.castView(view, R.id.tv_tip_privacy, "field 'tvTipPrivacy'");
    unbinder.tvTipPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_agreement, "field 'tvTipAgreement' and method 'onViewClicked'");
    target.tvTipAgreement = (TextView) finder.castView(view, R.id.tv_tip_agreement, "field 'tvTipAgreement'");
    unbinder.tvTipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'");
    target.layBottom = (LinearLayout) finder.castView(view, R.id.lay_bottom, "field 'layBottom'");
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = (ImageView) finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    unbinder.ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = (EditText) finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText) finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = (TextView) finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = (TextView) finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is bound here. The toolbar's navigation listener is set by the activity
    // itself and is not tracked or cleared by this binder.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_login_other, "field 'btnLoginOther' and method 'onViewClicked'");
    target.btnLoginOther = (Button) finder.castView(view, R.id.btn_login_other, "field 'btnLoginOther'");
    unbinder.btnLoginOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_login, "field 'layLogin'");
    target.layLogin = (LinearLayout) finder.castView(view, R.id.lay_login, "field 'layLogin'");
    view = finder.findRequiredView(source, R.id.lay_register, "field 'layRegister'");
    target.layRegister = (LinearLayout) finder.castView(view, R.id.lay_register, "field 'layRegister'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.coor, "field 'coor'");
    target.coor = (CoordinatorLayout) finder.castView(view, R.id.coor, "field 'coor'");
    // bind keeps no reference to the unbinder, so the caller must hold the returned value to be
    // able to unbind.
    return unbinder;
  }

  /**
   * This is an extension point: a subclass binder can return its own InnerUnbinder subclass that
   * overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target while bindings are live, plus the nine clickable views whose listeners must
   * be removed. A non-null target means unbind has not run yet.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View btnLoginView;

    View btnRegisterView;

    View ivWechartView;

    View tvTipPrivacyView;

    View tvTipAgreementView;

    View ivShowPwdView;

    View tvForgetPwdView;

    View tvRegisterView;

    View btnLoginOtherView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the already-cleared check cannot be skipped. After the first call nulls
     * target, any second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the order of bind, clearing each listener before nulling the matching field. Once
     * this runs, every bound field on the activity is null, so any later code that touches them
     * throws NullPointerException.
     */
    protected void unbind(T target) {
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      ivWechartView.setOnClickListener(null);
      target.ivWechart = null;
      target.tvLogin = null;
      tvTipPrivacyView.setOnClickListener(null);
      target.tvTipPrivacy = null;
      tvTipAgreementView.setOnClickListener(null);
      target.tvTipAgreement = null;
      target.layBottom = null;
      ivShowPwdView.setOnClickListener(null);
      target.ivShowPwd = null;
      target.edtPhone = null;
      target.edtPwd = null;
      tvForgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
      target.toolbarTitle = null;
      target.tvOne = null;
      target.tvTwo = null;
      tvRegisterView.setOnClickListener(null);
      target.tvRegister = null;
      target.toolbar = null;
      btnLoginOtherView.setOnClickListener(null);
      target.btnLoginOther = null;
      target.layLogin = null;
      target.layRegister = null;
      target.ivLogo = null;
      target.coor = null;
    }
  }
}
