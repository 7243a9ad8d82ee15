/*
 * Fills one order row with a plan name, the user's nickname and phone, the duration, three
 * formatted prices and the order number. It then sets a confirm button whose text and colour
 * depend on whether the order has a confirm time. It differs from OrderViewHolder only in taking
 * the name from getMemberFuseName and in logging the total price.
 */
package com.callevo.wastepaper.adapter.mine;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.OrderBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;

import java.text.DecimalFormat;

public class FuseOrderViewHolder extends BaseRecyclerViewHolder<OrderBean> {
    TextView mTvName;
    TextView mTvContactsName;
    TextView mTvTelephone;
    TextView mTvTime;
    TextView mTvTotalPrice;
    TextView mTvCouponPrice;
    TextView mTvPaidPrice;
    TextView mTvOrderNumber;
    TextView mTvConfirmOrder;

    public FuseOrderViewHolder(View v) {
        super(v);
        mTvCouponPrice = (TextView) v.findViewById(R.id.id_tv_coupon_price);
        mTvPaidPrice = (TextView) v.findViewById(R.id.id_tv_paid_price);
        mTvName = (TextView) v.findViewById(R.id.id_tv_name);
        mTvContactsName = (TextView) v.findViewById(R.id.id_tv_contacts_name);
        mTvTelephone = (TextView) v.findViewById(R.id.id_tv_telephone);
        mTvTime = (TextView) v.findViewById(R.id.id_tv_time);
        mTvOrderNumber = (TextView) v.findViewById(R.id.id_tv_order_number);
        mTvTotalPrice = (TextView) v.findViewById(R.id.id_tv_total_price);
        mTvConfirmOrder = (TextView) v.findViewById(R.id.id_tv_confirm_order);
    }

    @Override
    public void setEntityView(OrderBean entity) {
        // The pattern "#0.00" always prints two decimals and at least one integer digit, with no
        // grouping. For example, 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        mTvName.setText(entity.getMemberFuseName());
        mTvContactsName.setText("用户昵称：" + entity.getUserName());
        // Html.fromHtml renders only the label part in black, while the phone number keeps the
        // TextView's own colour.
        String str = "<font color=\"#000000\">开通电话</font>：" + entity.getUserPhone();
        mTvTelephone.setText(Html.fromHtml(str));
        // Visibility is forced on at every bind, so the phone line shows even if the layout starts
        // it hidden.
        mTvTelephone.setVisibility(View.VISIBLE);
        mTvTime.setText("开通时长：" + entity.getDurationDesc());
        LogUtils.i("" + entity.getPriceDisc());
        mTvTotalPrice.setText("总价：￥" + df.format(entity.getPriceDisc()));
        mTvCouponPrice.setText("优惠：￥" + df.format(entity.getCouponPrice()));
        mTvPaidPrice.setText("实付：￥" + df.format(entity.getPaidPrice()));
        mTvOrderNumber.setText("订单编号：" + entity.getOrderNo());

        // An order with no confirm time shows the confirm-order prompt in white, and one with a
        // confirm time shows the confirmed text in gray. Both branches set text and colour, so a
        // recycled row never keeps the previous order's state.
        if (StringUtils.isEmpty(entity.getConfirmTime())) {
            mTvConfirmOrder.setText("确认订单");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
        } else {
            mTvConfirmOrder.setText("已确认");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
