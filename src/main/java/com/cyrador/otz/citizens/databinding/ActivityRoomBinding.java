/*
 * Typed data-binding handle for the activity_room layout. It exposes the room screen's views as
 * final fields and holds one bindable RoomProps variable. The static inflate and bind overloads
 * all pass through DataBindingUtil with activity_room and, unless one is given, the default
 * DataBindingComponent. The result is cast to this type, and ActivityRoomBindingImpl is the
 * concrete class that turns RoomProps observables into view updates.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.view.MeView;
import com.cyrador.otz.citizens.video.demo.vm.RoomProps;

public abstract class ActivityRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hideVideos;

  @NonNull
  public final TextView invitationLink;

  @NonNull
  public final MeView me;

  @NonNull
  public final ImageView muteAudio;

  @NonNull
  public final RecyclerView remotePeers;

  @NonNull
  public final ImageView restartIce;

  @NonNull
  public final ImageView roomState;

  /**
   * Only setRoomProps in the subclass writes this, and the write also marks the views for
   * rebinding.
   */
  @Bindable
  protected RoomProps mRoomProps;

  /**
   * The view fields are handed in by the subclass after it maps the inflated tree;
   * _localFieldCount is the number of observable slots it will watch.
   */
  protected ActivityRoomBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView hideVideos, TextView invitationLink, MeView me,
      ImageView muteAudio, RecyclerView remotePeers, ImageView restartIce, ImageView roomState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideVideos = hideVideos;
    this.invitationLink = invitationLink;
    this.me = me;
    this.muteAudio = muteAudio;
    this.remotePeers = remotePeers;
    this.restartIce = restartIce;
    this.roomState = roomState;
  }

  /**
   * Passing null is allowed; the views then get default values such as false and null.
   */
  public abstract void setRoomProps(@Nullable RoomProps roomProps);

  @Nullable
  public RoomProps getRoomProps() {
    return mRoomProps;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component falls back to DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRoomBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_room, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the caller must add the returned root to a window or
    // parent.
    return (ActivityRoomBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_room, null, false, bindingComponent);
  }

  public static ActivityRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRoomBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view tree already inflated from activity_room, wrapping it without inflating again.
    return (ActivityRoomBinding)bind(bindingComponent, view, R.layout.activity_room);
  }
}
