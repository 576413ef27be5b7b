/*
 * Binds the help screen's views and click handlers onto the activity and clears them again. bind
 * looks up each required view by id, casts it into the matching activity field, and routes clicks
 * on the cancel and send-again buttons to the activity's single onViewClicked handler.
 * InnerUnbinder keeps those two button views so it can detach their listeners before nulling every
 * bound field. Unbinding works once; a second call throws.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class OneKeyHelpActivity$$ViewBinder<T extends OneKeyHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so it can record the clickable views as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error raised when the id is absent from the layout, so
    // a missing view fails binding at once.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    // A debouncing listener ignores rapid repeat taps, so one tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.relNumber = finder.castView(finder.findRequiredView(source, R.id.rel_number, "field 'relNumber'"), R.id.rel_number, "field 'relNumber'");
    target.sendSuccessful = finder.castView(finder.findRequiredView(source, R.id.send_successful, "field 'sendSuccessful'"), R.id.send_successful, "field 'sendSuccessful'");
    view = finder.findRequiredView(source, R.id.send_again, "field 'sendAgain' and method 'onViewClicked'");
    target.sendAgain = finder.castView(view, R.id.send_again, "field 'sendAgain'");
    unbinder.sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendError = finder.castView(finder.findRequiredView(source, R.id.send_error, "field 'sendError'"), R.id.send_error, "field 'sendError'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the two views that received listeners, because the activity fields are
   * nulled and could not be used to reach them afterwards.
   */
  protected static class InnerUnbinder<T extends OneKeyHelpActivity> implements Unbinder {
    private T target;

    View cancelView;

    View sendAgainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled, so the views no longer call back into
      // the activity.
      cancelView.setOnClickListener(null);
      target.cancel = null;
      target.cardView = null;
      target.tvNumber = null;
      target.relNumber = null;
      target.sendSuccessful = null;
      sendAgainView.setOnClickListener(null);
      target.sendAgain = null;
      target.sendError = null;
    }
  }
}
