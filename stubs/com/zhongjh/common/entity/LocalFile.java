// Stand-in for AlbumCameraRecorder's LocalFile.
package com.zhongjh.common.entity;

import com.zhongjh.common.enums.MimeType;

/**
 * Stands in for AlbumCameraRecorder's LocalFile: a picked file; sizes are 0 until set.
 */
public class LocalFile {

    private final String path;
    private int width, height;
    private long duration;

    public LocalFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public boolean isVideo() {
        MimeType t = MimeType.of(path);
        return t != null && t.isVideo();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
