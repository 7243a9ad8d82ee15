package com.callevo.wastepaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.callevo.wastepaper.R;

/**
 * Base of the small notice dialogs: a title, a text (or a list) and one button that closes it
 * unless a listener is set.
 */
public class MessageDialog extends Dialog {

    /** Called with the dialog when its button is tapped. */
    public interface OnSureButtonClickListener {
        void onClick(Dialog dialog);
    }

    protected final TextView mTvContent;
    protected final Button mBtnSure;

    public MessageDialog(Context context, String title, String content, String button) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        mTvContent = findViewById(R.id.dialog_content);
        mTvContent.setText(content);
        mBtnSure = findViewById(R.id.dialog_sure);
        mBtnSure.setText(button);
        mBtnSure.setOnClickListener(v -> dismiss());
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        mBtnSure.setOnClickListener(v -> listener.onClick(this));
    }
}
