/*
 * Backs a list of five fixed labels held in mReportContent. Each row shows its label and a blue or
 * white marker, depending on whether its index equals the position set through
 * setSelectedPosition; the list must be refreshed for markers to redraw.
 */
package com.callevo.wastepaper.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevo.wastepaper.R;

public class CircleReportAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Selected row index. As an int field it starts at 0, so the first label is marked until
     * setSelectedPosition is called.
     */
    private int pos;
    public String[] mReportContent = new String[]{"色情", "谣言", "恶意营销", "侮辱诋毁", "其他"};

    public CircleReportAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mReportContent.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the label; the label can be read from the row view's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_circle_report_list,null);
        TextView tv = convertView.findViewById(R.id.report_list_item_titile_tv);
        ImageView iv = convertView.findViewById(R.id.report_list_item_titile_iv);
        tv.setText(mReportContent[position]);
        // Tagging the row with its label lets a click handler read the chosen text straight from
        // the view.
        convertView.setTag(mReportContent[position]);
        if (pos == position) {
            iv.setBackgroundResource(R.mipmap.icon_report_blue);
        } else {
            iv.setBackgroundResource(R.mipmap.icon_report_white);
        }
        return convertView;

    }

    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }

}
