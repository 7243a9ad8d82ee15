/*
 * Shows a searchable, paged list of news items. initView sets up a vertical list, and initData
 * builds the adapter and requests page 0. Pull-to-refresh, load-more and every edit of the search
 * box all go through loadInformationData. Two flags, refresh and LoadMore, record which gesture
 * started the current request, so the response either replaces or extends newsBeanArrayList, the
 * list the adapter reads. Tapping an item opens a detail screen with that item's id and title.
 */
package com.callevo.wastepaper.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.news.NewsRecyclerAdapter;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.news.NewsBean;
import com.callevo.wastepaper.entity.news.NewsListBean;
import com.callevo.wastepaper.ui.activity.information.NewsDetailsActivity;
import com.callevo.wastepaper.view.ClearWriteEditText;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.base.BaseFragment;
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

/**
 * 资讯
 */

public class InformationFragment extends BaseFragment {
     @BindView(R.id.id_et_search)
     ClearWriteEditText mEtSearch;
     @BindView(R.id.id_recycler_view_information_)
     RecyclerView mRecyclerViewInformation;
     @BindView(R.id.id_smart_refresh_layout_offer)
     SmartRefreshLayout mSmartRefreshLayoutOffer;
     NewsRecyclerAdapter newsRecyclerAdapter;
     /**
      * The adapter is built over this same list object, so the response handler changes it in
      * place and then notifies the adapter.
      */
     List< NewsBean > newsBeanArrayList = new ArrayList <>();
     /**
      * Set when load-more or refresh starts a request, and cleared by either callback; onResponse
      * uses them to choose between appending and replacing.
      */
     boolean LoadMore = false;
     boolean refresh = false;
     /**
      * Search text sent with the latest request, read again from the box at each load.
      */
     private String title = "";
     /**
      * Zero-based page number: 0 on first load and on refresh, then 1, 2, and so on with each
      * load-more.
      */
     private int page = 0;

     @Override
     protected void initBundle() {
     }

     @Override
     protected void initView() {
          WrapContentLinearLayoutManager linearLayoutManagerOld = new WrapContentLinearLayoutManager(mActivity);
          linearLayoutManagerOld.setOrientation(LinearLayoutManager.VERTICAL);
          mRecyclerViewInformation.setLayoutManager(linearLayoutManagerOld);
          new TitleBuilderView(getContentView()).setMiddleTitleText("资讯");
     }

     @Override
     protected void initData() {
          // Starting from page 0 with refresh set makes the first response replace the empty list
          // rather than append to it.
          page = 0;
          setNewsRecyclerAdapter();
          loadInformationData();
          // The flag is set after the request is sent; it is read only in the response callbacks.
          refresh = true;
     }

     @Override
     protected void initListener() {
          mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
               @Override
               public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page is raised before the request so that the request carries the next
                    // number; after page 0, the first load-more asks for page 1.
                    page++;
                    loadInformationData();
                    LoadMore = true;
               }

               @Override
               public void onRefresh(RefreshLayout refreshLayout) {
                    page = 0;
                    loadInformationData();
                    refresh = true;
               }
          });

          mEtSearch.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke starts the refresh gesture, which lands in onRefresh above
                    // and reloads page 0 with the new search text.
                    mSmartRefreshLayoutOffer.autoRefresh();
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
          });

     }

     @Override
     protected int initLayout() {
          return R.layout.fragment_layout_information;
     }

     private void loadInformationData() {
          // Trimmed so that leading or trailing spaces do not change the search; an empty box
          // sends an empty title.
          title = mEtSearch.getText().toString().trim();
          Map< String, String > params = new HashMap <>();
          params.put("page", "" + page);
          params.put("title", "" + title);
          // Pages hold 15 items, and status is sent as 1 on every request.
          params.put("size", "15");
          params.put("status", "1");
          GetBuilder getBuilder = OkHttpUtils.get();
          // With no token stored, the request goes out without an Authorization header.
          if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
               getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
          }

          getBuilder.url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                         @Override
                         public void onError(Call call, Exception e, int id) {
                              LogUtils.i(e.toString());
                              // A failed load-more steps the page back, so the next one asks for it again.
                              if (LoadMore) {
                                   page--;
                              }
                              refresh = false;
                              LoadMore = false;
                              // Both finish calls are made because the callback does not track
                              // which gesture is running; false marks the gesture as failed.
                              mSmartRefreshLayoutOffer.finishRefresh(false);
                              mSmartRefreshLayoutOffer.finishLoadMore(false);
                         }

                         @Override
                         public void onResponse(String response, int id) {
                              LogUtils.i("最新资讯" + response);
                              // An answer for an earlier search text is dropped: the latest request fills the list.
                              if (!title.equals(params.get("title"))) {
                                   return;
                              }
                              NewsListBean newsListBean = JSON.parseObject(response, NewsListBean.class);
                              // Any code other than "000" counts as a failure and goes to onError
                              // with the server's message, so a failed load-more also steps the
                              // page back.
                              if (!"000".equals(newsListBean.getCode())) {
                                   onError(null, new Exception(newsListBean.getMessage()), id);
                                   return;
                              }
                              List< NewsBean > newOldExpressList = newsListBean.getData().getContent();
                              // Builds the adapter if none exists yet, before the list is touched.
                              if (newsRecyclerAdapter == null) {
                                   setNewsRecyclerAdapter();
                              }
                              // A refresh replaces the whole list with this page; a load-more
                              // appends the page to what is already shown.
                              if (refresh) {
                                   newsBeanArrayList.clear();
                                   newsBeanArrayList.addAll(newOldExpressList);
                                   newsRecyclerAdapter.notifyDataSetChanged();
                              }
                              if (LoadMore) {
                                   newsBeanArrayList.addAll(newOldExpressList);
                                   newsRecyclerAdapter.notifyDataSetChanged();
                              }
                              refresh = false;
                              LoadMore = false;
                              mSmartRefreshLayoutOffer.finishRefresh(true);
                              mSmartRefreshLayoutOffer.finishLoadMore(true);
                              // isLast marks the final page, after which the footer stops offering
                              // load-more.
                              if (newsListBean.getData().isLast()) {
                                   mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                              }
                         }
                    });
     }

     /**
      * Builds a new adapter over a new empty list and attaches it to the RecyclerView, so any
      * items shown before are dropped.
      */
     private void setNewsRecyclerAdapter() {
          if (newsBeanArrayList != null) {
               newsBeanArrayList = new ArrayList <>();
          }
          newsRecyclerAdapter = new NewsRecyclerAdapter(mActivity, newsBeanArrayList);
          mRecyclerViewInformation.setAdapter(newsRecyclerAdapter);
          newsRecyclerAdapter.setOnItemClickListener((view, position) -> {
               Bundle b = new Bundle();
               // The tapped item is read from the field list at click time, so position must index
               // the list the adapter currently shows. The id and title are passed as strings
               // under newsId and shareTitle.
               b.putString("newsId", "" + newsBeanArrayList.get(position).getId());
               b.putString("shareTitle", "" + newsBeanArrayList.get(position).getTitle());
               UiManager.startActivity(mActivity, NewsDetailsActivity.class, b);
          });
     }
}
