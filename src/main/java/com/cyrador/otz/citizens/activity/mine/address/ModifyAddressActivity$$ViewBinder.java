/*
 * Connects the address-editing screen's views to its fields and click handler, and returns an
 * object that undoes that wiring. The modify button, the address field and the delete button each
 * get a listener that calls the target's onViewClicked. The detail EditText is bound to its field
 * only. InnerUnbinder keeps references to the three clickable views so it can detach their
 * listeners when the bindings are cleared.
 */
package com.cyrador.otz.citizens.activity.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class ModifyAddressActivity$$ViewBinder<T extends ModifyAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it while
    // binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description string goes into the failure message if the view is missing, and it names
    // both the field and the method this view feeds.
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    // Stored separately because unbind nulls target.tvModify but still needs the view to clear its
    // listener.
    unbinder.tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress' and method 'onViewClicked'");
    target.edtAddress = finder.castView(view, R.id.edt_address, "field 'edtAddress'");
    unbinder.edtAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no click listener, so unlike the others it is not kept on the unbinder.
    view = finder.findRequiredView(source, R.id.edt_detail_address, "field 'edtDetailAddress'");
    target.edtDetailAddress = finder.castView(view, R.id.edt_detail_address, "field 'edtDetailAddress'");
    // The delete button joins the same handler; onViewClicked tells it apart by its id.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyAddressActivity> implements Unbinder {
    private T target;

    View tvModifyView;

    View edtAddressView;

    View tvDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views for the three clickable ones, and every bound
     * field is set to null.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvModifyView.setOnClickListener(null);
      target.tvModify = null;
      target.toolbar = null;
      edtAddressView.setOnClickListener(null);
      target.edtAddress = null;
      target.edtDetailAddress = null;
      tvDeleteView.setOnClickListener(null);
      target.tvDelete = null;
    }
  }
}
