/*
 * Builds the administrator screen from two PageLoaders, one per tab, and each adapter draws from
 * its own loader's list. Tapping a post opens its administration details by id. Tapping an offer
 * goes through setOfferState, which asks for confirmation, posts the change and flips the offer's
 * status locally on success. Posts are reloaded in onRestart, while offers are only changed in
 * place. The tabs come from MemberOrderListActivity.setTabs, so this layout must hold the tab
 * layout and both refresh layouts that it looks up.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.offer.OfferAdministrationRecyclerAdapter;
import com.callevo.wastepaper.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.BaseBean;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.entity.offer.OfferListBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandListBean;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;

/**
 * 管理员: every supply/demand post (a row opens its administration details) and every offer (a
 * row enables or shields it after a confirm), under two tabs.
 */
public class AdministratorsActivity extends MyBaseActivity {

    /**
     * Loaders for the two tabs; each owns the list its adapter is built on, so adapter positions
     * index straight into loader.list.
     */
    private PageLoader<SupplyDemandBean> supplies;
    private PageLoader<OfferBean> offers;
    /**
     * Kept as a field so the offer request's callback can redraw the list after changing an
     * offer's status.
     */
    private OfferAdministrationRecyclerAdapter offerAdapter;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("管理员")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        MemberOrderListActivity.setTabs(this, "供求信息", "报价信息");
        supplies = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout), "/admin/supply/getList", SupplyDemandListBean.class);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        SupplyDemandAdministrationRecyclerAdapter supplyAdapter = new SupplyDemandAdministrationRecyclerAdapter(mActivity, supplies.list);
        supplies.into(recyclerView, supplyAdapter);
        supplyAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The position comes from the adapter built on supplies.list, so it indexes that same
            // list.
            bundle.putString("supplyId", supplies.list.get(position).getId());
            UiManager.startActivity(mActivity, SupplyDemandAdministrationDetailsActivity.class, bundle);
        });

        offers = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout2), "/admin/price/getList", OfferListBean.class);
        RecyclerView offerView = findViewById(R.id.id_recycler_view2);
        offerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        offerAdapter = new OfferAdministrationRecyclerAdapter(mActivity, offers.list);
        offers.into(offerView, offerAdapter);
        offerAdapter.setOnItemClickListener((view, position) -> setOfferState(offers.list.get(position)));
    }

    /**
     * Asks, then enables a shielded offer or shields an enabled one.
     */
    private void setOfferState(OfferBean offer) {
        // Only status 1 counts as enabled, and any other value, such as 0, leads to the enable
        // branch. The flag is read once here, so the dialog text, the request path and the later
        // status flip all agree.
        boolean enabled = offer.getStatus() == 1;
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt(enabled ? "是否屏蔽此条报价" : "是否启用此条报价");
        dialog.setYesTxt(enabled ? "屏蔽" : "启用");
        dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
        dialog.setOnSureButtonClickListener(dialog1 -> {
            dialog1.dismiss();
            // Example: an offer with status 1 posts its id as "ids" to "/price/disable", and on
            // success its status becomes 0, so the next tap offers 启用 instead.
            OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl(enabled ? "/price/disable" : "/price/enable"))
                    .params(Collections.singletonMap("ids", offer.getId()))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only logs; the offer keeps its old status and the dialog
                    // has already been dismissed.
                    LogUtils.i(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    // The server message is shown whether or not the change succeeded.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    if ("000".equals(bean.getCode())) {
                        // Changing the local copy lets the row and the next dialog reflect the new
                        // state without reloading the offer list.
                        offer.setStatus(enabled ? 0 : 1);
                        offerAdapter.notifyDataSetChanged();
                    }
                }
            });
        });
        dialog.show();
    }

    @Override
    protected void initData() {
        // Relies on initView having built both loaders; the two tabs load independently of each
        // other.
        supplies.refresh();
        offers.refresh();
    }

    @Override
    protected void initListener() {
    }

    /** Back from a post's details, where it may have been enabled, shielded or removed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only posts are reloaded here, because offer changes made on this screen are already
        // applied to the list.
        supplies.refresh();
    }
}
