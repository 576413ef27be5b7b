/*
 * Binds the urgent-contact list screen: the title, toolbar and list view become fields, and the
 * add button is wired through a debouncing listener to the activity's no-argument onViewClicked.
 * The returned InnerUnbinder keeps the add button so its listener can be removed; unbind clears
 * that listener and the fields, and it may be called only once.
 */
package com.cyrador.otz.citizens.activity.mine.urgentcontacts;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class UrgentContactsActivity$$ViewBinder<T extends com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    // The handler takes no view argument because the add button is the only view wired to it.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity> implements Unbinder {
    private T target;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target serves as the released flag, so a repeated call throws rather than acting on views
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed before the fields are nulled, so the add button no longer holds the
     * closure that captures the target.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.toolbar = null;
      target.listView = null;
    }
  }
}
