/*
 * Connects MyAddress's fields to its layout views by resource id, and sends clicks on the add
 * button to onViewClicked. bind finds each required view, casts it to the field's type and stores
 * it on the target. It returns an InnerUnbinder that reverses this work. Only the add button's
 * view is also kept in the unbinder, so that its listener can be removed later. unbind may run
 * only once per bind.
 */
package com.cyrador.otz.citizens.activity.mine.address;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class MyAddress$$ViewBinder<T extends MyAddress> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The error text names both the field and the method, so a missing tv_add view reports that
    // both the tvAdd field and its click handler depend on it.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps opens the add screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAddress> implements Unbinder {
    private T target;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      // The listener is removed through the saved view, because target.tvAdd is cleared on the
      // next line.
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.toolbar = null;
      target.listView = null;
    }
  }
}
