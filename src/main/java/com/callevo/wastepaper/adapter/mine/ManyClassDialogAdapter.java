/*
 * Shows a list of ManyClass items, one name per TextView, and highlights the items whose isShow
 * flag is set. Rows are recycled through convertView, and a ViewHolder stored as the view's tag
 * caches the TextView.
 */
package com.callevo.wastepaper.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callevo.wastepaper.R;
import com.callevo.wastepaper.entity.classification.ManyClass;

import java.util.List;

public class ManyClassDialogAdapter extends BaseAdapter {
    // 填充数据的list
    private List<ManyClass> manyClassList;
    // 上下文
    private Context context;

    public ManyClassDialogAdapter(Context context,
                                  List<ManyClass> list) {
        this.manyClassList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return manyClassList.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return manyClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 重写getView方法依次填充数据
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while building the row is printed, and the view is returned as it stands.
        // That is null if inflation itself threw on a fresh row.
        try {
            // A fresh row gets its holder attached as the tag. A recycled convertView already
            // carries one, so the tag lookup below serves both cases.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_many_class, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id
                        .id_tv_btn);
                convertView.setTag(holder);
            }
            ManyClass manyClass = getItem(position);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tv.setText(getItem(position).getName());
            // Items with isShow true get the gray background and all others get white. Text colour
            // is set in both branches, so a recycled view drops the previous row's highlight.
            if(manyClass.isShow()){
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.tv.setTextColor(context.getResources().getColor(R.color.black));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's TextView so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tv;
    }

}
