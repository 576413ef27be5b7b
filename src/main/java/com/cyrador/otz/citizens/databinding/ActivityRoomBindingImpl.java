/*
 * Concrete binding for activity_room that keeps the room views in step with a RoomProps object. It
 * watches six ObservableFields inside RoomProps, each with its own bit in mDirtyFlags; setting
 * RoomProps sets 0x40 and invalidateAll sets 0x80. A change only sets bits and requests a rebind.
 * executeBindings then takes the bits, reads just the properties behind them, re-registers those
 * observables and calls the BindingAdapters method for each affected view. remotePeers and me are
 * found by id and get no bound values here.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrador.otz.citizens.R;

public class ActivityRoomBindingImpl extends ActivityRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.remote_peers, 6);
    sViewsWithIds.put(R.id.me, 7);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 0x80.
   */
  private long mDirtyFlags = -1L;
  public ActivityRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 is the root, 1 to 5 the bound views, and 6 and 7 the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 is the number of observable slots, ids 0 to 5 as used in onFieldChange and
    // updateRegistration.
    super(bindingComponent, root, 6
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (com.cyrador.otz.citizens.video.demo.view.MeView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[1]
      );
    // Tags left by the layout for binding lookup are cleared so the views do not keep them.
    this.hideVideos.setTag(null);
    this.invitationLink.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.muteAudio.setTag(null);
    this.restartIce.setTag(null);
    this.roomState.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask in executeBindings, so this redraws all five bound views.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own flags count here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is taken and sent to setRoomProps; any other id returns false to show it
    // was not set.
    if (2 == variableId) {
      setRoomProps((com.cyrador.otz.citizens.video.demo.vm.RoomProps) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRoomProps(@Nullable com.cyrador.otz.citizens.video.demo.vm.RoomProps RoomProps) {
    this.mRoomProps = RoomProps;
    synchronized(this) {
      // 0x40 is in every mask, so a new RoomProps re-reads all properties and re-registers all six
      // observables.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration, so cases 0 to 5 must match those
    // calls.
    switch (localFieldId) {
      case 0 :
        return onChangeRoomPropsAudioMuted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeRoomPropsConnectionState((androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState>) object, fieldId);
      case 2 :
        return onChangeRoomPropsInvitationLink((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeRoomPropsAudioOnlyInProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeRoomPropsRestartIceInProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeRoomPropsAudioOnly((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRoomPropsAudioMuted(androidx.databinding.ObservableField<java.lang.Boolean> RoomPropsAudioMuted, int fieldId) {
    // Only fieldId 0, a change of the whole field, sets the bit; any other id returns false and
    // nothing is redrawn.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPropsConnectionState(androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState> RoomPropsConnectionState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPropsInvitationLink(androidx.databinding.ObservableField<java.lang.String> RoomPropsInvitationLink, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPropsAudioOnlyInProgress(androidx.databinding.ObservableField<java.lang.Boolean> RoomPropsAudioOnlyInProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPropsRestartIceInProgress(androidx.databinding.ObservableField<java.lang.Boolean> RoomPropsRestartIceInProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPropsAudioOnly(androidx.databinding.ObservableField<java.lang.Boolean> RoomPropsAudioOnly, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during this pass sets
    // fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String roomPropsInvitationLinkGet = null;
    androidx.databinding.ObservableField<java.lang.Boolean> roomPropsAudioOnlyInProgress = null;
    android.view.animation.Animation roomPropsRestartIceAnimation = null;
    // Read once into a local so the whole pass uses one RoomProps even if it is replaced
    // meanwhile.
    com.cyrador.otz.citizens.video.demo.vm.RoomProps roomProps = mRoomProps;
    android.view.animation.Animation roomPropsConnectingAnimation = null;
    androidx.databinding.ObservableField<java.lang.Boolean> roomPropsAudioOnly = null;
    boolean roomPropsAudioMutedGet = false;
    androidx.databinding.ObservableField<java.lang.Boolean> roomPropsAudioMuted = null;
    androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState> roomPropsConnectionState = null;
    androidx.databinding.ObservableField<java.lang.String> roomPropsInvitationLink = null;
    boolean roomPropsAudioOnlyInProgressGet = false;
    androidx.databinding.ObservableField<java.lang.Boolean> roomPropsRestartIceInProgress = null;
    boolean roomPropsRestartIceInProgressGet = false;
    com.cyrador.otz.citizens.video.lib.RoomClient.ConnectionState roomPropsConnectionStateGet = null;
    boolean roomPropsAudioOnlyGet = false;

    // 0xff covers all eight bits, so this holds whenever any bit is set.
    if ((dirtyFlags & 0xffL) != 0) {


      // Mask 0x80|0x40|0x02. A connection change sets 0x2, and 0x2 & 0xc2 is nonzero so this block
      // runs; 0x2 & 0xc1 is 0, so the audio block is skipped.
      if ((dirtyFlags & 0xc2L) != 0) {
            if (roomProps != null) {
                // read roomProps.connectingAnimation
                roomPropsConnectingAnimation = roomProps.getConnectingAnimation();
                // read roomProps.connectionState
                roomPropsConnectionState = roomProps.getConnectionState();
            }
            // When roomProps is null this registers null, which drops the old watcher, and the
            // adapter gets a null state.
            updateRegistration(1, roomPropsConnectionState);


            if (roomPropsConnectionState != null) {
                // read roomProps.connectionState.get()
                roomPropsConnectionStateGet = roomPropsConnectionState.get();
            }
      }
      if ((dirtyFlags & 0xc1L) != 0) {



                if (roomProps != null) {
                    // read roomProps.audioMuted
                    roomPropsAudioMuted = roomProps.getAudioMuted();
                }
                updateRegistration(0, roomPropsAudioMuted);


                if (roomPropsAudioMuted != null) {
                    // read roomProps.audioMuted.get()
                    roomPropsAudioMutedGet = ViewDataBinding.safeUnbox(roomPropsAudioMuted.get());
                }
      }
      // Mask 0x80|0x40|0x10 for the restart-ICE in-progress field.
      if ((dirtyFlags & 0xd0L) != 0) {



                if (roomProps != null) {
                    // read roomProps.restartIceAnimation
                    roomPropsRestartIceAnimation = roomProps.getRestartIceAnimation();
                    // read roomProps.restartIceInProgress
                    roomPropsRestartIceInProgress = roomProps.getRestartIceInProgress();
                }
                updateRegistration(4, roomPropsRestartIceInProgress);


                if (roomPropsRestartIceInProgress != null) {
                    // read roomProps.restartIceInProgress.get()
                    roomPropsRestartIceInProgressGet = ViewDataBinding.safeUnbox(roomPropsRestartIceInProgress.get());
                }
      }
      if ((dirtyFlags & 0xc4L) != 0) {



                if (roomProps != null) {
                    // read roomProps.invitationLink
                    roomPropsInvitationLink = roomProps.getInvitationLink();
                }
                updateRegistration(2, roomPropsInvitationLink);


                if (roomPropsInvitationLink != null) {
                    // read roomProps.invitationLink.get()
                    roomPropsInvitationLinkGet = roomPropsInvitationLink.get();
                }
      }
      // audioOnly (0x20) and its in-progress field (0x08) share one block because hideVideos needs
      // both, so a change to either re-reads both.
      if ((dirtyFlags & 0xe8L) != 0) {



                if (roomProps != null) {
                    // read roomProps.audioOnlyInProgress
                    roomPropsAudioOnlyInProgress = roomProps.getAudioOnlyInProgress();
                    // read roomProps.audioOnly
                    roomPropsAudioOnly = roomProps.getAudioOnly();
                }
                updateRegistration(3, roomPropsAudioOnlyInProgress);
                updateRegistration(5, roomPropsAudioOnly);


                if (roomPropsAudioOnlyInProgress != null) {
                    // read roomProps.audioOnlyInProgress.get()
                    roomPropsAudioOnlyInProgressGet = ViewDataBinding.safeUnbox(roomPropsAudioOnlyInProgress.get());
                }
                if (roomPropsAudioOnly != null) {
                    // read roomProps.audioOnly.get()
                    roomPropsAudioOnlyGet = ViewDataBinding.safeUnbox(roomPropsAudioOnly.get());
                }
      }
    }
    // Views are updated only after every read, and each uses the same mask as its read block, so a
    // view is touched only when its inputs may have changed.
    if ((dirtyFlags & 0xe8L) != 0) {

        com.cyrador.otz.citizens.video.demo.BindingAdapters.hideVideos(this.hideVideos, roomPropsAudioOnlyGet, roomPropsAudioOnlyInProgressGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        com.cyrador.otz.citizens.video.demo.BindingAdapters.inviteLink(this.invitationLink, roomPropsInvitationLinkGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        com.cyrador.otz.citizens.video.demo.BindingAdapters.audioMuted(this.muteAudio, roomPropsAudioMutedGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        com.cyrador.otz.citizens.video.demo.BindingAdapters.restartIce(this.restartIce, roomPropsRestartIceInProgressGet, roomPropsRestartIceAnimation);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        // The connecting animation is read in the same block as the state, so both reach the
        // adapter together.
        com.cyrador.otz.citizens.video.demo.BindingAdapters.roomState(this.roomState, roomPropsConnectionStateGet, roomPropsConnectingAnimation);
    }
  }
}
