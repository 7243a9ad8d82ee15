// Stand-in for AlbumCameraRecorder's ImageEngine.
package com.zhongjh.albumcamerarecorder.album.engine;

/**
 * Stands in for AlbumCameraRecorder's ImageEngine. The stand-in album lists file names and loads
 * no pictures, so the engine has nothing to do.
 */
public interface ImageEngine {
}
