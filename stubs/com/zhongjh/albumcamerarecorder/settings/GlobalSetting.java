// Stand-in for AlbumCameraRecorder's GlobalSetting.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.albumcamerarecorder.AlbumActivity;
import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's GlobalSetting: one picker request, opened by forResult.
 */
public class GlobalSetting {

    private Activity activity;
    private final Set<MimeType> types;
    private AlbumSetting album;
    private int images, videos;

    GlobalSetting(Activity activity, Set<MimeType> types) {
        this.activity = activity;
        this.types = types;
    }

    public GlobalSetting albumSetting(AlbumSetting album) {
        this.album = album;
        return this;
    }

    /**
     * Unlike AlbumCameraRecorder, which keeps these settings for its camera, image editor, saving
     * and image loading, this stub ignores the argument of this setter and the next three.
     */
    public GlobalSetting cameraSetting(CameraSetting camera) {
        return this;
    }

    public GlobalSetting isImageEdit(boolean edit) {
        return this;
    }

    public GlobalSetting allStrategy(SaveStrategy strategy) {
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine engine) {
        return this;
    }

    /** Room left per kind = max - already chosen; a kind with no room is not listed. */
    public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImage, Integer maxVideo,
                                                   Integer maxAudio, int alreadyImage, int alreadyVideo, int alreadyAudio) {
        images = Math.max(0, maxImage - alreadyImage);
        videos = Math.max(0, maxVideo - alreadyVideo);
        return this;
    }

    public void forResult(int requestCode) {
        Set<MimeType> kinds = EnumSet.noneOf(MimeType.class);
        for (MimeType t : types) {
            if ((album == null || album.types == null || album.types.contains(t)) && (t.isVideo() ? videos : images) > 0) {
                kinds.add(t);
            }
        }
        AlbumActivity.open(activity, new Intent(activity, AlbumActivity.class), requestCode, kinds,
                album == null ? Collections.emptyList() : album.filters, images + videos, Long.MAX_VALUE, null);
    }

    public void onDestroy() {
        activity = null;
    }
}
