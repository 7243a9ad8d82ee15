// Stand-in for MediaPicker's ImagePicker.
package com.wu.media;

import android.app.Activity;
import android.content.Intent;

import com.wu.media.media.entity.Media;
import com.zhongjh.albumcamerarecorder.AlbumActivity;
import com.zhongjh.common.enums.MimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for MediaPicker's ImagePicker: opens the plain picker screen (MediaPickerActivity) for
 * videos (select mode 102) or images. No camera; paths are returned, never Uris.
 */
public class ImagePicker {

    private final Builder b;

    private ImagePicker(Builder b) {
        this.b = b;
    }

    /** The screen answers with resultCode and the chosen Media under "select_result". */
    public void start(Activity activity, int requestCode, int resultCode) {
        boolean video = b.mode == 102;
        Set<MimeType> types = EnumSet.noneOf(MimeType.class);
        for (MimeType t : MimeType.values()) {
            if (t.isVideo() == video && (t != MimeType.GIF || b.gif)) {
                types.add(t);
            }
        }
        List<String> chosen = new ArrayList<>();
        for (Media m : b.selected) {
            chosen.add(m.path);
        }
        Intent screen = new Intent(activity, MediaPickerActivity.class).putExtra(MediaPickerActivity.RESULT_CODE, resultCode);
        AlbumActivity.open(activity, screen, requestCode, types, Collections.emptyList(), b.max,
                video ? b.maxVideo : b.maxImage, chosen);
    }

    public static class Builder {

        private int max, maxImage, maxVideo, mode;
        private boolean gif;
        private ArrayList<Media> selected = new ArrayList<>();

        public Builder maxNum(int max) {
            this.max = max;
            return this;
        }

        public Builder setSelectGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        /** Largest image in bytes. */
        public Builder maxImageSize(int bytes) {
            maxImage = bytes;
            return this;
        }

        /** Largest video in bytes. */
        public Builder maxVideoSize(int bytes) {
            maxVideo = bytes;
            return this;
        }

        public Builder isReturnUri(boolean uri) {
            return this;
        }

        public Builder selectMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder defaultSelectList(ArrayList<Media> selected) {
            this.selected = selected;
            return this;
        }

        public Builder needCamera(boolean camera) {
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
