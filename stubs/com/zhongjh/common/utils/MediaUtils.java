// Stand-in for AlbumCameraRecorder's MediaUtils.
package com.zhongjh.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.zhongjh.common.entity.MediaExtraInfo;

/**
 * Stands in for AlbumCameraRecorder's MediaUtils: reads a video's size and duration.
 */
public class MediaUtils {

    /** Zeros where the file can't be read as a video. */
    public static MediaExtraInfo getVideoSize(Context context, String path) {
        int w = 0, h = 0;
        long d = 0;
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(path);
            w = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            h = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            d = Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            // not a readable video
        }
        return new MediaExtraInfo(w, h, d);
    }
}
