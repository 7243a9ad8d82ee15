/*
 * Fills one order row with the member type description, the user's nickname and phone, the
 * duration, three prices and the order number. It then sets the confirm button's text and colour
 * from whether a confirm time exists. It needs the same view ids as FuseOrderViewHolder, because
 * both holders bind the same layout.
 */
package com.callevo.wastepaper.adapter.mine;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.OrderBean;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;

import java.text.DecimalFormat;

public class OrderViewHolder extends BaseRecyclerViewHolder<OrderBean> {
    TextView mTvName;
    TextView mTvContactsName;
    TextView mTvTelephone;
    TextView mTvTime;
    TextView mTvTotalPrice;
    TextView mTvCouponPrice;
    TextView mTvPaidPrice;
    TextView mTvOrderNumber;
    TextView mTvConfirmOrder;

    public OrderViewHolder(View v) {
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
        // The pattern "#0.00" always prints two decimals without grouping. For example, 0.5 shows
        // as "0.50" and 1234.5 as "1234.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        mTvName.setText(entity.getMemberTypeDesc());
        mTvContactsName.setText("用户昵称：" + entity.getUserName());
        // Only the label is wrapped in a black font tag, so after Html.fromHtml the phone number
        // keeps the TextView's default colour.
        String str = "<font color=\"#000000\">开通电话</font>：" + entity.getUserPhone();
        mTvTelephone.setText(Html.fromHtml(str));
        // Set visible on each bind, so the phone line appears even if the layout starts it hidden.
        mTvTelephone.setVisibility(View.VISIBLE);
        mTvTime.setText("开通时长：" + entity.getDurationDesc());
        mTvTotalPrice.setText("总价：￥" + df.format(entity.getPriceDisc()));
        mTvCouponPrice.setText("优惠：￥" + df.format(entity.getCouponPrice()));
        mTvPaidPrice.setText("实付：￥" + df.format(entity.getPaidPrice()));
        mTvOrderNumber.setText("订单编号：" + entity.getOrderNo());

        // An empty confirm time means the order still awaits confirmation, shown as a white
        // prompt. Otherwise the row shows the confirmed text in gray. Both cases set text and
        // colour so recycled rows are fully reset.
        if (StringUtils.isEmpty(entity.getConfirmTime())) {
            mTvConfirmOrder.setText("确认订单");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
        } else {
            mTvConfirmOrder.setText("已确认");
            mTvConfirmOrder.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
    }
}
