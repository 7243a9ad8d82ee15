/*
 * Feeds the three-column media grids of the supply and demand rows, one item_layout_picture cell
 * per URL, bound by PictureViewHolder. The base adapter holds data and context.
 */
package com.callevo.wastepaper.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 图片 适配器
 */
public class PictureRecyclerAdapter extends BaseRecyclerViewAdapter<PictureViewHolder, String> {

    public PictureRecyclerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params, not attached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_picture, parent, false);
        return new PictureViewHolder(view);
    }

}
