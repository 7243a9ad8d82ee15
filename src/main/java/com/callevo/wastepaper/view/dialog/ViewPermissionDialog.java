/*
 * Wires three buttons to one onClick, which always closes the dialog and then, if a callback is
 * set, dispatches by the tapped view's id. setMessage and setBtnShareVisibility adjust the text
 * and the share button before the dialog is shown.
 */
package com.callevo.wastepaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.callevo.wastepaper.R;

/**
 * Shown when the server refuses access for lack of membership: buy membership, call customer
 * service or share.
 */
public class ViewPermissionDialog extends Dialog implements View.OnClickListener {

    public interface Callback {
        void contactService();

        void purchaseMember();

        void share();
    }

    private Callback mCallback;

    public ViewPermissionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view_permission);
        findViewById(R.id.dialog_contact_service).setOnClickListener(this);
        findViewById(R.id.dialog_purchase_member).setOnClickListener(this);
        findViewById(R.id.dialog_share).setOnClickListener(this);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.dialog_content)).setText(message);
    }

    public void setBtnShareVisibility(boolean visible) {
        // GONE also frees the button's space in the layout.
        findViewById(R.id.dialog_share).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so a tap closes the dialog even without a callback.
        dismiss();
        if (mCallback == null) {
            return;
        }
        if (v.getId() == R.id.dialog_contact_service) {
            mCallback.contactService();
        } else if (v.getId() == R.id.dialog_purchase_member) {
            mCallback.purchaseMember();
        } else {
            mCallback.share();
        }
    }
}
