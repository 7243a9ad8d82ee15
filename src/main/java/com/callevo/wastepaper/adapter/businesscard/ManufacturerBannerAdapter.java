/*
 * Feeds a banner with images from a varargs array, one view per position. Each image is loaded
 * through ImageLoaderManager using a chosen scale type. getView reuses a passed-in view when there
 * is one, inflates a new layout otherwise, and reloads the image in both cases.
 */
package com.callevo.wastepaper.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.callevo.wastepaper.R;
import com.radish.framelibrary.banner.IBannerAdapter;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class ManufacturerBannerAdapter implements IBannerAdapter {

    private final Context mContext;
    /**
     * The array is held as passed, without copying. getCount is its length, so calling the
     * constructor with no images gives zero banner items.
     */
    private final Object[] mImages;
    ImageView.ScaleType scaleType;

    public ManufacturerBannerAdapter(Context context, Object... images) {
        // The application context is used so the adapter does not hold on to an activity.
        mContext = context.getApplicationContext();
        mImages = images;
        // By default the images are stretched with FIT_XY to fill the view, ignoring their aspect
        // ratio.
        scaleType = ImageView.ScaleType.FIT_XY;
    }

    public ManufacturerBannerAdapter(Context context,ImageView.ScaleType scaleType,Object... images) {
        mContext = context.getApplicationContext();
        mImages = images;
        this.scaleType = scaleType;
    }

    /**
     * 图片数量
     */
    @Override
    public int getCount() {
        return mImages.length;
    }

    /**
     * 创建条目
     */
    @Override
    public View getView(int position, View view) {
        // Both branches set the scale type and load the image for the current position. This
        // matters because a reused view may still show the image from another position.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_manufacturer_details_picture_banner, null, false);
            ImageView imageView = view.findViewById(R.id.id_iv_picture);
            imageView.setScaleType(scaleType);
            ImageLoaderManager.loadImage(mContext, mImages[position], imageView);
        } else {
            ImageView imageView = view.findViewById(R.id.id_iv_picture);
            imageView.setScaleType(scaleType);
            ImageLoaderManager.loadImage(mContext, mImages[position], imageView);
        }
        return view;
    }
}
