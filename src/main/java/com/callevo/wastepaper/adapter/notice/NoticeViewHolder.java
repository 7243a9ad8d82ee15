/*
 * Renders one notice row as the content with a leading indent and a detailed time string. The time
 * is visible only for the first row or for a notice more than five minutes after the one before
 * it.
 */
package com.callevo.wastepaper.adapter.notice;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.notice.NoticeBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.callevo.wastepaper.utlis.TimeFormat;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class NoticeViewHolder extends BaseRecyclerViewHolder<NoticeBean> {

    private TextView mTvTime, mTvText;

    public NoticeViewHolder(View itemView) {
        super(itemView);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvText = itemView.findViewById(R.id.id_tv_text);
    }

    public void setEntityView(NoticeBean lastEntity, NoticeBean entity) {
        if (null != lastEntity) {
            // Both times are parsed with the yyyy-MM-dd HH:mm:ss pattern into milliseconds.
            // Example: 10:00:00 then 10:06:00 is 360000 ms apart, so the time shows. At 10:04:00,
            // or at exactly 10:05:00 because the test is strict, it is hidden.
            long lastLong = DateUtils.convertToLong(lastEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            long time = DateUtils.convertToLong(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            // show the time only when more than five minutes passed since the previous notice
            if (time - 300000 > lastLong) {
                mTvTime.setVisibility(View.VISIBLE);
            } else {
                mTvTime.setVisibility(View.GONE);
            }
        } else {
            mTvTime.setVisibility(View.VISIBLE);
        }
        long longTime = DateUtils.convertToLong(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        TimeFormat timeFormat = new TimeFormat(itemView.getContext(), longTime);
        mTvTime.setText(timeFormat.getDetailTime());
        // The two leading full-width spaces indent the first line of the content.
        mTvText.setText("　　" + entity.getContent());
    }

    /**
     * Left empty, because notice rows are filled only through the two-argument version that the
     * adapter calls.
     */
    @Override
    public void setEntityView(NoticeBean entity) {

    }

}
