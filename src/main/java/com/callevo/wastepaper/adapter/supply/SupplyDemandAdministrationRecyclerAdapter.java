/*
 * Builds the rows of the supply and demand management list. onCreateViewHolder inflates
 * item_layout_administration_supply_demand for each new row and wraps it in a
 * SupplyDemandAdministrationViewHolder, which fills the row from a SupplyDemandBean. The context
 * and items go to BaseRecyclerViewAdapter.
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
 * @ClassName:SupplyDemandAdministrationRecyclerAdapter
 * @Description: 供求管理列表
 */
public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> dataList) {
        super(context,dataList);
    }
    @NonNull
    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, parent, false);
        return new SupplyDemandAdministrationViewHolder(itemView);
    }

}
