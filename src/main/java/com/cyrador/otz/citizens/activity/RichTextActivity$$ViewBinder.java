/*
 * Binds RichTextActivity's one WebView field from R.id.web_view, failing if the view is missing or
 * is not a WebView. The returned unbinder nulls that field once and throws on a second unbind.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class RichTextActivity$$ViewBinder<T extends RichTextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field name and the resource id differ, and both are quoted in the failure description.
    target.webview_showpage = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webview_showpage'"), R.id.web_view, "field 'webview_showpage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RichTextActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null marks bindings already cleared, so the field is nulled only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webview_showpage = null;
    }
  }
}
