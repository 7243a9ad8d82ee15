// Stand-in for AlbumCameraRecorder's MimeType.
package com.zhongjh.common.enums;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stands in for AlbumCameraRecorder's MimeType: the media kinds, told apart by file extension.
 */
public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"),
    MP4("mp4"), THREEGPP("3gp"), MKV("mkv"), WEBM("webm"), AVI("avi");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.range(JPEG, WEBP);
    }

    /** The kind of a file by its name, or null for other files. */
    public static MimeType of(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (MimeType t : values()) {
            for (String e : t.extensions) {
                if (e.equals(ext)) {
                    return t;
                }
            }
        }
        return null;
    }

    public boolean isVideo() {
        return compareTo(MP4) >= 0;
    }
}
