/*
 * Supplies notice rows to a RecyclerView. Unlike the other adapters, it binds each row with both
 * the previous notice and the current one, so the holder can decide whether to show the time.
 */
package com.callevo.wastepaper.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.notice.NoticeBean;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;

import java.util.List;

public class NoticeRecyclerAdapter extends BaseRecyclerViewAdapter<NoticeViewHolder, NoticeBean> {

    public NoticeRecyclerAdapter(Context context, List<NoticeBean> entityList) {
        super(context, entityList);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // At position 0 there is no previous notice, so null is passed and the time always shows.
        // At position 3, entries 2 and 3 are compared.
        holder.setEntityView(position == 0 ? null : entityList.get(position - 1), entityList.get(position));
    }

}
