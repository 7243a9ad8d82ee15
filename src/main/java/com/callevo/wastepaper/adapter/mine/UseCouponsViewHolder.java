/*
 * Fills a selectable coupon row with its expiry date, its amount followed by a currency unit, and
 * a selection icon. The coupon's own selection flag drives the icon, so changing the selection
 * means updating that flag and rebinding the row.
 */
package com.callevo.wastepaper.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.callevo.wastepaper.utlis.DateUtils;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;

public class UseCouponsViewHolder extends BaseRecyclerViewHolder<CouponsBean> {

    TextView mTvExpirationTime;
    TextView mTvPrice;
    ImageView mIvSelect;

    public UseCouponsViewHolder(View v) {
        super(v);
        mTvPrice = (TextView) v.findViewById(R.id.id_tv_price);
        mTvExpirationTime = (TextView) v.findViewById(R.id.id_tv_expiration_time);
        mIvSelect = (ImageView) v.findViewById(R.id.id_iv_select);
    }

    @Override
    public void setEntityView(CouponsBean entity) {
        long timestamp = entity.getTermOfValidity();
        // The validity timestamp is shown as a bare year-month-day date, without the label that
        // CouponsViewHolder adds.
        mTvExpirationTime.setText(DateUtils.convertToString(timestamp, "yyyy-MM-dd"));
        mTvPrice.setText(entity.getAmountOfMoney() + "元");
        // A selected coupon shows the blue icon and any other coupon the white one. Setting the
        // image in both branches clears a recycled row's previous selection.
        if (entity.getSelection()) {
            mIvSelect.setImageResource(R.mipmap.icon_report_blue);
        } else {
            mIvSelect.setImageResource(R.mipmap.icon_report_white);
        }
    }
}
