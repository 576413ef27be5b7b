/*
 * Binds the add-contact screen's views into an AddContactsActivity and releases them later. bind
 * looks up each required view by id in the given source, casts it and stores it in the target's
 * fields, and sends clicks on the add button to the target's onViewClicked. It returns an
 * InnerUnbinder that keeps the add button's view so that listener can be removed later. Calling
 * unbind on it nulls the same fields and works only once.
 */
package com.cyrador.otz.citizens.activity.homepage.maillist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class AddContactsActivity$$ViewBinder<T extends AddContactsActivity> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    // The add button's view goes into a local because it is used three times: for the field, for
    // the unbinder and for the click listener.
    View view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    // A debouncing listener drops a click that comes too soon after the previous one, so a double
    // tap does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.edtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends AddContactsActivity> implements Unbinder {
    private T target;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of working on a cleared target; setting target to null
      // below is what turns this check on.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.toolbar = null;
      target.edtName = null;
      target.edtPhone = null;
    }
  }
}
