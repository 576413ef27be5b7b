/*
 * Exposes the views of the view_peer layout and its bound PeerProps value, while a concrete
 * subclass supplies the binding logic through setPeerProps. The static inflate and bind overloads
 * all resolve to DataBindingUtil with R.layout.view_peer, using the default DataBindingComponent
 * when none is passed.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.vm.PeerProps;

public abstract class ViewPeerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView camOff;

  @NonNull
  public final ImageView micOff;

  @NonNull
  public final ViewPeerViewBinding peerView;

  /**
   * Holds the last PeerProps passed to setPeerProps, which getPeerProps returns unchanged. It may
   * be null.
   */
  @Bindable
  protected PeerProps mPeerProps;

  protected ViewPeerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView camOff, ImageView micOff, ViewPeerViewBinding peerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camOff = camOff;
    this.micOff = micOff;
    this.peerView = peerView;
    // Marks this binding as the container of the included view_peer_view binding, so that
    // binding's rebind requests are routed through this one.
    setContainedBinding(this.peerView);
  }

  public abstract void setPeerProps(@Nullable PeerProps peerProps);

  @Nullable
  public PeerProps getPeerProps() {
    return mPeerProps;
  }

  @NonNull
  public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new root view is added to root or only takes root's layout
    // params.
    return DataBindingUtil.<ViewPeerBinding>inflate(inflater, R.layout.view_peer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the inflated root is left detached.
    return DataBindingUtil.<ViewPeerBinding>inflate(inflater, R.layout.view_peer, null, false, component);
  }

  public static ViewPeerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPeerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from view_peer.
    return (ViewPeerBinding)bind(component, view, R.layout.view_peer);
  }
}
