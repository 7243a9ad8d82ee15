/*
 * Shows ManyClass names in a pop-up list layout and highlights the items whose isShow flag is set.
 * Views are reused through convertView with a tagged ViewHolder. A null list is allowed and shows
 * as empty.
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

public class ManyClassListAdapter extends BaseAdapter {

    private Context context;

    private List<ManyClass> mSelectDatas;

    public ManyClassListAdapter(Context context, List<ManyClass> mSelectDatas) {
        this.context = context;
        this.mSelectDatas = mSelectDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public ManyClass getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids change whenever the list is reordered.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int positon, View convertView, ViewGroup parent) {
        final ManyClass manyClass = getItem(positon);
        ViewHolder mHolder = null;
        // Inflates and tags a holder only for a fresh row; a recycled row reuses the holder
        // already stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            mHolder = new ViewHolder();
            mHolder.tv = (TextView) convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv.setText(manyClass.getName());
        // The gray background marks items with isShow true and white marks the rest. Both branches
        // set every style, so recycled rows don't carry over a highlight.
        if(manyClass.isShow()){
            mHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.gray_dddde5));
            mHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            mHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            mHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
