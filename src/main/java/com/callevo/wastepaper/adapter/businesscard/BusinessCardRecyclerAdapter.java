/*
 * Fills a RecyclerView with business card rows. It creates a BusinessCardViewHolder for each row
 * and binds it with its entity and one of four background drawables, chosen by position.
 */
package com.callevo.wastepaper.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.businesscard.BusinessCardBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * @Description: 名片列表适配器
 */

public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardViewHolder, BusinessCardBean> {

    /**
     * The background index is position % 4, so reordering this array changes which cards get which
     * background.
     */
    int[] bg = {R.mipmap.icon_bg_business_card1, R.mipmap.icon_bg_business_card2, R.mipmap.icon_bg_business_card3, R.mipmap.icon_bg_business_card4};

    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> entityList) {
        super(context, entityList);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessCardViewHolder holder, int position) {
        // The base binding runs first, then the background overload of setEntityView.
        super.onBindViewHolder(holder, position);
        // The four backgrounds take turns: positions 0, 4 and 8 get bg[0].
        holder.setEntityView(entityList.get(position),bg[position%bg.length]);
    }
}
