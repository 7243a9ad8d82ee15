/*
 * Connects LoginActivity to its layout. It finds seven views under a root view and writes them
 * into the activity's fields. Four views get debounced listeners that all call
 * onViewClicked(View): the show-password image, the register text, the login button and the
 * forgot-password text. Only the show-password image is both a field and a click target. The other
 * three clickable views are held only in this object so that unbind() can later remove their
 * listeners. These ids must match the @OnClick list in LoginActivity, because onViewClicked
 * dispatches by id.
 */
package com.callevo.wastepaper.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.radish.framelibrary.widget.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, kept only so unbind() can detach its listener.
     */
    private View view2131231244;
    private View view2131231471;
    private View view2131231190;
    private View view2131231469;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Looks views up from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the error names the field.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_phone, "field 'mEtPhone'", ClearWriteEditText.class);
        // The description names both the field and the click method, because this view is assigned
        // and listened to.
        view = Utils.findRequiredView(source, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv' and method 'onViewClicked'");
        target.mSeePwdIv = Utils.castView(view, R.id.id_iv_login_psd_password_see, "field 'mSeePwdIv'", ImageView.class);
        view2131231244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_password, "field 'mEtPsw'", ClearWriteEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_login_psd_code, "field 'mEtCode'", ClearWriteEditText.class);
        target.mCodeVc = Utils.findRequiredViewAsType(source, R.id.id_vc_login_psd_code, "field 'mCodeVc'", VerifyCodeView.class);
        target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
        target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
        // Register, login and forgot-password are bound for clicks only, since the activity has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.id_tv_register, "method 'onViewClicked'");
        view2131231471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_login_psd, "method 'onViewClicked'");
        view2131231190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_psd_forget_psw, "method 'onViewClicked'");
        view2131231469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind() a second time throws here instead of running on cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the seven fields releases the activity's references to views from the old
        // layout.
        target.mEtPhone = null;
        target.mSeePwdIv = null;
        target.mEtPsw = null;
        target.mEtCode = null;
        target.mCodeVc = null;
        target.mCbPermissionSetting = null;
        target.mTvClick = null;

        // Each listener captures target, so the listeners are removed before the view references
        // are dropped.
        view2131231244.setOnClickListener(null);
        view2131231244 = null;
        view2131231471.setOnClickListener(null);
        view2131231471 = null;
        view2131231190.setOnClickListener(null);
        view2131231190 = null;
        view2131231469.setOnClickListener(null);
        view2131231469 = null;
    }
}
