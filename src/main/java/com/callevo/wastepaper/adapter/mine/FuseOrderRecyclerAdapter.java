/*
 * Order list adapter whose only work of its own is to inflate item_item_order_list for every row
 * and wrap it in a FuseOrderViewHolder. There is a single view type. OrderRecyclerAdapter inflates
 * the same layout but pairs it with OrderViewHolder.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.OrderBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class FuseOrderRecyclerAdapter extends BaseRecyclerViewAdapter<FuseOrderViewHolder, OrderBean> {

    public FuseOrderRecyclerAdapter(Context context, List<OrderBean> entityList) {
        super(context, entityList);
    }

    @Override
    public FuseOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_order_list, parent, false);
        return new FuseOrderViewHolder(view);
    }
}
