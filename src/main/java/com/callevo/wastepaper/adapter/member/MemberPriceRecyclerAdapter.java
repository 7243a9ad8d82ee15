/*
 * Gives the base adapter a context and the plan list, and builds each card from
 * item_layout_member_price. MemberPriceViewHolder fills the card, so which plan looks selected
 * follows each bean's selection flag.
 */
package com.callevo.wastepaper.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.member.MemberListBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Membership plan cards; the selected plan is highlighted.
 */
public class MemberPriceRecyclerAdapter extends BaseRecyclerViewAdapter<MemberPriceViewHolder, MemberListBean> {

    public MemberPriceRecyclerAdapter(Context context, List<MemberListBean> entityList) {
        super(context, entityList);
    }

    @Override
    public MemberPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated unattached, and the RecyclerView adds them itself.
        return new MemberPriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_member_price, parent, false));
    }
}
