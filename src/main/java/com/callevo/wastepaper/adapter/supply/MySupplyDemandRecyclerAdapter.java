/*
 * Supplies the user's own supply and demand list. The base adapter keeps context and data; this
 * subclass chooses the row layout and creates MySupplyDemandViewHolder.
 */
package com.callevo.wastepaper.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 我的供求 适配器
 */
public class MySupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<MySupplyDemandViewHolder, SupplyDemandBean> {

    public MySupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> data) {
        super(context, data);
    }

    @Override
    public MySupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params, but not attached, because the
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, parent, false);
        return new MySupplyDemandViewHolder(view);
    }

}
