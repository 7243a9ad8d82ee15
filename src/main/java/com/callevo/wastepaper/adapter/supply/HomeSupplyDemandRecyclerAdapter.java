/*
 * Supplies the home feed of supply and demand posts. The base adapter holds the context and data;
 * this subclass only picks the row layout and its holder type.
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
 * 供求 适配器
 */
public class HomeSupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyDemandViewHolder, SupplyDemandBean> {

    public HomeSupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> data) {
        super(context, data);
    }

    @Override
    public HomeSupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets layout params, but not attached, since the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_supply_demand, parent, false);
        return new HomeSupplyDemandViewHolder(view);
    }

}
