/*
 * Hosts a CategoryPicker without filter rows in a full-width dialog, closing it and passing on the
 * id and name once a category is picked.
 */
package com.callevo.wastepaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.CategoryPicker;

/**
 * Category picker for a new or edited post; closes once a category is picked.
 */
public class SupplyDemandClassDialog extends Dialog {

    public interface OnOfferClassDialogClickListener {
        void onClassClick(String classifyId, String classifyName);
    }

    private final CategoryPicker mPicker;

    public SupplyDemandClassDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_category_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The decor view holds the layout set above, so setContentView must come first for the
        // picker to find its lists.
        mPicker = new CategoryPicker(context, getWindow().getDecorView(), false);
    }

    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener listener) {
        mPicker.setOnPickListener((id, name) -> {
            // Closes before the caller hears of the pick.
            dismiss();
            listener.onClassClick(id, name);
        });
    }
}
