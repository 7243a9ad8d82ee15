/*
 * Puts a filter-mode CategoryPicker in a full-width drop-down, so both lists start with "全部", and
 * forwards each pick to the listener. The arrow rotates up in show() and back on any dismissal.
 */
package com.callevo.wastepaper.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.view.CategoryPicker;

/**
 * Drop-down category filter of the supply/demand lists. The arrow points up while it shows.
 */
public class SupplyDemandClassifyPopupWindow extends PopupWindow {

    public interface OnSupplySeekClassifyPopClickListener {
        void OnSupplySeekClassifyPopClickListener(String classifyId, String name);
    }

    private final ImageView mArrow;
    private final CategoryPicker mPicker;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrow) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_category_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mArrow = arrow;
        setOnDismissListener(() -> mArrow.setRotation(0));
        // Filter mode adds the "全部" rows; nothing here dismisses the popup on a pick, so closing
        // it is left to the caller.
        mPicker = new CategoryPicker(activity, getContentView(), true);
    }

    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener listener) {
        // The method reference adapts the picker's (id, name) call to this listener's method.
        mPicker.setOnPickListener(listener::OnSupplySeekClassifyPopClickListener);
    }

    /** Shows the lists below the anchor. */
    public void show(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
        mArrow.setRotation(180);
    }
}
