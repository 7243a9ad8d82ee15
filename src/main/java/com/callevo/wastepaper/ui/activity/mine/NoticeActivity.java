/*
 * Keeps its own paging instead of PageLoader, because messages are shown chat-style. The newest
 * page loads first and is scrolled to the bottom, and each pull-down prepends the next older page.
 * page holds the last page that arrived, and last holds whether the server reported no further
 * pages. initData also asks the server to mark the messages read, and neither request waits for
 * the other.
 */
package com.callevo.wastepaper.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.notice.NoticeRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.notice.NoticeBean;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 系统消息: the user's system messages, paged; opening the screen marks them read.
 */
public class NoticeActivity extends MyBaseActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private final List<NoticeBean> noticeList = new ArrayList<>();
    private NoticeRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Index of the last page successfully added; starts at 0 and moves only on a successful
     * response.
     */
    private int page = 0;
    /**
     * Taken from each successful page; once true, pulling down just ends the refresh without
     * sending a request.
     */
    private boolean last;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("系统消息")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        adapter = new NoticeRecyclerAdapter(mActivity, noticeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(0);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/systemMessage/read"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("消息已读" + response);
            }
        });
    }

    @Override
    protected void initListener() {
        // Loading more at the bottom is turned off, because older pages come from pulling down.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Chat style: pulling down brings the next page of older messages above.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (last) {
                mSmartRefreshLayout.finishRefresh(true);
            } else {
                // If this request fails or returns a code other than "000", page stays the same,
                // so the next pull asks for the same page again.
                loadData(page + 1);
            }
        });
    }

    /** Loads page p; page moves to it only once it has come. */
    private void loadData(int p) {
        Map<String, String> map = new HashMap<>();
        map.put("page", p + "");
        map.put("size", "20");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/systemMessage/getList")).params(map)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // Ending the refresh as failed stops the spinner; the list and page stay as they
                // were.
                mSmartRefreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                ResultBean<PageBean<NoticeBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<PageBean<NoticeBean>>>() {
                });
                // The refresh is finished before the code is checked, so the spinner also stops
                // when the server rejects the request.
                mSmartRefreshLayout.finishRefresh(true);
                if (!"000".equals(bean.getCode())) {
                    return;
                }
                page = p;
                // The server sends newest first; the list shows oldest first, newest at the bottom.
                List<NoticeBean> content = bean.getData().getContent();
                Collections.reverse(content);
                // Example: page 0 arrives as [c, b, a] and is reversed to [a, b, c]. Page 1 then
                // arrives as [z, y, x], is reversed and inserted at index 0, giving [x, y, z, a,
                // b, c].
                noticeList.addAll(0, content);
                adapter.notifyDataSetChanged();
                last = bean.getData().isLast();
                // Only the first page scrolls to the bottom so the newest message is in view; an
                // empty first page skips the scroll, which would otherwise target position -1.
                if (page == 0 && !noticeList.isEmpty()) {
                    recyclerView.scrollToPosition(noticeList.size() - 1);
                }
            }
        });
    }
}
