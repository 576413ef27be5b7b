/*
 * Binds the register screen's views into the activity's fields by looking up each id in the source
 * and casting it to the field's type. Six clickable views also get a click listener that forwards
 * to onViewClicked, and each of those views is stored in an InnerUnbinder. unbind later uses the
 * stored views to detach those listeners and then nulls every bound field. bind has to run before
 * unbind, and a second unbind throws instead of repeating the work.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is missing from the source.
    // castView fails if the view does not have the field's type, so changing either the layout or
    // the field type breaks binding at startup.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    target.edtPicCode = finder.castView(finder.findRequiredView(source, R.id.edt_pic_code, "field 'edtPicCode'"), R.id.edt_pic_code, "field 'edtPicCode'");
    // One local is reused for each clickable view. It is assigned to the field, saved in the
    // unbinder and given a listener, so the unbinder holds the exact view that received the
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    unbinder.ivCodeView = view;
    // DebouncingOnClickListener state is shared by every listener of this kind, so a second click
    // on any of these views is dropped until the first one has been handled. All six listeners
    // pass the clicked View, and onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    unbinder.ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_privacy, "field 'tvTipPrivacy' and method 'onViewClicked'");
    target.tvTipPrivacy = finder.castView(view, R.id.tv_tip_privacy, "field 'tvTipPrivacy'");
    unbinder.tvTipPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_agreement, "field 'tvTipAgreement' and method 'onViewClicked'");
    target.tvTipAgreement = finder.castView(view, R.id.tv_tip_agreement, "field 'tvTipAgreement'");
    unbinder.tvTipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layBottom and edtVerificationCode get no listener, so InnerUnbinder has no slot for them and
    // only nulls their fields.
    target.layBottom = finder.castView(finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'"), R.id.lay_bottom, "field 'layBottom'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View ivCodeView;

    View ivShowPwdView;

    View tvTipPrivacyView;

    View tvTipAgreementView;

    View btnRegisterView;

    View sendCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a second call fails here before
      // it reaches any field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view stored at bind time rather than through the
     * target's field, and this happens before that field is nulled.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.edtPhone = null;
      target.edtPwd = null;
      target.edtPicCode = null;
      ivCodeView.setOnClickListener(null);
      target.ivCode = null;
      ivShowPwdView.setOnClickListener(null);
      target.ivShowPwd = null;
      tvTipPrivacyView.setOnClickListener(null);
      target.tvTipPrivacy = null;
      tvTipAgreementView.setOnClickListener(null);
      target.tvTipAgreement = null;
      target.layBottom = null;
      btnRegisterView.setOnClickListener(null);
      target.btnRegister = null;
      sendCodeView.setOnClickListener(null);
      target.sendCode = null;
      target.edtVerificationCode = null;
    }
  }
}
