/*
 * Builds rows for the supply and demand list. onCreateViewHolder inflates
 * item_layout_supply_demand for each new row and wraps it in a SupplyDemandViewHolder, which fills
 * it from a SupplyDemandBean. The context and items go to BaseRecyclerViewAdapter.
 */
package com.callevo.wastepaper.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * @ClassName:SupplyDemandRecyclerAdapter
 */
public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean> {

    public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> dataList) {
        super(context,dataList);
    }
    @NonNull
    @Override
    public SupplyDemandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, parent, false);
        return new SupplyDemandViewHolder(itemView);
    }

}
