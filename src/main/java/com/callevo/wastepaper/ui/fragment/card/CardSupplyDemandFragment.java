/*
 * Shows a paged list of one user's posts of one supply type. The constructor stores userId and
 * supplyType as fragment arguments. initView builds a PageLoader on the refresh layout that
 * requests /supply/getList with those two values as params. initData then loads the first page.
 * The loader's list is shared by the adapter and the row click handler, which opens the tapped
 * post's details.
 */
package com.callevo.wastepaper.ui.fragment.card;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandListBean;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.UiManager;

/**
 * One business-card owner's published posts of one supply type, paged; a row opens its details.
 */
public abstract class CardSupplyDemandFragment extends BaseFragment {

    private PageLoader<SupplyDemandBean> loader;

    /**
     * Package-private, so only subclasses in this package choose the type. Values are kept in the
     * arguments bundle rather than fields.
     */
    CardSupplyDemandFragment(String userId, String supplyType) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("supplyType", supplyType);
        setArguments(bundle);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_card_supply_demand;
    }

    @Override
    protected void initView() {
        loader = new PageLoader<>(mView.findViewById(R.id.id_smart_refresh_layout), "/supply/getList", SupplyDemandListBean.class);
        // Both params are set before any refresh, so every page request carries the same user and
        // type.
        loader.params.put("userId", getArguments().getString("userId"));
        loader.params.put("supplyType", getArguments().getString("supplyType"));
        RecyclerView recyclerView = mView.findViewById(R.id.id_recycler_view_card);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        SupplyDemandRecyclerAdapter adapter = new SupplyDemandRecyclerAdapter(mActivity, loader.list);
        loader.into(recyclerView, adapter);
        // The position indexes loader.list, the same list the adapter draws, to find the post id
        // to open.
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", loader.list.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        // Loads the first page once the view and params are in place.
        loader.refresh();
    }

    @Override
    protected void initListener() {
    }
}
