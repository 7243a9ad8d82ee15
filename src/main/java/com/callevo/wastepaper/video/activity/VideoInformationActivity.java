/*
 * Runs MyVideoActivity with the title 视频 and the path /video/getList.
 */
package com.callevo.wastepaper.video.activity;

/**
 * 视频: everyone's published videos.
 */
public class VideoInformationActivity extends MyVideoActivity {
    {
        title = "视频";
        path = "/video/getList";
    }
}
