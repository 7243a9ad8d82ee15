/*
 * Shows one paged list of supply/demand posts from a configurable path, with an optional
 * supplyType filter, and opens SupplyDemandDetailsActivity for a tapped row. Subclasses change
 * title, path and supplyType in instance initializers, which run after these field defaults, so
 * their values win by the time initTitle and initView read them. The list loads in initData and
 * reloads whenever a SupplyDemandRefreshBus event arrives.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.SupplyDemandRefreshBus;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandListBean;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.UiManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供应: the user's own supply posts ("2"), paged; a row opens its details. The demand and
 * collection screens set other values in their initializers.
 */
public class MySupplyListActivity extends MyBaseActivity {

    /**
     * MyDemandListActivity keeps this path and only switches supplyType to "4", while
     * MyCollectionActivity changes the path and sets supplyType to null.
     */
    protected String title = "我的供应", path = "/supply/getMyList", supplyType = "2";
    protected PageLoader<SupplyDemandBean> loader;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_supply_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        loader = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout), path, SupplyDemandListBean.class);
        // A null supplyType sends no filter at all, which is what the collection screen relies on.
        if (supplyType != null) {
            loader.params.put("supplyType", supplyType);
        }
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        MySupplyDemandRecyclerAdapter adapter = new MySupplyDemandRecyclerAdapter(mActivity, loader.list);
        loader.into(recyclerView, adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", loader.list.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        loader.refresh();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Returning true asks the base class to register this screen on the event bus, so onEvent
     * below receives refresh events.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /** A post was edited or removed in its details. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        loader.refresh();
    }
}
