/*
 * Declares the binding for the `view_peer_view` layout: public references to its views, plus one
 * bindable `PeerViewProps` variable that a concrete subclass stores and renders. Callers get an
 * instance through the static `inflate` or `bind` factories. These pass the layout id and a
 * `DataBindingComponent` to `DataBindingUtil` or `ViewDataBinding.bind`, which build the binding.
 * Overloads without a component use the default one that `DataBindingUtil` holds.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.vm.PeerViewProps;

import org.webrtc.SurfaceViewRenderer;

public abstract class ViewPeerViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final TextView deviceVersion;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ImageView info;

  @NonNull
  public final EditText meDisplayName;

  @NonNull
  public final LinearLayout peer;

  @NonNull
  public final TextView peerDisplayName;

  @NonNull
  public final ImageView stats;

  @NonNull
  public final LinearLayout videoHidden;

  @NonNull
  public final SurfaceViewRenderer videoRenderer;

  /**
   * Holds the current props object. It is written only by the subclass's `setPeerViewProps` and is
   * null until that runs, so `getPeerViewProps` can return null.
   */
  @Bindable
  protected PeerViewProps mPeerViewProps;

  /**
   * The views arrive already located by the subclass. `_localFieldCount` tells `ViewDataBinding`
   * how many observable slots to reserve for `updateRegistration` ids.
   */
  protected ViewPeerViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout box, TextView deviceVersion, LinearLayout icons, ImageView info,
      EditText meDisplayName, LinearLayout peer, TextView peerDisplayName, ImageView stats,
      LinearLayout videoHidden, SurfaceViewRenderer videoRenderer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.deviceVersion = deviceVersion;
    this.icons = icons;
    this.info = info;
    this.meDisplayName = meDisplayName;
    this.peer = peer;
    this.peerDisplayName = peerDisplayName;
    this.stats = stats;
    this.videoHidden = videoHidden;
    this.videoRenderer = videoRenderer;
  }

  public abstract void setPeerViewProps(@Nullable PeerViewProps peerViewProps);

  @Nullable
  public PeerViewProps getPeerViewProps() {
    return mPeerViewProps;
  }

  @NonNull
  public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // `DataBindingUtil` inflates the layout and builds whichever binding is registered for this
    // layout id. The cast holds only while that binding is this type.
    return DataBindingUtil.<ViewPeerViewBinding>inflate(inflater, R.layout.view_peer_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This overload passes a null parent and `attachToRoot` false, so the view tree is returned
    // unattached and gets no parent layout params.
    return DataBindingUtil.<ViewPeerViewBinding>inflate(inflater, R.layout.view_peer_view, null, false, component);
  }

  public static ViewPeerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPeerViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Unlike `inflate`, the view must already exist; the cast assumes it was inflated from
    // `view_peer_view`.
    return (ViewPeerViewBinding)bind(component, view, R.layout.view_peer_view);
  }
}
