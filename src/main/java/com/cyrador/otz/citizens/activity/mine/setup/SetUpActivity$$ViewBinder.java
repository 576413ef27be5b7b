/*
 * Binds SetUpActivity's layout. bind finds each view by id in source and casts it into the
 * matching target field. For the four clickable rows and the logout text, it also stores the view
 * on the unbinder and attaches a debouncing listener that calls target.onViewClicked. The
 * InnerUnbinder it returns later removes those listeners and nulls every bound field, and it can
 * be used only once.
 */
package com.cyrador.otz.citizens.activity.mine.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder exists before any view is found, so each clickable view can be recorded on it
    // in turn.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Binding stops at the first required id missing from source. The description string
    // identifies the field in that error, and fields bound before it stay set.
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // A view that both fills a field and takes clicks is looked up once into view. It is then
    // reused for the cast, the unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.rel_modify_pwd, "field 'relModifyPwd' and method 'onViewClicked'");
    target.relModifyPwd = finder.castView(view, R.id.rel_modify_pwd, "field 'relModifyPwd'");
    unbinder.relModifyPwdView = view;
    // Every listener forwards to the single onViewClicked, which tells the rows apart by view id.
    // Debouncing suppresses bursts of repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // rightOne only fills a field, so it gets no listener and no unbinder entry; the same holds
    // for rightTwo, tvPhone and tvAboutWe.
    target.rightOne = finder.castView(finder.findRequiredView(source, R.id.right_one, "field 'rightOne'"), R.id.right_one, "field 'rightOne'");
    view = finder.findRequiredView(source, R.id.rel_modify_phone, "field 'relModifyPhone' and method 'onViewClicked'");
    target.relModifyPhone = finder.castView(view, R.id.rel_modify_phone, "field 'relModifyPhone'");
    unbinder.relModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.rightTwo = finder.castView(finder.findRequiredView(source, R.id.right_two, "field 'rightTwo'"), R.id.right_two, "field 'rightTwo'");
    view = finder.findRequiredView(source, R.id.rel_about_we, "field 'relAboutWe' and method 'onViewClicked'");
    target.relAboutWe = finder.castView(view, R.id.rel_about_we, "field 'relAboutWe'");
    unbinder.relAboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_clear, "field 'relClear' and method 'onViewClicked'");
    target.relClear = finder.castView(view, R.id.rel_clear, "field 'relClear'");
    unbinder.relClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvAboutWe = finder.castView(finder.findRequiredView(source, R.id.tv_about_we, "field 'tvAboutWe'"), R.id.tv_about_we, "field 'tvAboutWe'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    unbinder.tvLogoutView = view;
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
   * Protected, so a subclass can return its own unbinder type while reusing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Remembers the target until unbind, and the five clickable views whose listeners it must clear.
   */
  protected static class InnerUnbinder<T extends SetUpActivity> implements Unbinder {
    private T target;

    View relModifyPwdView;

    View relModifyPhoneView;

    View relAboutWeView;

    View relClearView;

    View tvLogoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws rather than running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      // Listeners are cleared through the stored views, which stay reachable here while the
      // target's fields are set to null.
      relModifyPwdView.setOnClickListener(null);
      target.relModifyPwd = null;
      target.rightOne = null;
      relModifyPhoneView.setOnClickListener(null);
      target.relModifyPhone = null;
      target.rightTwo = null;
      relAboutWeView.setOnClickListener(null);
      target.relAboutWe = null;
      relClearView.setOnClickListener(null);
      target.relClear = null;
      target.tvPhone = null;
      target.tvAboutWe = null;
      tvLogoutView.setOnClickListener(null);
      target.tvLogout = null;
    }
  }
}
