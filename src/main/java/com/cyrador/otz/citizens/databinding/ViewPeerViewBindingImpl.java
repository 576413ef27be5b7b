/*
 * Connects the peer layout to a `PeerViewProps` object: it shows its producer and consumer ids,
 * display name, device info and video track, and hides or shows views to match. A change of the
 * variable, or of any of its six observable fields, sets a bit in `mDirtyFlags` and asks for a
 * rebind. `executeBindings` then takes and clears the mask, re-reads only the parts the set bits
 * cover, and writes them to the views. Bits 0x1 to 0x20 stand for the observable fields (video
 * consumer, video track, audio producer, video producer, peer, audio consumer), 0x40 for the
 * variable itself and 0x80 for a full refresh. All dirty-flag reads and writes are guarded by the
 * binding's own lock.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.video.demo.BindingAdapters;
import com.cyrador.otz.citizens.video.demo.vm.PeerViewProps;

import org.webrtc.SurfaceViewRenderer;

public class ViewPeerViewBindingImpl extends ViewPeerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed to their slot in the bindings array.
     * Slots 10 to 14 come after the expression-bound views at 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icons, 10);
        sViewsWithIds.put(R.id.info, 11);
        sViewsWithIds.put(R.id.stats, 12);
        sViewsWithIds.put(R.id.box, 13);
        sViewsWithIds.put(R.id.peer, 14);
    }

    /**
     * Views with no id, reachable only through the bindings array; the number in each name is its
     * array index, and slot 0 is the root `FrameLayout`.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Starts with every bit set, so `hasPendingBindings` reports true before the first
     * `executeBindings`.
     */
    private long mDirtyFlags = -1L;

    public ViewPeerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the view tree and fills a 15-slot array. The tagged views fill slots
        // 0 to 9, and the id map supplies slots 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewPeerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves one observable slot for each `ObservableField` of `PeerViewProps` that
        // this binding watches, matching `updateRegistration` ids 0 to 5.
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (SurfaceViewRenderer) bindings[1]
        );
        // Each expression-bound view has its data binding tag cleared once `mapBindings` has
        // located it.
        this.deviceVersion.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.meDisplayName.setTag(null);
        this.peerDisplayName.setTag(null);
        this.videoHidden.setTag(null);
        this.videoRenderer.setTag(null);
        // Stores this binding on the root view so a later `bind` or `getBinding` on that view
        // finds it.
        setRootTag(root);
        // Forces the first `executeBindings` to compute and write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x80 lies inside every section mask in
            // `executeBindings`, so all sections run anyway.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the variable and full-refresh bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts, and the same id is sent with
        // `notifyPropertyChanged`. Any other id returns false so the caller knows nothing was set.
        if (3 == variableId) {
            setPeerViewProps((PeerViewProps) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPeerViewProps(@Nullable PeerViewProps PeerViewProps) {
        // The field is written outside the lock. Bit 0x40 lies in every section mask, so a new
        // props object causes every value to be re-read and every old registration to be replaced.
        this.mPeerViewProps = PeerViewProps;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners watching this binding as an observable object, and `requestRebind`
        // then schedules `executeBindings`.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the id that `executeBindings` passed to `updateRegistration` when it
        // began listening to that field, so each case leads to the handler for the same
        // observable.
        switch (localFieldId) {
            case 0:
                return onChangePeerViewPropsVideoConsumerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangePeerViewPropsVideoTrack((androidx.databinding.ObservableField<org.webrtc.VideoTrack>) object, fieldId);
            case 2:
                return onChangePeerViewPropsAudioProducerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangePeerViewPropsVideoProducerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangePeerViewPropsPeer((androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.model.Info>) object, fieldId);
            case 5:
                return onChangePeerViewPropsAudioConsumerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePeerViewPropsVideoConsumerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsVideoConsumerId, int fieldId) {
        // `ObservableField.set` notifies with field id 0, meaning the whole value changed. Only
        // then is bit 0x1 marked, and returning true lets the base class request a rebind. Any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerViewPropsVideoTrack(androidx.databinding.ObservableField<org.webrtc.VideoTrack> PeerViewPropsVideoTrack, int fieldId) {
        // Marks bit 0x2, which drives only the video render section.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerViewPropsAudioProducerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsAudioProducerId, int fieldId) {
        // Marks bit 0x4, which drives the audio producer text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerViewPropsVideoProducerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsVideoProducerId, int fieldId) {
        // Marks bit 0x8, which drives the video producer text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerViewPropsPeer(androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.model.Info> PeerViewPropsPeer, int fieldId) {
        // Marks bit 0x10, which drives the display names and device info.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerViewPropsAudioConsumerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsAudioConsumerId, int fieldId) {
        // Marks bit 0x20, which drives the audio consumer text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that lands while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable is read once, so every section of this pass sees the same object even if it
        // is replaced meanwhile.
        PeerViewProps peerViewProps = this.mPeerViewProps;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsVideoConsumerId = null;
        java.lang.String peerViewPropsVideoConsumerIdGet = null;
        int videoConsumerIdVisibility = 0;
        androidx.databinding.ObservableField<org.webrtc.VideoTrack> peerViewPropsVideoTrack = null;
        org.webrtc.VideoTrack peerViewPropsVideoTrackGet = null;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsAudioProducerId = null;
        java.lang.String audioProducerIdGet = null;
        int audioProducerIdVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsVideoProducerId = null;
        java.lang.String videoProducerIdGet = null;
        int videoProducerIdVisibility = 0;
        androidx.databinding.ObservableField<com.cyrador.otz.citizens.video.lib.model.Info> peerViewPropsPeer = null;
        boolean peerViewPropsIsMe = false;
        int peerDisplayNameVisibility = 0;
        int meDisplayNameVisibility = 0;
        java.lang.String peerViewPropsPeerGetDisplayName = null;
        com.cyrador.otz.citizens.video.lib.model.DeviceInfo peerViewPropsPeerGetDevice = null;
        com.cyrador.otz.citizens.video.lib.model.Info peerViewPropsPeerGet = null;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsAudioConsumerId = null;
        java.lang.String audioConsumerIdGet = null;
        int audioConsumerIdVisibility = 0;

        // Each compute section below has a matching apply section with the same mask. A local left
        // at its default because its section was skipped is therefore never written to a view.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is the field bit 0x1 plus variable and full refresh. For example, if only
            // 0x4 is set, 0x4 & 0xc1 is 0 and this section is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read PeerViewProps.videoConsumerId
                peerViewPropsVideoConsumerId = null;
                if (peerViewProps != null) {
                    peerViewPropsVideoConsumerId = peerViewProps.getVideoConsumerId();
                }
                // Moves listener slot 0 onto the current observable, or clears it when null. The
                // field of a replaced props object is then no longer watched and the new one is.
                updateRegistration(0, peerViewPropsVideoConsumerId);


                if (peerViewPropsVideoConsumerId != null) {
                    // read PeerViewProps.videoConsumerId.get()
                    peerViewPropsVideoConsumerIdGet = peerViewPropsVideoConsumerId.get();
                }

                // read !TextUtils.isEmpty(PeerViewProps.videoConsumerId.get())
                boolean videoConsumerIdNotEmpty = !android.text.TextUtils.isEmpty(peerViewPropsVideoConsumerIdGet);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (videoConsumerIdNotEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read !TextUtils.isEmpty(PeerViewProps.videoConsumerId.get()) ? View.VISIBLE : View.GONE
                videoConsumerIdVisibility = ((videoConsumerIdNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // Only the track is read here; a null props object or field leaves it null, and that
            // null is passed to both render adapters.
            if ((dirtyFlags & 0xc2L) != 0) {


                // read PeerViewProps.videoTrack
                peerViewPropsVideoTrack = null;
                if (peerViewProps != null) {
                    peerViewPropsVideoTrack = peerViewProps.getVideoTrack();
                }
                updateRegistration(1, peerViewPropsVideoTrack);


                if (peerViewPropsVideoTrack != null) {
                    // read PeerViewProps.videoTrack.get()
                    peerViewPropsVideoTrackGet = peerViewPropsVideoTrack.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                // read PeerViewProps.audioProducerId
                peerViewPropsAudioProducerId = null;
                if (peerViewProps != null) {
                    peerViewPropsAudioProducerId = peerViewProps.getAudioProducerId();
                }
                updateRegistration(2, peerViewPropsAudioProducerId);


                if (peerViewPropsAudioProducerId != null) {
                    // read PeerViewProps.audioProducerId.get()
                    audioProducerIdGet = peerViewPropsAudioProducerId.get();
                }

                // read !TextUtils.isEmpty(PeerViewProps.audioProducerId.get())
                boolean audioProducerIdNotEmpty = !android.text.TextUtils.isEmpty(audioProducerIdGet);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (audioProducerIdNotEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read !TextUtils.isEmpty(PeerViewProps.audioProducerId.get()) ? View.VISIBLE : View.GONE
                audioProducerIdVisibility = ((audioProducerIdNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                // read PeerViewProps.videoProducerId
                peerViewPropsVideoProducerId = null;
                if (peerViewProps != null) {
                    peerViewPropsVideoProducerId = peerViewProps.getVideoProducerId();
                }
                updateRegistration(3, peerViewPropsVideoProducerId);


                if (peerViewPropsVideoProducerId != null) {
                    // read PeerViewProps.videoProducerId.get()
                    videoProducerIdGet = peerViewPropsVideoProducerId.get();
                }

                // read !TextUtils.isEmpty(PeerViewProps.videoProducerId.get())
                boolean videoProducerIdNotEmpty = !android.text.TextUtils.isEmpty(videoProducerIdGet);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (videoProducerIdNotEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read !TextUtils.isEmpty(PeerViewProps.videoProducerId.get()) ? View.VISIBLE : View.GONE
                videoProducerIdVisibility = ((videoProducerIdNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // `isMe` is a plain getter with no registration, so it is re-read only when the
            // variable is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {


                // read PeerViewProps.isMe
                peerViewPropsIsMe = false;
                // With no props object, `isMe` stays false, so the peer name shows and the
                // editable own-name field is hidden.
                if (peerViewProps != null) {
                    peerViewPropsIsMe = peerViewProps.isMe();
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (peerViewPropsIsMe) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read !PeerViewProps.isMe()
                boolean peerViewPropsIsMeNot = !peerViewPropsIsMe;
                // read !PeerViewProps.isMe() ? View.VISIBLE : View.GONE
                peerDisplayNameVisibility = ((peerViewPropsIsMeNot) ? (View.VISIBLE) : (View.GONE));
                // read PeerViewProps.isMe() ? View.VISIBLE : View.GONE
                meDisplayNameVisibility = ((peerViewPropsIsMe) ? (View.VISIBLE) : (View.GONE));
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (peerViewPropsIsMeNot) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Mask 0xd0 covers the peer field plus variable and full refresh; name and device are
            // read from the same `Info` snapshot.
            if ((dirtyFlags & 0xd0L) != 0) {


                // read PeerViewProps.peer
                peerViewPropsPeer = null;
                if (peerViewProps != null) {
                    peerViewPropsPeer = peerViewProps.getPeer();
                }
                updateRegistration(4, peerViewPropsPeer);


                if (peerViewPropsPeer != null) {
                    // read PeerViewProps.peer.get()
                    peerViewPropsPeerGet = peerViewPropsPeer.get();
                }


                // A null `Info` leaves both name and device null, and those nulls are still
                // written to the views below.
                if (peerViewPropsPeerGet != null) {
                    // read PeerViewProps.peer.get().getDisplayName()
                    peerViewPropsPeerGetDisplayName = peerViewPropsPeerGet.getDisplayName();
                    // read PeerViewProps.peer.get().getDevice()
                    peerViewPropsPeerGetDevice = peerViewPropsPeerGet.getDevice();
                }
            }
            // Mask 0xe0 covers the audio consumer field plus variable and full refresh.
            if ((dirtyFlags & 0xe0L) != 0) {


                // read PeerViewProps.audioConsumerId
                peerViewPropsAudioConsumerId = null;
                if (peerViewProps != null) {
                    peerViewPropsAudioConsumerId = peerViewProps.getAudioConsumerId();
                }
                updateRegistration(5, peerViewPropsAudioConsumerId);


                if (peerViewPropsAudioConsumerId != null) {
                    // read PeerViewProps.audioConsumerId.get()
                    audioConsumerIdGet = peerViewPropsAudioConsumerId.get();
                }

                // read !TextUtils.isEmpty(PeerViewProps.audioConsumerId.get())
                boolean audioConsumerIdNotEmpty = !android.text.TextUtils.isEmpty(audioConsumerIdGet);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (audioConsumerIdNotEmpty) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read !TextUtils.isEmpty(PeerViewProps.audioConsumerId.get()) ? View.VISIBLE : View.GONE
                audioConsumerIdVisibility = ((audioConsumerIdNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The same display name goes into both name views, and the `isMe` visibility below decides
        // which one is seen. `TextViewBindingAdapter.setText` skips the write when the text is
        // unchanged.
        if ((dirtyFlags & 0xd0L) != 0) {

            BindingAdapters.deviceInfo(this.deviceVersion, peerViewPropsPeerGetDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meDisplayName, peerViewPropsPeerGetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerDisplayName, peerViewPropsPeerGetDisplayName);
        }
        // Audio producer id goes to slot 3.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, audioProducerIdGet);
            this.mboundView3.setVisibility(audioProducerIdVisibility);
        }
        // Audio consumer id goes to slot 4.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, audioConsumerIdGet);
            this.mboundView4.setVisibility(audioConsumerIdVisibility);
        }
        // Video producer id goes to slot 5.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, videoProducerIdGet);
            this.mboundView5.setVisibility(videoProducerIdVisibility);
        }
        // Video consumer id goes to slot 6.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, peerViewPropsVideoConsumerIdGet);
            this.mboundView6.setVisibility(videoConsumerIdVisibility);
        }
        // The two visibilities are always opposites: one name view is VISIBLE and the other GONE.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.meDisplayName.setVisibility(meDisplayNameVisibility);
            this.peerDisplayName.setVisibility(peerDisplayNameVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The same track, possibly null, goes to both the `videoHidden` layout and the
            // renderer.
            BindingAdapters.renderEmpty(this.videoHidden, peerViewPropsVideoTrackGet);
            BindingAdapters.render(this.videoRenderer, peerViewPropsVideoTrackGet);
        }
    }
}
