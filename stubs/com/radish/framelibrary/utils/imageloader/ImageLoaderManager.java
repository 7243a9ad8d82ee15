// Stand-in for the radish frame library's ImageLoaderManager.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a picture (URL or path String, File, or Integer resource id) into an ImageView with Glide.
 * Loads are bound to the application, so a late call after a screen closed does no harm.
 */
public class ImageLoaderManager {

    public static void loadImage(Context context, Object model, ImageView view) {
        Glide.with(context.getApplicationContext()).load(model).into(view);
    }

    /** Centre-cropped with corners of the given radius in pixels. */
    public static void loadRoundImage(Context context, Object model, ImageView view, int radius) {
        Glide.with(context.getApplicationContext()).load(model).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }
}
