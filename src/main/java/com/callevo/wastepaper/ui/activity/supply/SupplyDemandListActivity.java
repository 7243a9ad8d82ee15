/*
 * Shows a paged, filterable list of supply-and-demand posts for the supplyType passed in the
 * intent, with an advertisement banner and a scrolling notice row above it. initView reads
 * supplyType, which the title, banner, notices and every request then use. A change to the search
 * text, area or category, or a SupplyRefreshBus event, triggers autoRefresh, whose onRefresh
 * resets page to 0 and calls loadData; reaching the end of the list calls onLoadMore. loadData
 * sends one GET to /supply/getList with the current filters, and its callback uses the refresh and
 * LoadMore flags to decide whether the reply replaces or extends supplyDemandBeans.
 */
package com.callevo.wastepaper.ui.activity.supply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.bus.SupplyRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandListBean;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.NoticeUtil;
import com.callevo.wastepaper.utlis.SetAdvertisementViewUtil;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.callevo.wastepaper.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 燃料供求(供求)
 */
public class SupplyDemandListActivity extends MyBaseActivity implements View.OnClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener {

    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    /**
     * Backing list shared with the adapter; the response callback clears or appends to it in place
     * and then notifies the adapter, so it must not be swapped for a new list.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;
    private AreaLinkageMenuPoup mAreaPopupWindow;   //城市弹出窗
    /**
     * Filters sent with every request; an empty mClassifyID or district sends an empty parameter.
     */
    private String mClassifyID = "";
    private String district = "";
    private String keyWord = "";
    /**
     * Zero-based page index sent as the page parameter; load-more increments it and a failed
     * load-more steps it back.
     */
    private int page = 0;
    /**
     * Tell the response callback what to do with a reply: refresh replaces the list, LoadMore
     * appends to it; both are cleared after every reply or failure.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;
    /**
     * Read from the intent and may be null if the extra is absent; the "2".equals comparison in
     * initTitle still works then.
     */
    private String supplyType;

    @Override
    protected void initView() {
        supplyType = getIntent().getStringExtra("supplyType");
    }

    @Override
    protected void initTitle() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(WrapContentLinearLayoutManager.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(wrapContentLinearLayoutManager);
        // Only supplyType "2" gets a middle title; otherwise the bar has just the back and release
        // icons, and both branches route their clicks to onClick.
        if ("2".equals(supplyType)) {
            new TitleBuilderView(mActivity).setMiddleTitleText("现货供应")
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setRightImageRes1(R.mipmap.icon_supply_demand_release)
                    .setRightImage1Listener(this) //标题右图标1监听
                    .setLeftTextOrImageListener(this); //标题左字或图标监听
        } else {
            new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                    .setRightImageRes1(R.mipmap.icon_supply_demand_release)
                    .setRightImage1Listener(this) //标题右图标1监听
                    .setLeftTextOrImageListener(this); //标题左字或图标监听
        }
        //设置城市点击图标
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // 首先创建城市弹出窗
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        //设置品种点击图标
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // 首先品种弹出窗
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request, so the callback normally finds it; the
        // callback still recreates it if it is null.
        setSupplyRecyclerAdapter();
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        // refresh is set so the first reply fills the list rather than being ignored.
        refresh = true;
        BannerView supply_demand_advertise = findViewById(R.id.id_iv_advertisement);
        // The banner is loaded here and again on each pull-to-refresh; Integer.MAX_VALUE + ""
        // passes the text 2147483647 as the second argument.
        new SetAdvertisementViewUtil(mActivity, supply_demand_advertise, 5, 2)
                .loadSupplyDemandAdvertisement(supplyType, Integer.MAX_VALUE + "");
        loadData();
        setNoticeList();
    }

    private void setNoticeList() {
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, supplyType);
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // position indexes supplyDemandBeans, the same list the adapter shows, and the
                // row's id goes to the details screen as a string under supplyId.
                b.putString("supplyId", supplyDemandBeans.get(position).getId() + "");
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, b);
            }
        });
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before loadData so the request asks for the next page; the
                // callback reads LoadMore, which is set here before the reply is handled.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // resetNoMoreData re-enables load-more after an earlier reply marked the last
                // page.
                mSmartRefreshLayout.resetNoMoreData();
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                BannerView supply_demand_advertise = findViewById(R.id.id_iv_advertisement);
                new SetAdvertisementViewUtil(mActivity, supply_demand_advertise, 5, 2)
                        .loadSupplyDemandAdvertisement(supplyType, Integer.MAX_VALUE + "");
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a refresh; replies for older text are dropped in
                // onResponse, so the list ends up matching the newest text.
                mSmartRefreshLayout.autoRefresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadData() {
        // The map is also read by the callback to check which search text this request was sent
        // for.
        Map<String, String> map = new HashMap<>();
        keyWord = mEtSearch.getText().toString().trim();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        // Each request asks for 10 items of the current page, with status fixed at "1".
        map.put("size", "10");
        map.put("district", district);
        map.put("page", page + "");
        map.put("supplyType", supplyType);
        map.put("status", "1");
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is stored, so the list still loads
        // without one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure both flags are cleared and the list is kept as it was; a
                        // failed load-more steps the page back, so the next one asks for it again.
                        LogUtils.i("燃料供求列表" + e.toString());
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("燃料供求列表" + response);
                        // An answer for an earlier search text is dropped: the latest request fills the list.
                        if (!keyWord.equals(map.get("title"))) {
                            return;
                        }
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // An answer other than "000" has no page and fails as onError does.
                        if (!"000".equals(supplyDemandListBean.getCode())) {
                            onError(null, new Exception(supplyDemandListBean.getMessage()), id);
                            return;
                        }
                        List<SupplyDemandBean> content = supplyDemandListBean.getData().getContent();
                        if (supplyDemandRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // With neither flag set, for example a second reply arriving after an
                        // earlier one already cleared both flags, the page is ignored but loading
                        // still finishes.
                        if (refresh) {
                            supplyDemandBeans.clear();
                            supplyDemandBeans.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            supplyDemandBeans.addAll(content);
                            supplyDemandRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                        // isLast turns off further load-more until the next refresh calls
                        // resetNoMoreData.
                        if (supplyDemandListBean.getData().isLast()) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }


    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        // Each tap toggles its popup: shown anchored to the tapped row if hidden, dismissed if
        // already showing; NoDoubleClickUtils drops rapid repeat taps first.
        switch (view.getId()) {
            case R.id.id_rl_select_area://选择城市
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify://选择品种
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes the screen; the release icon opens the release screen only
            // after the login check and the profile-completeness check both pass.
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview1:
                // Either check returning false stops here without opening the release screen.
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("supplyType", supplyType);
                // supplyType is passed on so the release screen posts the same kind of entry.
                UiManager.startActivity(this, SupplyDemandReleaseActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_list;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus bus) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String cityCode, String cityName) {      //[城市选择类型]
        mAreaNameTv.setText(cityName);
        district = cityName;
        // Picking 全国 shows that label but clears district, so no area filter is sent.
        if ("全国".equals(cityName)) {
            district = "";
        }
        // Resetting page here duplicates what onRefresh does; the choice takes effect through the
        // refresh.
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplySeekClassifyPopClickListener(String classifyID, String classifyName) {
        mClassifyNameTv.setText(classifyName);
        // The chosen classifyID becomes the category parameter of the refresh that follows.
        mClassifyID = classifyID;
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
