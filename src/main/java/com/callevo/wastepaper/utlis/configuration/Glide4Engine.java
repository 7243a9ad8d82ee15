package com.callevo.wastepaper.utlis.configuration;

import com.zhongjh.albumcamerarecorder.album.engine.ImageEngine;

/**
 * The album picker's image engine. The picker stand-in loads no pictures, so it needs no methods.
 */
public class Glide4Engine implements ImageEngine {
}
