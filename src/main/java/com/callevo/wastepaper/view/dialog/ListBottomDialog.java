/*
 * Builds a title-less, full-width dialog pinned to the bottom that lists the strings given to
 * setList and reports the tapped index to the callback.
 */
package com.callevo.wastepaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.callevo.wastepaper.R;

import java.util.List;

/**
 * Menu of choices at the bottom of the screen; reports the tapped position.
 */
public class ListBottomDialog extends Dialog {

    public interface Callback {
        void onItemClick(int position);
    }

    private final ListView mListView;

    public ListBottomDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_bottom);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView = findViewById(R.id.dialog_list);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public void setList(List<String> list) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setCallback(Callback callback) {
        // Each call replaces the click listener, so only the last callback is used; the position
        // indexes the list passed to setList.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Closes first, so the callback runs after the menu is gone.
            dismiss();
            callback.onItemClick(position);
        });
    }
}
