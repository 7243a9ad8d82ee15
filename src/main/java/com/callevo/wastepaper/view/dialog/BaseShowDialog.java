package com.callevo.wastepaper.view.dialog;

import android.content.Context;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * Shared dialogs.
 */
public class BaseShowDialog {

    /** Shows a waiting dialog with the given text; the caller dismisses it. */
    public static RadishDialog showWaitForDialog(Context context, String title) {
        RadishDialog dialog = new RadishDialog(context, title);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
