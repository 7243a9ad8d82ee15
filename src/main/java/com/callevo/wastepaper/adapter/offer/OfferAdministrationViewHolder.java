/*
 * Binds one OfferBean to a row showing three things: the title, the update time rather than the
 * creation time as yyyy-MM-dd, and an icon for the offer's status. The date is red when the update
 * happened today and gray otherwise.
 */
package com.callevo.wastepaper.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.offer.OfferBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.Date;

public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean> {

    private TextView mTvTitle, mTvTime;
    private ImageView mIvState;

    public OfferAdministrationViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mIvState = itemView.findViewById(R.id.id_iv_state);
    }

    @Override
    public void setEntityView(OfferBean entity) {
        mTvTitle.setText(entity.getTitle());
        mTvTime.setText(DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        // Both branches set the color so that a recycled row never keeps the red from a previous
        // binding.
        if (DateUtils.isToday(new Date(entity.getUpdateTime()))) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray9));
        }
        // Status 1 loads the start-up icon. Any other value, such as 0 or an unknown code, loads
        // the shield icon, so every row gets exactly one icon.
        if (entity.getStatus() == 1)
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        else
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
    }

}
