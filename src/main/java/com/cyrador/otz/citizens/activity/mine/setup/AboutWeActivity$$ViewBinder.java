package com.cyrador.otz.citizens.activity.mine.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class AboutWeActivity$$ViewBinder<T extends AboutWeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    // The error text names both the field and the method, because the relScore field and the
    // shared click handler both need this view.
    view = finder.findRequiredView(source, R.id.rel_score, "field 'relScore' and method 'onViewClicked'");
    target.relScore = finder.castView(view, R.id.rel_score, "field 'relScore'");
    // The view is saved in the unbinder so its listener can still be removed after target.relScore
    // is set to null.
    unbinder.relScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and onViewClicked switches on its id to tell the
        // three rows apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_copyright, "field 'relCopyright' and method 'onViewClicked'");
    target.relCopyright = finder.castView(view, R.id.rel_copyright, "field 'relCopyright'");
    unbinder.relCopyrightView = view;
    // This is the same handler as for the score row; only the view id passed in differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_agreement, "field 'relAgreement' and method 'onViewClicked'");
    target.relAgreement = finder.castView(view, R.id.rel_agreement, "field 'relAgreement'");
    unbinder.relAgreementView = view;
    // The third row also shares the handler, so a row id that onViewClicked does not handle would
    // be ignored.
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

  /**
   * Keeps the target and the three clickable row views, so unbind can remove listeners and then
   * clear the fields in order.
   */
  protected static class InnerUnbinder<T extends AboutWeActivity> implements Unbinder {
    private T target;

    View relScoreView;

    View relCopyrightView;

    View relAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.ivLogo = null;
      target.tvTwo = null;
      target.tvVersionName = null;
      // Each listener is removed through its saved view before the matching target field is set to
      // null.
      relScoreView.setOnClickListener(null);
      target.relScore = null;
      relCopyrightView.setOnClickListener(null);
      target.relCopyright = null;
      relAgreementView.setOnClickListener(null);
      target.relAgreement = null;
    }
  }
}
