/*
 * Connects ForgetPasswordActivity to its layout. It finds six views under a root view and stores
 * them in the activity's fields. Clicks on the send-code text, the show-password image and the
 * commit button all go to the activity's onViewClicked(View), which must tell them apart by view
 * id. The three clickable views are kept here so that unbind() can detach their listeners and null
 * every field; after that the binding cannot be used again.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.ClearWriteEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Each field holds one clickable view so that unbind() can remove its listener. All three are
     * set in the constructor and cleared together.
     */
    private View view2131231190;
    private View view2131231065;
    private View view2131231244;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set. A missing id makes the lookup throw, with the quoted field text in the message.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_phone_et, "field 'mPhoneEt'", ClearWriteEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv' and method 'onViewClicked'");
        target.mSendCodeTv = Utils.castView(view, R.id.forget_psw_send_code_tv, "field 'mSendCodeTv'", TextView.class);
        view2131231244 = view;
        // Debounced listener. All three listeners send the click into the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_code_et, "field 'mCodeEt'", ClearWriteEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_password_see_iv, "field 'mSeePwdIv' and method 'onViewClicked'");
        target.mSeePwdIv = Utils.castView(view, R.id.forget_password_see_iv, "field 'mSeePwdIv'", ImageView.class);
        view2131231065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPswEt = Utils.findRequiredViewAsType(source, R.id.forget_psw_new_et, "field 'mPswEt'", ClearWriteEditText.class);
        view = Utils.findRequiredView(source, R.id.forget_psw_bt, "field 'mCommitBt' and method 'onViewClicked'");
        target.mCommitBt = Utils.castView(view, R.id.forget_psw_bt, "field 'mCommitBt'", Button.class);
        view2131231190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind() throws here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEt = null;
        target.mSendCodeTv = null;
        target.mCodeEt = null;
        target.mSeePwdIv = null;
        target.mPswEt = null;
        target.mCommitBt = null;

        // Each anonymous listener captures target. Clearing the listeners keeps a view that
        // outlives the activity from still holding on to it.
        view2131231244.setOnClickListener(null);
        view2131231244 = null;
        view2131231065.setOnClickListener(null);
        view2131231065 = null;
        view2131231190.setOnClickListener(null);
        view2131231190 = null;
    }
}
