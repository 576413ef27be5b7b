/*
 * Binds the five views of a MyCollectAdapter.ViewHolder from an item_aid_common row and returns an
 * unbinder that clears them again. bind fetches each id as a required view, casts it to the
 * field's declared type and assigns it to the target, in the same order unbind later nulls them.
 * createUnbinder runs first and its result is returned.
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

public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends MyCollectAdapter.ViewHolder> implements ViewBinder<T> {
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
   * A protected method so a subclass can return a different unbinder; bind creates it before
   * looking up any view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyCollectAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice: the target is set to null once the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all five fields, dropping the holder's references to the row's views.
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
