/*
 * Looks up the title, toolbar and two images of HoldAllActivity, plus its two cards, and casts
 * each into the matching field. Both cards get a debounced listener that forwards to
 * onViewClicked. The returned InnerUnbinder keeps the card views so that unbind can detach their
 * listeners and null every field, and it throws if unbind runs twice.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class HoldAllActivity$$ViewBinder<T extends HoldAllActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so each card view can be recorded as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbarTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivPharmacy = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pharmacy, "field 'ivPharmacy'"), R.id.iv_pharmacy, "field 'ivPharmacy'");
    View view;
    // A missing or wrongly typed card view fails here, with the quoted description in the error,
    // instead of later in onViewClicked.
    view = finder.findRequiredView(source, R.id.cd_pharmacy, "field 'cdPharmacy' and method 'onViewClicked'");
    target.cdPharmacy = (CardView) finder.castView(view, R.id.cd_pharmacy, "field 'cdPharmacy'");
    unbinder.cdPharmacyView = view;
    // Clicks arriving before the listener re-enables itself are dropped; otherwise the activity's
    // onViewClicked receives the card.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHospital = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_hospital, "field 'ivHospital'"), R.id.iv_hospital, "field 'ivHospital'");
    view = finder.findRequiredView(source, R.id.cd_hospital, "field 'cdHospital' and method 'onViewClicked'");
    target.cdHospital = (CardView) finder.castView(view, R.id.cd_hospital, "field 'cdHospital'");
    unbinder.cdHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the two card views whose listeners it must remove.
   */
  protected static class InnerUnbinder<T extends HoldAllActivity> implements Unbinder {
    private T target;

    View cdPharmacyView;

    View cdHospitalView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored both card views; removing the listeners drops their references
     * to the activity.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.ivPharmacy = null;
      cdPharmacyView.setOnClickListener(null);
      target.cdPharmacy = null;
      target.ivHospital = null;
      cdHospitalView.setOnClickListener(null);
      target.cdHospital = null;
    }
  }
}
