package com.callevo.wastepaper.utlis.configuration;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhongjh.albumcamerarecorder.album.filter.BaseFilter;

import java.io.File;

/**
 * Album filter: a GIF is listed only when it is at least minWidth x minHeight pixels and at most
 * maxSize bytes; other files always are.
 */
public class GifSizeFilter extends BaseFilter {

    private final int minWidth, minHeight, maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(Context context, File file) {
        if (!file.getName().toLowerCase().endsWith(".gif")) {
            return true;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        return o.outWidth >= minWidth && o.outHeight >= minHeight && file.length() <= maxSize;
    }
}
