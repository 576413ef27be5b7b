/*
 * Binds the contact list screen's views into a MailListActivity and sends add-button clicks to its
 * onViewClicked through a debouncing listener. bind returns an InnerUnbinder that keeps the add
 * button's view. Its unbind clears that listener and nulls each bound field, and it throws if
 * called a second time.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class MailListActivity$$ViewBinder<T extends MailListActivity> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the layout lacks the id, and the error message names the quoted
    // field, so a renamed id fails at bind time instead of showing up later as a null.
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    View view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends MailListActivity> implements Unbinder {
    private T target;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      // The listener is cleared through the stored view because target.tvAdd is nulled just after
      // this; left in place, the listener would keep a reference to the target activity it
      // captured.
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.toolbar = null;
      target.listView = null;
    }
  }
}
