/*
 * Wires ModifyPhoneActivity's layout to its fields. bind looks up each view by id in source and
 * casts it into the matching field of target. For the three clickable views it also installs a
 * debouncing listener that forwards to target.onViewClicked. The returned InnerUnbinder keeps
 * those three views so that a later unbind can detach their listeners and null every field set
 * here. bind must run before unbind, and unbind may run only once.
 */
package com.cyrador.otz.citizens.activity.mine.setup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each description string names the field in the error raised when a required view is missing
    // from source. A missing id stops binding before any later field is set.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.tvTwo = finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    target.tvOne = finder.castView(finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    target.edtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    target.edtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
    View view;
    // This view serves as both the field and the click source. It is looked up once and reused for
    // the cast, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
    unbinder.sendCodeView = view;
    // The debouncing listener suppresses bursts of repeat clicks before they reach onViewClicked,
    // which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_go, "field 'btnNextGo' and method 'onViewClicked'");
    target.btnNextGo = finder.castView(view, R.id.btn_next_go, "field 'btnNextGo'");
    unbinder.btnNextGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_Go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = finder.castView(view, R.id.btn_Go, "field 'btnGo'");
    unbinder.btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own unbinder type while still using bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the views whose click listeners must be removed
   * then.
   */
  protected static class InnerUnbinder<T extends ModifyPhoneActivity> implements Unbinder {
    private T target;

    View sendCodeView;

    View btnNextGoView;

    View btnGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already released, so a second unbind call throws
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.ivLogo = null;
      target.tvTwo = null;
      target.tvOne = null;
      target.edtPhone = null;
      target.edtVerificationCode = null;
      // Listeners are removed through the stored views rather than through the target's fields,
      // because those fields are being nulled in this same pass.
      sendCodeView.setOnClickListener(null);
      target.sendCode = null;
      btnNextGoView.setOnClickListener(null);
      target.btnNextGo = null;
      btnGoView.setOnClickListener(null);
      target.btnGo = null;
    }
  }
}
