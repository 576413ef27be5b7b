/*
 * Looks up each view of the set-up-new-password screen in the given source and casts it into the
 * matching field of the activity. The two eye icons and the next button also get a debounced click
 * listener that forwards to the activity's onViewClicked. bind returns an InnerUnbinder that keeps
 * those three clickable views. Its unbind later removes their listeners and clears every bound
 * field, and it throws if called a second time.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class SetUpNewPwdActivity$$ViewBinder<T extends SetUpNewPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id and castView fails on a wrong type; the quoted
    // description names the field in the resulting error.
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivLogo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.tvTwo = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    target.tvOne = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    target.edtPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    // One local is reused for the three clickable views, since each must be kept in the unbinder
    // as well as assigned to its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = (ImageView) finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    unbinder.ivShowPwdView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method; the activity tells the clicks apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.edtNewPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'"), R.id.edt_new_pwd, "field 'edtNewPwd'");
    view = finder.findRequiredView(source, R.id.iv_new_show_pwd, "field 'ivNewShowPwd' and method 'onViewClicked'");
    target.ivNewShowPwd = (ImageView) finder.castView(view, R.id.iv_new_show_pwd, "field 'ivNewShowPwd'");
    unbinder.ivNewShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_go, "field 'btnNextGo' and method 'onViewClicked'");
    target.btnNextGo = (Button) finder.castView(view, R.id.btn_next_go, "field 'btnNextGo'");
    unbinder.btnNextGoView = view;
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
   * Holds the target until unbind and the three views whose listeners must be detached; the nulled
   * target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SetUpNewPwdActivity> implements Unbinder {
    private T target;

    View ivShowPwdView;

    View ivNewShowPwdView;

    View btnNextGoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is treated as an error rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored all three clickable views; each listener is removed so the view
     * no longer reaches the activity through it.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.ivLogo = null;
      target.tvTwo = null;
      target.tvOne = null;
      target.edtPwd = null;
      ivShowPwdView.setOnClickListener(null);
      target.ivShowPwd = null;
      target.edtNewPwd = null;
      ivNewShowPwdView.setOnClickListener(null);
      target.ivNewShowPwd = null;
      btnNextGoView.setOnClickListener(null);
      target.btnNextGo = null;
    }
  }
}
