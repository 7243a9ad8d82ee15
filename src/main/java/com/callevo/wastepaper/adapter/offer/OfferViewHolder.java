/*
 * Binds one OfferBean to a list row. It shows the title and the creation time as a yyyy-MM-dd
 * date, and highlights that date in red when the offer was created today.
 */
package com.callevo.wastepaper.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {

    private TextView mTvTitle, mTvTime;

    public OfferViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
        // The creation time is passed to Date for the today check. The color is set in both
        // branches, gray6 otherwise, so that recycled rows are reset.
        if (DateUtils.isToday(new Date(entity.getCreateTime()))) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }

}
