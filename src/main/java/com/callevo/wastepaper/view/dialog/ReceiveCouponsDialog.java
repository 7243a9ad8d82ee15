/*
 * Reuses the message dialog's layout, hiding its text and showing the dialog_list RecyclerView
 * filled with the given coupons.
 */
package com.callevo.wastepaper.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.UseCouponsRecyclerAdapter;
import com.callevo.wastepaper.entity.mine.CouponsBean;

import java.util.List;

/**
 * Shows the coupons the user has received and not yet seen.
 */
public class ReceiveCouponsDialog extends MessageDialog {

    public ReceiveCouponsDialog(Context context) {
        super(context, "您收到了优惠券", "", "查看优惠券");
        // The content is empty here anyway; hiding it leaves the room to the list.
        mTvContent.setVisibility(View.GONE);
    }

    public void setCouponsBeanList(List<CouponsBean> list) {
        RecyclerView rv = findViewById(R.id.dialog_list);
        // The list is shown only once coupons are set, and each call builds a new adapter.
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new UseCouponsRecyclerAdapter(getContext(), list));
    }
}
