/*
 * Exposes the views of the view_me layout and its bound MeProps value to callers, while a concrete
 * subclass supplies the binding logic through setMeProps. Every static inflate and bind overload
 * ends in DataBindingUtil with R.layout.view_me. When no DataBindingComponent is passed, the
 * default one is filled in, so callers get an instance whose public fields already point at the
 * inflated views.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.vm.MeProps;

public abstract class ViewMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cam;

  @NonNull
  public final ImageView changeCam;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ViewPeerViewBinding peerView;

  @NonNull
  public final ImageView share;

  /**
   * Holds the last value passed to setMeProps. getMeProps returns it as stored, and it may be
   * null.
   */
  @Bindable
  protected MeProps mMeProps;

  protected ViewMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView cam, ImageView changeCam, LinearLayout controls, ImageView mic,
      ViewPeerViewBinding peerView, ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cam = cam;
    this.changeCam = changeCam;
    this.controls = controls;
    this.mic = mic;
    this.peerView = peerView;
    // Marks this binding as the container of the included view_peer_view binding, so that
    // binding's rebind requests are routed through this one.
    setContainedBinding(this.peerView);
    this.share = share;
  }

  public abstract void setMeProps(@Nullable MeProps meProps);

  @Nullable
  public MeProps getMeProps() {
    return mMeProps;
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the new root view only takes root's layout params and is not added
    // to it.
    return DataBindingUtil.<ViewMeBinding>inflate(inflater, R.layout.view_me, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the inflated root is left detached and gets no layout params from a
    // container.
    return DataBindingUtil.<ViewMeBinding>inflate(inflater, R.layout.view_me, null, false, component);
  }

  public static ViewMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view already inflated from view_me. The cast assumes the view
    // really came from that layout.
    return (ViewMeBinding)bind(component, view, R.layout.view_me);
  }
}
