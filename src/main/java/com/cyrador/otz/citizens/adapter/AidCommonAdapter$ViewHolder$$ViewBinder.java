/*
 * Binds the five views of an AidCommonAdapter.ViewHolder from an article row and returns an
 * unbinder that clears them again. bind looks up each id through the Finder as a required view,
 * casts it to the field's type and stores it on the target. The quoted field name in each call
 * labels the failure when a view is absent or of the wrong type. createUnbinder runs before any
 * lookup, and the unbinder keeps the target only until its single unbind call.
 */
package com.cyrador.otz.citizens.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vondear.rxui.view.likeview.RxShineButton;

public class AidCommonAdapter$ViewHolder$$ViewBinder<T extends AidCommonAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
    target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tv_article_user, "field 'tvArticleUser'");
    target.tvArticleUser = finder.castView(view, R.id.tv_article_user, "field 'tvArticleUser'");
    view = finder.findRequiredView(source, R.id.iv_article_image, "field 'ivArticleImage'");
    target.ivArticleImage = finder.castView(view, R.id.iv_article_image, "field 'ivArticleImage'");
    view = finder.findRequiredView(source, R.id.rx_star, "field 'rxStar'");
    target.rxStar = finder.castView(view, R.id.rx_star, "field 'rxStar'");
    view = finder.findRequiredView(source, R.id.rel_star, "field 'relStar'");
    target.relStar = finder.castView(view, R.id.rel_star, "field 'relStar'");
    return unbinder;
  }

  /**
   * Kept as a protected method so a subclass can supply its own unbinder; bind calls it first and
   * returns its result.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AidCommonAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null after clearing the fields, so any second call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the holder no longer references the row's views.
     */
    protected void unbind(final T target) {
      target.tvArticleTitle = null;
      target.tvArticleUser = null;
      target.ivArticleImage = null;
      target.rxStar = null;
      target.relStar = null;
    }
  }
}
