/*
 * Connects MainActivity's pager, two tab buttons, coordinator layout, tab group and first-aid
 * button to views found by id. It also wires the first-aid button's click to
 * MainActivity.onViewClicked. bind resolves each required view from the source and casts it to the
 * field's type. The returned unbinder keeps the clicked view, so unbind can detach its listener as
 * well as null every bound field. Only the unbinder holds the target, and it refuses a second
 * unbind.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

import io.github.leibnik.wechatradiobar.WechatRadioButton;
import io.github.leibnik.wechatradiobar.WechatRadioGroup;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.viewPager = finder.castView(
        finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.homepage = finder.castView(
        finder.findRequiredView(source, R.id.homepage, "field 'homepage'"), R.id.homepage, "field 'homepage'");
    target.coor = finder.castView(
        finder.findRequiredView(source, R.id.coor, "field 'coor'"), R.id.coor, "field 'coor'");
    target.mine = finder.castView(
        finder.findRequiredView(source, R.id.mine, "field 'mine'"), R.id.mine, "field 'mine'");
    target.dibudaohanglan = finder.castView(
        finder.findRequiredView(source, R.id.dibudaohanglan, "field 'dibudaohanglan'"), R.id.dibudaohanglan, "field 'dibudaohanglan'");
    View view;
    // The clicked view is looked up once, then used for both the field and the listener, and
    // remembered in the unbinder for unbind.
    view = finder.findRequiredView(source, R.id.iv_first_aid, "field 'ivFirstAid' and method 'onViewClicked'");
    target.ivFirstAid = finder.castView(view, R.id.iv_first_aid, "field 'ivFirstAid'");
    unbinder.view2131296655 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // call screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View view2131296655;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails on a repeated call, because target is set to null once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.homepage = null;
      target.coor = null;
      target.mine = null;
      target.dibudaohanglan = null;
      // Removing the listener releases its reference to target, so a click after unbind cannot
      // reach onViewClicked.
      view2131296655.setOnClickListener(null);
      target.ivFirstAid = null;
    }
  }
}
