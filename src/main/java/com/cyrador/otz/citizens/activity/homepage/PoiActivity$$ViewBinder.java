/*
 * Looks up the activity's four views by id, casts each to its field type and stores it on the
 * target, then returns an unbinder that later nulls those same fields. Because findRequiredView is
 * used, every id must exist in the view hierarchy given as source.
 */
package com.cyrador.otz.citizens.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.cyrador.otz.citizens.R;

/**
 * Binder class that ButterKnife.bind in PoiActivity relies on to fill the annotated view fields.
 */
public class PoiActivity$$ViewBinder<T extends PoiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.baidu_map, "field 'baiduMap'");
    target.baiduMap = (MapView) finder.castView(view, R.id.baidu_map, "field 'baiduMap'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PoiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set; any field added to bind must be nulled here too, or the
     * activity keeps a view reference after unbinding.
     */
    protected void unbind(T target) {
      target.title = null;
      target.baiduMap = null;
      target.ivLocation = null;
      target.toolbar = null;
    }
  }
}
