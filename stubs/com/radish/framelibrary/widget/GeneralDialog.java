// Stand-in for the radish frame library's GeneralDialog.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: optional title, content text, a cancel ("cure") and a confirm ("yes") button.
 * A button without a listener just dismisses the dialog.
 */
public class GeneralDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    private final TextView title, content, cure, yes;
    private OnButtonClickListener sureListener, cureListener;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setStroke((int) d, 0xFF999999);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        title = text(box, 18, 0xFF000000);
        title.setVisibility(View.GONE);
        content = text(box, 15, 0xFF333333);
        content.setPadding(0, pad, 0, pad);
        LinearLayout row = new LinearLayout(context);
        box.addView(row);
        cure = text(row, 16, 0xFF666666);
        cure.setText("取消");
        yes = text(row, 16, 0xFF1E88E5);
        yes.setText("确定");
        cure.setOnClickListener(v -> click(cureListener));
        yes.setOnClickListener(v -> click(sureListener));
        setContentView(box, new ViewGroup.LayoutParams((int) (280 * d), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        boolean inRow = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(view, new LinearLayout.LayoutParams(inRow ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, inRow ? 1 : 0));
        return view;
    }

    private void click(OnButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public void setTitleTxt(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String text) {
        content.setText(text);
    }

    public void setYesTxt(String text) {
        yes.setText(text);
    }

    public void setCureTxt(String text) {
        cure.setText(text);
    }

    /** Visibility of the cancel button. */
    public void setCure(int visibility) {
        cure.setVisibility(visibility);
    }

    public void setOnSureButtonClickListener(OnButtonClickListener listener) {
        sureListener = listener;
    }

    public void setOnCureButtonClickListener(OnButtonClickListener listener) {
        cureListener = listener;
    }
}
