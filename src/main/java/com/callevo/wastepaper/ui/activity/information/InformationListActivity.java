/*
 * Shows a paged list of market news in a pull-to-refresh RecyclerView and opens the detail screen
 * for a tapped item. initData and the refresh listener reset page to 0 and set the refresh flag,
 * while load-more raises page and sets the LoadMore flag. loadInformationData sends one GET per
 * page. Its callback reads those flags to decide whether to replace or append the items in
 * newsBeanArrayList, then clears both flags and ends the refresh or load-more animation. The
 * adapter is built on the first successful response, and its click handler passes the item's id
 * and title to NewsDetailsActivity.
 */
package com.callevo.wastepaper.ui.activity.information;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.news.NewsRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.news.NewsBean;
import com.callevo.wastepaper.entity.news.NewsListBean;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//行情资讯
public class InformationListActivity extends MyBaseActivity implements View.OnClickListener{
    /**
     * Null until the first successful response, when onResponse creates it through
     * setNewsRecyclerAdapter.
     */
    NewsRecyclerAdapter newsRecyclerAdapter;
    /**
     * Zero-based page index sent with each request; refresh sets it to 0, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int page = 0;
    private String keyWord = "";
    /**
     * Set right after a load-more request is issued; the callback runs later, so it still sees the
     * flag, appends the page and then clears it.
     */
    boolean LoadMore = false;
    /**
     * Set after a refresh request is issued; the callback uses it to clear the list before adding
     * the new page.
     */
    boolean refresh = false;
    /**
     * Holds the rows shown by the adapter: a refresh clears and refills it, and a load-more
     * appends to it.
     */
    List<NewsBean> newsBeanArrayList = new ArrayList<>();

    @BindView(R.id.id_recycler_view_information_)
    RecyclerView mRecyclerViewInformation;

    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewInformation.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewInformation.setLayoutManager(wrapContentLinearLayoutManager);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("行情资讯").setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        page = 0;
        loadInformationData();
        // The flag is read only in the asynchronous callback, so setting it after the call still
        // marks this first load as a replace rather than an append.
        refresh = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initListener() {
        //刷新以及加载监听
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page advances before the request; if the request fails, onError steps it back,
                // so page 2 becomes 3 and then 2 again.
                page++;
                loadInformationData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 0 makes the response replace the list instead of appending
                // to it.
                page = 0;
                loadInformationData();
                refresh = true;
            }
        });
    }

    private void loadInformationData(){
        // Query parameters are the page index, a page size of 15 and status 1.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", "15");
        map.put("status", "1");

        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is stored; otherwise the request
        // goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (LoadMore) {
                            page--;
                        }
                        // Both flags and both animations are reset because the layout may be in
                        // either state when the request fails.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("最新资讯" + response);
                        NewsListBean newsListBean = JSON.parseObject(response, NewsListBean.class);
                        // Any code but "000" fails like a network error.
                        if (!"000".equals(newsListBean.getCode())) {
                            // onError is called with a null Call, so it must not depend on that
                            // argument; the server message becomes the logged exception text.
                            onError(null, new Exception(newsListBean.getMessage()), id);
                            return;
                        }
                        List<NewsBean> content = newsListBean.getData().getContent();
                        //设置适配器并添加数据源
                        if (newsRecyclerAdapter == null) {
                            setNewsRecyclerAdapter();
                        }
                        // If neither flag is set, the page is dropped, but the animations below
                        // still finish.
                        if (refresh) {
                            newsBeanArrayList.clear();
                            newsBeanArrayList.addAll(content);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        if (LoadMore) {
                            newsBeanArrayList.addAll(content);
                            newsRecyclerAdapter.notifyDataSetChanged();
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutOffer.finishRefresh(true);
                        mSmartRefreshLayoutOffer.finishLoadMore(true);
                        // When the server marks this page as the last one, SmartRefreshLayout is
                        // told there is no more data, so load-more stops.
                        if (newsListBean.getData().isLast()) {
                            mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    private void setNewsRecyclerAdapter(){
        if(newsBeanArrayList != null){
            newsBeanArrayList = new ArrayList<>();
        }
        // The adapter is given newsBeanArrayList, the list that onResponse clears and appends to
        // before calling notifyDataSetChanged.
        newsRecyclerAdapter = new NewsRecyclerAdapter(mActivity,newsBeanArrayList);
        mRecyclerViewInformation.setAdapter(newsRecyclerAdapter);

        newsRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes newsBeanArrayList; the id and title become the newsId and
            // shareTitle extras that NewsDetailsActivity.initView reads.
            bundle.putString("newsId",newsBeanArrayList.get(position).getId() + "");
            bundle.putString("shareTitle",newsBeanArrayList.get(position).getTitle() + "");
            UiManager.startActivity(mActivity, NewsDetailsActivity.class, bundle);
        });
    }

    @Override
    public void onClick(View view) {
        // The back image in the title bar is the only view that closes this screen.
        if (view.getId() == R.id.title_left_imageview) {
            //返回
            finish();
        }
    }

}
