/*
 * Feeds notice titles to a RecyclerView as an endless, repeating list. It reports each row tap
 * through OnItemClickListener. The adapter is itself the click listener for every row: binding
 * stores the adapter position in the row's tag, and onClick reads it back and forwards it to the
 * registered listener.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.advertisement.NoticeBean;

import java.util.List;

public class NoticeNewsRecyclerAdapter extends RecyclerView.Adapter<NoticeNewsViewHolder> implements View.OnClickListener {

    List<NoticeBean> entityList;
    Context context;
    /*设置单击事件*/
    private OnItemClickListener mOnItemClickListener = null;

    /*接口*/
    public static interface OnItemClickListener {
        /**
         * Receives the tapped row view and its raw adapter position, not an index into the notice
         * list.
         */
        void onItemClick(View view, int position);
    }

    public NoticeNewsRecyclerAdapter(Context context, List<NoticeBean> entityList) {
        this.context = context;
        this.entityList = entityList;
    }

    @Override
    public NoticeNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_item_notice_list, viewGroup, false);
        return new NoticeNewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NoticeNewsViewHolder holder, int position) {
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        // A single listener instance serves all rows, so the position has to come from the tag
        // rather than from a captured variable.
        holder.itemView.setOnClickListener(this);
        // The modulo wraps the huge adapter position onto the list; with 3 notices, position 7
        // shows notice 1. An empty list skips binding, leaving the row as inflated.
        if (entityList.size() > 0) {
            holder.setEntityView(getItem(position % entityList.size()));
        }
    }

    private NoticeBean getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public void onClick(View view) {
        try {
            if (mOnItemClickListener != null) {
                // The listener gets the unwrapped position, such as 7, so the caller must apply
                // the same modulo to find the notice. An exception from a missing or non-integer
                // tag is printed, and the tap is then ignored.
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE makes the list scroll practically without end, repeating the
        // notices through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }
}
