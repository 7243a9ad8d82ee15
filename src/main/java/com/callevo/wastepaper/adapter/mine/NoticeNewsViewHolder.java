/*
 * Binds a notice row by showing its title, with a leading indent, in a single TextView.
 */
package com.callevo.wastepaper.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.advertisement.NoticeBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class NoticeNewsViewHolder extends BaseRecyclerViewHolder<NoticeBean> {

    TextView mTvNotice;

    public NoticeNewsViewHolder(View v) {
        super(v);
        mTvNotice = (TextView) v.findViewById(R.id.id_tv_notice);
    }

    @Override
    public void setEntityView(NoticeBean entity) {
        mTvNotice.setText("　　" + entity.getTitle());
    }
}
