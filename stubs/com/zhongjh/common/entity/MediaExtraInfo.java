// Stand-in for AlbumCameraRecorder's MediaExtraInfo.
package com.zhongjh.common.entity;

/**
 * Stands in for AlbumCameraRecorder's MediaExtraInfo: width, height and duration (ms) of a video.
 */
public class MediaExtraInfo {

    private final int width, height;
    private final long duration;

    public MediaExtraInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
