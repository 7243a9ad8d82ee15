// Stand-in for AlbumCameraRecorder's CameraSetting.
package com.zhongjh.albumcamerarecorder.settings;

import com.zhongjh.common.enums.MimeType;

import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's CameraSetting. The stand-in album has no camera.
 */
public class CameraSetting {

    public CameraSetting mimeTypeSet(Set<MimeType> types) {
        return this;
    }
}
