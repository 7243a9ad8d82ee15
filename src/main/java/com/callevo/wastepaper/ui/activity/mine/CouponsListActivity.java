/*
 * Shows the current user's coupons in one list. A PageLoader bound to the refresh layout fetches
 * from the coupon path into its own list, and CouponsRecyclerAdapter draws from that same list.
 * The first load starts in initData, after initView has built the loader.
 */
package com.callevo.wastepaper.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.CouponsRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.callevo.wastepaper.entity.mine.CouponsListBean;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;

/**
 * 我的优惠券: the user's coupons, paged; the adapter draws unused and used ones apart.
 */
public class CouponsListActivity extends MyBaseActivity {

    private PageLoader<CouponsBean> loader;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_coupons_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的优惠券")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        loader = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout), "/mine/coupon/getList", CouponsListBean.class);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The adapter is given loader.list itself, so whatever the loader puts there is what the
        // list shows.
        loader.into(recyclerView, new CouponsRecyclerAdapter(mActivity, loader.list));
    }

    @Override
    protected void initData() {
        // Needs the loader created in initView; calling this before that would hit a null field.
        loader.refresh();
    }

    @Override
    protected void initListener() {
    }
}
