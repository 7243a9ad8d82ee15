/*
 * Shows one zoomable PhotoView per string in imgList inside a ViewPager. A fresh page is inflated
 * whenever the pager asks for one, and its image is loaded through ImageLoaderManager. Destroyed
 * pages are removed and never reused. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.callevo.wastepaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.callevo.wastepaper.R;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * @Description: 用于显示viewpager中子item
 */

public class ViewPagerAdapter extends PagerAdapter {
    private List<String> imgList;
    private Context context;

    public ViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        // The list is held as passed, not copied, so changes to it show up after
        // notifyDataSetChanged.
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getItemView(R.layout.view_pager_img);
        PhotoView imageView = view.findViewById(R.id.img_iv);
        // If the load call throws, the exception is only printed, and the page is still added
        // without an image.
        try {
            ImageLoaderManager.loadImage(context, imgList.get(position), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getItemView(int resourceId) {
        // The layout is inflated with no parent, so its root layout params are not applied before
        // addView.
        return LayoutInflater.from(context).inflate(resourceId, null, false);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
