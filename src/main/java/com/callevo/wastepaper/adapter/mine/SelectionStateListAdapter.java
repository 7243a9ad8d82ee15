/*
 * Shows plain strings in a pop-up list and reports a tapped row through OnMyItemClickListener.
 * Every getView call gives the row's layout a new click listener that captures that call's
 * position. The callback then receives the row's string with null as its type argument. The
 * listener is optional and may be set at any time, because it is read only when a tap happens.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callevo.wastepaper.R;

import java.util.List;

public class SelectionStateListAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mSelectDatas;
    /**
     * Checked for null at tap time, so taps before setOnMyItemClickListener is called do nothing.
     */
    OnMyItemClickListener onMyItemClickListener;
    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String text,String type);
    }

    public SelectionStateListAdapter(Context context, List<String> mSelectDatas) {
        this.mContext = context;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int p) {
        return mSelectDatas.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            // A fresh row caches both its clickable layout and its TextView in a tagged holder;
            // recycled rows take that holder from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            mHolder = new ViewHolder();
            mHolder.layout = (RelativeLayout) convertView.findViewById(R.id.pop_list_item_layout);
            mHolder.mSelectTv = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mSelectTv.setText(mSelectDatas.get(position));
        // Replacing the listener on every bind keeps a recycled row from reporting the position it
        // showed before.
        mHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择对应的选项后回调
                if (onMyItemClickListener != null) {
                    // The second argument is always null here, so a callback must not rely on the
                    // type value when this adapter is the caller.
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position), null);
                }
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }
}
