/*
 * Binds a MemberListBean to three text views and copies its selection flag into the card's
 * selected state, which state-dependent backgrounds can use.
 */
package com.callevo.wastepaper.adapter.member;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.member.MemberListBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

/**
 * One plan card: its length in days, the price to pay and the original price struck through.
 */
public class MemberPriceViewHolder extends BaseRecyclerViewHolder<MemberListBean> {

    TextView mTvDuration;
    TextView mTvPriceDisc;
    TextView mTvPriceOrig;

    public MemberPriceViewHolder(View itemView) {
        super(itemView);
        mTvDuration = itemView.findViewById(R.id.id_tv_duration);
        mTvPriceDisc = itemView.findViewById(R.id.id_tv_price_disc);
        mTvPriceOrig = itemView.findViewById(R.id.id_tv_price_orig);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again beside the
        // strike-through. This runs once per holder, because every bind reuses the same paint.
        mTvPriceOrig.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setEntityView(MemberListBean entity) {
        mTvDuration.setText(entity.getDuration() + "天");
        // Prices are doubles joined into text, so 19.9 shows as ￥19.9 and 20 shows as ￥20.0.
        mTvPriceDisc.setText("￥" + entity.getPriceDisc());
        mTvPriceOrig.setText("￥" + entity.getPriceOrig());
        itemView.setSelected(entity.getSelection());
    }
}
