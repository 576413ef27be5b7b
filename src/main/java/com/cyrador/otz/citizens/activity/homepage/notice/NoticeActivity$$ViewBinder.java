/*
 * Wires the message screen's views into NoticeActivity's fields through ButterKnife and puts a
 * debounced click handler on the preview row that calls onViewClicked. bind looks up each required
 * view by id in the source, casts it to the field's type, and returns an InnerUnbinder. That
 * unbinder's unbind later clears those fields and the row's listener, and it can be used only
 * once.
 */
package com.cyrador.otz.citizens.activity.homepage.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class NoticeActivity$$ViewBinder<T extends com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source
      ) {
    // The unbinder is created first so that the preview row view can be stored on it while binding
    // goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.ivNotice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'");
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.ivDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'"), R.id.iv_dot, "field 'ivDot'");
    View view;
    // The row is fetched once into a local variable because it both fills relNotice and receives
    // the click listener; the description names both uses for the lookup's error message.
    view = (View) finder.findRequiredView(source, R.id.rel_notice, "field 'relNotice' and method 'onViewClicked'");
    target.relNotice = (RelativeLayout) finder.castView(view, R.id.rel_notice, "field 'relNotice'");
    // The view is kept on the unbinder so that unbind can remove the listener from the exact view
    // that received it, without reading it back through the target.
    unbinder.relNoticeView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyrador.otz.citizens.activity.homepage.notice.NoticeActivity> implements Unbinder {
    private T target;

    View relNoticeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws here instead of quietly
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds the views, and removes the row
     * listener so the view no longer points back at the target.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.ivNotice = null;
      target.tvNotice = null;
      target.ivDot = null;
      relNoticeView.setOnClickListener(null);
      target.relNotice = null;
      target.listView = null;
    }
  }
}
