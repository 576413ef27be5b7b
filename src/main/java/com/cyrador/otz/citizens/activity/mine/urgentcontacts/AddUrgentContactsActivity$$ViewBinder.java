/*
 * Binds the add-contact screen's views into the activity's fields and wires four of them (save,
 * select contacts, sex, relationship) to its single onViewClicked handler through debouncing click
 * listeners. bind looks up each view in source by id with findRequiredView, which rejects a
 * missing id, and casts it into the target field. It returns an InnerUnbinder that keeps the four
 * clickable views. Calling unbind on that object drops the listeners and nulls every bound field,
 * and a second call throws.
 */
package com.cyrador.otz.citizens.activity.mine.urgentcontacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class AddUrgentContactsActivity$$ViewBinder<T extends com.cyrador.otz.citizens.activity.mine.urgentcontacts.AddUrgentContactsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is bound, ready for its listener to be removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    // The debouncing listener collapses rapid repeated taps and passes the clicked view to
    // onViewClicked, which then picks its branch by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rel_select_contacts, "field 'relSelectContacts' and method 'onViewClicked'");
    target.relSelectContacts = finder.castView(view, R.id.rel_select_contacts, "field 'relSelectContacts'");
    unbinder.relSelectContactsView = view;
    // Same routing as the save button: onViewClicked receives this view and opens the address
    // list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_sex, "field 'relSex' and method 'onViewClicked'");
    target.relSex = finder.castView(view, R.id.rel_sex, "field 'relSex'");
    unbinder.relSexView = view;
    // Routed to onViewClicked, which opens the sex menu for this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_relationship, "field 'relRelationship' and method 'onViewClicked'");
    target.relRelationship = finder.castView(view, R.id.rel_relationship, "field 'relRelationship'");
    unbinder.relRelationshipView = view;
    // Routed to onViewClicked, which opens the relationship menu for this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as plain fields with no click handling, so the unbinder keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tvRelationship'");
    target.tvRelationship = finder.castView(view, R.id.tv_relationship, "field 'tvRelationship'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lay_contacts, "field 'layContacts'");
    target.layContacts = finder.castView(view, R.id.lay_contacts, "field 'layContacts'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationship'");
    target.relationship = finder.castView(view, R.id.relationship, "field 'relationship'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass can return its own InnerUnbinder that also
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target together with the views whose listeners must be detached when the activity's
   * bindings are released.
   */
  protected static class InnerUnbinder<T extends com.cyrador.otz.citizens.activity.mine.urgentcontacts.AddUrgentContactsActivity> implements Unbinder {
    private T target;

    /**
     * bind sets these view fields, and unbind reads them without null checks, so bind must have
     * assigned them before unbind runs.
     */
    View tvSaveView;

    View relSelectContactsView;

    View relSexView;

    View relRelationshipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the first call, so a second
      // call throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is detached before its matching field is nulled, so the views no longer
     * hold the listeners that capture target.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      target.toolbar = null;
      relSelectContactsView.setOnClickListener(null);
      target.relSelectContacts = null;
      relSexView.setOnClickListener(null);
      target.relSex = null;
      relRelationshipView.setOnClickListener(null);
      target.relRelationship = null;
      target.tvSex = null;
      target.tvRelationship = null;
      target.tvName = null;
      target.tvPhone = null;
      target.layContacts = null;
      target.sex = null;
      target.relationship = null;
    }
  }
}
