/*
 * Supplies news rows to a RecyclerView. The base adapter holds the context and entity list, and
 * this subclass only inflates the news item layout and wraps it in a NewsViewHolder, which fills
 * in each row.
 */
package com.callevo.wastepaper.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.news.NewsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class NewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder, NewsBean> {

    public NewsRecyclerAdapter(Context context, List<NewsBean> entityList) {
        super(context, entityList);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_news, parent, false);
        return new NewsViewHolder(view);
    }

}
