// Stand-in for AlbumCameraRecorder's MultiMediaSetting.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.Intent;

import com.zhongjh.albumcamerarecorder.AlbumActivity;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's MultiMediaSetting: starts a picker setup and reads its result.
 */
public class MultiMediaSetting {

    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> types) {
        return new GlobalSetting(activity, types);
    }

    /** The files chosen in the album screen. */
    public static List<LocalFile> obtainLocalFileResult(Intent data) {
        List<LocalFile> files = new ArrayList<>();
        for (String path : data.getStringArrayListExtra(AlbumActivity.EXTRA_PATHS)) {
            files.add(new LocalFile(path));
        }
        return files;
    }
}
