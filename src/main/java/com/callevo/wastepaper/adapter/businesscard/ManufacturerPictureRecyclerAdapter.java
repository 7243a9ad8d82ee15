/*
 * Gives the base adapter a context and a list of picture-and-caption beans, and creates each row
 * from item_layout_manufacturer_picture. ManufacturerPictureViewHolder fills each row.
 */
package com.callevo.wastepaper.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.businesscard.ManufacturerPictureBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Product pictures of a manufacturer, each with its caption.
 */
public class ManufacturerPictureRecyclerAdapter extends BaseRecyclerViewAdapter<ManufacturerPictureViewHolder, ManufacturerPictureBean> {

    public ManufacturerPictureRecyclerAdapter(Context context, List<ManufacturerPictureBean> entityList) {
        super(context, entityList);
    }

    @Override
    public ManufacturerPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false takes layout params from the parent and leaves
        // it to the RecyclerView to attach the row.
        return new ManufacturerPictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_manufacturer_picture, parent, false));
    }
}
