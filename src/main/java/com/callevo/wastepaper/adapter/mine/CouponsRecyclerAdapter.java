/*
 * Lists coupons in a RecyclerView, giving unused and used coupons different item layouts.
 * getItemViewType turns each coupon's use status into a view type, and onCreateViewHolder inflates
 * the matching layout and wraps it in a CouponsViewHolder. All other adapter behaviour is
 * inherited from BaseRecyclerViewAdapter.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.mine.CouponsBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class CouponsRecyclerAdapter extends BaseRecyclerViewAdapter<CouponsViewHolder, CouponsBean> {
    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder, so the
     * two methods must stay in step.
     */
    private static final int NOT_USED = 1;
    private static final int USE = 2;

    public CouponsRecyclerAdapter(Context context, List<CouponsBean> entityList) {
        super(context, entityList);
    }

    @Override
    public int getItemViewType(int position) {
        // Only a use status of exactly 0 counts as unused. Any other value, such as 1 or -1, picks
        // the used layout.
        if (getItem(position).getUseStatus() == 0) {
            return NOT_USED;
        } else {
            return USE;
        }
    }

    @Override
    public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == NOT_USED) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_coupons_not_used, parent, false);
        } else if (viewType == USE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout_coupons_used, parent, false);
        }
        return new CouponsViewHolder(view);
    }
}
