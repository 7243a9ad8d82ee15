/*
 * Keeps one growing list in step with a paged server endpoint through a SmartRefreshLayout. The
 * constructor wires both gestures: pull-to-refresh calls load(0), and load-more calls load(page +
 * 1). into must run before any answer arrives, because onResponse notifies the stored adapter. The
 * list, the query map and the page counter are shared by all loads. The page counter moves only
 * when an answer succeeds, so a failed load-more asks again for the same next page.
 */
package com.callevo.wastepaper.utlis;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.config.JGApplication;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Pages a server list into a SmartRefreshLayout: page 0 on refresh, the next page on load more.
 * The answer is a ResultBean of a PageBean of T, parsed as the given type.
 */
public class PageLoader<T> {

    /**
     * The adapter reads this very list; it is cleared and appended in place, never reassigned, so
     * the adapter's reference stays valid.
     */
    public final List<T> list = new ArrayList<>();
    /** Extra query values; page and size are added on each load. */
    public final Map<String, String> params = new HashMap<>();
    private final SmartRefreshLayout refreshLayout;
    private final String path;
    private final Type type;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Last page loaded successfully. It starts at 0, so a load-more before any refresh asks for
     * page 1.
     */
    private int page;

    public PageLoader(SmartRefreshLayout refreshLayout, String path, Type type) {
        this.refreshLayout = refreshLayout;
        this.path = path;
        this.type = type;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // After pages 0 and 1 have loaded, page is 1 and this asks for page 2.
                load(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                load(0);
            }
        });
    }

    /** Shows the list through this adapter, which must be built over {@link #list}. */
    public void into(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        load(0);
    }

    private void load(int p) {
        // page and size overwrite any earlier values on every load; the size is always 20.
        params.put("page", p + "");
        params.put("size", "20");
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // With no token, the request goes out with no Authorization header.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl(path)).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(path + e.toString());
                // Both finish calls are made because the callback does not know which gesture
                // started the load.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The caller's full generic Type is used so that content items become T; a raw
                // class would lose T.
                ResultBean<PageBean<T>> bean = JSON.parseObject(response, type);
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // The spinners are already stopped above; a wrong code or null data leaves the
                // list and the page untouched.
                if (!"000".equals(bean.getCode()) || bean.getData() == null) {
                    return;
                }
                page = p;
                // A refresh replaces the list. With 45 items shown, a refresh that returns 20
                // leaves exactly 20.
                if (p == 0) {
                    list.clear();
                }
                list.addAll(bean.getData().getContent());
                adapter.notifyDataSetChanged();
                // This puts the layout in its no-more-data state once the server flags the last
                // page.
                if (bean.getData().isLast()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
