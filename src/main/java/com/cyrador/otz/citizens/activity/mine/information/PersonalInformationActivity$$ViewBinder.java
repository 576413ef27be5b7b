/*
 * Binds the views of a PersonalInformationActivity to its fields and sends clicks on eleven of
 * them to the activity's single onViewClicked handler. Each view is looked up and cast through
 * ButterKnife's Finder. bind returns an InnerUnbinder that keeps the target and each clickable
 * view, so unbind can later remove the listeners and null the fields. unbind runs only once per
 * bind, and a second call throws.
 */
package com.cyrador.otz.citizens.activity.mine.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

/**
 * Typed to T extends PersonalInformationActivity, so a subclass of the activity can reuse the same
 * field assignments.
 */
public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found, before its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, so a layout that lacks any of
    // these ids fails here rather than later on a null field. The string argument is only the
    // description used in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera'");
    target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
    view = finder.findRequiredView(source, R.id.iv_birthday, "field 'ivBirthday'");
    target.ivBirthday = finder.castView(view, R.id.iv_birthday, "field 'ivBirthday'");
    // For a clickable view the description names both the field and the handler. The raw view is
    // also kept on the unbinder so that unbind can clear its listener directly.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    unbinder.ivHeadView = view;
    // The debouncing listener calls doClick, which passes the clicked view on so that
    // onViewClicked can switch on its id. Every clickable view shares that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_birthday, "field 'relBirthday' and method 'onViewClicked'");
    target.relBirthday = finder.castView(view, R.id.rel_birthday, "field 'relBirthday'");
    unbinder.relBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_height, "field 'relHeight' and method 'onViewClicked'");
    target.relHeight = finder.castView(view, R.id.rel_height, "field 'relHeight'");
    unbinder.relHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivSex gets a field but no listener. Clicks on the sex row reach the handler through relSex
    // instead.
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.rel_sex, "field 'relSex' and method 'onViewClicked'");
    target.relSex = finder.castView(view, R.id.rel_sex, "field 'relSex'");
    unbinder.relSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_weight, "field 'relWeight' and method 'onViewClicked'");
    target.relWeight = finder.castView(view, R.id.rel_weight, "field 'relWeight'");
    unbinder.relWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_blood_type, "field 'relBloodType' and method 'onViewClicked'");
    target.relBloodType = finder.castView(view, R.id.rel_blood_type, "field 'relBloodType'");
    unbinder.relBloodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_medical, "field 'relMedical' and method 'onViewClicked'");
    target.relMedical = finder.castView(view, R.id.rel_medical, "field 'relMedical'");
    unbinder.relMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_allergy, "field 'relAllergy' and method 'onViewClicked'");
    target.relAllergy = finder.castView(view, R.id.rel_allergy, "field 'relAllergy'");
    unbinder.relAllergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onViewClicked'");
    target.relLocation = finder.castView(view, R.id.rel_location, "field 'relLocation'");
    unbinder.relLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining text views, apart from tvSave and tvName, are display-only: they get fields
    // but no listener and no slot on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_blood_type, "field 'tvBloodType'");
    target.tvBloodType = finder.castView(view, R.id.tv_blood_type, "field 'tvBloodType'");
    view = finder.findRequiredView(source, R.id.tv_allergy, "field 'tvAllergy'");
    target.tvAllergy = finder.castView(view, R.id.tv_allergy, "field 'tvAllergy'");
    view = finder.findRequiredView(source, R.id.tv_medical, "field 'tvMedical'");
    target.tvMedical = finder.castView(view, R.id.tv_medical, "field 'tvMedical'");
    // The caller must keep this object to undo the bindings. Nothing else holds a reference to it.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return its own InnerUnbinder that clears extra fields
   * in its unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eleven clickable views found by bind. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends PersonalInformationActivity> implements Unbinder {
    private T target;

    /**
     * References to the views that received a click listener, one per handler-bearing id. Only
     * bind assigns them.
     */
    View ivHeadView;

    View relBirthdayView;

    View relHeightView;

    View relSexView;

    View relWeightView;

    View relBloodTypeView;

    View relMedicalView;

    View relAllergyView;

    View relLocationView;

    View tvSaveView;

    View tvNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only check always runs. The first call clears everything through
     * unbind(T) and drops target; any later call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references, and every bound field on target is
     * set to null, so the activity no longer holds its views after unbinding. An override that
     * skips super leaves all of these set.
     */
    protected void unbind(T target) {
      target.toolbarTitle = null;
      target.toolbar = null;
      target.ivCamera = null;
      target.ivBirthday = null;
      // Removing the listener drops the anonymous listener that captured target, so the view no
      // longer refers to the activity.
      ivHeadView.setOnClickListener(null);
      target.ivHead = null;
      relBirthdayView.setOnClickListener(null);
      target.relBirthday = null;
      relHeightView.setOnClickListener(null);
      target.relHeight = null;
      target.ivSex = null;
      relSexView.setOnClickListener(null);
      target.relSex = null;
      relWeightView.setOnClickListener(null);
      target.relWeight = null;
      relBloodTypeView.setOnClickListener(null);
      target.relBloodType = null;
      relMedicalView.setOnClickListener(null);
      target.relMedical = null;
      relAllergyView.setOnClickListener(null);
      target.relAllergy = null;
      relLocationView.setOnClickListener(null);
      target.relLocation = null;
      target.tvBirthday = null;
      target.tvSex = null;
      target.tvWeight = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
      tvNameView.setOnClickListener(null);
      target.tvName = null;
      target.tvAge = null;
      target.tvHeight = null;
      target.tvBloodType = null;
      target.tvAllergy = null;
      target.tvMedical = null;
    }
  }
}
