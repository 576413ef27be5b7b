/*
 * Wires each view of a MineFragment's layout into the fragment's fields and sends clicks on eleven
 * of them to the fragment's single onViewClicked method. bind looks up every view by id in the
 * source through the Finder and casts it to the field's declared type. For each clickable view it
 * also records the view on an InnerUnbinder and attaches a debouncing click listener. The returned
 * InnerUnbinder later removes those listeners and nulls every field, and it accepts only one
 * unbind call, so the required order is bind once, then unbind once.
 */
package com.cyrador.otz.citizens.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.view.NumImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Generic over T so the same binding code serves MineFragment or any subclass of it, since only
 * the fields and method declared on MineFragment are touched.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound; createUnbinder is the hook through which a subclass can supply its own
    // unbinder.
    MineFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A view with an onClick binding is fetched into a local first because it is used three times:
    // cast into the field, stored on the unbinder, and given a listener. The description string
    // names both the field and the method so the error raised for a missing id says what needed
    // the view.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView converts to the field's declared type, here QMUIRadiusImageView, which is inferred
    // from the assignment.
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // Kept on the unbinder because unbind nulls the target's field, and the listener must still be
    // removed through a live reference to the view.
    unbinder.ivHeadView = view;
    // Every listener calls the same target method, so onViewClicked has to tell the sources apart
    // by the clicked view's id; the debouncing base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    unbinder.ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_up, "field 'ivSetUp' and method 'onViewClicked'");
    target.ivSetUp = finder.castView(view, R.id.iv_set_up, "field 'ivSetUp'");
    unbinder.ivSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivOne has no click handler, so it is only looked up and cast, with no unbinder reference and
    // no listener; ivTwo, ivCollect and tvPhone are bound the same way.
    target.ivOne = finder.castView(finder.<View>findRequiredView(source, R.id.iv_one, "field 'ivOne'"), R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.rel_urgent, "field 'relUrgent' and method 'onViewClicked'");
    target.relUrgent = finder.castView(view, R.id.rel_urgent, "field 'relUrgent'");
    unbinder.relUrgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTwo = finder.castView(finder.<View>findRequiredView(source, R.id.iv_two, "field 'ivTwo'"), R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.rel_call_record, "field 'relCallRecord' and method 'onViewClicked'");
    target.relCallRecord = finder.castView(view, R.id.rel_call_record, "field 'relCallRecord'");
    unbinder.relCallRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCollect = finder.castView(finder.<View>findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    unbinder.rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_instruction, "field 'ivInstruction' and method 'onViewClicked'");
    target.ivInstruction = finder.castView(view, R.id.iv_instruction, "field 'ivInstruction'");
    unbinder.ivInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_instruction, "field 'rlInstruction' and method 'onViewClicked'");
    target.rlInstruction = finder.castView(view, R.id.rl_instruction, "field 'rlInstruction'");
    unbinder.rlInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_share, "field 'ivWxShare' and method 'onViewClicked'");
    target.ivWxShare = finder.castView(view, R.id.iv_wx_share, "field 'ivWxShare'");
    unbinder.ivWxShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_share, "field 'relShare' and method 'onViewClicked'");
    target.relShare = finder.castView(view, R.id.rel_share, "field 'relShare'");
    unbinder.relShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name text is clickable as well; onViewClicked gives it the same action as the head
    // image.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    unbinder.tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = finder.castView(finder.<View>findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every clickable view until unbind. A null target marks bindings that were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View ivHeadView;

    View ivMessageView;

    View ivSetUpView;

    View relUrgentView;

    View relCallRecordView;

    View rlCollectView;

    View ivInstructionView;

    View rlInstructionView;

    View ivWxShareView;

    View relShareView;

    View tvNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running the cleanup against a target that is no longer
      // held.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the hook has run, so the hook always receives a live target.
      target = null;
    }

    /**
     * Protected so a subclass unbinder can extend the cleanup. Listeners are removed through the
     * stored views because the target fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      ivHeadView.setOnClickListener(null);
      target.ivHead = null;

      ivMessageView.setOnClickListener(null);
      target.ivMessage = null;

      ivSetUpView.setOnClickListener(null);
      target.ivSetUp = null;

      // Views bound without a listener only need their field nulled.
      target.ivOne = null;

      relUrgentView.setOnClickListener(null);
      target.relUrgent = null;

      target.ivTwo = null;

      relCallRecordView.setOnClickListener(null);
      target.relCallRecord = null;

      target.ivCollect = null;

      rlCollectView.setOnClickListener(null);
      target.rlCollect = null;

      ivInstructionView.setOnClickListener(null);
      target.ivInstruction = null;

      rlInstructionView.setOnClickListener(null);
      target.rlInstruction = null;

      ivWxShareView.setOnClickListener(null);
      target.ivWxShare = null;

      relShareView.setOnClickListener(null);
      target.relShare = null;

      tvNameView.setOnClickListener(null);
      target.tvName = null;

      target.tvPhone = null;
    }
  }
}
