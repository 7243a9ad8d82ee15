// Stand-in for AlbumCameraRecorder's SaveStrategy.
package com.zhongjh.common.entity;

/**
 * Stands in for AlbumCameraRecorder's SaveStrategy (where the camera saves). The stand-in album
 * has no camera, so nothing is saved.
 */
public class SaveStrategy {

    public SaveStrategy(boolean isPublic, String authority, String directory) {
    }
}
