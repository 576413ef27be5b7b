/*
 * Wires the aid-common screen's views into the activity's fields and routes taps on the back arrow
 * and the search field to its onViewClicked method. bind looks up each required view by id, casts
 * it into the matching target field, and keeps the two clickable views in an InnerUnbinder, which
 * it returns. Calling unbind on that object detaches both click listeners and nulls every bound
 * field, and it may be called only once.
 */
package com.cyrador.otz.citizens.activity.homepage.aidcommon;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.cyrador.otz.citizens.R;

public class AidCommonActivity$$ViewBinder<T extends AidCommonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with this description in its message, when the layout lacks the id,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_left_arrow, "field 'ivLeftArrow' and method 'onViewClicked'");
    target.ivLeftArrow = finder.castView(view, R.id.iv_left_arrow, "field 'ivLeftArrow'");
    // The view is kept so that unbind can remove the listener it is given next.
    unbinder.viewLeftArrow = view;
    // Both clickable views share one handler, and the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    unbinder.viewEdtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * This is the hook a subclass binder can override to supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AidCommonActivity> implements Unbinder {
    private T target;

    View viewLeftArrow;

    View viewEdtSearch;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: it is nulled after the first call, so a second call throws
     * instead of touching stale fields.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewLeftArrow.setOnClickListener(null);
      target.ivLeftArrow = null;
      viewEdtSearch.setOnClickListener(null);
      target.edtSearch = null;
      target.toolbar = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
