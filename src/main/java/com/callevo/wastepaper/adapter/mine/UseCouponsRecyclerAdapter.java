/*
 * Coupon list adapter for choosing a coupon. It inflates item_layout_member_use_coupons for every
 * row and wraps it in a UseCouponsViewHolder, with one view type. Unlike CouponsRecyclerAdapter,
 * it ignores use status.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class UseCouponsRecyclerAdapter extends BaseRecyclerViewAdapter<UseCouponsViewHolder, CouponsBean> {

    public UseCouponsRecyclerAdapter(Context context, List<CouponsBean> entityList) {
        super(context, entityList);
    }

    @Override
    public UseCouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_member_use_coupons, parent, false);
        return new UseCouponsViewHolder(view);
    }
}
