/*
 * Connects the views of a HomePageFragment layout to the fragment's fields and its click handler,
 * and later undoes that wiring. bind looks up each required id in source through the Finder and
 * casts the view into the target's field. For the seven clickable ids it also records the view in
 * an InnerUnbinder and attaches a debouncing listener that forwards to target.onViewClicked. The
 * returned InnerUnbinder keeps those seven views so unbind can detach their listeners and null
 * every bound field. Each binding can be cleared once; a second unbind throws.
 */
package com.cyrador.otz.citizens.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

/**
 * The bound T extends HomePageFragment, so a subclass of the fragment can be bound by this same
 * binder.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is expected to fail rather than return null when the id is absent from
    // source. The description string names both the field and the click method so that failure
    // points at what needs the view.
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    // The view is kept in the unbinder as well as on the target because unbind needs it to clear
    // the listener.
    unbinder.ivLocationView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, and the fragment tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    unbinder.ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one expression and are not stored in the
    // unbinder, since unbind only has to null their fields.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivBg = finder.castView(finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.cardviewBanner = finder.castView(finder.findRequiredView(source, R.id.cardview_banner, "field 'cardviewBanner'"), R.id.cardview_banner, "field 'cardviewBanner'");
    target.ivHold = finder.castView(finder.findRequiredView(source, R.id.iv_hold, "field 'ivHold'"), R.id.iv_hold, "field 'ivHold'");
    target.tvHold = finder.castView(finder.findRequiredView(source, R.id.tv_hold, "field 'tvHold'"), R.id.tv_hold, "field 'tvHold'");
    view = finder.findRequiredView(source, R.id.rel_hold_all, "field 'relHoldAll' and method 'onViewClicked'");
    target.relHoldAll = finder.castView(view, R.id.rel_hold_all, "field 'relHoldAll'");
    unbinder.relHoldAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddress = finder.castView(finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'"), R.id.iv_address, "field 'ivAddress'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rel_address, "field 'relAddress' and method 'onViewClicked'");
    target.relAddress = finder.castView(view, R.id.rel_address, "field 'relAddress'");
    unbinder.relAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivKnowledge = finder.castView(finder.findRequiredView(source, R.id.iv_knowledge, "field 'ivKnowledge'"), R.id.iv_knowledge, "field 'ivKnowledge'");
    target.tvKnowledge = finder.castView(finder.findRequiredView(source, R.id.tv_knowledge, "field 'tvKnowledge'"), R.id.tv_knowledge, "field 'tvKnowledge'");
    view = finder.findRequiredView(source, R.id.rel_hold_knowledge, "field 'relHoldKnowledge' and method 'onViewClicked'");
    target.relHoldKnowledge = finder.castView(view, R.id.rel_hold_knowledge, "field 'relHoldKnowledge'");
    unbinder.relHoldKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_launch_aid, "field 'layLaunchAid' and method 'onViewClicked'");
    target.layLaunchAid = finder.castView(view, R.id.lay_launch_aid, "field 'layLaunchAid'");
    unbinder.layLaunchAidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_see_more, "field 'laySeeMore' and method 'onViewClicked'");
    target.laySeeMore = finder.castView(view, R.id.lay_see_more, "field 'laySeeMore'");
    unbinder.laySeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivNoticeDian = finder.castView(finder.findRequiredView(source, R.id.iv_notice_dian, "field 'ivNoticeDian'"), R.id.iv_notice_dian, "field 'ivNoticeDian'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views from one bind call, for as long as that binding is
   * live.
   */
  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live, and set to null after unbind to mark them cleared.
     */
    private T target;

    /**
     * Each View field here matches one clickable id in bind, and bind fills every one of them
     * before it returns.
     */
    View ivLocationView;

    View ivMessageView;

    View relHoldAllView;

    View relAddressView;

    View relHoldKnowledgeView;

    View layLaunchAidView;

    View laySeeMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time on the same binding lands here, because target was cleared by
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs before target is cleared because it needs the target to null its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order, detaching each click listener before nulling the matching field so the
     * listener's captured target is released.
     */
    protected void unbind(T target) {
      ivLocationView.setOnClickListener(null);
      target.ivLocation = null;
      ivMessageView.setOnClickListener(null);
      target.ivMessage = null;
      target.toolbar = null;
      target.ivBg = null;
      target.banner = null;
      target.cardviewBanner = null;
      target.ivHold = null;
      target.tvHold = null;
      relHoldAllView.setOnClickListener(null);
      target.relHoldAll = null;
      target.ivAddress = null;
      target.tvAddress = null;
      relAddressView.setOnClickListener(null);
      target.relAddress = null;
      target.ivKnowledge = null;
      target.tvKnowledge = null;
      relHoldKnowledgeView.setOnClickListener(null);
      target.relHoldKnowledge = null;
      layLaunchAidView.setOnClickListener(null);
      target.layLaunchAid = null;
      laySeeMoreView.setOnClickListener(null);
      target.laySeeMore = null;
      target.listView = null;
      target.title = null;
      target.ivNoticeDian = null;
      target.scrollView = null;
    }
  }
}
