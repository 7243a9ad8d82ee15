/*
 * Binds one OfferBean to a row from HomeOfferRecyclerAdapter, showing its title and its creation
 * date as yyyy-MM-dd. Unlike the other offer rows, it never changes the time color.
 */
package com.callevo.wastepaper.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class HomeOfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {

    private TextView mTvTitle, mTvTime;

    public HomeOfferViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
    }

}
