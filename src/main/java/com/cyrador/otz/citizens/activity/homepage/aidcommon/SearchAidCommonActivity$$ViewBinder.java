/*
 * Connects the search screen's views to the activity's fields and forwards taps on the back arrow,
 * the clear label and the search label to its onViewClicked method. bind fetches each required
 * view by id and casts it into the matching field, and it also stores the three clickable views in
 * the returned InnerUnbinder. unbind removes those three listeners and nulls all eight fields, and
 * it may run once.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class SearchAidCommonActivity$$ViewBinder<T extends SearchAidCommonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onViewClicked'");
    target.ivLeftArrow = finder.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'");
    unbinder.viewLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_history, "field 'relHistory'");
    target.relHistory = finder.castView(view, R.id.rel_history, "field 'relHistory'");
    // The search field is bound without a click handler, and its text is read when the search
    // label is tapped.
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Each clickable view is saved on the unbinder before its listener is set, so unbind can later
    // clear the listener from that same view.
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    unbinder.viewClear = view;
    // ButterKnife's debouncing listener passes each accepted tap to one shared handler that
    // switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    unbinder.viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_history, "field 'recyclerViewHistory'");
    target.recyclerViewHistory = finder.castView(view, R.id.recycler_view_history, "field 'recyclerViewHistory'");
    view = finder.findRequiredView(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    return unbinder;
  }

  /**
   * Subclass binders may override this to return an unbinder that holds extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAidCommonActivity> implements Unbinder {
    private T target;

    View viewLeftArrow;

    View viewClear;

    View viewSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as cleared, so a repeat call fails fast with an exception.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views, which this unbinder still references, and the
     * activity fields are nulled in the order they were bound.
     */
    protected void unbind(T target) {
      viewLeftArrow.setOnClickListener(null);
      target.ivLeftArrow = null;
      target.relHistory = null;
      target.edtSearch = null;
      target.toolbar = null;
      viewClear.setOnClickListener(null);
      target.tvClear = null;
      viewSearch.setOnClickListener(null);
      target.tvSearch = null;
      target.recyclerViewHistory = null;
      target.recyclerViewRecommend = null;
    }
  }
}
