/*
 * Binds AidCommonFragment's three view fields to views in the inflated layout and returns an
 * Unbinder that clears them again. bind looks up each id as a required view, casts it and assigns
 * the matching field. The returned InnerUnbinder keeps a reference to the fragment, so a later
 * unbind can null the same three fields.
 */
package com.cyrador.otz.citizens.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cjj.MaterialRefreshLayout;
import com.cyrador.otz.citizens.R;

@SuppressWarnings("ALL")
public class AidCommonFragment$$ViewBinder<T extends com.cyrador.otz.citizens.fragment.AidCommonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so a layout without refresh_view stops binding
    // here, and the message names the field.
    view = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (MaterialRefreshLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.rel_tip, "field 'relTip'"), R.id.rel_tip, "field 'relTip'");
    target.relTip = (RelativeLayout) view;
    view = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cyrador.otz.citizens.fragment.AidCommonFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of touching
      // a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the fragment no longer holds the inflated views.
     */
    protected void unbind(T target) {
      target.refreshView = null;
      target.relTip = null;
      target.listView = null;
    }
  }
}
