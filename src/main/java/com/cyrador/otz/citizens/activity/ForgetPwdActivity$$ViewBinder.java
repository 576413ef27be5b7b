/*
 * Wires the views of ForgetPwdActivity's layout into the activity's fields and sends clicks on the
 * send-code and next buttons to its onViewClicked. bind looks up each required view by id, casts
 * it to the field's type, and keeps the two clickable views in an InnerUnbinder so that their
 * listeners can be removed later. The returned unbinder may be used once: unbind detaches the
 * listeners and nulls every bound field, so the activity no longer holds any of the views.
 */
package com.cyrador.otz.citizens.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyrador.otz.citizens.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The text argument only names the field and method in the error raised when source has no
        // view with this id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
        target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
        view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
        target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
        view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'");
        target.edtVerificationCode = finder.castView(view, R.id.edt_verification_code, "field 'edtVerificationCode'");
        view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
        // The raw view is kept on the unbinder so that unbind can remove the listener without
        // depending on the target's field.
        unbinder.sendCodeView = view;
        // A DebouncingOnClickListener drops clicks that arrive right after one it has already
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next_go, "field 'btnNextGo' and method 'onViewClicked'");
        target.btnNextGo = finder.castView(view, R.id.btn_next_go, "field 'btnNextGo'");
        unbinder.btnNextGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own InnerUnbinder that clears further bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the views that carry listeners until unbind is called.
     */
    protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
        private T target;

        View sendCodeView;

        View btnNextGoView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.toolbar = null;
            target.ivLogo = null;
            target.tvTwo = null;
            target.tvOne = null;
            target.edtPhone = null;
            target.edtVerificationCode = null;
            // Each anonymous listener captures target, so removing it drops that reference to the
            // activity along with the field.
            sendCodeView.setOnClickListener(null);
            target.sendCode = null;
            btnNextGoView.setOnClickListener(null);
            target.btnNextGo = null;
        }
    }
}
