/*
 * Binds the edit-contact screen's views into a ModifyContactsActivity. The modify button and the
 * delete button both go to the same onViewClicked(View), which gets the clicked view so the
 * activity can tell the two apart by id. bind stores both button views in the InnerUnbinder. Its
 * unbind removes both listeners and nulls each field, and it throws if called again.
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

public class ModifyContactsActivity$$ViewBinder<T extends ModifyContactsActivity> implements ViewBinder<T> {
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    View view = (View) finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = (TextView) finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    unbinder.tvModifyView = view;
    // Passing p0, the clicked view, is what lets the activity's switch on getId choose between
    // modifying and deleting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.edtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'"), R.id.edt_phone, "field 'edtPhone'");
    // A second variable keeps the delete button's view apart from the modify button's, because the
    // unbinder needs both to clear their listeners.
    View view2 = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (TextView) finder.castView(view2, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected static class InnerUnbinder<T extends ModifyContactsActivity> implements Unbinder {
    private T target;

    View tvModifyView;

    View tvDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Because this is protected and not final, a subclass can override it to clear more fields,
     * while the final unbind() above keeps the run-once check.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvModifyView.setOnClickListener(null);
      target.tvModify = null;
      target.toolbar = null;
      target.edtName = null;
      target.edtPhone = null;
      tvDeleteView.setOnClickListener(null);
      target.tvDelete = null;
    }
  }
}
