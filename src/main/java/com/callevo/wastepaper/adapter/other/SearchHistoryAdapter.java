/*
 * Shows search history entries as left-aligned text rows using the view-holder pattern. Taps are
 * reported to a registered OnMyItemClickListener with the entry's type and name.
 */
package com.callevo.wastepaper.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<HistoryBean> mSelectDatas = new ArrayList<HistoryBean>();
    /**
     * Optional and read at tap time, so it may be set before or after rows are bound.
     */
    OnMyItemClickListener onMyItemClickListener;

    public SearchHistoryAdapter(Context context,List<HistoryBean> selectDatas){
        mContext = context;
        mSelectDatas = selectDatas;
    }
    @Override
    public int getCount() {
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a freshly inflated row gets a new holder, left gravity and size 16. Recycled rows
        // keep those settings and reuse the holder stored in their tag.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_textview,null);
            holder = new ViewHolder();
            holder.mSelectTv = (TextView)convertView.findViewById(R.id.id_tv_name);
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mSelectTv.setText(mSelectDatas.get(position).getName());
        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the one it was first created for.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, taps are ignored.
                if (onMyItemClickListener!= null) {
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position).getType(),mSelectDatas.get(position).getName());
                }
            }
        });

        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    class ViewHolder{
        TextView mSelectTv;
    }

    public interface OnMyItemClickListener{

        /**
         * Receives the tapped entry's type first, then its name.
         */
        void OnMyItemClickListener(String type, String name);
    }
}
