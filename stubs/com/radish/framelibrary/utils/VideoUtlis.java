// Stand-in for the radish frame library's VideoUtlis.
package com.radish.framelibrary.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * Video helpers.
 */
public class VideoUtlis {

    /** A frame of the video file as a thumbnail, or null when none can be read. */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
    }
}
