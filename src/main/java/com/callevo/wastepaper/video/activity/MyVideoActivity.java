/*
 * Shows a paged grid of videos, with the title and endpoint taken from two protected fields.
 * initView builds a PageLoader over raw JSONObject items. It exposes the loader's list as a live,
 * read-only list of videoAddress strings, so the adapter always sees the current items without
 * copying. The adapter is attached through the loader before the first refresh. A tap copies the
 * current addresses into an ArrayList and opens ImagePreActivity at the tapped position.
 */
package com.callevo.wastepaper.video.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.callevo.wastepaper.R;
import com.callevo.wastepaper.adapter.supply.PictureRecyclerAdapter;
import com.callevo.wastepaper.base.MyBaseActivity;
import com.callevo.wastepaper.entity.PageBean;
import com.callevo.wastepaper.entity.ResultBean;
import com.callevo.wastepaper.ui.activity.other.ImagePreActivity;
import com.callevo.wastepaper.utlis.PageLoader;
import com.callevo.wastepaper.view.TitleBuilderView;
import com.callevo.wastepaper.view.WrapContentGridLayoutManager;
import com.radish.framelibrary.utils.UiManager;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频: the user's videos as a grid, paged; a tap plays the video in the preview.
 * VideoInformationActivity shows everyone's videos the same way.
 */
public class MyVideoActivity extends MyBaseActivity {

    /**
     * initTitle reads title and initView reads path.
     */
    protected String title = "我的视频", path = "/video/getMyList";

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        // The anonymous TypeReference keeps the full generic type, so PageLoader parses content
        // items into JSONObject.
        PageLoader<JSONObject> loader = new PageLoader<>(findViewById(R.id.id_smart_refresh_layout), path,
                new TypeReference<ResultBean<PageBean<JSONObject>>>() {
                }.getType());
        // The grid shows each video's address.
        List<String> urls = new AbstractList<String>() {
            @Override
            public String get(int index) {
                // Read on every call, so the grid follows refreshes and appends; an item without
                // videoAddress yields null.
                return loader.list.get(index).getString("videoAddress");
            }

            @Override
            public int size() {
                // The size always equals the loader's current item count.
                return loader.list.size();
            }
        };
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        // A grid of 3 columns.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(mActivity, 3));
        PictureRecyclerAdapter adapter = new PictureRecyclerAdapter(mActivity, urls);
        // This must come before refresh, because PageLoader notifies this adapter when the first
        // page arrives.
        loader.into(recyclerView, adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // putStringArrayList needs an ArrayList, and the copy freezes the addresses as they
            // were at the tap.
            bundle.putStringArrayList("imageList", new ArrayList<>(urls));
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
        // Requests page 0 to fill the grid the first time.
        loader.refresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
