/*
 * Binds the announcement screen's title, toolbar and list views from the source into
 * PlatformAnnouncementActivity's fields through ButterKnife, and returns an unbinder that sets
 * them back to null. No click handlers are attached, so the unbinder holds only the target.
 */
package com.cyrador.otz.citizens.activity.homepage.notice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class PlatformAnnouncementActivity$$ViewBinder<T extends com.cyrador.otz.citizens.activity.homepage.notice.PlatformAnnouncementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source
      ) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, and the view it finds is cast to the field's type; the field name
    // is used in the failure message.
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyrador.otz.citizens.activity.homepage.notice.PlatformAnnouncementActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws rather than clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three fields set in bind so the activity stops holding its views.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.listView = null;
    }
  }
}
