/*
 * Binds the twelve annotated view fields of VideoChatViewActivity and later clears them. bind
 * looks up each view by its resource id, casts it to the field's declared type and stores it on
 * the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same twelve fields, and it can do so only once.
 */
package com.cyrador.otz.citizens.activity.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class VideoChatViewActivity$$ViewBinder<T extends VideoChatViewActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first but is returned only after every lookup succeeds, so a missing
    // view ends bind before any unbinder reaches the caller.
    VideoChatViewActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every field follows the same pattern. findRequiredView fails, naming the quoted field, when
    // the id is absent from the source. castView then converts the found View to the field's type.
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvListenerTip = finder.castView(finder.findRequiredView(source, R.id.tv_listener_tip, "field 'tvListenerTip'"), R.id.tv_listener_tip, "field 'tvListenerTip'");
    target.relShowBefore = finder.castView(finder.findRequiredView(source, R.id.rel_show_before, "field 'relShowBefore'"), R.id.rel_show_before, "field 'relShowBefore'");
    target.iconPadding = finder.castView(finder.findRequiredView(source, R.id.icon_padding, "field 'iconPadding'"), R.id.icon_padding, "field 'iconPadding'");
    target.btnEndCall = finder.castView(finder.findRequiredView(source, R.id.btn_end_call, "field 'btnEndCall'"), R.id.btn_end_call, "field 'btnEndCall'");
    target.relBtnEndCall = finder.castView(finder.findRequiredView(source, R.id.rel_btn_end_call, "field 'relBtnEndCall'"), R.id.rel_btn_end_call, "field 'relBtnEndCall'");
    target.relBtnCall = finder.castView(finder.findRequiredView(source, R.id.rel_btn_call, "field 'relBtnCall'"), R.id.rel_btn_call, "field 'relBtnCall'");
    target.tvSwitcCamera = finder.castView(finder.findRequiredView(source, R.id.tv_switc_camera, "field 'tvSwitcCamera'"), R.id.tv_switc_camera, "field 'tvSwitcCamera'");
    target.relSwitchCamera = finder.castView(finder.findRequiredView(source, R.id.rel_switch_camera, "field 'relSwitchCamera'"), R.id.rel_switch_camera, "field 'relSwitchCamera'");
    target.controlPanel = finder.castView(finder.findRequiredView(source, R.id.control_panel, "field 'controlPanel'"), R.id.control_panel, "field 'controlPanel'");
    target.activityVideoChatView = finder.castView(finder.findRequiredView(source, R.id.activity_video_chat_view, "field 'activityVideoChatView'"), R.id.activity_video_chat_view, "field 'activityVideoChatView'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder, for example one that
   * clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoChatViewActivity> implements Unbinder {
    /**
     * Stays non-null until the first unbind; its null value then marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds the target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that drops each bound view reference, so the activity no longer holds views
     * from its old layout.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvUserName = null;
      target.tvListenerTip = null;
      target.relShowBefore = null;
      target.iconPadding = null;
      target.btnEndCall = null;
      target.relBtnEndCall = null;
      target.relBtnCall = null;
      target.tvSwitcCamera = null;
      target.relSwitchCamera = null;
      target.controlPanel = null;
      target.activityVideoChatView = null;
    }
  }
}
