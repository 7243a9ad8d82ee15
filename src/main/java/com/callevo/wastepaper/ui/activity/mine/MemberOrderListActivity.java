/*
 * Lists the user's membership orders and package orders under two tabs, each backed by its own
 * PageLoader built through setList. The type string ("order" or "fuseOrder") picks the list path,
 * the adapter and the detail path. Tapping a row fetches that order's details first, and opens
 * MemberOrderDetailsActivity only when the server answers "000". The parsed details, the id and
 * the type are passed along to that screen. Both lists are reloaded when the user comes back, and
 * setTabs is shared with AdministratorsActivity.
 */
package com.callevo.wastepaper.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.mine.FuseOrderRecyclerAdapter;
import com.callevo.wastepaper.adapter.mine.OrderRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.mine.OrderBean;
import com.callevo.wastepaper.entity.mine.OrderDetailsBean;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;

/**
 * 我的订单: paid membership orders and package (fuse-rights) orders under two tabs; a row opens
 * its details, where it can be confirmed.
 */
public class MemberOrderListActivity extends MyBaseActivity {

    /**
     * Both loaders are built in initView; initData and onRestart refresh them and assume they
     * exist.
     */
    private PageLoader<OrderBean> orders, fuseOrders;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_member_order_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的订单")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        setTabs(this, "会员订单", "权益订单");
        orders = setList(R.id.id_smart_refresh_layout, R.id.id_recycler_view, "order");
        fuseOrders = setList(R.id.id_smart_refresh_layout2, R.id.id_recycler_view2, "fuseOrder");
    }

    /**
     * Two tabs over the screen's two refresh layouts: each tab shows its own list.
     */
    static void setTabs(Activity activity, String first, String second) {
        // The activity's layout must contain the tab layout and both refresh layouts under these
        // ids, or the calls below fail on null.
        TabLayout tabLayout = activity.findViewById(R.id.id_tab_classification);
        View one = activity.findViewById(R.id.id_smart_refresh_layout);
        View two = activity.findViewById(R.id.id_smart_refresh_layout2);
        tabLayout.addTab(tabLayout.newTab().setText(first));
        tabLayout.addTab(tabLayout.newTab().setText(second));
        // The listener is attached after the tabs are added, so adding them fires no callback
        // here, and the starting visibility of the two lists comes from the layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the first list and hides the second, and any other position
                // does the reverse, so after a tab change exactly one list is visible.
                one.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                two.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** type "order" or "fuseOrder" names both the server paths and the details' "type". */
    private PageLoader<OrderBean> setList(int layoutId, int listId, String type) {
        // A TypeReference carries the full generic type ResultBean<PageBean<OrderBean>>, which a
        // plain class literal cannot express because of erasure. Example: type "fuseOrder" loads
        // from "/mine/fuseOrder/getList".
        PageLoader<OrderBean> loader = new PageLoader<>(findViewById(layoutId), "/mine/" + type + "/getList",
                new TypeReference<ResultBean<PageBean<OrderBean>>>() {
                }.getType());
        RecyclerView recyclerView = findViewById(listId);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // Only the exact string "order" selects OrderRecyclerAdapter; any other type gets
        // FuseOrderRecyclerAdapter.
        BaseRecyclerViewAdapter<?, OrderBean> adapter = "order".equals(type)
                ? new OrderRecyclerAdapter(mActivity, loader.list) : new FuseOrderRecyclerAdapter(mActivity, loader.list);
        loader.into(recyclerView, adapter);
        // The lambda captures this call's loader and type, so each list opens details of its own
        // kind.
        adapter.setOnItemClickListener((view, position) -> getOrderDetails(loader.list.get(position).getId(), type));
        return loader;
    }

    private void getOrderDetails(String orderId, String type) {
        // Example: a tap in the package tab requests "/mine/fuseOrder/getDetail" with the tapped
        // order's id as "orderId".
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/" + type + "/getDetail"))
                .params(Collections.singletonMap("orderId", orderId))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only logs; nothing opens and the user sees no message.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                OrderDetailsBean bean = JSON.parseObject(response, OrderDetailsBean.class);
                if (!"000".equals(bean.getCode())) {
                    // Any code other than "000" shows the server message and leaves the user on
                    // the list.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole parsed bean is handed over as a Serializable, together with the id and
                // type used for this request.
                bundle.putSerializable("orderDetailsBean", bean);
                bundle.putString("orderId", orderId);
                bundle.putString("type", type);
                UiManager.startActivity(mActivity, MemberOrderDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        orders.refresh();
        fuseOrders.refresh();
    }

    @Override
    protected void initListener() {
    }

    /** Back from the details, where an order may have been confirmed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on the first launch, so on the first start only initData's
        // refresh loads the lists.
        orders.refresh();
        fuseOrders.refresh();
    }
}
