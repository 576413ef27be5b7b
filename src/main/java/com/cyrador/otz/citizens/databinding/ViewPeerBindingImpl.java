/*
 * Keeps the view_peer card in step with a PeerProps value, showing the micOff and camOff icons
 * when audio or video is off. setPeerProps, or a change to the audioEnabled or videoVisible
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then recomputes only
 * the dirty icons, re-registers observers under local ids 0 and 1, and passes PeerProps to the
 * included view_peer_view binding before running it.
 */
package com.cyrador.otz.citizens.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cyrador.otz.citizens.R;

public class ViewPeerBindingImpl extends ViewPeerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives mapBindings four slots: 0 is the root card, 1 micOff, 2 camOff, and 3 the binding
        // of the included view_peer_view layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_peer_view"},
            new int[] {3},
            new int[] {R.layout.view_peer_view});
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewPeerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPeerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: 0 is audioEnabled, 1 videoVisible, and 2
        // the included peerView binding.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.cyrador.otz.citizens.databinding.ViewPeerViewBinding) bindings[3]
            );
        this.camOff.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.micOff.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass binds every view from
        // the current PeerProps, even if it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests for views (0x1b, 0x19, 0x1a, 0x18).
                mDirtyFlags = 0x10L;
        }
        peerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (peerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 4, which is peerProps; any other id returns false.
        boolean variableSet = true;
        // variable id of peerProps
        if (4 == variableId) {
            setPeerProps((com.cyrador.otz.citizens.video.demo.vm.PeerProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeerProps(@Nullable com.cyrador.otz.citizens.video.demo.vm.PeerProps PeerProps) {
        this.mPeerProps = PeerProps;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x18, so a new PeerProps rereads both fields and
            // is handed to the included binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        peerView.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return means a rebind is needed; in each handler only fieldId 0 sets a flag.
        switch (localFieldId) {
            case 0 :
                return onChangePeerPropsAudioEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePeerPropsVideoVisible((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePeerView((com.cyrador.otz.citizens.databinding.ViewPeerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeerPropsAudioEnabled(ObservableField<java.lang.Boolean> PeerPropsAudioEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerPropsVideoVisible(ObservableField<java.lang.Boolean> PeerPropsVideoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerView(com.cyrador.otz.citizens.databinding.ViewPeerViewBinding PeerView, int fieldId) {
        // 0x4 is outside 0x1b, so a change reported only by peerView updates no icon here, though
        // executeBindingsOn still runs at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes made during the pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrador.otz.citizens.video.demo.vm.PeerProps peerProps = mPeerProps;
        int camOffVisibility = 0;
        int micOffVisibility = 0;
        ObservableField<java.lang.Boolean> peerPropsAudioEnabled = null;
        boolean peerPropsAudioEnabledGetNot = false;
        ObservableField<java.lang.Boolean> peerPropsVideoVisible = null;
        boolean peerPropsVideoVisibleGetNot = false;

        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, audioEnabled.set(false) arrives as localFieldId 0 and sets flag 0x1,
            // which matches 0x19 but not 0x1a. Only micOff is recomputed: false negates to true,
            // and micOff becomes VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (peerProps != null) {
                        // read peerProps.audioEnabled
                        peerPropsAudioEnabled = peerProps.getAudioEnabled();
                    }
                    // Passing null, when PeerProps or audioEnabled is null, drops any observer on
                    // an earlier field.
                    updateRegistration(0, peerPropsAudioEnabled);


                    // read !peerProps.audioEnabled.get(), a null value counts as false
                    peerPropsAudioEnabledGetNot = !ViewDataBinding.safeUnbox(peerPropsAudioEnabled != null ? peerPropsAudioEnabled.get() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(peerPropsAudioEnabledGetNot) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read !peerProps.audioEnabled.get() ? View.VISIBLE : View.GONE
                    micOffVisibility = ((peerPropsAudioEnabledGetNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs on a videoVisible change (0x2), a new PeerProps (0x8) or invalidateAll (0x10).
            // A null value negates to true, so camOff is shown when the video state is unknown.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (peerProps != null) {
                        // read peerProps.videoVisible
                        peerPropsVideoVisible = peerProps.getVideoVisible();
                    }
                    updateRegistration(1, peerPropsVideoVisible);


                    // read !peerProps.videoVisible.get(), a null value counts as false
                    peerPropsVideoVisibleGetNot = !ViewDataBinding.safeUnbox(peerPropsVideoVisible != null ? peerPropsVideoVisible.get() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(peerPropsVideoVisibleGetNot) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read !peerProps.videoVisible.get() ? View.VISIBLE : View.GONE
                    camOffVisibility = ((peerPropsVideoVisibleGetNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            this.camOff.setVisibility(camOffVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.micOff.setVisibility(micOffVisibility);
        }
        // Only a new PeerProps or invalidateAll passes it on; field changes do not.
        if ((dirtyFlags & 0x18L) != 0) {

            this.peerView.setPeerViewProps(peerProps);
        }
        // Runs the included binding after its props were set, so it reflects them in this pass.
        executeBindingsOn(peerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): peerProps.audioEnabled
        flag 1 (0x2L): peerProps.videoVisible
        flag 2 (0x4L): peerView
        flag 3 (0x8L): peerProps
        flag 4 (0x10L): null
        flag 5 (0x20L): !peerProps.audioEnabled.get() is false
        flag 6 (0x40L): !peerProps.audioEnabled.get() is true
        flag 7 (0x80L): !peerProps.videoVisible.get() is false
        flag 8 (0x100L): !peerProps.videoVisible.get() is true
    flag mapping end*/
}
