/*
 * Order list adapter that inflates item_item_order_list for every row and wraps it in an
 * OrderViewHolder, with a single view type. It shares the layout with FuseOrderRecyclerAdapter, so
 * only the holder differs.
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

public class OrderRecyclerAdapter extends BaseRecyclerViewAdapter<OrderViewHolder, OrderBean> {

    public OrderRecyclerAdapter(Context context, List<OrderBean> entityList) {
        super(context, entityList);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_order_list, parent, false);
        return new OrderViewHolder(view);
    }
}
