package com.callevo.wastepaper.utlis;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells media kinds apart by the file extension of a path or url.
 */
public class FormatUtils {

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "rmvb", "m4v", "webm");

    /** "video" for a video file, "image" otherwise. */
    public static String getFileType(String url) {
        String ex = url == null ? "" : FileUtil.getExtensionName(url.split("\\?")[0]).toLowerCase(Locale.ROOT);
        return VIDEO.contains(ex) ? "video" : "image";
    }
}
