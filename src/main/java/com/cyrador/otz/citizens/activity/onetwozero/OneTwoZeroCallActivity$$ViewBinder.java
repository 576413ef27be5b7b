/*
 * Wires OneTwoZeroCallActivity's annotated fields to views from its layout and routes taps on six
 * of them to the activity's onViewClicked. bind looks up each required view by id through the
 * Finder and casts it where the field has a narrower type. For each clickable view it also stores
 * the view in an InnerUnbinder and attaches a click listener. unbind reverses this: it clears
 * those listeners, nulls every bound field, and refuses to run a second time.
 */
package com.cyrador.otz.citizens.activity.onetwozero;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class OneTwoZeroCallActivity$$ViewBinder<T extends OneTwoZeroCallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it at the moment
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field, and the method where there is one, for that error.
    view1 = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view1;
    view1 = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view1, R.id.tv_one, "field 'tvOne'");
    view1 = finder.findRequiredView(source, R.id.tv_call_me, "field 'tvCallMe' and method 'onViewClicked'");
    target.tvCallMe = finder.castView(view1, R.id.tv_call_me, "field 'tvCallMe'");
    // The view is kept here as well as in the target field so that unbind can still reach it to
    // remove the listener after target.tvCallMe is nulled.
    unbinder.tvCallMeView = view1;
    // All six click listeners forward to the same target.onViewClicked, which tells the buttons
    // apart by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view1;
    view1 = finder.findRequiredView(source, R.id.tv_call_he, "field 'tvCallHe' and method 'onViewClicked'");
    target.tvCallHe = finder.castView(view1, R.id.tv_call_he, "field 'tvCallHe'");
    unbinder.tvCallHeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view1, R.id.card_view, "field 'cardView'");
    view1 = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = finder.castView(view1, R.id.iv_call, "field 'ivCall'");
    unbinder.ivCallView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view1;
    view1 = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = finder.castView(view1, R.id.iv_video, "field 'ivVideo'");
    unbinder.ivVideoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = finder.castView(view1, R.id.iv_return, "field 'ivReturn'");
    unbinder.ivReturnView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = finder.findRequiredView(source, R.id.btn_end_call, "field 'btnEndCall' and method 'onViewClicked'");
    target.btnEndCall = finder.castView(view1, R.id.btn_end_call, "field 'btnEndCall'");
    unbinder.btnEndCallView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relBg and relWait get no listener; the activity only toggles their visibility.
    view1 = finder.findRequiredView(source, R.id.rel_bg, "field 'relBg'");
    target.relBg = finder.castView(view1, R.id.rel_bg, "field 'relBg'");
    view1 = finder.findRequiredView(source, R.id.rel_wait, "field 'relWait'");
    target.relWait = finder.castView(view1, R.id.rel_wait, "field 'relWait'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the six views that received click listeners, so one unbind call can
   * detach all of them.
   */
  protected static class InnerUnbinder<T extends OneTwoZeroCallActivity> implements Unbinder {
    private T target;

    View tvCallMeView;

    View tvCallHeView;

    View ivCallView;

    View ivVideoView;

    View ivReturnView;

    View btnEndCallView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the stored view, and the matching target field is then set
     * to null. unbind touches exactly the fields that bind set.
     */
    protected void unbind(T target) {
      target.view = null;
      target.tvOne = null;
      tvCallMeView.setOnClickListener(null);
      target.tvCallMe = null;
      target.viewThree = null;
      tvCallHeView.setOnClickListener(null);
      target.tvCallHe = null;
      target.cardView = null;
      ivCallView.setOnClickListener(null);
      target.ivCall = null;
      target.viewTwo = null;
      ivVideoView.setOnClickListener(null);
      target.ivVideo = null;
      ivReturnView.setOnClickListener(null);
      target.ivReturn = null;
      btnEndCallView.setOnClickListener(null);
      target.btnEndCall = null;
      target.relBg = null;
      target.relWait = null;
    }
  }
}
