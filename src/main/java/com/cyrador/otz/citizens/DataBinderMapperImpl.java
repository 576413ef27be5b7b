/*
 * Turns a layout id and its inflated root view into the matching binding, but only after checking
 * that the root's tag names that same layout. getLayoutId goes the other way, from a root tag to a
 * layout id, and convertBrIdToString turns a variable id into its name. All three answer null or 0
 * for anything outside these four layouts, which lets the merged mapper move on to its other
 * mappers.
 */
package com.cyrador.otz.citizens;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrador.otz.citizens.databinding.ActivityRoomBindingImpl;
import com.cyrador.otz.citizens.databinding.ViewMeBindingImpl;
import com.cyrador.otz.citizens.databinding.ViewPeerBindingImpl;
import com.cyrador.otz.citizens.databinding.ViewPeerViewBindingImpl;

/**
 * Written by the databinding compiler for an app: maps each binding layout (by id and by the tag
 * of its root, layout/name_0) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each constant must equal the tag on its layout's root view, and both getDataBinder and
     * getLayoutId compare against these. A new binding layout therefore needs a constant here, a
     * branch in both chains of getDataBinder and a case in getLayoutId.
     */
    private static final String TAG_ACTIVITY_ROOM = "layout/activity_room_0";
    private static final String TAG_VIEW_ME = "layout/view_me_0";
    private static final String TAG_VIEW_PEER = "layout/view_peer_0";
    private static final String TAG_VIEW_PEER_VIEW = "layout/view_peer_view_0";

    /**
     * The variable names by id, as the bindings' setVariable use them; 0 is every property.
     */
    private static final String[] BR_NAMES = {"_all", "meProps", "roomProps", "peerViewProps", "peerProps"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String expectedTag;
        if (layoutId == R.layout.activity_room) {
            expectedTag = TAG_ACTIVITY_ROOM;
        } else if (layoutId == R.layout.view_me) {
            expectedTag = TAG_VIEW_ME;
        } else if (layoutId == R.layout.view_peer) {
            expectedTag = TAG_VIEW_PEER;
        } else if (layoutId == R.layout.view_peer_view) {
            expectedTag = TAG_VIEW_PEER_VIEW;
        } else {
            // Not one of this package's layouts; null tells the caller to try another mapper.
            return null;
        }
        Object tag = view.getTag();
        // A null tag fails here with RuntimeException, and a wrong tag fails below. For example,
        // layoutId view_me with tag layout/view_peer_0 gives "The tag for layout/view_me_0 is
        // invalid. Received: layout/view_peer_0".
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expectedTag.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expectedTag + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_room) {
            return new ActivityRoomBindingImpl(component, view);
        } else if (layoutId == R.layout.view_me) {
            return new ViewMeBindingImpl(component, view);
        } else if (layoutId == R.layout.view_peer) {
            return new ViewPeerBindingImpl(component, view);
        } else {
            return new ViewPeerViewBindingImpl(component, view);
        }
    }

    /**
     * None of the app's binding layouts has a merge root, so no binding spans several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is answered here with 0,
        // the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case TAG_ACTIVITY_ROOM:
                return R.layout.activity_room;
            case TAG_VIEW_ME:
                return R.layout.view_me;
            case TAG_VIEW_PEER:
                return R.layout.view_peer;
            case TAG_VIEW_PEER_VIEW:
                return R.layout.view_peer_view;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids index BR_NAMES directly: 2 gives roomProps, while -1 or 5 give null.
        if (localId < 0 || localId >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[localId];
    }
}
