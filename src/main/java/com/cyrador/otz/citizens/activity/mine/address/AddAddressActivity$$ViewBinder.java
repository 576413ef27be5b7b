/*
 * Connects the address-adding screen's views to its fields and click handler, and returns an
 * object that undoes that wiring. bind looks up each view in the source by id and casts it into
 * the matching field on the target. The three clickable views all call the target's single
 * onViewClicked. InnerUnbinder keeps its own references to those clickable views so it can detach
 * their listeners after the target's fields are cleared.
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

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view found below can be recorded on it
    // as the view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // Kept apart from target.tvAdd because unbind nulls the field but still has to reach the view
    // to remove its listener.
    unbinder.tvAddView = view;
    // Every clickable view routes to the same onViewClicked, which tells them apart by view id;
    // the debouncing listener filters rapid repeat clicks.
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
    view = finder.findRequiredView(source, R.id.edt_detail_address, "field 'edtDetailAddress' and method 'onViewClicked'");
    target.edtDetailAddress = finder.castView(view, R.id.edt_detail_address, "field 'edtDetailAddress'");
    unbinder.edtDetailAddressView = view;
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

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View tvAddView;

    View edtAddressView;

    View edtDetailAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view reference, and each target field is then
     * set to null.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.toolbar = null;
      edtAddressView.setOnClickListener(null);
      target.edtAddress = null;
      edtDetailAddressView.setOnClickListener(null);
      target.edtDetailAddress = null;
    }
  }
}
