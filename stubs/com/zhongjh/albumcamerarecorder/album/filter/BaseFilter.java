// Stand-in for AlbumCameraRecorder's BaseFilter.
package com.zhongjh.albumcamerarecorder.album.filter;

import android.content.Context;

import java.io.File;

/**
 * Stands in for AlbumCameraRecorder's BaseFilter: a rule on which files the album lists.
 */
public abstract class BaseFilter {

    /** Whether the album lists this file. */
    public abstract boolean accept(Context context, File file);
}
