/*
 * Shows the purchase hall's list of supply and demand posts, with an ad banner and a scrolling
 * notice strip above it. The list is fetched ten at a time from "/supply/getList" with supplyType
 * "4" and status "1". The search text, the category id from the classify popup and the district
 * from the area popup live in fields that loadData reads on every request. Each change to them
 * calls autoRefresh, whose onRefresh handler resets page to 0 and reloads. The refresh and
 * LoadMore flags tell the single response callback whether to replace or extend supplyDemandBeans.
 * initListener relies on initView having built both popups.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.SupplyDemandRecyclerAdapter;
import com.callevo.wastepaper.bus.SupplyRefreshBus;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.advertisement.AdvertisementBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandBean;
import com.callevo.wastepaper.entity.supply.SupplyDemandListBean;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandDetailsActivity;
import com.callevo.wastepaper.ui.activity.supply.SupplyDemandReleaseActivity;
import com.callevo.wastepaper.utlis.CheckLoginDialog;
import com.callevo.wastepaper.utlis.NoticeUtil;
import com.callevo.wastepaper.utlis.SetAdvertisementViewUtil;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.callevo.wastepaper.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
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
 * 采购大厅的供应求购界面
 * com.callevo.wastepaper.ui.fragment.mine
 */

public class SupplyDemandFragment extends BaseFragment implements View.OnClickListener, SupplyDemandClassifyPopupWindow.OnSupplySeekClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {


    /**
     * Filled by the view binder from the fragment's layout and set back to null by its unbind.
     */
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_recycler_view_demand_supply)
    RecyclerView mRecyclerViewFuelSupplyDemand;

    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;   //智能刷新
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;   //分类名称
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;   //分类图标
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;   //区域图标
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;   //区域名称
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;   //新闻滚动布局
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;   //新闻滚动列表
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;
    /**
     * Handed to the adapter, changed in place by onResponse, and read by position in the row click
     * handler.
     */
    List<SupplyDemandBean> supplyDemandBeans = new ArrayList<>();   //供求集合

    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;    //分类窗口
    private AreaLinkageMenuPoup mAreaPopupWindow;//区域弹窗
    /**
     * These three filters start empty and are sent as request parameters as they stand, so an
     * unset filter goes out as an empty value.
     */
    private String mClassifyID = "";//分类id
    private String district = "";//区域名称
    private String keyWord = "";//关键词
    /**
     * Zero-based page index sent with size 10. For example, onLoadMore raises it from 1 to 2, and
     * if that request fails onError lowers it back to 1, so the next scroll asks for page 2 again.
     */
    private int page = 0;//分页参数
    /**
     * Together with refresh, this decides how onResponse merges the new page. Every finished
     * request clears both flags, whether it succeeds or fails.
     */
    private boolean LoadMore = false;   //是否为加载更多
    private boolean refresh = false;   //是否为刷新数据
    private List<AdvertisementBean> content;

    @Override
    protected void initView() {
        // 列表展示为竖向列表
        WrapContentLinearLayoutManager linearLayoutManager1 = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewFuelSupplyDemand.setLayoutManager(linearLayoutManager1);
        new TitleBuilderView(getContentView())
                .setRightImageRes1(R.mipmap.icon_supply_demand_release)
                .setRightImage1Listener(this)
                .setMiddleTitleText("采购大厅");

        //配置区域信息
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Must exist before initListener registers this fragment as its callback.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        //配置分类信息
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Release button in the title bar. It opens the release screen only after both the
            // login check and the profile check pass, and either check returning false stops here.
            case R.id.title_right_imageview1:
                // 先判断是否登录，如果没有登录，则去登录，如果登录了，则去走发布
                if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {
                    return;
                }
                //判断是否个人信息完善，如果不完善，则提醒去完善
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Tags the new post with the same supplyType "4" that the list queries.
                bundle.putString("supplyType", "4");
                UiManager.startActivity(mActivity, SupplyDemandReleaseActivity.class, bundle);
                break;
            default:
                break;
        }

    }


    @Override
    protected void initData() {
        // Creates the adapter before the first request; onResponse still creates one if it is
        // null.
        setSupplyRecyclerAdapter();//列表适配器
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        // Without this flag the first response would be parsed but not shown, since onResponse
        // adds rows only when refresh or LoadMore is set.
        refresh = true;

        // Looked up from mView, since the banner is not among the bound fields.
        BannerView iv_advertisement = mView.findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, iv_advertisement, 5, 2);///适配广告页
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("4", Integer.MAX_VALUE + "");
        //加载供应求购数据
        loadData();
        //加载新闻滚动数据
        setNoticeList();
    }


    /**
     * 设置新闻滚动
     */
    private void setNoticeList() {
        // Uses the same type code "4" as the list and the ads.
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, "4");
    }


    /**
     * Builds a new adapter over supplyDemandBeans and sends row taps to the details screen.
     */
    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeans);
        mRecyclerViewFuelSupplyDemand.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The position indexes supplyDemandBeans directly. The id goes out as a string
                // under "supplyId".
                bundle.putString("supplyId", supplyDemandBeans.get(position).getId()+"");
                UiManager.startActivity(mActivity, SupplyDemandDetailsActivity.class, bundle);

            }
        });
    }


    @Override
    protected void initListener() {
        // Both popups are built in initView; this call would hit null fields if it ran first.
        supplyDemandClassifyPopupWindow.setSupplySeekClassifyPopClickListener(this);//分类回调
        mAreaPopupWindow.setOnAreaPopClickListener(this);//区域回调
        //刷新加载更多监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request is built, so loadData sends the next index.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that a response flagged as last had set, so
                // scrolling can load again after a refresh.
                mSmartRefreshLayout.resetNoMoreData();//重置没有更多数据状态
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();

                // The banner ad is reloaded on each pull to refresh, the same way initData loads
                // it.
                BannerView iv_advertisement = mView.findViewById(R.id.id_iv_advertisement);
                SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, iv_advertisement, 5, 2);///适配广告页
                setAdvertisementViewUtil.loadSupplyDemandAdvertisement("4", Integer.MAX_VALUE + "");

                // Marks the pending response as a replacement for the whole list.
                refresh = true;
            }

        });

//通过editText监听实现实时搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a full refresh through onRefresh. Typing "ab" sends one
                // request for "a" and another for "ab".
                mSmartRefreshLayout.autoRefresh();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Reads the search box again, so every caller sends the current text. The title check in
        // onResponse compares against this value.
        keyWord = mEtSearch.getText().toString().trim();
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        // Fixed page size of 10; together with page it selects which slice of results comes back.
        map.put("size", "10");
        map.put("district", district);
        map.put("page", "" + page);
        map.put("supplyType", "4");
        map.put("status", "1");

        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(map);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Runs for network failures and also, through onResponse, for answers whose code
                // is not "000".
                LogUtils.i("供求列表" + e.toString());
                // Undoes the increment from onLoadMore, so the failed page is requested again next
                // time.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Ends the refresh and load-more indicators with a failure state, whichever one
                // was running.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供求列表" + response);
                // An answer for an earlier search text is dropped: the latest request fills the list.
                if (!keyWord.equals(map.get("title"))) {
                    return;
                }
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // Any code other than "000" counts as a failure. It is routed to onError with the
                // server's message, which also rolls back page.
                if (!"000".equals(supplyDemandListBean.getCode())) {
                    onError(null, new Exception(supplyDemandListBean.getMessage()), id);
                    return;
                }
                List<SupplyDemandBean> supplyDemandBeans1 = supplyDemandListBean.getData().getContent();

                // Covers a response that arrives before the adapter exists.
                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }
                //数据刷新判断
                if (refresh) {
                    supplyDemandBeans.clear();
                    supplyDemandBeans.addAll(supplyDemandBeans1);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeans.addAll(supplyDemandBeans1);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
                // When the server marks this page as the last, load-more stays off until onRefresh
                // calls resetNoMoreData.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragmant_layout_supply_demand;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Each row toggles its popup: a tap shows the popup at the tapped row when it is hidden, and
     * closes it when it is open.
     */
    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                //防止多次点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {   //判断是否弹出区域选择窗口
                    mAreaPopupWindow.show(view,0,1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify:
                //防止多次点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {   //判断是否弹出分类选择窗口
                    supplyDemandClassifyPopupWindow.show(view,0,1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
        }
    }


    //订阅事件的方法
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyRefreshBus supplyRefreshBus) {
                // Runs on whichever thread posted the event and reloads the list from page 0
                // through onRefresh.
                mSmartRefreshLayout.autoRefresh();
    }

    /**
     * @Description：//区域点击回调
     */
    @Override
    public void OnLinkageMenuClickListener(String areaCode, String district) {
        mAreaNameTv.setText(district);   //显示区域名称
        this.district = district;   //区域名称赋值
        // Choosing "全国" sends an empty district, while the label still shows the chosen name.
        if ("全国".equals(district)) {
            this.district = "";   //区域名称赋值
        }
        // page is reset here as well as in onRefresh, so it is already 0 before the refresh
        // callback runs.
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();   //隐藏弹出层
    }

    /**
     * @Description：//分类点击回调
     */
    @Override
    public void OnSupplySeekClassifyPopClickListener(String mClassifyID, String name) {
        mClassifyNameTv.setText(name);   //显示类别名称
        // Every later request, including load-more, carries this category until another one is
        // chosen.
        this.mClassifyID = mClassifyID;   //分类id赋值
        page = 0;
        mSmartRefreshLayout.autoRefresh();

        supplyDemandClassifyPopupWindow.dismiss();   //隐藏弹出层

    }



}
