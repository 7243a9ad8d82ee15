/*
 * Fills a notice ticker from one GET request and decides the strip's visibility from the answer.
 * It fetches only the first page, of up to 20 notices. A wrong code, missing data or an empty page
 * hides the strip. A network error is only logged and leaves the strip as it was. On success it
 * shows the strip, attaches a fresh layout manager and adapter, and then starts the ticker.
 */
package com.callevo.wastepaper.utlis;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.adapter.mine.NoticeNewsRecyclerAdapter;
import com.callevo.wastepaper.config.InterfaceUrl;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.entity.advertisement.NoticeBean;
import com.callevo.wastepaper.view.AutoPollRecyclerView;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The scrolling notice ticker of a section ("7" home, "1" offers, "2" supply, "4" demand).
 */
public class NoticeUtil {

    /** Loads the section's notices (/notice/getList) into the ticker; hides the strip when none. */
    public static void setNoticeView(LinearLayout layout, AutoPollRecyclerView recyclerView, Activity activity, String section) {
        Map<String, String> params = new HashMap<>();
        params.put("section", section);
        // Pages count from 0, and no later page is ever requested, so at most 20 notices appear.
        params.put("page", "0");
        params.put("size", "20");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/notice/getList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("快讯" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("快讯" + response);
                ResultBean<PageBean<NoticeBean>> bean = JSON.parseObject(response, new TypeReference<ResultBean<PageBean<NoticeBean>>>() {
                });
                // Null data becomes a null list, which the next check treats like an empty one.
                List<NoticeBean> list = bean.getData() == null ? null : bean.getData().getContent();
                if (!"000".equals(bean.getCode()) || list == null || list.isEmpty()) {
                    layout.setVisibility(View.GONE);
                    return;
                }
                layout.setVisibility(View.VISIBLE);
                // Each call builds a new layout manager and adapter, so calling again replaces the
                // earlier notices rather than adding to them.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(new NoticeNewsRecyclerAdapter(activity, list));
                // start is reached only once the adapter holds a non-empty list.
                recyclerView.start();
            }
        });
    }
}
