/*
 * Fills a coupon row with its expiry date and its amount. The same holder serves both the unused
 * and the used layout, so both layouts must contain the two TextView ids looked up here.
 */
package com.callevo.wastepaper.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class CouponsViewHolder extends BaseRecyclerViewHolder<CouponsBean> {

    TextView mTvExpirationTime;
    TextView mTvPrice;

    public CouponsViewHolder(View v) {
        super(v);
        mTvPrice = (TextView) v.findViewById(R.id.id_tv_price);
        mTvExpirationTime = (TextView) v.findViewById(R.id.id_tv_expiration_time);
    }

    @Override
    public void setEntityView(CouponsBean entity) {
        long timestamp = entity.getTermOfValidity();
        // DateUtils formats the validity timestamp as year-month-day, and the result follows a
        // fixed expiry-time label.
        mTvExpirationTime.setText("到期时间：" + DateUtils.convertToString(timestamp, "yyyy-MM-dd"));
        // Concatenating with an empty string turns the amount into text, whatever its numeric
        // type.
        mTvPrice.setText("" + entity.getAmountOfMoney());
    }
}
