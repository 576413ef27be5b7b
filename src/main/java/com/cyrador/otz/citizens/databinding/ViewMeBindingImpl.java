/*
 * Keeps the view_me card in step with a MeProps value. Setting the props, or any observable field
 * they expose, sets a bit in mDirtyFlags and requests a rebind; executeBindings later reads only
 * the dirty parts and pushes them into the views. Each observable that executeBindings reads is
 * registered through updateRegistration under a local field id from 0 to 4, so a later change
 * comes back to onFieldChange with that id and maps to the matching flag bit. The included
 * view_peer_view binding receives the whole MeProps and is invalidated, checked for pending work
 * and executed together with this one. executeBindings sets flag bits 8 to 11 only on its local
 * copy, to choose which derived values to compute.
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

public class ViewMeBindingImpl extends ViewMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives mapBindings seven slots: slot 0 is the root card, slots 1 to 5 are the bound
        // views, and slot 6 receives the binding of the view_peer_view layout included under slot
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_peer_view"},
            new int[] {6},
            new int[] {R.layout.view_peer_view});
        // No views are looked up by id here, so mapBindings works only from tags and the include
        // list.
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ViewMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the Object array indexed as set up
        // in sIncludes, and the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, ids 0 to 5, that onFieldChange handles.
        // The slots are passed in the order 3, 4, 1, 2, 6, 5, which become cam, changeCam,
        // controls, mic, peerView and share.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.cyrador.otz.citizens.databinding.ViewPeerViewBinding) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags used while mapping so they do not stay on the views.
        this.cam.setTag(null);
        this.changeCam.setTag(null);
        this.controls.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mic.setTag(null);
        this.share.setTag(null);
        // Stores this binding on the root view, so a later bind on that view finds it.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point; this call
        // replaces it with 0x80, so the first executeBindings takes every branch whose mask
        // includes 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests except 0x100, so one pass refreshes
                // every view from the current MeProps, even if it is null. Assigning instead of
                // OR-ing is enough because 0x80 covers the other bits.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, and executeBindingsOn at the end of
        // executeBindings runs its pending work.
        peerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock used for every write to mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (peerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 1. Any other id leaves the binding unchanged and returns false,
        // telling the caller the variable does not belong here.
        boolean variableSet = true;
        // variable id of meProps
        if (1 == variableId) {
            setMeProps((com.cyrador.otz.citizens.video.demo.vm.MeProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeProps(@Nullable com.cyrador.otz.citizens.video.demo.vm.MeProps MeProps) {
        this.mMeProps = MeProps;
        synchronized(this) {
            // 0x40 is in every mask below except 0x100, so a new MeProps rereads all of its fields
            // and moves the observers to the new objects, or removes them if MeProps is null.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that property 1 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        super.setLifecycleOwner(lifecycle_owner);
        // Passes the same owner on so the included binding is tied to the same lifecycle.
        peerView.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 is camState, 1 shareState, 2
        // micState, 3 me, 4 connected, and 5 is the included peerView binding. A true return tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMePropsCamState((ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState>) object, fieldId);
            case 1 :
                return onChangeMePropsShareState((ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState>) object, fieldId);
            case 2 :
                return onChangeMePropsMicState((ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState>) object, fieldId);
            case 3 :
                return onChangeMePropsMe((ObservableField<com.cyrador.otz.citizens.video.lib.model.Me>) object, fieldId);
            case 4 :
                return onChangeMePropsConnected((ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePeerView((com.cyrador.otz.citizens.databinding.ViewPeerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMePropsCamState(ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> MePropsCamState, int fieldId) {
        // Only fieldId 0 sets the flag. Any other field id returns false and causes no rebind; the
        // same holds in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsShareState(ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> MePropsShareState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsMicState(ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> MePropsMicState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsMe(ObservableField<com.cyrador.otz.citizens.video.lib.model.Me> MePropsMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsConnected(ObservableField<java.lang.Boolean> MePropsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerView(com.cyrador.otz.citizens.databinding.ViewPeerViewBinding PeerView, int fieldId) {
        // 0x20 is outside every mask executeBindings tests. A change reported only by peerView
        // therefore refreshes no view here, yet hasPendingBindings stays true until the next pass
        // clears the flags.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so the whole pass uses one MeProps even if setMeProps
        // runs in the meantime.
        com.cyrador.otz.citizens.video.demo.vm.MeProps meProps = mMeProps;
        ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> mePropsCamState = null;
        ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> mePropsShareState = null;
        java.lang.Boolean mePropsConnectedGet = null;
        ObservableField<com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState> mePropsMicState = null;
        boolean controlsClickable = false;
        ObservableField<java.lang.Boolean> mePropsConnected = null;
        ObservableField<com.cyrador.otz.citizens.video.lib.model.Me> mePropsMe = null;
        com.cyrador.otz.citizens.video.lib.model.Me mePropsMeGet = null;
        boolean mePropsMeGetIsShareInProgress = false;
        boolean mePropsConnectedGetUnboxed = false;
        boolean mePropsMeGetIsCamInProgress = false;
        com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState mePropsMicStateGet = null;
        int controlsVisibility = 0;
        com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState mePropsShareStateGet = null;
        com.cyrador.otz.citizens.video.demo.vm.MeProps.DeviceState mePropsCamStateGet = null;

        // 0xdf is every persistent bit except 0x20, so a pass started only by the included binding
        // skips all reads here.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each group runs when its own field changed, when MeProps was replaced (0x40), or
            // after invalidateAll (0x80). For example, a micState change alone leaves 0x4, which
            // matches only 0xc4, so only mic is refreshed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (meProps != null) {
                        // read meProps.camState
                        mePropsCamState = meProps.getCamState();
                    }
                    // Called even with null so any observer on an earlier camState object is
                    // dropped. A later set on the new field then reaches onFieldChange as id 0.
                    updateRegistration(0, mePropsCamState);


                    if (mePropsCamState != null) {
                        // read meProps.camState.get()
                        mePropsCamStateGet = mePropsCamState.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (meProps != null) {
                        // read meProps.shareState
                        mePropsShareState = meProps.getShareState();
                    }
                    updateRegistration(1, mePropsShareState);


                    if (mePropsShareState != null) {
                        // read meProps.shareState.get()
                        mePropsShareStateGet = mePropsShareState.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (meProps != null) {
                        // read meProps.micState
                        mePropsMicState = meProps.getMicState();
                    }
                    updateRegistration(2, mePropsMicState);


                    if (mePropsMicState != null) {
                        // read meProps.micState.get()
                        mePropsMicStateGet = mePropsMicState.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (meProps != null) {
                        // read meProps.me
                        mePropsMe = meProps.getMe();
                    }
                    updateRegistration(3, mePropsMe);


                    if (mePropsMe != null) {
                        // read meProps.me.get()
                        mePropsMeGet = mePropsMe.get();
                    }


                    if (mePropsMeGet != null) {
                        // read meProps.me.get().isCamInProgress
                        mePropsMeGetIsCamInProgress = mePropsMeGet.isCamInProgress();
                    }
                // Records which branch the clickable expression needs: 0x100, set when
                // isCamInProgress is false, means isShareInProgress must be read too; 0x200 means
                // it is not needed.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(mePropsMeGetIsCamInProgress) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (meProps != null) {
                        // read meProps.connected
                        mePropsConnected = meProps.getConnected();
                    }
                    updateRegistration(4, mePropsConnected);


                    if (mePropsConnected != null) {
                        // read meProps.connected.get()
                        mePropsConnectedGet = mePropsConnected.get();
                    }

                    // a null value counts as not connected
                    mePropsConnectedGetUnboxed = ViewDataBinding.safeUnbox(mePropsConnectedGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(mePropsConnectedGetUnboxed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read meProps.connected.get() ? View.VISIBLE : View.GONE
                    controlsVisibility = ((mePropsConnectedGetUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // If me or its value is null, isCamInProgress stays false, 0x100 is set, and
        // isShareInProgress also stays false, so the controls end up clickable.
        if ((dirtyFlags & 0x100L) != 0) {

                if (mePropsMeGet != null) {
                    // read meProps.me.get().isShareInProgress
                    mePropsMeGetIsShareInProgress = mePropsMeGet.isShareInProgress();
                }
        }

        // For example, with isCamInProgress false and isShareInProgress true, 0x100 is set, share
        // is read as true, and the result is false.
        if ((dirtyFlags & 0xc8L) != 0) {

                // clickable only while neither camera nor share is in progress
                controlsClickable = ((mePropsMeGetIsCamInProgress) ? (false) : (!mePropsMeGetIsShareInProgress));
        }

        if ((dirtyFlags & 0xc8L) != 0) {

            // The same value goes to cam, changeCam and share; mic and the controls container keep
            // their clickable state.
            this.cam.setClickable(controlsClickable);
            this.changeCam.setClickable(controlsClickable);
            this.share.setClickable(controlsClickable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Both adapters get the same camState value, which is null when MeProps, camState or
            // the stored value is null.
            com.cyrador.otz.citizens.video.demo.BindingAdapters.deviceCamState(this.cam, mePropsCamStateGet);
            com.cyrador.otz.citizens.video.demo.BindingAdapters.changeCamState(this.changeCam, mePropsCamStateGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // GONE removes the whole control row from layout until connected reads true.
            this.controls.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.cyrador.otz.citizens.video.demo.BindingAdapters.deviceMicState(this.mic, mePropsMicStateGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The included binding receives the whole MeProps only when MeProps was replaced or
            // everything was invalidated, not when its fields change.
            this.peerView.setPeerViewProps(meProps);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.cyrador.otz.citizens.video.demo.BindingAdapters.shareState(this.share, mePropsShareStateGet);
        }
        // Runs the included binding's pending work after its props were set above, so it binds
        // against the new value in this same pass.
        executeBindingsOn(peerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meProps.camState
        flag 1 (0x2L): meProps.shareState
        flag 2 (0x4L): meProps.micState
        flag 3 (0x8L): meProps.me
        flag 4 (0x10L): meProps.connected
        flag 5 (0x20L): peerView
        flag 6 (0x40L): meProps
        flag 7 (0x80L): null
        flag 8 (0x100L): meProps.me.get().isCamInProgress is false
        flag 9 (0x200L): meProps.me.get().isCamInProgress is true
        flag 10 (0x400L): meProps.connected.get() is false
        flag 11 (0x800L): meProps.connected.get() is true
    flag mapping end*/
}
