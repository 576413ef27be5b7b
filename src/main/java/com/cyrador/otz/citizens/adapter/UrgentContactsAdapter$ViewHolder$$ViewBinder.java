/*
 * Fills the five TextView fields of UrgentContactsAdapter.ViewHolder from a row view and returns
 * an Unbinder that clears them again. ButterKnife.bind in the ViewHolder constructor reaches this
 * binder, and each field is looked up by its resource id. The Unbinder holds the target until
 * unbind is called.
 */
package com.cyrador.otz.citizens.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class UrgentContactsAdapter$ViewHolder$$ViewBinder<T extends UrgentContactsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it refers to the same target that the fields are
    // written into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent from the row, and the quoted field name appears
    // in that error.
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvRelationshipSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_relationship_sex, "field 'tvRelationshipSex'"), R.id.tv_relationship_sex, "field 'tvRelationshipSex'");
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
    target.tvRelation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'"), R.id.tv_relation, "field 'tvRelation'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UrgentContactsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the holder alive.
      target = null;
    }

    /**
     * Nulls each field set in bind; a field added there must also be cleared here.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvRelationshipSex = null;
      target.tvPhone = null;
      target.tvDelete = null;
      target.tvRelation = null;
    }
  }
}
