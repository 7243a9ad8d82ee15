/*
 * Lists media URLs as string rows for a details view. Each row inflates
 * item_layout_details_picture and is bound through PictureDetailsViewHolder; data and context live
 * in the base adapter.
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
public class PictureDetailsRecyclerAdapter extends BaseRecyclerViewAdapter<PictureDetailsViewHolder, String> {

    public PictureDetailsRecyclerAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public PictureDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_details_picture, parent, false);
        return new PictureDetailsViewHolder(view);
    }

}
