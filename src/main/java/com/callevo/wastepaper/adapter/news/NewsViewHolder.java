/*
 * Binds one NewsBean to a list row. It shows the title as given and the creation time as a
 * yyyy-MM-dd date, and colors that date red when it falls today and gray otherwise.
 */
package com.callevo.wastepaper.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.news.NewsBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

import java.util.Date;

public class NewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {

    private TextView mTvTitle, mTvTime;

    public NewsViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(NewsBean entity) {
        // Any exception thrown while binding is printed and swallowed, so the steps after it are
        // skipped and the row may be only partly filled.
        try {
            mTvTitle.setText(entity.getTitle());
            mTvTime.setText(DateUtils.convertToString(entity.getCreateTime(), "yyyy-MM-dd"));
            // The color is set on both branches because a recycled row would otherwise keep the
            // red from an earlier binding.
            if (DateUtils.isToday(new Date(entity.getCreateTime()))) {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            } else {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
