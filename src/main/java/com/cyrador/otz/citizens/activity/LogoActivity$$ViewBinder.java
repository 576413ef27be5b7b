/*
 * Connects LogoActivity's vertical text field to its view in the layout and clears it again. bind
 * looks the view up by id in the source, casts it to the field's type and assigns it. It then
 * returns an unbinder that alone holds the target; unbind nulls both the field and that held
 * target.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

public class LogoActivity$$ViewBinder<T extends LogoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.verticalText = finder.castView(
        finder.findRequiredView(source, R.id.vertical_text, "field 'verticalText'"), R.id.vertical_text, "field 'verticalText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.verticalText = null;
    }
  }
}
